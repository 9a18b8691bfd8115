/*
 * Shows program items in a RecyclerView, each with a loaded cover image, an HTML title and a
 * subtitle, and forwards row taps to a listener. The caller's list is kept as the backing list,
 * not copied. ObjectHolder.onBind fills each row from it and makes the holder the click handler of
 * the row frame. onClick passes the view and the holder's adapter position to the listener set by
 * setOnClickListener.
 */
package adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ProgramRowBindingBase;

import restOptions.restModel.PlayerModelPrograms;

public class StaffProgramAdapter extends
        RecyclerView.Adapter<BaseViewHolder> {

    public List<PlayerModelPrograms> programItems;
    public MyClickListener myClickListener;

    /**
     * Keeps the given list itself, so addItems and clearAll change the caller's list too. It must
     * be non-null, since getItemCount reads its size.
     */
    public StaffProgramAdapter(List<PlayerModelPrograms> productsList) {
        this.programItems = productsList;
    }

    public void addItems(List<PlayerModelPrograms> programList) {
        programItems.addAll(programList);
        // Reports a full change, so every visible row is rebound.
        notifyDataSetChanged();
    }
    public void clearAll() {
        // Also empties the caller's list before swapping in a new one, then notifies.
        programItems.clear();
        this.programItems = new ArrayList<>();
        notifyDataSetChanged();
    }
    public interface MyClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProgramRowBindingBase mBinding = ProgramRowBindingBase.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new ObjectHolder(mBinding);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(position);
    }


    @Override
    public int getItemCount() {
        return programItems.size();

    }

    // inner class to hold a reference to each item of RecyclerView
    public class ObjectHolder extends BaseViewHolder implements View.OnClickListener {
        public ProgramRowBindingBase mBinding;

        public ObjectHolder(ProgramRowBindingBase binding) {
            super(binding.getRoot());
            mBinding = binding;

        }

        @Override
        public void onClick(View view) {
            // myClickListener must be set through setOnClickListener before any row is tapped.
            // getAdapterPosition returns RecyclerView.NO_POSITION, which is -1, while a row has no
            // current position.
            myClickListener.onItemClick(view, getAdapterPosition());
        }

        @Override
        public void onBind(int position) {
            // The shared ImageLoader instance loads the item's image URL into the cover view.
            ImageLoader.getInstance().displayImage(programItems.get(position).getImage(),mBinding.coverImage);
            // The title is parsed as HTML, so markup in it is rendered, not shown as raw text.
            mBinding.durationText.setText(Html.fromHtml(programItems.get(position).getTitle()));
            mBinding.subtitleText.setText(programItems.get(position).getRadio());
            // A fixed deep-orange color, read through the resources of the row's context.
            mBinding.subtitleText.setTextColor(mBinding.getRoot().getContext().getResources().getColor(R.color.material_deep_orange_800));
            // Set on every bind, making this holder the receiver of taps on the row frame.
            mBinding.itemFrame.setOnClickListener(this);
            mBinding.executePendingBindings();
        }
    }

    public void setOnClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }
}
