/*
 * Feeds a RecyclerView from a caller-owned list of message detail models. Each row is a
 * data-binding layout: onCreateViewHolder inflates it, and onBind pushes the model at that
 * position, plus the shared click listener, into the binding. addItems prepends to the same list
 * and refreshes every row.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.binding.RowMessageAdapterBinding;

import app.callback.MessageDetailClickListener;

import restOptions.restModel.MessageDetailResponseModel;

public class MessageAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The list is stored rather than copied, so getItemCount and onBind read the caller's list
     * directly.
     */
    public List<MessageDetailResponseModel> messageList;
    public MessageDetailClickListener messageCallback;

    public MessageAdapter(List<MessageDetailResponseModel> messageList, MessageDetailClickListener messageCallback) {
        this.messageList = messageList;
        this.messageCallback = messageCallback;
    }

    // Inserts the new items at the top of the list.
    public void addItems(List<MessageDetailResponseModel> list) {
        // Prepending shifts every existing position; adding two items moves old index 0 to 2, and
        // the full refresh rebinds all rows at their new positions.
        messageList.addAll(0, list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row's root layout_width and
        // layout_height from XML are resolved against the RecyclerView.
        RowMessageAdapterBinding rowMessageAdapterBinding = RowMessageAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ObjectViewHolder(rowMessageAdapterBinding);
    }

    public class ObjectViewHolder extends BaseViewHolder {
        public RowMessageAdapterBinding mBinding;

        public ObjectViewHolder(RowMessageAdapterBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        @Override
        public void onBind(int position) {
            mBinding.setMessage(messageList.get(position));
            mBinding.setMessageItem(messageCallback);
            // Applies the bindings now instead of on the next frame, so a recycled row does not
            // briefly show the previous message.
            mBinding.executePendingBindings();
        }
    }
}
