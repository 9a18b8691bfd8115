/*
 * Binds the program-list layout. A static table maps ten layout view ids to slots 1 to 10 of an
 * 11-slot array that mapBindings() fills, and the constructor passes those views to
 * ProgressListBaseBinding while keeping slot 0 as the root FrameLayout. The only binding state is
 * the dirty-flag word, set by the constructor and invalidateAll() and cleared by
 * executeBindings(), so hasPendingBindings() is true between a rebind request and the next pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ProgramDetailViewModel;

import ir.garvimex.braravex3.R;

public class ProgressListBinding extends ProgressListBaseBinding {
    /**
     * Every value must stay below 11, the array size passed to mapBindings(); slot 0 is not listed
     * here.
     */
    public static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    /**
     * Read and written only under this object's monitor; the -1 start value is replaced by 0x2
     * before the constructor returns.
     */
    public long mDirtyFlags = -1L;
    static {
        VIEW_IDS.put(R.id.messageLayout, 1);
        VIEW_IDS.put(R.id.nestedScroll, 2);
        VIEW_IDS.put(R.id.mainLinear, 3);
        VIEW_IDS.put(R.id.mainProgThumb, 4);
        VIEW_IDS.put(R.id.mainProgTime, 5);
        VIEW_IDS.put(R.id.mainProgTitle, 6);
        VIEW_IDS.put(R.id.mainProgDesc, 7);
        VIEW_IDS.put(R.id.progListRecycler, 8);
        VIEW_IDS.put(R.id.backToListFrame, 9);
        VIEW_IDS.put(R.id.backToListBtn, 10);
    }
    @NonNull
    public final android.widget.FrameLayout rootFrame;

    public ProgressListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings() walks the root's view tree once; the null argument means no included
        // layouts are expanded.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
    }

    // the views are mapped once and then handed to the base binding
    private ProgressListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing is observed. Casts are positional:
        // slot 10 (backToListBtn) goes first because it fills the base's first view parameter, and
        // a layout view of another class throws ClassCastException here.
        super(bindingComponent, root, 0
                , (com.rey.material.widget.ImageView) bindings[10]
                , (android.view.View) bindings[9]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.view.View) bindings[1]
                , (androidx.core.widget.NestedScrollView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // If slot 0 were empty, this call would throw NullPointerException during construction.
        this.rootFrame.setTag(null);

        // Registering this binding on the root lets DataBindingUtil.getBinding(root) return it
        // later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Only the initial bit is set, so hasPendingBindings() reports true until the first pass clears it.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules the first executeBindings() pass, which clears the initial bit.
        requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Same bit as at construction, so a full invalidation looks like a fresh binding to
            // hasPendingBindings().
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable field is registered, so returning false
        // never requests a rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
          // Only id 39 is claimed; any other id returns false, and a non-null argument that is not
          // a ProgramDetailViewModel throws ClassCastException at the cast.
          if (39 == variableId) {
            ProgramDetailViewModel viewModel = (ProgramDetailViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // Clears every bit in one write, so hasPendingBindings() returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
