/*
 * Shows MessageContent rows with title, description, an unread marker, date and time, and an image
 * loaded through Glide. Tapping a row passes its content to onMessageClickedListener, which is the
 * Context handed to the constructor. Rows are added by position, replaced by key in update, or all
 * removed by clear, and each change sends the matching notification.
 */
package ir.garvimex.braravex3.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import ir.garvimex.braravex3.R;
import ir.garvimex.braravex3.Utils;
import ir.garvimex.braravex3.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    public interface onMessageClickedListener {
        void onMessageClicked(MessageContent content);
    }

    private final List<MessageContent> mValues;
    private onMessageClickedListener mListener;
    private Context context;

    /**
     * context must implement onMessageClickedListener or the cast throws ClassCastException.
     */
    public MessageAdapter(Context context) {
        this.context = context;
        mValues = new ArrayList<>();
        mListener = (onMessageClickedListener) context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MessageContent content = mValues.get(position);

        holder.title.setText(Utils.convertPersianNumber(content.title));
        holder.description.setText(Utils.convertPersianNumber(content.description));

        // state shows only for unread messages; both branches set it because holders are recycled.
        if (content.isRead)
            holder.state.setVisibility(View.GONE);
        else
            holder.state.setVisibility(View.VISIBLE);

        // date must be "<date> <time>" split by one space. The first part fills date and the
        // second fills time. A value with no space sets date and then throws on time, leaving time
        // empty. A null value leaves both empty. Either exception is
        // ignored.
        holder.date.setText("");
        holder.time.setText("");
        try {
            String[] date = content.date.split(" ");
            holder.date.setText(Utils.convertPersianNumber(date[0]));
            holder.time.setText(Utils.convertPersianNumber(date[1]));
        } catch (Exception e) {
        }

        // Hides the time view whenever parsing left it empty, for example when the date value has
        // no space in it.
        if (holder.time.getText().length() == 0)
            holder.time.setVisibility(View.GONE);
        else
            holder.time.setVisibility(View.VISIBLE);

        // into(ImageView) replaces any earlier request on this view, so a recycled holder does not
        // show the previous item's image when the load finishes.
        Glide.with(context).load(content.imageUrl).into(holder.image);

        // content is captured for each bind, so a tap reports the item this holder currently
        // shows.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onMessageClicked(content);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * position must be between 0 and the size, or ArrayList.add throws before notifyItemInserted
     * runs.
     */
    public void add(int position, MessageContent message) {
        mValues.add(position, message);
        notifyItemInserted(position);
    }

    public void clear() {
        int count = getItemCount();
        mValues.clear();
        notifyItemRangeRemoved(0, count);
    }

    /**
     * Replaces the first entry whose key matches content.key by ==, then refreshes that row; with
     * no match the list is unchanged.
     */
    public void update(MessageContent content) {
        for (MessageContent c : mValues) {
            if (c.key == content.key) {
                int position = mValues.indexOf(c);
                mValues.set(position, content);
                notifyItemChanged(position);
                break;
            }
        }
    }

    /**
     * rootView holds the whole item view for the click handler; the other fields are filled by
     * ButterKnife.bind, which needs them to be non-private.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;
        TextView description;
        TextView state;
        TextView date;
        TextView time;

        View rootView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rootView = view;
        }
    }
}
