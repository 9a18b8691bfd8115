/*
 * Shows a list of Init.Base rows, each with a logo loaded through Glide, a name, a check mark and
 * a background tinted from the item's color string. The Context given to the constructor is also
 * the OnBaseSelectListener that receives row taps. Items enter through add and leave through
 * clear, and each change sends the matching RecyclerView notification; getCheckedBases and isExist
 * only read the list.
 */
package ir.garvimex.braravex3.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ir.garvimex.braravex3.R;
import ir.garvimex.braravex3.model.Init;

import java.util.ArrayList;
import java.util.List;

public class BaseAdapter extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {

    private final List<Init.Base> mValues;
    private final OnBaseSelectListener mListener;
    private Context mContext;

    /**
     * Implemented by the Context passed to the constructor, which the adapter casts to this type.
     */
    public interface OnBaseSelectListener {
        void onBaseClicked(Init.Base base);

        void onCheckboxClicked(Init.Base base);
    }

    /**
     * context must implement OnBaseSelectListener or the cast throws ClassCastException; it is
     * also kept for the Glide loads in onBindViewHolder.
     */
    public BaseAdapter(Context context) {
        mValues = new ArrayList<>();
        mListener = (OnBaseSelectListener) context;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_base, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Init.Base base = mValues.get(position);
        // DATA caches the fetched source bytes on disk, so when a recycled row loads the same logo
        // again it can read it from the disk cache.
        Glide.with(mContext).load(base.logoIcon).diskCacheStrategy(DiskCacheStrategy.DATA).into(holder.logoImage);
        holder.name.setText(base.name);

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Items with id -1 are drawn but ignore taps, so the listener never receives them.
                if (base.id != -1)
                    mListener.onBaseClicked(base);
            }
        });

        // Both branches set visibility because a recycled holder may still show the previous
        // item's check mark.
        if (base.checked)
            holder.checkedImage.setVisibility(View.VISIBLE);
        else
            holder.checkedImage.setVisibility(View.GONE);

        // color must be "R,G,B" in decimal, for example "255,128,0" gives Color.rgb(255, 128, 0).
        // A null, short or non-numeric value throws here and is ignored. The row background
        // is then cleared so a recycled view does not keep the previous item's color.
        try {
            String[] colors = base.color.split(",");
            int R = Integer.valueOf(colors[0]);
            int G = Integer.valueOf(colors[1]);
            int B = Integer.valueOf(colors[2]);

            int color = Color.rgb(R, G, B);
            holder.mView.setBackgroundColor(color);
        } catch (Exception e) {
            holder.mView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * position must be between 0 and the current size, or ArrayList.add throws before any
     * notification is sent.
     */
    public void add(int position, Init.Base base) {
        mValues.add(position, base);
        notifyItemInserted(position);
    }

    public void clear() {
        // The count is read before clearing so the removal notice covers every row that was shown;
        // with 5 rows it reports positions 0 to 4 as removed.
        int count = getItemCount();
        mValues.clear();
        notifyItemRangeRemoved(0, count);
    }

    /**
     * Builds a new list in display order, so changing it does not change the adapter's rows.
     */
    public List<Init.Base> getCheckedBases() {
        List<Init.Base> list = new ArrayList<>();
        for (Init.Base base : mValues)
            if (base.checked)
                list.add(base);
        return list;
    }

    /**
     * Matches on id alone, so two Base objects with the same id count as the same item.
     */
    public boolean isExist(Init.Base base) {
        for (Init.Base b : mValues)
            if (b.id == base.id)
                return true;
        return false;
    }

    /**
     * Inner class; ButterKnife.bind fills logoImage, name and checkedImage from the item layout,
     * which is why those fields are not private.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        ImageView logoImage;
        TextView name;
        ImageView checkedImage;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            ButterKnife.bind(this, view);
        }
    }
}
