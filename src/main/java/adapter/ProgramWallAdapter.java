/*
 * Shows programme wall cards by binding each ProgramWallModel to a ProgramWallRowBinding. A tap
 * opens the item's detail through the hosting ChannelPage's programPageFrag, passing the item's
 * URL and item ID, and then removes the ChannelPage's detailFrag. Taps do nothing unless
 * programPageFrag exists and is visible.
 */
package adapter;

import androidx.fragment.app.FragmentTransaction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ProgramWallRowBinding;

import ir.braravex.ChannelPage;

import java.util.List;

import restOptions.restModel.ProgramWallModel;

public class ProgramWallAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public List<ProgramWallModel> items;

    public void addItems(List<ProgramWallModel> items) {
        // Redraws every row after appending, because no range is given.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public class ObjectHolder extends BaseViewHolder {
        public ProgramWallRowBinding mBinding;
        public ObjectHolder(ProgramWallRowBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        @Override
        public void onBind(final int position) {
            // The layout reads its fields from the model through data binding, and
            // executePendingBindings below applies them at once.
            mBinding.setProgram(items.get(position));

            mBinding.card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChannelPage cp = (ChannelPage)mBinding.getRoot().getContext();
                    String url = items.get(position).getURL();
                    String itemID = items.get(position).getItemID();
                    // startDetailFrag is called first. The fragment held in cp.detailFrag at that
                    // moment is then removed in a separate transaction.
                    if (cp.programPageFrag != null && cp.programPageFrag.isVisible()) {
                        cp.programPageFrag.startDetailFrag(false,url,itemID,"");
                        FragmentTransaction ft = cp.getSupportFragmentManager().beginTransaction();
                        ft.remove(cp.detailFrag);
                        ft.commit();
                    }
                }
            });

            mBinding.executePendingBindings();
        }
    }

    public ProgramWallAdapter(List<ProgramWallModel> items) {
        this.items = items;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProgramWallRowBinding mBinding=ProgramWallRowBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        return new ObjectHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
