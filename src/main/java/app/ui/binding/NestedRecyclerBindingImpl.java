/*
 * Wraps a layout holding a nested scroll view, a title, a description and three recyclers. It
 * hands those to ThreeListBinding and keeps the root frame itself. No variables are declared, so
 * its bind pass only clears the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.garvimex.braravex3.R;

public class NestedRecyclerBindingImpl extends ThreeListBinding {

    // views for binding
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        // IDs fill slots 1 to 6. Slot 0 is the root frame, found by its binding tag, which is why
        // only rootFrame has its tag reset.
        viewIndexMap.put(R.id.nestedScroll, 1);
        viewIndexMap.put(R.id.title, 2);
        viewIndexMap.put(R.id.desc, 3);
        viewIndexMap.put(R.id.recycler, 4);
        viewIndexMap.put(R.id.recyclerCenter, 5);
        viewIndexMap.put(R.id.recyclerGeneral, 6);
    }

    public final FrameLayout rootFrame;

    // constructor
    // ------------------------------
    public NestedRecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIndexMap));
    }

    private NestedRecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the ThreeListBinding constructor expects, not in index
        // order. For example, desc from slot 3 comes first and title from slot 2 comes last, so
        // reordering these casts swaps views of the same type.
        super(bindingComponent, root, 0, (TextView) bindings[3], (NestedScrollView) bindings[1],
                (RecyclerView) bindings[4], (RecyclerView) bindings[5], (RecyclerView) bindings[6],
                (TextView) bindings[2]);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // mark every binding dirty
        synchronized(this) {
            // Replaces the initial -1, so hasPendingBindings reports one pending full bind until
            // executeBindings runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flags
    // -----------------------
    public long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
            return dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is accepted without being stored, so setVariable never returns false
        // for this layout.
        boolean variableSet = true;
        return variableSet;
    }

    // executing bindings & views
    // ------------------
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
