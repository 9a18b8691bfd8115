/*
 * Binds a list of saved playlist items to RecyclerView rows, each inflated from a data-binding
 * layout and filled in by ItemViewHolder.onBind. Row taps and delete-button taps are passed to the
 * two IntClickListener callbacks along with the bound position. The adapter changes the list
 * itself only in clearAll, so callers that edit playerModel must notify the adapter.
 */
package adapter;

import app.ui.binding.PlaylistItemBaseBinding;
import app.callback.IntClickListener;
import app.util.AppUtils;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import database.model.PlaylistItem_Save;

import java.io.File;
import java.util.List;

public class DetailPlaylistAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Held by reference, not copied, so clearAll also empties the caller's list.
     */
    public List<PlaylistItem_Save> playerModel;
    public IntClickListener clickCallback;
    public IntClickListener deleteCallback;

    public DetailPlaylistAdapter(List<PlaylistItem_Save> playerModel, IntClickListener clickCallback, IntClickListener deleteCallback) {
        this.playerModel = playerModel;
        this.clickCallback = clickCallback;
        this.deleteCallback = deleteCallback;
    }

    public void clearAll() {
        playerModel.clear();
        // A full refresh is used because every row is gone at once.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return playerModel.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PlaylistItemBaseBinding mBinding;

        mBinding = PlaylistItemBaseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ItemViewHolder(mBinding);
    }

    public class ItemViewHolder extends BaseViewHolder implements View.OnClickListener {

        public PlaylistItemBaseBinding mBinding;

        public ItemViewHolder(PlaylistItemBaseBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }

        @Override
        public void onBind(final int position) {
            // setItem hands the whole model to the binding layout, while duration, image and the
            // listeners are set by hand below.
            mBinding.setItem(playerModel.get(position));

            // If the duration is null, the text is cleared, so a recycled row shows no
            // duration text.
            if (playerModel.get(position).getFileDuration() != null) {
                // Long.valueOf converts the stored duration before AppUtils.formatTime renders it
                // as text.
                mBinding.plDuration.setText(AppUtils.formatTime(Long.valueOf(playerModel.get(position).getFileDuration())));
            } else {
                mBinding.plDuration.setText("");
            }

            if (
                    playerModel.get(position).getFileImageSave() != null &&
                            !playerModel.get(position).getFileImageSave().isEmpty()
            ) {
                // A saved local image path is loaded from disk and the sdLogo marker shown;
                // otherwise the remote URL goes through ImageLoader and the marker is hidden. Both
                // branches set the visibility, so a recycled row never keeps the previous row's
                // marker.
                mBinding.image.setImageURI(Uri.fromFile(new File(playerModel.get(position).getFileImageSave())));
                mBinding.sdLogo.setVisibility(View.VISIBLE);
            } else {
                mBinding.sdLogo.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(playerModel.get(position).getFileImgUrl(), mBinding.image);
            }

            // Both callbacks receive the position captured when this row was bound, not the
            // position read at tap time.
            mBinding.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteCallback.onClick(position);
                }
            });

            mBinding.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickCallback.onClick(position);
                }
            });

            // Applies the setItem binding at once instead of on the next frame, so the row is
            // complete before it is measured and drawn.
            mBinding.executePendingBindings();

        }

        @Override
        public void onClick(View v) {

        }
    }


}
