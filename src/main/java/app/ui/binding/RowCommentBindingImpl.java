/*
 * Maps the row_comment layout into RowCommentBinding2's fields and keeps one dirty flag, which the
 * constructor and invalidateAll() set to 0x1 and executeBindings() clears. No variable reaches a
 * view. The root is registered under the dataBinding key so the binding can be found from the row
 * view.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

public class RowCommentBindingImpl extends app.ui.binding.RowCommentBinding2   {
    /**
     * Overwritten with 0x1 by the constructor before the first pass.
     */
    public long mDirtyFlags = -1;

    /**
     * The time id fills slot 2 and becomes timeText; slot 0, the root LinearLayout, is not in this
     * table.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.message, 1);
        sViewsWithIds.put(R.id.time, 2);
        sViewsWithIds.put(R.id.avatar, 3);
    }
    // views
    public final android.widget.LinearLayout mboundView0;

    public RowCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private RowCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The superclass has no field for the root, so this class keeps it in mboundView0 and
        // clears its tag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
