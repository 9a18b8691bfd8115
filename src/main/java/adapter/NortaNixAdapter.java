/*
 * Lists spoken-command items and colours each row by how the user's last spoken attempt matched.
 * setSpeechRecord stores the attempt on a model, sets its state and puts it back at its position.
 * The next bind paints the divider green for state 1, red for state 2, or its original background
 * otherwise. Tapping a row or its icon passes the item to the NortaNixListener. The icon tap also
 * starts a loader, which the next bind stops, so stopLoader only asks for that row to be rebound.
 */
package adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.garvimex.braravex3.R;

import java.util.List;

import app.ui.binding.NortaNixRowBinding;

import app.callback.NortaNixListener;

import restOptions.restModel.NortaNixModel;

public class NortaNixAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public List<NortaNixModel> audioList ;

    public NortaNixAdapter(List<NortaNixModel> newData, NortaNixListener callback) {
        super();
        audioList = newData;
        this.callback = callback;

    }

    public NortaNixListener callback;
    @Override
    public int getItemCount() {
        return audioList.size();
    }


    /**
     * Records a spoken attempt on the item at nortaNixModel.getPosition(), which must be a valid
     * index into audioList. The comparison ignores case, so "Play" matches "play".
     */
    public void setSpeechRecord(String spokenCommand, NortaNixModel nortaNixModel) {
        // The model's position decides both which name it is compared with and which slot it
        // replaces, so it must match the row the model belongs to.
        nortaNixModel.setTryName(spokenCommand);
        // state 1: the spoken command matches the item's name, state 2: it does not
        if (spokenCommand.equalsIgnoreCase(audioList.get(nortaNixModel.getPosition()).getName())){
            nortaNixModel.setState(1);
        } else {
            nortaNixModel.setState(2);
        }

        audioList.set(nortaNixModel.getPosition(),nortaNixModel);
        notifyItemChanged(nortaNixModel.getPosition());
    }

    public void stopLoader(int position){
        // Positions at or past the end are ignored; with 4 items, stopLoader(4) does nothing.
        if (audioList.size()>position){
            notifyItemChanged(position);
        }
    }
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NortaNixRowBinding nortaNixRowBinding = NortaNixRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ObjectHolder(nortaNixRowBinding);
    }


    public class ObjectHolder extends BaseViewHolder {
        public NortaNixRowBinding mBinding;
        private final Drawable.ConstantState dividerState;

        public ObjectHolder(NortaNixRowBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            Drawable background = binding.divider.getBackground();
            // The divider's starting background is kept as a ConstantState, so a row without a
            // match state gets a fresh copy of it back after a recycled row was coloured.
            dividerState = background == null ? null : background.getConstantState();
        }

        @Override
        public void onBind(int position) {
            mBinding.setHelp(audioList.get(position));
            mBinding.loader.stop();
            mBinding.contentFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onNortaNix(audioList.get(position));
                }
            });
            mBinding.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBinding.loader.start();
                    callback.onNortaNix(audioList.get(position));
                    mBinding.executePendingBindings();
                }
            });
            // Shown by default and hidden only in the last branch, so rows with state 1 or 2 show
            // the arrow.
            mBinding.arrow.setVisibility(View.VISIBLE);
            if (audioList.get(position).getState() == 1){
                mBinding.divider.setBackgroundColor(mBinding.getRoot().getResources().getColor(R.color.material_green_200_trans));

            }else if (audioList.get(position).getState() == 2){
                mBinding.divider.setBackgroundColor(mBinding.getRoot().getResources().getColor(R.color.material_red_200_trans));
            } else {
                mBinding.divider.setBackground(dividerState == null ? null : dividerState.newDrawable());
                mBinding.arrow.setVisibility(View.GONE);
            }

            mBinding.executePendingBindings();

        }
    }

}
