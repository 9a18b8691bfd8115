/*
 * Shows MainBaseModel entries as rows holding a title text and a rounded thumbnail loaded from the
 * logo background URL. Items are added one at a time through addItem, and a click listener can be
 * stored through setOnClickListener.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.List;

import restOptions.restModel.MainBaseModel;

public class LandingAdapter extends RecyclerView.Adapter<LandingAdapter.ObjectHolder> {
    public List<MainBaseModel> baseModelList = new ArrayList<>();
    public MyClickListener myClickListener;

    public void addItem(MainBaseModel object) {

        baseModelList.add(object);
        // Each add rebinds the whole list rather than announcing a single insertion.
        notifyDataSetChanged();
    }

    /**
     * Empties and replaces the list without notifying the RecyclerView, so the caller must call a
     * notify method for the rows to disappear.
     */
    public void clearAll() {
        baseModelList.clear();
        baseModelList = new ArrayList<>();
    }

    public void setOnClickListener(MyClickListener clickListener) {
        myClickListener = clickListener;

    }
    @Override
    public int getItemCount() {
        return baseModelList.size();
    }


    @Override
    public void onBindViewHolder(ObjectHolder holder, int position) {

        // Options are built anew on every bind. Bitmaps are cached in memory and on disk and fade
        // in over 300 ms, and resetViewBeforeLoading clears a recycled thumbnail so it does not
        // show the previous row's image while loading.
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .resetViewBeforeLoading(true)
                .build();

        holder.chText.setText(baseModelList.get(position).getLogoTitle());
        ImageLoader.getInstance().displayImage(baseModelList.get(position).getLogoBackground(), holder.thumb, displayOptions);

    }

    @Override
    public ObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_landing_adapter, parent, false);

        return new ObjectHolder(view);
    }

    /**
     * Callback shape for item clicks: the clicked view and its adapter position.
     */
    public interface MyClickListener {
        void onItemClick(View view, int position);

    }

    public class ObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RoundedImageView thumb;
        public TextView chText;


        public ObjectHolder(View itemView) {
            super(itemView);
            chText = (TextView) itemView.findViewById(R.id.text);
            thumb = (RoundedImageView) itemView.findViewById(R.id.thumb);

        }

        @Override
        public void onClick(View v) {

        }
    }
}
