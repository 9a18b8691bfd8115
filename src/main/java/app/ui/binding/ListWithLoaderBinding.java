/*
 * Binds a list screen that has a message layout, a list and two progress views. Four ids map to
 * slots 1 to 4, mapBindings fills a five-slot array with the root in slot 0, and the private
 * constructor passes the slots to ListWithLoaderBindingBase. Construction registers the binding on
 * the root and marks it dirty. A rebind only clears mDirtyFlags, and setVariable accepts id 40
 * alone.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;

import app.viewmodel.ProgramWallViewModel;
import ir.garvimex.braravex3.R;

public class ListWithLoaderBinding extends ListWithLoaderBindingBase {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messageLayout, 1);
        sViewsWithIds.put(R.id.recycler, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.loaderProgress, 4);
    }
    /**
     * Any nonzero value means a rebind is pending. 0x2 is the full-rebind value that the
     * constructor and invalidateAll set.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout rootFrame;

    public ListWithLoaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    // Views are looked up once and handed on through the bindings array
    private ListWithLoaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 4 goes first because the base class takes loaderProgress, messageLayout, progress
        // and recycler in that order.
        super(
                bindingComponent,
                view,
                0,
                (ProgressView) bindings[4],
                (View) bindings[1],
                (ProgressView) bindings[3],
                (RecyclerView) bindings[2]);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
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
        // No observable fields are tracked, so a field change never marks this binding dirty.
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
        // Only id 40 is accepted. The cast to ProgramWallViewModel throws ClassCastException for a
        // non-null value of another type.
        if (40 == variableId) {
            ProgramWallViewModel programWallViewModel = (ProgramWallViewModel) variable;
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
}
