/*
 * Shows a row of radio icons, loading each logo by URL and hiding placeholder items. Items can be
 * appended one at a time. addScrollItem records the first visible index and asks for the rows
 * around it to be rebound. Rows are built from a plain layout with findViewById instead of data
 * binding.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.List;

import restOptions.restModel.RadioIconsModel;

public class CenterIconAdapter extends RecyclerView.Adapter<CenterIconAdapter.ObjectHolder> {


    public int sort = 1;
    public int firstVisible = 0;
    public List<RadioIconsModel> items = new ArrayList<>();

    public CenterIconAdapter(List<RadioIconsModel> items, int sort) {
        this.items = items;
        this.sort = sort;
    }

    /**
     * Appends to the list given in the constructor and announces only the new last row. For
     * example, a list of 5 becomes 6 and row 5 is inserted.
     */
    public void addItems(RadioIconsModel item) {
        items.add(item);
        notifyItemInserted(getItemCount() - 1);


    }

    public void addScrollItem(int firstVisibles, int lastVisible) {
        this.firstVisible = firstVisibles;
        // With firstVisibles 3, rows 2 and 3 are rebound. At 0 the second argument is a count of
        // 1, so only row 0 is rebound.
        if (firstVisibles > 0) {
            notifyItemRangeChanged(firstVisibles - 1, 2);
        } else {
            notifyItemRangeChanged(firstVisibles, firstVisibles + 1);
        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ObjectHolder holder, int position) {
        // an item with id "0" is a placeholder and stays hidden
        if (items.get(position).getId().equals("0")) {
            // Set to INVISIBLE rather than GONE, so the placeholder still takes up its space in
            // the row.
            if (holder.mainFrame.getVisibility() == View.VISIBLE) {
                holder.mainFrame.setVisibility(View.INVISIBLE);
            }
        } else {
            // Set unconditionally, so a recycled holder that showed a placeholder becomes visible
            // again.
            holder.mainFrame.setVisibility(View.VISIBLE);

            ImageLoader.getInstance().displayImage(items.get(position).getLogo(), holder.thumb);

            holder.frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

    }

    @Override
    public ObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_center_icon, parent, false);
        return new ObjectHolder(v);
    }

    public class ObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RoundedImageView thumb;
        public LinearLayout mainFrame;
        public FrameLayout frame;

        public ObjectHolder(View itemView) {
            super(itemView);
            thumb = (RoundedImageView) itemView.findViewById(R.id.thumb);
            mainFrame = (LinearLayout) itemView.findViewById(R.id.rowFrame);

            frame = itemView.findViewById(R.id.frameContainer);
            frame.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

        }

    }
}
