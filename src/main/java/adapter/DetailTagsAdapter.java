/*
 * Shows name/value tag rows and colours them by one of three themes: not-from-detail, night mode,
 * or day. Value text is bold at 13sp when the tag is flagged clickable. Values of tags flagged as
 * multiple are split on commas, and each piece gets its own ClickableSpan; tapping a piece asks
 * the hosting ChannelPage to open the tag link with that piece appended. Taps on rows not flagged
 * as multiple go to MyClickListener instead. valTotalSt keeps the split pieces by row position for
 * lookup at tap time, and context comes from onCreateViewHolder, so it must be a ChannelPage.
 */
package adapter;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import restOptions.restModel.PlayerModelTags;

import app.config.UserPreferences;

import app.ui2.FontManager;

public class DetailTagsAdapter extends RecyclerView.Adapter<DetailTagsAdapter.ObjectHolder> {
    public List<PlayerModelTags> tagItems;
    public Context context;
    /**
     * False forces white name and dot text; true chooses colours from the night-mode preference.
     */
    public boolean isFromDetail = false;
    /**
     * Split pieces of multi-tag rows, keyed by adapter position. Each rebind of a position
     * overwrites its entry, and entries are never removed.
     */
    public HashMap<Integer, String[]> valTotalSt = new HashMap<>();

    public DetailTagsAdapter(List<PlayerModelTags> tagItems, boolean isFromDetail) {
        this.tagItems = tagItems;
        this.isFromDetail = isFromDetail;
    }

    public MyClickListener myClickListener;

    @Override
    public int getItemCount() {
        return tagItems.size();
    }

    public void setOnClickListener(MyClickListener listener) {
        this.myClickListener = listener;
    }

    /**
     * The whole bind is wrapped in a try. Any exception is recorded to Crashlytics and leaves the
     * row partly bound.
     */
    @Override
    public void onBindViewHolder(ObjectHolder holder, int position) {
        try {
            if (tagItems.get(position).getTagname() != null && !tagItems.get(position).getTagname().isEmpty()) {
                // Tag names may carry HTML, so they are rendered through Html.fromHtml.
                holder.name.setText(Html.fromHtml(tagItems.get(position).getTagname()));
            } else {
                holder.name.setText("");
            }
            // In each theme, a clickable flag of exactly "1" gives 13sp bold link styling.
            // Anything else, null included, gives 14sp body font and setClickable(false). Every
            // branch sets colour, size, font and clickability, so a recycled row never keeps the
            // previous style.
            if (!isFromDetail) {
                holder.name.setTextColor(holder.itemView.getResources().getColor(R.color.white));
                holder.dot.setTextColor(holder.itemView.getResources().getColor(R.color.white));
                if (tagItems.get(position).getClickable() != null && tagItems.get(position).getClickable().equals("1")) {
                    holder.value.setClickable(true);
                    holder.value.setTextColor(holder.itemView.getResources().getColor(R.color.highlightLight));
                    holder.value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    holder.value.setTypeface(FontManager.getInstance(holder.itemView.getContext()).boldFont);
                } else {
                    holder.value.setTextColor(holder.itemView.getResources().getColor(R.color.gray_30));
                    holder.value.setClickable(false);
                    holder.value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    holder.value.setTypeface(FontManager.getInstance(holder.itemView.getContext()).bodyFont);
                }

            } else if (UserPreferences.getNightModeState()) {
                if (tagItems.get(position).getClickable() != null && tagItems.get(position).getClickable().equals("1")) {
                    holder.value.setClickable(true);
                    holder.value.setTextColor(holder.itemView.getResources().getColor(R.color.material_blue_100));
                    holder.value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    holder.value.setTypeface(FontManager.getInstance(holder.itemView.getContext()).boldFont);
                } else {
                    holder.value.setClickable(false);
                    holder.value.setTextColor(holder.itemView.getResources().getColor(R.color.gray_10));
                    holder.value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    holder.value.setTypeface(FontManager.getInstance(holder.itemView.getContext()).bodyFont);
                }

                holder.name.setTextColor(holder.itemView.getResources().getColor(R.color.white));
                holder.dot.setTextColor(holder.itemView.getResources().getColor(R.color.white));
            } else {
                if (tagItems.get(position).getClickable() != null && tagItems.get(position).getClickable().equals("1")) {
                    holder.value.setClickable(true);
                    holder.value.setTextColor(holder.itemView.getResources().getColor(R.color.highlightDark));
                    holder.value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    holder.value.setTypeface(FontManager.getInstance(holder.itemView.getContext()).boldFont);
                } else {
                    holder.value.setClickable(false);
                    holder.value.setTextColor(holder.itemView.getResources().getColor(R.color.gray_80));
                    holder.value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    holder.value.setTypeface(FontManager.getInstance(holder.itemView.getContext()).bodyFont);
                }

                holder.name.setTextColor(holder.itemView.getResources().getColor(R.color.black));
                holder.dot.setTextColor(holder.itemView.getResources().getColor(R.color.black));
            }

            if (tagItems.get(position).getTagvalue() != null && !tagItems.get(position).getTagvalue().isEmpty()) {
                String val;
                // HTML is reduced to plain text so that the comma split and the span offsets match
                // what is displayed.
                val = Html.fromHtml(tagItems.get(position).getTagvalue()).toString();

                if (tagItems.get(position).getIsMultipleTags() != null && tagItems.get(position).getIsMultipleTags().equals("1")) {
                    // For example, "a,b,c" is stored as ["a","b","c"] under this row's position.
                    valTotalSt.put(position, val.split(","));

                    // Spans are built only for two or more pieces. A single piece is shown as
                    // plain text with no span.
                    if (Objects.requireNonNull(valTotalSt.get(position)).length > 1) {
                        // Each comma becomes " ، ", three characters instead of one, and the span
                        // offsets below are measured against this widened text.
                        String finalTxt = val.replace(",", " ، ");
                        SpannableString ss = new SpannableString(finalTxt);
                        String ss1 = "";


                        // ss1 collects the displayed text before the current piece, so its length
                        // is where that piece starts. Trace for "ab,c": finalTxt is "ab ، c"; i=0
                        // spans 0..2 and ss1 becomes "ab ، " (length 5); i=1 spans 5..6 over "c".
                        for (int i = 0; i < Objects.requireNonNull(valTotalSt.get(position)).length; i++) {


                            if (i == 0) {
                                ss.setSpan(new myClickableSpan(i, position), 0, Objects.requireNonNull(valTotalSt.get(position))[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss1 = Objects.requireNonNull(valTotalSt.get(position))[i] + " ، ";
                            } else {
                                ss.setSpan(new myClickableSpan(i, position), ss1.length(), ss1.length() + Objects.requireNonNull(valTotalSt.get(position))[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss1 = ss1 + Objects.requireNonNull(valTotalSt.get(position))[i] + " ، ";
                            }

                        }
                        // LinkMovementMethod is what lets the ClickableSpans receive touch events.
                        holder.value.setMovementMethod(LinkMovementMethod.getInstance());
                        holder.value.setText(ss);
                    } else {
                        holder.value.setText(val);
                    }
                } else {
                    // Values not flagged as multiple keep their HTML formatting, unlike the
                    // multi-tag path, which uses the plain text.
                    holder.value.setText(Html.fromHtml(tagItems.get(position).getTagvalue()));
                }

            } else {
                holder.value.setText("");
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public ObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_detail_tag, parent, false);
        // Overwritten with each new parent's context; the spans later cast it to ChannelPage.
        context = parent.getContext();
        return new ObjectHolder(view);
    }

    @SuppressWarnings("unused")
    public interface MyClickListener {
        void onItemClick(View v, int position);
    }

    public class ObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView name;
        public TextView value;
        public TextView dot;

        public ObjectHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            value = itemView.findViewById(R.id.value);
            dot = itemView.findViewById(R.id.dot);
            // The whole value view listens for taps, and onClick decides whether to forward them.
            value.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Rows flagged as multiple are skipped here because their taps are handled by the
            // spans. The position is read at tap time through getAdapterPosition.
            if (myClickListener != null && (tagItems.get(getAdapterPosition()).getIsMultipleTags() == null || !tagItems.get(getAdapterPosition()).getIsMultipleTags().equals("1"))) {
                myClickListener.onItemClick(v, getAdapterPosition());
            }
        }


    }

    /**
     * One span per split piece: pos is the piece index within the row and mainPos is the row
     * position.
     */
    public class myClickableSpan extends ClickableSpan {
        public int pos;
        public int mainPos;

        public myClickableSpan(int pos, int mainPos) {
            this.pos = pos;
            this.mainPos = mainPos;
        }

        /**
         * Builds the row's taglink, then the literal "t=", then the tapped piece, and passes the
         * result to ChannelPage.showMoreBaseFragment. The piece is read from valTotalSt at tap
         * time, so it reflects the row's latest bind.
         */
        @Override
        public void onClick(View widget) {
            ((ChannelPage) context).showMoreBaseFragment(tagItems.get(mainPos).getTaglink() + "t=" + Objects.requireNonNull(valTotalSt.get(mainPos))[pos], "DetailTag", false);
        }

        /**
         * Skipping the super call drops ClickableSpan's default link colour as well as the
         * underline, so the pieces keep the TextView colour set during bind.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

}
