/*
 * Concrete binding for the history layout. It locates the message layout, the recycler and the
 * loader image through sViewsWithIds, then passes them to HistoryLayoutBinding. It accepts a
 * view-model variable under id 16 but binds nothing from it, so executeBindings only resets the
 * dirty flags. invalidateAll then executeBindings is the only state cycle.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ObservableViewModel;

import ir.garvimex.braravex3.R;

@SuppressWarnings("unused")
public class HistoryLayoutBindingImpl extends HistoryLayoutBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 are looked up by resource id; the constructor reads them back in a
        // different order (2, 3, 1) to match the base-class parameters.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messageLayout, 1);
        sViewsWithIds.put(R.id.historyRecycler, 2);
        sViewsWithIds.put(R.id.loaderImage, 3);
    }
    // views
    @NonNull
    public final FrameLayout rootFrame;

    public HistoryLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private HistoryLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[1]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag this class sets; it marks the binding dirty so a rebind
                // is scheduled.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
            // For id 16 the cast throws ClassCastException on a wrong type but lets null through.
            // Any other id returns false so the caller knows the variable was not taken.
            if (16 == variableId) {
                // only type-checked; this layout binds nothing from the view model
                ObservableViewModel viewModel = (ObservableViewModel) variable;
            }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing in the layout is bound to data, so rebinding only clears the pending state.
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
