/*
 * Lays out a list of banner boxes in a RecyclerView, binding each box model and one shared click
 * listener into a data-bound card. Each card's width is fixed when its holder is created, from the
 * width given to the constructor.
 */
package adapter;

import app.util.AppUtils;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.binding.BaseBannerBinding;

import app.callback.ContainersBoxClickListener;

import restOptions.restModel.BaseContainersBoxModel;

public class BannerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public ContainersBoxClickListener callback;
    public List<BaseContainersBoxModel> items;
    public int width;

    public BannerAdapter(int width, List<BaseContainersBoxModel> items, ContainersBoxClickListener callback) {
        super();
        this.callback = callback;
        this.items = items;
        this.width = width;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseBannerBinding newsItemBinding = BaseBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Width is the constructor value less AppUtils.dpToPx(20), set once per new holder. A
        // recycled row keeps it, so changing the width field later only affects holders created
        // after the change.
        newsItemBinding.cardView.getLayoutParams().width = (int) (width - AppUtils.dpToPx(20));
        return new ObjectHolder(newsItemBinding);
    }

    public class ObjectHolder extends BaseViewHolder {
        public BaseBannerBinding mBinding;

        public ObjectHolder(BaseBannerBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }


        @Override
        public void onBind(int position) {
            mBinding.setBox(items.get(position));
            mBinding.setClickListener(callback);

            // Forces the pending binding now, so the row shows its box at once.
            mBinding.executePendingBindings();
        }
    }
}
