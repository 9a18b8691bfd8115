/*
 * Concrete binding for a paginated page with a toolbar, a back button, a title, a scrollable
 * frame, a recycler and loaders. The constructor maps eleven slots and passes ten views to
 * PaginatedPageBinding. It keeps the frame in slot 1 as rootFrame. It accepts a
 * BaseDetailsViewModel under id 31 without binding it, so every rebind just clears the dirty
 * flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.BaseDetailsViewModel;

import ir.garvimex.braravex3.R;

@SuppressWarnings("unused")
public class PaginatedPageBindingImpl extends PaginatedPageBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messageLayout, 2);
        sViewsWithIds.put(R.id.toolbarFrame, 3);
        sViewsWithIds.put(R.id.backBtn, 4);
        sViewsWithIds.put(R.id.itemTitle, 5);
        sViewsWithIds.put(R.id.progMainFrame, 6);
        sViewsWithIds.put(R.id.mainLinear, 7);
        sViewsWithIds.put(R.id.paginateRecycler, 8);
        sViewsWithIds.put(R.id.loaderImage, 9);
        sViewsWithIds.put(R.id.loaderProgress, 10);
    }
    // views
    @NonNull
    public final FrameLayout rootFrame;

    public PaginatedPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 is the layout root, 1 is a tagged frame with no id entry, and 2 to 10
        // come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private PaginatedPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.rey.material.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (com.rey.material.widget.ProgressView) bindings[10]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Both frames had binding tags used by mapBindings; clearing them leaves the tags free for
        // other use.
        this.frameLayout.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[1];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this class sets.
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
            // For id 31 the value is cast, throwing on a wrong type but allowing null, and then
            // discarded. Other ids return false.
            if (31 == variableId) {
                // only type-checked; this layout binds nothing from the view model
                BaseDetailsViewModel mainViewModel = (BaseDetailsViewModel) variable;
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
            // No view reads bound data, so resetting the flags completes the rebind.
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
