/*
 * Binds the playlist sheet layout to RecyclerScreenBinding. The constructor maps ten slots, passes
 * nine views to the base class and keeps the root LinearLayout itself, then marks the binding
 * pending and requests a rebind. dirtyFlags uses 0x2 as its pending value, set on construction and
 * by invalidateAll() and cleared by executeBindings(). hasPendingBindings() reports whether it is
 * nonzero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import ir.garvimex.braravex3.R;

import app.viewmodel.BaseAppViewModel;

/**
 * the view model is accepted under id 1 but never stored, so executeBindings() has nothing to bind and only
 * clears the flags
 */
public class PlaylistSheetBindingImpl extends RecyclerScreenBinding  {

    // index of each view with an id in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeBtn, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.playlistFrame, 3);
        sViewsWithIds.put(R.id.addPlaylistBtn, 4);
        sViewsWithIds.put(R.id.addPlaylistText, 5);
        sViewsWithIds.put(R.id.recycler, 6);
        sViewsWithIds.put(R.id.detailRecycler, 7);
        sViewsWithIds.put(R.id.bottomSheet, 8);
        // Slots 1 to 9 come from these ids and slot 0 is the root layout, hence the size 10 below.
        sViewsWithIds.put(R.id.plDetailRecycler, 9);
    }
    public final LinearLayout rootLayout;

        public long dirtyFlags = -1L;
        public PlaylistSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
        }
        private PlaylistSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The order is the base constructor's: add-playlist button and text (slots 4, 5),
            // bottom sheet frame (8), close button (1), the two detail recyclers (7, 9), the
            // coordinator (3), the main recycler (6) and the title (2).
            super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.ImageView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.TextView) bindings[2]
                );
            // The root layout is cast from slot 0 after super() returns and kept only in this
            // class.
            this.rootLayout = (android.widget.LinearLayout) bindings[0];
            this.rootLayout.setTag(null);
            root.setTag(androidx.databinding.library.R.id.dataBinding, this);
            synchronized(this) {
                // any nonzero value keeps hasPendingBindings() true until executeBindings() runs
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
            // Same 0x2 value as the constructor; executeBindings() does not look at which bits are
            // set.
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
            // Example: setVariable(1, viewModel) returns true and setVariable(2, x) returns false.
            // A non-null value for id 1 that is not a BaseAppViewModel throws ClassCastException
            // at the cast, while null passes it.
            if (1 == variableId) {
                // the variable is only type-checked, nothing is bound from it
                BaseAppViewModel viewModel = (BaseAppViewModel) variable;
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }
}
