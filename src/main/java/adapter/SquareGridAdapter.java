/*
 * Shows a list of container-box models as image tiles in a RecyclerView. Each cover image gets its
 * size once when its holder is created, and its height is adjusted per item when bound.
 * onCreateViewHolder inflates the row binding, attaches the shared click listener and sets the
 * image width from the width and widthRatio given to the constructor. ItemsViewHolder.onBind reads
 * the model at the bound position from baseModelList, sets the height from the model's ratio,
 * stores the position on the model and toggles two overlay views. Items enter through addItem or
 * addItems, which append to the same list that getItems returns.
 */
package adapter;

import app.util.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import d.b.a.a.TextBuilder;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ContainerGridRowBindingBase;

import app.callback.ContainersBoxClickListener;

import restOptions.restModel.BaseContainersBoxModel;

public class SquareGridAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Backing list read by getItemCount and onBind. getItems returns this same object, not a copy.
     */
    public List<BaseContainersBoxModel> baseModelList = new ArrayList<>();
    public boolean isHorizontal = false;
    /**
     * Pixel width of the containing area, from which onCreateViewHolder computes every tile side.
     */
    public int width = 0;
    /**
     * Percentage of width, as text, used for horizontal tiles. It is parsed with Float.parseFloat
     * and divided by 100, so "30" means 0.3. Null or empty falls back to 0.4.
     */
    public String widthRatio ;
    public ContainersBoxClickListener itemBoxCallback;

    public SquareGridAdapter(boolean isHorizontal, int width, String widthRatio, ContainersBoxClickListener itemBoxCallback) {
        this.itemBoxCallback = itemBoxCallback;
        this.isHorizontal = isHorizontal;
        this.width = width;
        this.widthRatio = widthRatio;
    }

    public List<BaseContainersBoxModel> getItems() {
        return baseModelList;
    }

    /**
     * Empties the current list, so a list taken earlier from getItems is emptied too, then swaps
     * in a fresh list. No change is reported to the view from here.
     */
    public void clearAll() {
        baseModelList.clear();
        this.baseModelList = new ArrayList<>();
    }

    public void addItem(BaseContainersBoxModel baseModels) {
        baseModelList.add(baseModels);

        // The new item is last, so its index is the new count minus one: adding to 3 items reports
        // an insert at index 3.
        notifyItemInserted(getItemCount() - 1);
    }

    public void addItems(List<BaseContainersBoxModel> baseModels) {
        // The count is taken before addAll, so it is the index of the first new item: 5 existing
        // plus 3 new reports 3 rows inserted from index 5.
        int start = getItemCount();

        baseModelList.addAll(baseModels);

        notifyItemRangeInserted(start, baseModels.size());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContainerGridRowBindingBase mBinding = ContainerGridRowBindingBase.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The shared listener is set once per holder, not on every bind.
        mBinding.setCategory(itemBoxCallback);
        ImageView imageView = mBinding.coverImage;
            if(isHorizontal){
                // Horizontal tiles take widthRatio percent of width, less 10 dp. With width 1080,
                // ratio "30" and 10 dp converting to 30 px, the side is 1080 * 0.3 - 30 = 294. A
                // non-numeric widthRatio makes parseFloat throw here, outside any catch.
                float per = (widthRatio != null && !widthRatio.isEmpty()) ? (Float.parseFloat(widthRatio) / 100) : 0.4f;
                int marginSize = (int) (width * per - AppUtils.dpToPx(10.0F));
                imageView.getLayoutParams().width=marginSize;
                imageView.getLayoutParams().height=marginSize;

            }else {
                // Vertical tiles use half the width less 10 dp. width / 2 is integer division, so
                // 1081 gives 540, and 540 - 30 = 510 under the same conversion.
                int marginSize = (int) (width / 2 - AppUtils.dpToPx(10.0F));
                imageView.getLayoutParams().width=marginSize;
                imageView.getLayoutParams().height=marginSize;
            }
            return new ItemsViewHolder(mBinding);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // Binding is handed to the holder, which reads the model from baseModelList by position.
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return baseModelList.size();
    }


    /**
     * onClick does nothing here. The only click wiring in this file is the listener handed to the
     * binding in onCreateViewHolder.
     */
    public class ItemsViewHolder extends BaseViewHolder implements View.OnClickListener {
        public final ContainerGridRowBindingBase mBinding;

        public ItemsViewHolder(ContainerGridRowBindingBase binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        @Override
        public void onClick(View view) {

        }

        @Override
        public void onBind(int position) {
            // Any exception while binding, such as a ratio part that is not an integer, is caught
            // and passed to TextBuilder.logError. The remaining view updates for this row are then
            // left undone.
            try {
                BaseContainersBoxModel baseBoxModel = baseModelList.get(position);
                // A "w:h" ratio rescales the height against the width set at creation. "16:9" on a
                // 294 px width gives 294 * 9 / 16 = 165 by integer division. Any other shape gets
                // a square, with the height equal to the width.
                mBinding.coverImage.getLayoutParams().height = mBinding.coverImage.getLayoutParams().width;
                if(baseBoxModel.getRatio()!=null && !baseBoxModel.getRatio().isEmpty() && baseBoxModel.getRatio().split(":").length==2){
                    int marginSize  = mBinding.coverImage.getLayoutParams().width;
                    int wDimension = Integer.parseInt(baseBoxModel.getRatio().split(":")[0]) ;
                    int hDimension = Integer.parseInt(baseBoxModel.getRatio().split(":")[1]) ;
                    mBinding.coverImage.getLayoutParams().height = marginSize * hDimension /wDimension;
                }

                // Stored before setContainer, so the model given to the binding already carries
                // its current row index.
                baseBoxModel.itemPosition = position;

                mBinding.setContainer(baseBoxModel);
                // Content type "1" shows the arrow. Any other value hides it, which clears an
                // arrow left visible by a recycled holder.
                if(baseModelList.get(position).getContentType()!=null && baseModelList.get(position).getContentType().equals("1")){
                    mBinding.arrowImage.setVisibility(View.VISIBLE);
                }else if(mBinding.arrowImage.getVisibility()==View.VISIBLE){
                    mBinding.arrowImage.setVisibility(View.GONE);
                }

                // Same show-or-hide rule for the video frame, keyed on the has-video flag equal to
                // "1".
                if(baseModelList.get(position).getHasvideo()!=null && baseModelList.get(position).getHasvideo().equals("1")){
                    mBinding.containerFrame.setVisibility(View.VISIBLE);
                }else if(mBinding.containerFrame.getVisibility()==View.VISIBLE){
                    mBinding.containerFrame.setVisibility(View.GONE);
                }

                // Applies the new binding values at once rather than on the next frame, so the row
                // does not show stale values.
                mBinding.executePendingBindings();
            } catch (Exception e) {
                TextBuilder.logError(e, e);
            }
        }
    }
}
