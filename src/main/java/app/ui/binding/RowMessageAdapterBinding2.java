/*
 * Shows one message's title and sends a click on the row to a listener along with that message.
 * Each setter stores its value, sets a dirty bit and asks for a rebind; executeBindings then reads
 * and clears the bits and updates only what they mark. Bit 0x1 marks the message, 0x2 the listener
 * and 0x4 a full rebind. Clicks travel through a ClickDispatcher back into onClick, which reads
 * the current fields at click time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ir.garvimex.braravex3.R;

import restOptions.restModel.MessageDetailResponseModel;

import app.callback.MessageDetailClickListener;
import app.ui.callback.click.ClickDispatcher;

/**
 * Binds one message row: the message's title in the text, and a click on the row to the message
 * listener with that message.
 */
public class RowMessageAdapterBinding2 extends RowMessageAdapterBinding implements ClickDispatcher.ClickHandler {

    /**
     * mapBindings puts the view with id textView at index 1 of its array; index 0 holds the root
     * FrameLayout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView, 1);
    }

    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x4 before
     * any binding runs.
     */
    public long mDirtyFlags = -1L;

    public RowMessageAdapterBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 sizes the bindings array: the root plus textView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private RowMessageAdapterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Storing this object on the root under the dataBinding key is what lets
        // DataBindingUtil.getBinding(root) return it later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // There is one dispatcher with source id 1, so onClick never needs to check sourceId.
        mCallback1 = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x4 still refreshes the text, because 0x4 is part of the 0x5 mask. For
            // example, right after construction executeBindings attaches the click listener and
            // sets the text, which is null if no message has been set.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.message == variableId) {
            setMessage((MessageDetailResponseModel) variable);
        } else if (BR.messageItem == variableId) {
            setMessageItem((MessageDetailClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMessage(@Nullable MessageDetailResponseModel Message) {
        this.mMessage = Message;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override
    public void setMessageItem(@Nullable MessageDetailClickListener MessageItem) {
        this.mMessageItem = MessageItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.messageItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a setter that runs during binding
        // sets fresh bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageDetailResponseModel message = mMessage;
        String messageTitle = null;
        // A null message leaves messageTitle null, so the text view is set to null.
        if ((dirtyFlags & 0x5L) != 0 && message != null) {
            messageTitle = message.getTitle();
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on a full rebind, since mCallback1 never changes.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.textView, messageTitle);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        MessageDetailClickListener messageItem = mMessageItem;
        // With no listener set, the click does nothing; the message passed on may still be null.
        if (messageItem != null) {
            messageItem.onClick(mMessage);
        }
    }
}
