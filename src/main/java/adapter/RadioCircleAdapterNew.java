/*
 * Shows RadioIconsModel entries in a RecyclerView with a single RadioItemBinding row, whose
 * handler is set to the click callback when one is given. Each bind puts the model on the binding,
 * records the row index on it and shows radioFrame only for items marked as having video.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RadioItemBinding;

import app.callback.RadioIconsClickListener;

import d.b.a.a.TextBuilder;

import java.util.ArrayList;
import java.util.List;

import restOptions.restModel.RadioIconsModel;

public class RadioCircleAdapterNew extends RecyclerView.Adapter<BaseViewHolder> {
    public int lastPosition = -1;
    public List<RadioIconsModel> items;
    public RadioIconsClickListener radioItemCallback;

    public RadioCircleAdapterNew(List<RadioIconsModel> items, RadioIconsClickListener
            radioItemCallback) {
        this.items = new ArrayList<>();
        // The caller's list object is kept, so the adapter and caller share it.
        this.items = items;
        this.radioItemCallback = radioItemCallback;
    }

    public void addItems(RadioIconsModel listEntity) {
        items.add(listEntity);
        // The appended item is last, so its index is the new count minus one.
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else
            return 0;
    }

    @Override
    public long getItemId(int position) {
        // An empty id maps to 0, and a non-numeric id throws NumberFormatException.
        if (!items.get(position).getId().isEmpty())
            return Integer.valueOf(items.get(position).getId());
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder _holder, int i) {
        _holder.onBind(i);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup _vg, int i) {

        // There is one layout, so the view type argument is not read.
        final RadioItemBinding itemBinding = RadioItemBinding.inflate(LayoutInflater
                .from(_vg.getContext()), _vg, false);
        if (radioItemCallback != null) {
            itemBinding.setRadioHandler(radioItemCallback);
        }
        return new ItemsViewHolder(itemBinding);

    }

    public class ItemsViewHolder extends BaseViewHolder implements View.OnClickListener {
        public final RadioItemBinding mBinding;

        public ItemsViewHolder(RadioItemBinding _binding) {
            super(_binding.getRoot());
            this.mBinding = _binding;

        }

        @Override
        public void onBind(int position) {
            try {
                RadioIconsModel listIcons = items.get(position);
                // The row index is written onto the model on every bind, because positions shift.
                listIcons.itemPosition = position;
                mBinding.setRadioModel(listIcons);


                // The frame shows only when hasVideo is "1" in any letter case; otherwise it is
                // hidden if a recycled row left it visible.
                if (items.get(position).getHasVideo() != null && items.get(position).getHasVideo().equalsIgnoreCase("1"))
                    mBinding.radioFrame.setVisibility(View.VISIBLE);
                else if (mBinding.radioFrame.getVisibility() == View.VISIBLE)
                    mBinding.radioFrame.setVisibility(View.GONE);


                mBinding.executePendingBindings();

            } catch (Exception e) {
                // Failures in the bind are passed to TextBuilder.logError and leave the row partly
                // bound.
                TextBuilder.logError(e, e);
            }

        }

        @Override
        public void onClick(View v) {

        }
    }

}
