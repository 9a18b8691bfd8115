/*
 * Binds a comment row. The constructor collects its views by id, passing the avatar, image, file
 * size, message, open button and time to the superclass and keeping the root LinearLayout in
 * rootLayout. The dirty flags start at 0x1 and executeBindings clears them without setting any
 * view, while hasPendingBindings only reports whether they are nonzero.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import ir.garvimex.braravex3.R;

public class CommentItemBinding extends RowCommentFileBinding {
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.message, 1);
        sViewsWithIds.put(R.id.fileSize, 2);
        sViewsWithIds.put(R.id.commentImage, 3);
        sViewsWithIds.put(R.id.openItem, 4);
        sViewsWithIds.put(R.id.time, 5);
        // Slots 1 to 6 come from these ids, and slot 0 holds the LinearLayout kept in rootLayout,
        // which is why the array size below is 7.
        sViewsWithIds.put(R.id.avatar, 6);
    }

    // views
    public final android.widget.LinearLayout rootLayout;

    public CommentItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // Takes the views already looked up under the root, indexed as in sViewsWithIds
    private CommentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the superclass's parameter order, not in slot order: the avatar in slot
        // 6 comes first and the message in slot 1 comes fourth, so each cast must match the view
        // type found at that slot.
        super(bindingComponent, root, 0
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (com.rey.material.widget.Button) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears rootLayout's plain tag once the views have been mapped; the binding itself is
        // stored under a separate key on the next line.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind asks the data binding library to run executeBindings later, which here
        // only resets the flags to 0.
        requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
