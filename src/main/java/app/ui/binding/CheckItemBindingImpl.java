/*
 * Binds a check-item layout to the base type CommandResponseBinding. It finds its views through
 * sViewsWithIds, clears the dirty flags on every rebind and applies no data. The constructor maps
 * the views and hands three of them to the base class. invalidateAll marks the binding dirty, and
 * executeBindings just clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

@SuppressWarnings("unused")
public class CheckItemBindingImpl extends CommandResponseBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view resource id to its slot in the bindings array; slot 0 is left for the
        // root frame.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkView, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.helpBtn, 3);
    }
    // views
    @NonNull
    public final FrameLayout rootFrame;

    public CheckItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 4 covers slot 0 for the root plus slots 1 to 3 from sViewsWithIds; a larger
        // index put into the map would need a larger count here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private CheckItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.rey.material.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // clears it back to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and stores nothing; executeBindings reads no variables either
        // way.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No views depend on data here, so a rebind only clears the flags that
            // hasPendingBindings checks.
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
