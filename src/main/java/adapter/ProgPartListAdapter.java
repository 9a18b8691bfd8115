/*
 * Binds programme parts through data binding. Each row shows a date, a description, a download
 * count against a total with a percentage bar, and a separate progress loader. onCreateViewHolder
 * inflates RowProgPartBinding, and onBindViewHolder hands off to ObjectHolder.onBind, which reads
 * every value from programItems at the given position. The card background depends on two inputs,
 * progress above zero and night mode, which gives four possible colours. Tapping the card asks the
 * hosting ChannelPage to play the item's playURL when it is set.
 */
package adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.config.UserPreferences;

import app.ui.binding.RowProgPartBinding;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.List;

import restOptions.restModel.ProgramDetailListModel;

public class ProgPartListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public List<ProgramDetailListModel> programItems;
    public MyClickListener myClickListener;

    public class ObjectHolder extends BaseViewHolder {

        public RowProgPartBinding mBinding;

        public ObjectHolder(RowProgPartBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        @Override
        public void onBind(final int position) {
            final String day = programItems.get(position).getDay() + " " + programItems.get(position).getMonth() + " " + programItems.get(position).getYear();
            mBinding.downloadBtn.setText(day);

            mBinding.timeText.setText(Html.fromHtml(programItems.get(position).getDescription1()).toString());

            // The count block is shown only when both numbers are positive, which also keeps the
            // division below from dividing by zero.
            if (programItems.get(position).getDlCount() > 0 && programItems.get(position).getTotalSize() > 0) {
                mBinding.stFrame.setVisibility(View.VISIBLE);
                mBinding.downloadIcon.setText(String.valueOf(programItems.get(position).getDlCount()));
                mBinding.moreBtn.setText(String.valueOf(programItems.get(position).getTotalSize()));
                // Casting to float before dividing avoids integer division. A dlCount of 3 out of
                // a totalSize of 12 gives 0.25 × 100 = 25, where int division would give 0.
                float f = ((float) programItems.get(position).getDlCount() / programItems.get(position).getTotalSize()) * 100;
                mBinding.loaderProgress.setProgress((int) f);
            } else {
                mBinding.stFrame.setVisibility(View.GONE);
            }

            if (programItems.get(position).getProgress() > 0) {
                mBinding.loader.setVisibility(View.VISIBLE);
                // Progress is divided by 100 before it reaches the loader, so a progress of 40
                // sets 0.4.
                mBinding.loader.setProgress((float) programItems.get(position).getProgress() / 100);
                if (UserPreferences.getNightModeState()) {
                    mBinding.cardView.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_60));
                } else {
                    mBinding.cardView.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.white));
                }

            } else {
                // Without progress the loader is hidden and the card uses gray_70 at night or
                // gray_8 by day, instead of gray_60 or white.
                mBinding.loader.setVisibility(View.GONE);
                if (UserPreferences.getNightModeState()) {
                    mBinding.cardView.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_70));
                } else {
                    mBinding.cardView.setCardBackgroundColor(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_8));
                }
            }

            mBinding.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens for a null or empty playURL. The root view's Context must be
                    // a ChannelPage for the cast to succeed.
                    if (programItems.get(position).getPlayURL() != null && !programItems.get(position).getPlayURL().isEmpty())
                        ((ChannelPage) mBinding.getRoot().getContext()).playChannel(programItems.get(position).getPlayURL(), "", 0, null);
                }
            });

            // Applies pending binding changes at once, so the row shows this position's data
            // before it is drawn.
            mBinding.executePendingBindings();
        }
    }

    public void setOnClickListener(MyClickListener mClickListener) {
        this.myClickListener = mClickListener;
    }

    /**
     * Only the new tail is announced. With 5 items and 3 added, rows 5 to 7 are reported as
     * inserted.
     */
    public void addItems(List<ProgramDetailListModel> items) {
        int oldSize = getItemCount();
        programItems.addAll(items);
        notifyItemRangeInserted(oldSize, items.size());
    }

    /**
     * Replaces the list with a new empty one, and later addItems calls fill that new list.
     */
    public void clearAll() {
        programItems.clear();
        programItems = new ArrayList<>();
    }

    public interface MyClickListener {
        void onItemClick(View v, int itemNumber);
    }

    public ProgPartListAdapter(List<ProgramDetailListModel> programItems) {
        this.programItems = programItems;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowProgPartBinding mBinding = RowProgPartBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ObjectHolder(mBinding);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return programItems.size();
    }

    /**
     * Returns the live list, not a copy, so changes made through it bypass the adapter's
     * notifications.
     */
    public List<ProgramDetailListModel> getTotalItems() {
        return programItems;
    }
}
