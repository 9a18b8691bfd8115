/*
 * Lists programmes with a cover image, title, day and time text, and an inactive marker. Each row
 * is a ProgramRowBindingBase, and onBindViewHolder delegates to ObjectHolder.onBind. That method
 * fills the row from programItems and registers the holder itself as the click handler. A tap is
 * forwarded to myClickListener with the holder's current adapter position, so setOnClickListener
 * must be called before any row can be tapped.
 */
package adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ProgramRowBindingBase;

import restOptions.restModel.ProgramModel;

public class ProgramAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public List<ProgramModel> programItems;
    public MyClickListener myClickListener;

    public class ObjectHolder extends BaseViewHolder implements View.OnClickListener{
        public ProgramRowBindingBase mBinding;
        public ObjectHolder(ProgramRowBindingBase binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        @Override
        public void onBind(int position) {
            // Universal Image Loader fetches the URL and puts the image into coverImage
            // asynchronously, after onBind has returned.
            ImageLoader.getInstance().displayImage(programItems.get(position).getImageUrl(),mBinding.coverImage);
            mBinding.durationText.setText(Html.fromHtml(programItems.get(position).getTitle()));
            mBinding.tagText.setText(Html.fromHtml(programItems.get(position).getDayStr()));
            mBinding.subtitleText.setText(Html.fromHtml(programItems.get(position).getTimeStr()));
            // getProgramStatus must not return null. Only the exact string "inactive" shows
            // iconImage and titleText, and any other status hides them.
            if (programItems.get(position).getProgramStatus().equals("inactive")){
                // Both views are switched together, and only when iconImage is in the other state.
                // This corrects a recycled row that was last bound for the opposite case.
                if (mBinding.iconImage.getVisibility() != View.VISIBLE){
                    mBinding.iconImage.setVisibility(View.VISIBLE);
                    mBinding.titleText.setVisibility(View.VISIBLE);
                }
            }else{
                if (mBinding.iconImage.getVisibility() == View.VISIBLE){
                    mBinding.iconImage.setVisibility(View.GONE);
                    mBinding.titleText.setVisibility(View.GONE);
                }
            }
            mBinding.getRoot().setOnClickListener(this);
            mBinding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's position at tap time, which can differ from the
            // bound position after inserts. While a layout update is pending it is
            // RecyclerView.NO_POSITION (-1).
            myClickListener.onItemClick(v,getAdapterPosition());
        }
    }

    public void setOnClickListener(MyClickListener mClickListener){
        this.myClickListener=mClickListener;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, not just the appended ones.
     */
    public void addItems(List<ProgramModel> items) {
        programItems.addAll(items);
        notifyDataSetChanged();
    }

    public void clearAll(){
        programItems.clear();
        programItems = new ArrayList<>();
    }

    public interface MyClickListener {
        void onItemClick(View v,int itemNumber);
    }

    public ProgramAdapter(List<ProgramModel> programItems) {
        this.programItems = programItems;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProgramRowBindingBase mBinding=ProgramRowBindingBase.inflate(LayoutInflater.from(parent.getContext()), parent, false);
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
}
