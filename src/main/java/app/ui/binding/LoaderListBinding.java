/*
 * Binds a list layout made of a message area, a RecyclerView and two ProgressView spinners, and
 * keeps its root FrameLayout in rootLayout. The dirty flags start at 0x2 and are reset to 0x2 by
 * invalidateAll. setVariable accepts only id 39, and executeBindings just clears the flags, so no
 * view is changed here after construction.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import ir.garvimex.braravex3.R;

public class LoaderListBinding extends ProgressRecyclerBinding {
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.messageLayout, 1);
        sViewsWithIds.put(R.id.progListRecycler, 2);
        sViewsWithIds.put(R.id.loaderProgress, 3);
        sViewsWithIds.put(R.id.progress, 4);
    }

    // views
    public final android.widget.FrameLayout rootLayout;

    public LoaderListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Takes the views already looked up under the root, indexed as in sViewsWithIds
    private LoaderListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 4 are both ProgressView and differ only by position: slot 3 is
        // loaderProgress and slot 4 is progress. If the two are swapped the code still compiles,
        // but the wrong spinner ends up in each superclass field.
        super(bindingComponent, root, 0
                , (com.rey.material.widget.ProgressView) bindings[3]
                , (android.view.View) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.rey.material.widget.ProgressView) bindings[4]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Uses bit 0x2 where the other row bindings in this package use 0x1; invalidateAll
            // sets the same bit, and hasPendingBindings treats any nonzero value alike.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // A value passed with id 39 must be a ProgramDetailViewModel, or the cast throws
        // ClassCastException; null passes the cast. Any other id returns false.
        if (39 == variableId) {
            app.viewmodel.ProgramDetailViewModel viewModel = (app.viewmodel.ProgramDetailViewModel) variable;
        } else {
            variableSet = false;
        }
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
