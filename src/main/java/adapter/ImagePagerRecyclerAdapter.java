/*
 * Pages MainBaseModel entries as image rows that span the full screen width, loading each entry's
 * logo background URL into the row with ImageLoader. Rows are sized when they are created, so the
 * parent's context must be a ChannelPage activity from which the display metrics are read.
 */
package adapter;

import app.util.AppUtils;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.List;

import restOptions.restModel.MainBaseModel;

public class ImagePagerRecyclerAdapter extends RecyclerView.Adapter<ImagePagerRecyclerAdapter.ObjectHolder> {

    public List<MainBaseModel> itemList = new ArrayList<>();

    /**
     * Appends one entry and notifies only the insertion at the new last index; for example, a
     * fourth item is announced at index 3.
     */
    public void addItem(MainBaseModel object) {

        itemList.add(object);
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public void onBindViewHolder(final ObjectHolder holder, final int position) {
        ImageLoader.getInstance().displayImage(itemList.get(position).getLogoBackground(),holder.imageView);

    }

    @Override
    public ObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_image_pager, parent, false);
        ImageView imageThumb=(ImageView)view.findViewById(R.id.imageThumb);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The cast throws ClassCastException if the adapter is hosted anywhere but ChannelPage.
        ChannelPage activity = (ChannelPage)parent.getContext();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The page width is the full display width in pixels, so each page spans the screen
        // horizontally. The height comes from AppUtils.dpToPx(230).
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(displayMetrics.widthPixels, (int) AppUtils.dpToPx(230));
        imageThumb.setLayoutParams(layoutParams);

        return new ObjectHolder(view);

    }

    public class ObjectHolder extends RecyclerView.ViewHolder{
        public ImageView imageView;

        public ObjectHolder(View itemView) {
            super(itemView);
            // Finds the same imageThumb view that onCreateViewHolder already sized.
            imageView=(ImageView)itemView.findViewById(R.id.imageThumb);
        }
    }
}
