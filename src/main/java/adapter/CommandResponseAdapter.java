/*
 * Shows a chat-like list of commands and responses, using one of two row layouts per item.
 * getItemViewType maps type 1 to the right-hand layout and every other type to the left-hand one,
 * and onCreateViewHolder builds the matching holder, whose onBind fills the text. Rows can be
 * appended one at a time or in bulk, or cleared. Taps on a whole row go to the optional
 * MyClickListener. The help button on type 3 responses goes to the StringClickListener passed to
 * the constructor.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.CommandResponseBinding;
import app.ui.binding.CommandResponseRowBinding;

import app.callback.StringClickListener;

import restOptions.restModel.CommandResponseModel;

public class CommandResponseAdapter extends RecyclerView.Adapter<BaseViewHolder> {


    /**
     * These constants serve both as item types in the model and as RecyclerView view types.
     */
    public final static int RIGHT_COMMAND_STYLE = 1;
    public final static int LEFT_COMMAND_STYLE = 2;
    public List<CommandResponseModel> programItems;
    public MyClickListener myClickListener;
    public StringClickListener callback;

    public interface MyClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Clearing also empties the list the constructor received, since it is the same object. Later
     * items go into a fresh list that the caller does not hold.
     */
    public void clearAll() {
        programItems.clear();
        programItems = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addItem(CommandResponseModel itemIndex) {
        programItems.add(itemIndex);
        // Only the appended last row is announced, so the rows above it are not rebound.
        notifyItemInserted(getItemCount() - 1);
    }

    public void addItems(List<CommandResponseModel> itemIndex) {
        programItems.addAll(itemIndex);
        // The whole list is redrawn, not just the appended range.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return programItems.size();
    }

    public CommandResponseAdapter(List<CommandResponseModel> items, StringClickListener callback) {
        this.programItems = items;
        this.callback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, type 3 is not 1, so it gets LEFT_COMMAND_STYLE and the left holder, which
        // then shows the help button.
        if (programItems.get(position).getType() == RIGHT_COMMAND_STYLE) {
            return RIGHT_COMMAND_STYLE;
        } else {
            return LEFT_COMMAND_STYLE;
        }
    }

    public void setOnClickListener(MyClickListener mListener) {
        myClickListener = mListener;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so only 1 or 2 arrives here, and anything other
        // than 1 builds the left layout.
        if (viewType == RIGHT_COMMAND_STYLE) {
            CommandResponseRowBinding rowBinding = CommandResponseRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ObjectHolderRight(rowBinding);
        } else {
            CommandResponseBinding rowBinding = CommandResponseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ObjectHolderLeft(rowBinding);
        }

    }

    public class ObjectHolderRight extends BaseViewHolder implements View.OnClickListener {

        public CommandResponseRowBinding mBinding;

        public ObjectHolderRight(CommandResponseRowBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onBind(int position) {
            mBinding.messageText.setText(programItems.get(position).getText());
            mBinding.executePendingBindings();
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at click time, so it follows rows that moved since
            // binding. A tap does nothing until setOnClickListener has set myClickListener.
            if (myClickListener != null)
                myClickListener.onItemClick(v, getAdapterPosition());
        }
    }

    public class ObjectHolderLeft extends BaseViewHolder implements View.OnClickListener {

        public CommandResponseBinding mBinding;

        public ObjectHolderLeft(CommandResponseBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onBind(int position) {
            mBinding.responseText.setText(programItems.get(position).getText());
            // type 3 responses offer a button that opens the help
            if (programItems.get(position).getType() == 3) {
                mBinding.backButton.setVisibility(View.VISIBLE);
                mBinding.backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback gets the literal "help", and it must be non-null whenever a
                        // type 3 row's button is tapped.
                        callback.onClick("help");
                    }
                });
            } else {
                // Hidden explicitly, so a recycled type 3 row does not keep its help button when
                // bound to another type.
                mBinding.backButton.setVisibility(View.GONE);
            }
            mBinding.executePendingBindings();

        }

        @Override
        public void onClick(View v) {

            // Same rule as the right holder: the position is read at click time, and a tap does
            // nothing until myClickListener is set.
            if (myClickListener != null)
                myClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
