/*
 * Shows container-box models as rows in a RecyclerView, each with a duration line, a tag caption
 * and two overlay views. onCreateViewHolder inflates the row and attaches the shared click
 * listener without any sizing. ItemsViewHolder.onBind reads baseModelList at the bound position,
 * stores the position on the model and fills the row from it. addItems appends and reports the
 * inserted range, and clearAll resets the list and reports a full change.
 */
package adapter;

import app.util.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import d.b.a.a.TextBuilder;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.RowSquareContainerAdapterBinding;

import app.callback.ContainersBoxClickListener;

import restOptions.restModel.BaseContainersBoxModel;

public class SquareLinearAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public ContainersBoxClickListener itemBoxCallback;
    /**
     * The same object that getItems returns, until clearAll replaces it.
     */
    public List<BaseContainersBoxModel> baseModelList = new ArrayList<>();

    public SquareLinearAdapter(ContainersBoxClickListener itemBoxCallback) {
        this.itemBoxCallback = itemBoxCallback;
    }

    public List<BaseContainersBoxModel> getItems() {
        return baseModelList;
    }

    /**
     * Empties the current list, then swaps in a new one. Lists taken from getItems() are emptied
     * too, and the view is told that every row changed.
     */
    public void clearAll() {
        baseModelList.clear();
        this.baseModelList = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addItems(List<BaseContainersBoxModel> baseModels) {
        // The count is taken before addAll, so it is the first new row index: 6 existing plus 4
        // new reports 4 rows from index 6.
        int start = getItemCount();

        baseModelList.addAll(baseModels);

        notifyItemRangeInserted(start, baseModels.size());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowSquareContainerAdapterBinding mBinding = RowSquareContainerAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // No image sizing is done, so the row keeps the sizes from its layout.
        mBinding.setContainerItem(itemBoxCallback);
        return new ItemsViewHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return baseModelList.size();
    }


    /**
     * onClick is empty here. Taps rely on the listener given to the binding.
     */
    public class ItemsViewHolder extends BaseViewHolder implements View.OnClickListener {
        public final RowSquareContainerAdapterBinding mBinding;

        public ItemsViewHolder(RowSquareContainerAdapterBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        @Override
        public void onClick(View view) {

        }

        @Override
        public void onBind(int position) {
            try {
                BaseContainersBoxModel baseBoxModel = baseModelList.get(position);
                // Set before setContainer, so the binding receives a model that already holds its
                // row index.
                baseBoxModel.itemPosition = position;
                mBinding.setContainer(baseBoxModel);

                // getDuration must be non-null. "30000" is not above 60000 and shows 1 with the
                // fixed label. "180000" shows 180000 / 60000 = 3. Text that is not an integer
                // throws, and the catch skips the tag and overlay updates.
                if(!baseModelList.get(position).getDuration().isEmpty()){
                    if(Integer.valueOf(baseModelList.get(position).getDuration())>60000){
                        mBinding.desc.setText(AppUtils.formatText((Integer.valueOf(baseModelList.get(position).getDuration())/60000)+" دقیقه"));

                    }else{
                        mBinding.desc.setText(AppUtils.formatText("1 دقیقه"));
                    }
                }else{
                    mBinding.desc.setText("");
                }

                // tags must be non-null; a null list throws, and the catch skips the icon and
                // frame updates. With no tags the title is cleared, so a recycled holder shows none.
                if(baseModelList.get(position).tags.size()>0){
                    String title = baseModelList.get(position).tags.get(0).getTagname()+" "+baseModelList.get(position).tags.get(0).getTagvalue();
                    mBinding.chezText.setText(title);
                }else{
                    mBinding.chezText.setText("");
                }

                // Content type "1" shows the type image. Other values hide it, so a recycled row
                // does not keep it.
                if(baseModelList.get(position).getContentType()!=null && baseModelList.get(position).getContentType().equals("1")){
                    mBinding.typeImg.setVisibility(View.VISIBLE);
                }else if(mBinding.typeImg.getVisibility()==View.VISIBLE){
                    mBinding.typeImg.setVisibility(View.GONE);
                }

                // The has-video flag equal to "1" shows the frame. Any other value, or null, hides
                // it.
                if(baseModelList.get(position).getHasvideo()!=null && baseModelList.get(position).getHasvideo().equals("1")){
                    mBinding.frame.setVisibility(View.VISIBLE);
                }else if(mBinding.frame.getVisibility()==View.VISIBLE){
                    mBinding.frame.setVisibility(View.GONE);
                }

                // Applies pending binding values now, so the row does not show the previous item
                // for a frame.
                mBinding.executePendingBindings();
            } catch (Exception e) {
                // Exceptions are logged and not rethrown, leaving this row partly bound.
                TextBuilder.logError(e, e);
            }
        }
    }
}
