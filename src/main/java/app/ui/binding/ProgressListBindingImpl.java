/*
 * Concrete binding for the progress list layout. mapBindings fills five slots; the base class gets
 * the loader, message area, progress view and recycler, and this class keeps the root frame.
 * dirtyFlags holds 0x2 while a pass is pending, from construction or invalidateAll() until
 * executeBindings() clears it. setVariable accepts only id 40 and expects a ProgramStaffViewModel.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import ir.garvimex.braravex3.R;

import app.viewmodel.ProgramStaffViewModel;

/**
 * the view model arrives under id 40 but is not kept, so executeBindings() only clears the flags
 */
public class ProgressListBindingImpl extends ProgressListBindingBase  {

    // index of each view with an id in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messageLayout, 1);
        sViewsWithIds.put(R.id.recycler, 2);
        sViewsWithIds.put(R.id.progress, 3);
        // Four ids in slots 1 to 4 plus the root in slot 0 give the array size of 5.
        sViewsWithIds.put(R.id.loaderProgress, 4);
    }
    public final FrameLayout rootFrame;

        public long dirtyFlags = -1L;
        public ProgressListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
        }
        private ProgressListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Slot 4, the loaderProgress id, goes first because the base constructor takes
            // loaderProgress before messageLayout, progress and recycler.
            super(bindingComponent, root, 0
                , (com.rey.material.widget.ProgressView) bindings[4]
                , (android.view.View) bindings[1]
                , (com.rey.material.widget.ProgressView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                );
            this.rootFrame = (android.widget.FrameLayout) bindings[0];
            this.rootFrame.setTag(null);
            root.setTag(androidx.databinding.library.R.id.dataBinding, this);
            synchronized(this) {
                // Only the value being nonzero matters to hasPendingBindings(); executeBindings()
                // resets it to 0 whatever bits are set.
                dirtyFlags = 0x2L;
            }
            requestRebind();
        }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Example: setVariable(40, vm) returns true and any other id returns false. A non-null
            // value of another type throws ClassCastException at the cast, and null passes.
            if (40 == variableId) {
                // the variable is only type-checked, nothing is bound from it
                ProgramStaffViewModel viewModel = (ProgramStaffViewModel) variable;
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }
}
