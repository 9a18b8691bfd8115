/*
 * Reloads a tab's fragment when the user taps an already selected tab, after a 300 ms delay posted
 * on a Handler. The tab position is mapped onto the reversed radioIcons.tabs list, and the tab's
 * type code picks which fragment to load. page.lastTabPosition then takes the tab position.
 * Selecting or leaving a tab does nothing here.
 */
package app.channel;

import android.os.Handler;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fragment.BaseFrag;
import fragment.MainWebFrag;
import fragment.OnAirFrag;

import ir.braravex.ChannelPage;

public class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    public final ChannelPage page;

    public TabSelectionListener(ChannelPage page) {
        this.page = page;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if(page.radioIcons!=null){

        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

        if(page.radioIcons!=null) {
            // The no-argument Handler uses the calling thread's Looper, so the reload runs on the
            // same thread as this callback.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // tabs are laid out in reverse order
                        int lastPage = page.radioIcons.tabs.size() - 1 - tab.getPosition();
                        // Example: with 5 tabs, tab position 1 maps to tabs index 3; a position
                        // past the end of the list gives a negative index, and nothing loads.
                        if (lastPage >= 0) {
                            // Mirrors the type handling in PageScrollListener, except that type 4
                            // calls showTimeList instead of startLoadPage.
                            switch (page.radioIcons.tabs.get(lastPage).getType()) {
                                case "1":
                                    // Types 1, 6 and -1 fetch their fragment from
                                    // channelEventListener at the pager's current item rather than
                                    // at the tab position.
                                    OnAirFrag onAirFrag = (OnAirFrag) page.channelEventListener.instantiateItem(page.binding2.pager, page.binding2.pager.getCurrentItem());
                                    if (onAirFrag != null && onAirFrag.isAdded()) {
                                        onAirFrag.startLoadPage();
                                    }
                                    break;
                                case "2":
                                    if (page.scheduleFrag != null && page.scheduleFrag.isAdded()) {
                                        page.scheduleFrag.startLoadPage();
                                    }
                                    break;
                                case "3":
                                    if (page.programFrag != null && page.programFrag.isAdded()) {
                                        page.programFrag.startLoadPage();
                                    }
                                    break;
                                case "6":
                                    BaseFrag baseFrag = (BaseFrag) page.channelEventListener.instantiateItem(page.binding2.pager, page.binding2.pager.getCurrentItem());
                                    if (baseFrag != null && baseFrag.isAdded()) {
                                        baseFrag.startLoadPage();
                                    }
                                    break;
                                case "4":
                                    if (page.timeArchiveFrag != null && page.timeArchiveFrag.isAdded()) {
                                        page.timeArchiveFrag.showTimeList();
                                    }
                                    break;
                                case "-1":
                                    MainWebFrag mainWebFrag = (MainWebFrag) page.channelEventListener.instantiateItem(page.binding2.pager, page.binding2.pager.getCurrentItem());
                                    if (mainWebFrag != null && mainWebFrag.isAdded()) {
                                        mainWebFrag.startLoadPage();
                                        // Remembering the web fragment lets PageScrollListener
                                        // stop it on the next idle scroll.
                                        page.mainWebFrag = mainWebFrag;
                                    }
                                    break;
                            }
                        }
                        // tab.getPosition() is read when the runnable runs, 300 ms after the tap.
                        page.lastTabPosition = tab.getPosition();
                    } catch (Exception e) {
                        // A failed cast or lookup is recorded to Crashlytics instead of being
                        // thrown on the Handler's thread.
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }, 300);
        }
    }

}
