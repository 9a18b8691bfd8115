/*
 * When the animation it listens to ends, compares the spoken query with each of the host dialog's
 * radioTags by name. The first tag found inside the normalized query schedules, 1.5 seconds later,
 * a ChannelPage launch for that station with the leftover words as search text, then dismisses the
 * dialog; with no match it calls showNotFound("radio"). Queries holding either of two fixed
 * prefixes are rewritten to one form and compared only with tags whose name contains a fixed
 * substring, while other queries just lose a shorter prefix string.
 */
package app.nortanix;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Handler;

import ir.braravex.ChannelPage;

public class RadioSearchListener extends AnimatorListenerAdapter {
    public final VoiceSearchDialog host;
    public final String query;

    public RadioSearchListener(VoiceSearchDialog host, String query) {
        this.host = host;
        this.query = query;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        boolean isFound[] = {false};

        // An empty radioTags list skips the loop and goes straight to the not-found message.
        for (int i = 0; i < host.radioTags.size(); i++) {
            // The test reads only the query, so every pass takes the same branch.
            if (query.contains("\u0631\u0627\u062f\u06cc\u0648 \u0646\u0645\u0627\u06cc ") || query.contains("\u0631\u0627\u062f\u06cc\u0648 \u0646\u0645\u0627 ")) {
                if (host.radioTags.get(i).getName().contains("\u0646\u0645\u0627")) {
                    // Both prefix spellings become one form with a separator after it, so the text
                    // can match tag names written that way.
                    String queryText = query.replace("\u0631\u0627\u062f\u06cc\u0648 \u0646\u0645\u0627 ", "\u0631\u0627\u062f\u06cc\u0648 \u0646\u0645\u0627 - ").replace("\u0631\u0627\u062f\u06cc\u0648 \u0646\u0645\u0627\u06cc ", "\u0631\u0627\u062f\u06cc\u0648 \u0646\u0645\u0627 - ");
                    String temp = queryText.replace("\u0631\u0627\u062f\u06cc\u0648 ", "");
                    // Matching uses contains, so a tag name anywhere in the text counts; the break
                    // below makes list order decide which tag wins.
                    if (temp.trim().contains(host.radioTags.get(i).getName())) {
                        isFound[0] = true;
                        // The Runnable can capture only effectively final locals, hence this copy
                        // of i.
                        int j = i;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again at run time because the host may have lost its
                                // activity during the delay.
                                if (host.getActivity() == null)
                                    return;
                                Intent intent = new Intent(host.getActivity(), ChannelPage.class);
                                intent.putExtra("isFrom_shortcut", true);
                                intent.putExtra("shortcut_page_type", true);
                                intent.putExtra("shortcut_is_program", false);
                                // Tag j is read again when this runs, so radioTags must keep its
                                // order through the delay.
                                intent.putExtra("voiceSearchText", queryText.replace("\u0631\u0627\u062f\u06cc\u0648 " + host.radioTags.get(j).getName(), "").trim());
                                intent.putExtra("shortcut_page_title", "\u0631\u0627\u062f\u06cc\u0648 " + host.radioTags.get(j).getName());
                                intent.putExtra("shortcut_page_id", host.radioTags.get(j).getId());
                                intent.putExtra("shortcut_radio_id", host.radioTags.get(j).getSubId());
                                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                host.startActivity(intent);
                                host.dismissAllowingStateLoss();
                            }
                        }, 1500);
                        break;
                    }
                }

            } else {
                if (query.replace("\u0631\u0627\u062f\u06cc\u0648 ", "").trim().contains(host.radioTags.get(i).getName())) {
                    isFound[0] = true;
                    int j = i;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (host.getActivity() == null)
                                return;
                            Intent intent = new Intent(host.getActivity(), ChannelPage.class);
                            intent.putExtra("isFrom_shortcut", true);
                            intent.putExtra("shortcut_page_type", true);
                            intent.putExtra("shortcut_is_program", false);
                            intent.putExtra("voiceSearchText", query.replace("\u0631\u0627\u062f\u06cc\u0648 " + host.radioTags.get(j).getName(), "").trim());
                            intent.putExtra("shortcut_page_title", "\u0631\u0627\u062f\u06cc\u0648 " + host.radioTags.get(j).getName());
                            intent.putExtra("shortcut_page_id", host.radioTags.get(j).getId());
                            intent.putExtra("shortcut_radio_id", host.radioTags.get(j).getSubId());
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            host.startActivity(intent);
                            host.dismissAllowingStateLoss();
                        }
                    }, 1500);

                    break;

                }
            }
        }
        // Launches are posted, not run, so this sees only whether any tag matched.
        if (!isFound[0])
            host.showNotFound("radio");
    }
}
