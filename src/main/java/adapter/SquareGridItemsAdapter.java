/*
 * Shows player models as square icon tiles with a tag caption in a RecyclerView.
 * onCreateViewHolder inflates the row, attaches the shared click listener and sizes the icon to
 * half the screen width less 10 dp, measured from the window of the hosting page.
 * ItemsViewHolder.onBind reads modelNewList at the bound position, stores the position on the
 * model, fills the caption from the first tag and shows or hides the title image.
 */
package adapter;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import d.b.a.a.TextBuilder;

import ir.braravex.ChannelPage;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.GridTextRowBinding;

import app.callback.PlayerItemClickListener;

import restOptions.restModel.PlayerModelNew;

public class SquareGridItemsAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public List<PlayerModelNew> modelNewList = new ArrayList<>();
    public PlayerItemClickListener itemCallback;

    public SquareGridItemsAdapter(PlayerItemClickListener itemCallback) {
        this.itemCallback = itemCallback;
    }

    /**
     * Empties the current list before replacing it, and reports no change to the view.
     */
    public void clearAll() {
        modelNewList.clear();
        this.modelNewList = new ArrayList<>();
    }

    public void addItem(PlayerModelNew model) {
        modelNewList.add(model);

        // The new item is last, so its index is the new count minus one.
        notifyItemInserted(getItemCount() - 1);
    }

    public void addItems(List<PlayerModelNew> modelList) {
        modelNewList.addAll(modelList);

        // Unlike addItem, this reports a full data change, so every visible row is rebound, not
        // only the new ones.
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GridTextRowBinding mBinding = GridTextRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        mBinding.setItem(itemCallback);

        // The parent's context must be a ChannelPage, or the cast on the next line throws a
        // ClassCastException.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((ChannelPage)parent.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int margin = displayMetrics.widthPixels;
            // Half the screen width less 10 dp, used for both sides. A 1080 px screen with 10 dp
            // as 30 px gives 540 - 30 = 510.
            int mHeight = (int) ((margin/2)-AppUtils.dpToPx(10.0F));
            mBinding.icon.getLayoutParams().width=mHeight;
            mBinding.icon.getLayoutParams().height=mHeight;


        return new ItemsViewHolder(mBinding);

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return modelNewList.size();
    }


    public class ItemsViewHolder extends BaseViewHolder implements View.OnClickListener {
        public final GridTextRowBinding mBinding;

        public ItemsViewHolder(GridTextRowBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        @Override
        public void onClick(View view) {

        }

        @Override
        public void onBind(int position) {
            try {
                PlayerModelNew model = modelNewList.get(position);

                // The position is stored on the model before the model is handed to the binding.
                model.itemPosition = position;
                mBinding.setPlayerModel(model);

                // A null tags list throws here, and the catch then skips the arrow update. With no
                // tags the title is cleared, so a recycled holder shows no earlier text.
                if(modelNewList.get(position).tags.size()>0){
                    // The caption is the first tag's name and value joined by one space. Any later
                    // tags are not shown.
                    String title = modelNewList.get(position).tags.get(0).getTagname()+" "+modelNewList.get(position).tags.get(0).getTagvalue();
                    mBinding.bottomDivison.setText(title);
                }else{
                    mBinding.bottomDivison.setText("");
                }


                // Item type "1" shows the title image. Other values hide it, so a recycled holder
                // does not keep it.
                if(modelNewList.get(position).getItem_TypeAv()!=null && modelNewList.get(position).getItem_TypeAv().equals("1")){
                    mBinding.titleImage.setVisibility(View.VISIBLE);
                }else if(mBinding.titleImage.getVisibility()==View.VISIBLE){
                    mBinding.titleImage.setVisibility(View.GONE);
                }

                mBinding.executePendingBindings();
            } catch (Exception e) {
                // Exceptions during binding are logged, not rethrown, so a bad item leaves its row
                // partly bound.
                TextBuilder.logError(e, e);
            }
        }
    }
}
