/*
 * Shows RadioIconsModel entries in a RecyclerView in one of two row layouts, chosen by hasTitle.
 * onCreateViewHolder inflates the matching binding, gives it the click callback and wraps it in
 * ItemsViewHolder or ItemsViewHolderWT. onBindViewHolder only forwards the position to the
 * holder's onBind, which reads from the shared items list. The add and remove methods edit that
 * list and then send the matching RecyclerView notification, so rows stay in step only when edits
 * go through them. setScaleItem clears the isScale flag on every item before setting it on one,
 * and onBind turns that flag into an enlarged frame.
 */
package adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RadioMainRowBinding;
import app.ui.binding.RowRadioMainBinding;

import app.callback.RadioIconsClickListener;

import d.b.a.a.TextBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import restOptions.restModel.RadioIconsModel;

public class RadioCircleAdapterLinear extends RecyclerView.Adapter<BaseViewHolder> {
    public int lastPosition = -1;
    public List<RadioIconsModel> items;
    public RadioIconsClickListener radioItemCallback;
    /**
     * Read only in onCreateViewHolder, so it decides the layout of each holder as that holder is
     * created.
     */
    public boolean hasTitle = false;


    public RadioCircleAdapterLinear(List<RadioIconsModel> items, boolean hasTitle, RadioIconsClickListener radioItemCallback) {
        this.items = new ArrayList<>();
        // The caller's list object is kept, so the adapter and caller share it, and edits made
        // outside these methods are not announced to RecyclerView.
        this.items = items;
        this.hasTitle = hasTitle;
        this.radioItemCallback = radioItemCallback;
    }

    public void addItems(RadioIconsModel listEntity) {
        items.add(listEntity);
        // The new item is last, so its index is the new count minus one: 4 items after adding
        // gives index 3.
        notifyItemInserted(getItemCount() - 1);
    }

    public void addItemsList(List<RadioIconsModel> listEntity) {
        items.addAll(listEntity);
        // The range start is worked out after adding, e.g. 5 items plus 3 gives 8 - 3 = 5, so rows
        // 5 to 7 are announced.
        notifyItemRangeInserted(getItemCount() - listEntity.size(), listEntity.size());
    }

    public void addItemsToFirst(List<RadioIconsModel> listEntity) {
        items.addAll(0, listEntity);
        // Items go in at the head, so the range starts at 0 and every old row moves down by
        // listEntity.size().
        notifyItemRangeInserted(0, listEntity.size());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        if (items != null) {
            return items.size();
        } else
            return 0;
    }

    @Override
    public long getItemId(int position) {
        // An empty id maps to 0, so all such items share that id; a non-numeric id throws
        // NumberFormatException from Integer.valueOf.
        if (!items.get(position).getId().isEmpty())
            return Integer.valueOf(items.get(position).getId());
        else
            return 0;
    }

    /**
     * Removes from the tail one element at a time. A count larger than the list size throws
     * IndexOutOfBoundsException; otherwise the removed range is notified.
     */
    public void removeItemsEnd(int RemoveCount) {
        for (int i = 0; i < RemoveCount; i++) {
            items.remove(items.size() - 1);
        }
        // After the loop items.size() equals the old index of the first removed item: 10 items
        // minus 3 leaves 7, so the range is (7, 3).
        notifyItemRangeRemoved(items.size(), RemoveCount);
    }

    public void removeItemsStart(int RemoveCount) {
        for (int i = 0; i < RemoveCount; i++) {
            // Removing index 0 again and again takes off the first RemoveCount items; asking for
            // more than the list holds throws IndexOutOfBoundsException before any notification is
            // sent.
            items.remove(0);
        }
        notifyItemRangeRemoved(0, RemoveCount);
    }

    public void setScaleItem(int pos) {
        // Each row that was scaled is notified so its onBind puts the frame back to scale 1. If
        // pos was already scaled it is notified twice, and an invalid pos throws only after the
        // others have been cleared.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isScale) {
                items.get(i).isScale = false;
                notifyItemChanged(i);
            }
        }
        items.get(pos).isScale = true;
        notifyItemChanged(pos);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder _holder, int i) {
        _holder.onBind(i);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup _vg, int i) {
        // The view type argument is not read; hasTitle alone picks the layout for every row.
        if (hasTitle) {
            final RadioMainRowBinding itemBinding = RadioMainRowBinding.inflate(LayoutInflater.from(_vg.getContext()), _vg, false);
            // With no callback the binding's handler is left unset.
            if (radioItemCallback != null) {
                itemBinding.setHandler(radioItemCallback);
            }
            return new ItemsViewHolderWT(itemBinding);
        } else {
            final RowRadioMainBinding itemBinding = RowRadioMainBinding.inflate(LayoutInflater.from(_vg.getContext()), _vg, false);
            if (radioItemCallback != null) {
                itemBinding.setClickHandler(radioItemCallback);
            }
            return new ItemsViewHolder(itemBinding);
        }
    }

    /**
     * Holder for the untitled row layout, bound through RowRadioMainBinding.
     */
    public class ItemsViewHolder extends BaseViewHolder implements View.OnClickListener {

        public final RowRadioMainBinding mBinding;


        public ItemsViewHolder(RowRadioMainBinding _binding) {
            super(_binding.getRoot());
            this.mBinding = _binding;

        }

        @Override
        public void onBind(int position) {
            try {
                RadioIconsModel listIcons = items.get(position);
                // The row index is stored on the model and rewritten on every bind, because
                // inserts and removals shift positions.
                listIcons.itemPosition = position;
                mBinding.setRadioModel(listIcons);
                // Scaled items animate up to 1.175 over 250 ms after a 50 ms delay. Other items
                // are set back to 1 at once, because a recycled view may still be enlarged from an
                // earlier item.
                if (listIcons.isScale)
                    mBinding.videoFrame.animate().scaleX(1.175f).scaleY(1.175f).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(250).setStartDelay(50).start();
                else {
                    mBinding.videoFrame.setScaleX(1);
                    mBinding.videoFrame.setScaleY(1);
                }

                // Logo and cover image load through the shared ImageLoader instance into their two
                // image views.
                ImageLoader.getInstance().displayImage(items.get(position).getLogo(), mBinding.radioThumb);
                ImageLoader.getInstance().displayImage(items.get(position).getCoverimage(), mBinding.currentImage);

                // The icon shows only when hasVideo is "1" in any letter case; otherwise it is
                // hidden if it was visible.
                if (items.get(position).getHasVideo() != null && items.get(position).getHasVideo().equalsIgnoreCase("1"))
                    mBinding.videoIcon.setVisibility(View.VISIBLE);
                else if (mBinding.videoIcon.getVisibility() == View.VISIBLE)
                    mBinding.videoIcon.setVisibility(View.GONE);

                try {
                    // elapsed share of the current programme, tinted with the "r,g,b" colour of the item
                    float esPer = Float.parseFloat(items.get(position).getElapsePercent()) * 100f;
                    // getElapsePercent is read as a fraction, so "0.42" gives 42. The colour needs
                    // at least three comma-separated numbers, or the tint throws into the catch
                    // below.
                    String[] color = items.get(position).getColor().split(",");
                    // An alpha of 210 out of 255 leaves the tint slightly see-through.
                    int alpha = 210;
                    mBinding.dlProgress.getProgressDrawable().setColorFilter(
                            Color.argb(alpha, Integer.valueOf(color[0]), Integer.valueOf(color[1]), Integer.valueOf(color[2])), android.graphics.PorterDuff.Mode.SRC_ATOP);
                    // The maximum is set before the progress because setProgress clamps to the
                    // current maximum.
                    mBinding.dlProgress.setMax(100);
                    mBinding.dlProgress.setProgress((int) esPer);
                } catch (Exception exp) {
                    // A bad percent or colour skips only the tint and progress; the binding below
                    // is still flushed.
                    exp.printStackTrace();
                }
                // Applies the new model to the views now rather than on the next frame, so the row
                // is not drawn with the old data.
                mBinding.executePendingBindings();

            } catch (Exception e) {
                // Any other failure stops the bind partway and is passed to TextBuilder.logError.
                TextBuilder.logError(e, e);
            }

        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Holder for the titled row layout. It follows the same steps as ItemsViewHolder against
     * frame, thumbnail, image, icon and progress, and calls setRadio instead of setRadioModel.
     */
    public class ItemsViewHolderWT extends BaseViewHolder implements View.OnClickListener {

        public final RadioMainRowBinding mBinding;

        public ItemsViewHolderWT(RadioMainRowBinding _binding) {
            super(_binding.getRoot());
            this.mBinding = _binding;

        }

        @Override
        public void onBind(int position) {
            try {
                RadioIconsModel listIcons = items.get(position);
                listIcons.itemPosition = position;
                mBinding.setRadio(listIcons);
                // As in the untitled holder, the frame is enlarged only for the flagged item and
                // reset otherwise, so recycled rows do not keep the enlarged scale.
                if (listIcons.isScale)
                    mBinding.frame.animate().scaleX(1.175f).scaleY(1.175f).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(250).setStartDelay(50).start();
                else {
                    mBinding.frame.setScaleX(1);
                    mBinding.frame.setScaleY(1);
                }

                ImageLoader.getInstance().displayImage(items.get(position).getLogo(), mBinding.thumbnail);
                ImageLoader.getInstance().displayImage(items.get(position).getCoverimage(), mBinding.image);
                if (items.get(position).getHasVideo() != null && items.get(position).getHasVideo().equalsIgnoreCase("1"))
                    mBinding.icon.setVisibility(View.VISIBLE);
                else if (mBinding.icon.getVisibility() == View.VISIBLE)
                    mBinding.icon.setVisibility(View.GONE);

                try {
                    // elapsed share of the current programme, tinted with the "r,g,b" colour of the item
                    float esPer = Float.parseFloat(items.get(position).getElapsePercent()) * 100f;
                    // The colour is split into r, g and b parts; fewer than three parts throws
                    // into the catch below.
                    String[] color = items.get(position).getColor().split(",");
                    int alpha = 210;
                    mBinding.progress.getProgressDrawable().setColorFilter(
                            Color.argb(alpha, Integer.valueOf(color[0]), Integer.valueOf(color[1]), Integer.valueOf(color[2])), android.graphics.PorterDuff.Mode.SRC_ATOP);
                    mBinding.progress.setMax(100);
                    mBinding.progress.setProgress((int) esPer);
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
                // Flushes the binding at once so the titled row shows the new model before it is
                // drawn.
                mBinding.executePendingBindings();


            } catch (Exception e) {
                TextBuilder.logError(e, e);
            }

        }

        @Override
        public void onClick(View v) {

        }
    }
}
