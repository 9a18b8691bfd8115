/*
 * Binds a notification setting row made of a title TextView and a SwitchMaterial, and holds its
 * root FrameLayout in rootLayout. The constructor maps the views, tags the root with this binding
 * and marks flag 0x1 as pending. executeBindings clears that flag without setting any view, and
 * setVariable keeps no value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import ir.garvimex.braravex3.R;

public class NotificationSwitchBinding extends RowNotifItemBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notifTitle, 1);
        // These two ids fill slots 1 and 2, and slot 0 is the root FrameLayout, so mapBindings is
        // asked for 3 slots.
        sViewsWithIds.put(R.id.switchBtn, 2);
    }

    // views
    public final FrameLayout rootLayout;

    public NotificationSwitchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Takes the views already looked up under the root, indexed as in sViewsWithIds
    private NotificationSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Without this tag the data binding library could not map the root view back to this
        // binding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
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
        synchronized (this) {
            // Any nonzero flag counts, so after construction this reports true until
            // executeBindings has run once.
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
