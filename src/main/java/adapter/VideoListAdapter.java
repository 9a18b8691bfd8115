/*
 * Shows video models in a RecyclerView, one bound row per item. The constructor keeps the caller's
 * list as the backing list. addItems appends one model and reports its insert.
 * ItemsViewHolder.onBind stores the bound position on the model at that position, then hands the
 * model to the row binding.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import d.b.a.a.TextBuilder;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.RowVideoMainBinding;

import app.callback.PlayerVideosClickListener;

import restOptions.restModel.PlayerModelVideos;

public class VideoListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public List<PlayerModelVideos> videosList = new ArrayList<>();
    public PlayerVideosClickListener videoItemsCallback;

    public VideoListAdapter(List<PlayerModelVideos> videosList, PlayerVideosClickListener videoItemsCallback) {
        // Replaces the empty default list with the caller's list. A null list is allowed here, and
        // getItemCount then reports 0.
        this.videosList = videosList;
        this.videoItemsCallback = videoItemsCallback;
    }

    public void addItems(PlayerModelVideos modelVideos) {
        // Needs a non-null backing list. The new model lands last and is reported at index count
        // minus one.
        videosList.add(modelVideos);

        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowVideoMainBinding mBinding = RowVideoMainBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // A null callback leaves the row's presenter variable unset.
        if (videoItemsCallback != null) {
            mBinding.setPresenter(videoItemsCallback);
        }

        return new VideoListAdapter.ItemsViewHolder(mBinding);

    }

    @Override
    public int getItemCount() {
        if(videosList!=null){
            return videosList.size();
        }else{
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        holder.onBind(position);
    }

    public class ItemsViewHolder extends BaseViewHolder implements View.OnClickListener {
        public final RowVideoMainBinding mBinding;

        public ItemsViewHolder(RowVideoMainBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        @Override
        public void onClick(View view) {

        }

        @Override
        public void onBind(int position) {
            try {
                PlayerModelVideos model = videosList.get(position);
                model.itemPosition = position;
                mBinding.setVideo(model);
                // Applies the binding at once, so the row shows the new model without waiting a
                // frame.
                mBinding.executePendingBindings();
            } catch (Exception e) {
                // Exceptions are logged and not rethrown, so one bad item does not stop the list.
                TextBuilder.logError(e, e);
            }
        }
    }
}
