/*
 * Binds RadioIconsModel entries into row_landing rows through findViewById holders rather than
 * data binding. Each bind fills the logo, title and current programme name, writes a
 * start-time-and-length line when a start is present, and shows a tinted progress bar for the
 * elapsed share or hides it when there is none. Tapping a row's card calls showChannel on the
 * hosting ChannelPage with the whole list and the tapped index. addScrollItem lets scrolling code
 * rebind the rows around the first visible one.
 */
package adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import d.b.a.a.TextBuilder;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.nostra13.universalimageloader.core.ImageLoader;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import restOptions.restModel.RadioIconsModel;

public class RadioIconAdapter extends RecyclerView.Adapter<RadioIconAdapter.ObjectHolder> {
    public List<RadioIconsModel> items;
    public MyClickListener myClickListener;
    public int sort = 1;
    public int firstVisible = 0;

    public RadioIconAdapter(List<RadioIconsModel> items, int sort) {
        this.items = new ArrayList<>();
        // The caller's list object is kept, so the adapter and caller share it.
        this.items = items;
        this.sort = sort;
    }

    public void addItems(RadioIconsModel listEntity) {
        items.add(listEntity);
        // The appended item is last, so its index is the new count minus one.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(MyClickListener listener) {
        myClickListener = listener;

    }

    public interface MyClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Rebinds a small range around the first visible row, counted as (start, count). Example: fv 5
     * gives start 4, count 2, so rows 4 and 5. fv 0 gives row 0 only.
     */
    public void addScrollItem(int fv, int lastVisible) {
        firstVisible = fv;
        if (firstVisible > 0)
            notifyItemRangeChanged((firstVisible - 1), 2);
        else notifyItemRangeChanged((firstVisible), (firstVisible + 1));

    }

    @Override
    public void onBindViewHolder(final ObjectHolder _holder, int i) {
        ImageLoader.getInstance().displayImage(items.get(i).getLogo(), _holder.thumb);
        _holder.title.setText(items.get(i).getTitle());
        _holder.progTitle.setText(items.get(i).getName());
        // The index is copied into a final local so the anonymous listener can capture it; it is
        // fixed at bind time.
        final int position = i;
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChannelPage) _holder.itemView.getContext()).showChannel(items, position);
            }
        };
        // Replaces the listener the holder set on mainCard in its constructor. The row's context
        // must be a ChannelPage, or the cast throws on click.
        _holder.mainCard.setOnClickListener(listener);

        // Cleared first so a recycled row does not keep the previous item's time when this item
        // has no start.
        _holder.progTime.setText("");
        if (items.get(i).getStart() != null) {
            PersianCalendar calendar1 = new PersianCalendar();
            if (items.get(i).getStart() != null && !items.get(i).getStart().isEmpty()) {
                // start is in milliseconds, duration in seconds
                calendar1.setTimeInMillis(Long.valueOf(items.get(i).getStart()));
                // Integer division turns seconds into whole minutes, e.g. 3599 gives 59. Duration
                // must be numeric whenever start is set, or Long.valueOf throws out of the bind.
                long l = Long.valueOf(items.get(i).getDuration()) / 60l;
                // Builds the line from the Persian labels around the start hour, the start minute
                // and the minute count.
                String time = TextBuilder.create("شروع ").append(
                        calendar1.get(Calendar.HOUR_OF_DAY))
                        .append(":")
                        .append(calendar1.get(Calendar.MINUTE))
                        .append(" به مدت ")
                        .append(l)
                        .append(" دقیقه")
                        .toString();

                _holder.progTime.setText(time);

            }

        }

        float esPer;
        // The colour is split into r, g and b parts only when there is progress to show. Those
        // parts are parsed as integers, so fewer than three parts or a non-numeric part throws out
        // of the bind.
        if (items.get(i).elapsePercent != null) {
            // The colour is split into "r,g,b" parts only when there is progress to show.
            String[] color = items.get(i).getColor().split(",");
            esPer = Float.valueOf(items.get(i).getElapsePercent());
            // A recycled row may have been hidden by the else branch, so the bar is shown again
            // here.
            if (_holder.pv.getVisibility() == View.GONE)
                _holder.pv.setVisibility(View.VISIBLE);
            // The fraction becomes a whole percentage before the cast, e.g. 0.3 gives 30.
            _holder.pv.setProgress((int) (esPer * 100));
            _holder.pv.getProgressDrawable().setColorFilter(
                    Color.rgb(Integer.valueOf(color[0]), Integer.valueOf(color[1]), Integer.valueOf(color[2])), PorterDuff.Mode.SRC_ATOP);
        } else {
            // With no elapsed value the bar is hidden.
            _holder.pv.setVisibility(View.GONE);

        }

    }

    @Override
    public ObjectHolder onCreateViewHolder(ViewGroup _vg, int j) {
        // Every row uses the same layout, so the view type argument is not read.
        View view = LayoutInflater.from(_vg.getContext()).inflate(R.layout.row_landing, _vg, false);
        return new ObjectHolder(view);
    }

    public class ObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RoundedImageView thumb, cover;
        public CardView mainCard;
        public TextView title, progTime, progTitle;
        public ProgressBar pv;

        public ObjectHolder(View itemView) {
            super(itemView);
            thumb = (RoundedImageView) itemView.findViewById(R.id.thumb);
            mainCard = (CardView) itemView.findViewById(R.id.cardContainer);
            title = (TextView) itemView.findViewById(R.id.radioTitle);
            pv = (ProgressBar) itemView.findViewById(R.id.pv);
            progTitle = (TextView) itemView.findViewById(R.id.currentProg);
            progTime = (TextView) itemView.findViewById(R.id.progTime);
            cover = (RoundedImageView) itemView.findViewById(R.id.progThumb);

            // onBindViewHolder later replaces this listener with the one that opens the channel.
            mainCard.setOnClickListener(this);
        }

        @Override
        public void onClick(View _view) {
        }

    }
}
