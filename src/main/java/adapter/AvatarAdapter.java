/*
 * Shows a list of avatar images in a RecyclerView and marks one row as chosen. The chosen row
 * index lives in pos, which the constructor or setChooseItem sets and getChoosePosition reads
 * back. Each bind compares its row with pos to pick a thick or thin card border. Each row's model
 * and the click listener go to the data binding, and the image is loaded by URL.
 */
package adapter;

import app.util.AppUtils;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import ir.garvimex.braravex3.R;

import java.util.List;

import app.ui.binding.AvatarItemBinding;

import app.callback.AvatarClickListener;

import restOptions.restModel.AvatarResponseModel;

public class AvatarAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public AvatarClickListener callback;
    public List<AvatarResponseModel> avatarList ;
    public int pos=0;
    public Integer avatarId;

    public AvatarAdapter(List<AvatarResponseModel> newData, AvatarClickListener callback, int avatarPosition,Integer avatarId) {
        super();
        this.callback = callback;
        avatarList = newData;
        pos=avatarPosition;
        this.avatarId= avatarId;

    }

    public int getChoosePosition(){
        return  pos;
    }


    @Override
    public int getItemCount() {
        return avatarList.size();
    }

    /**
     * Only stores the index and redraws no row, so the caller must notify the adapter before the
     * border change shows.
     */
    public void setChooseItem(int position){
        pos=position;

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AvatarItemBinding binding = AvatarItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ObjectHolder(binding);
    }


    public class ObjectHolder extends BaseViewHolder {
        public AvatarItemBinding mBinding;

        public ObjectHolder(AvatarItemBinding binding) {
            super(binding.getRoot());
            this.mBinding = binding;
        }

        @Override
        public void onBind(final int itemPosition) {

            AvatarResponseModel avatarResponseModel = avatarList.get(itemPosition);
            // The model gets its current row index before it reaches the binding, so the model the
            // handler sees carries that index.
            avatarResponseModel.itemPosition = itemPosition;
            mBinding.setAvatarModel(avatarResponseModel);
            mBinding.setAvatarHandler(callback);

            // Both branches set colour and width, so a recycled row that was once chosen loses its
            // thick red border.
            if (pos == itemPosition) {
                mBinding.avatarCard.setStrokeColor(mBinding.getRoot().getResources().getColor(R.color.material_red_800));
                mBinding.avatarCard.setStrokeWidth((int) AppUtils.dpToPx(4));
            } else {
                mBinding.avatarCard.setStrokeColor(mBinding.getRoot().getResources().getColor(R.color.gray_10));
                mBinding.avatarCard.setStrokeWidth((int) AppUtils.dpToPx(2));
            }


            ImageLoader.getInstance().displayImage(avatarList.get(itemPosition).getAvatarIcon(), mBinding.avatarImage);
            mBinding.executePendingBindings();
        }
    }


}
