/*
 * Binds a download-detail layout. A static id-to-slot table lets mapBindings() collect the views
 * into a six-slot array, which the constructor hands to DownloadBaseBinding while keeping slot 0
 * as the root FrameLayout. The dirty-flag word is the only binding state: the constructor and
 * invalidateAll() set it and request a rebind, executeBindings() clears it, and
 * hasPendingBindings() reports true in between.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ComponentCheckViewModel;

import ir.garvimex.braravex3.R;

public class DownloadDetailBinding extends DownloadBaseBinding {
    /**
     * Keys are layout view ids and values are slots in the array that mapBindings() fills; slot 0
     * has no entry here, and every value must stay below 6, the array size passed in the public
     * constructor.
     */
    public static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    /**
     * Read and written only under this object's monitor; the -1 start value never survives
     * construction, because the constructor overwrites it with 0x2.
     */
    public long mDirtyFlags = -1L;
    static {
        VIEW_IDS.put(R.id.downloadDetailRecycler, 1);
        VIEW_IDS.put(R.id.downloadProgressRecycler, 2);
        VIEW_IDS.put(R.id.pv, 3);
        VIEW_IDS.put(R.id.messageImage, 4);
        VIEW_IDS.put(R.id.messageText, 5);
    }
    @NonNull
    public final android.widget.FrameLayout rootFrame;

    public DownloadDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings() walks the root's view tree once and returns the six slots that the private
        // constructor unpacks; the null argument means no included layouts are expanded.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    // the views are mapped once and then handed to the base binding
    private DownloadDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because this binding observes no fields. Casts are
        // positional, so slot 3 (pv) goes last to line up with the base's last parameter; a layout
        // view of another class throws ClassCastException here, at construction.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (com.rey.material.widget.ProgressView) bindings[3]
        );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);

        // Registering this binding on the root lets DataBindingUtil.getBinding(root) return it
        // later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The initial bit makes hasPendingBindings() report pending work until the first executeBindings() pass.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Same value the constructor sets, so after a full invalidation hasPendingBindings()
            // sees exactly the state of a fresh binding.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable field is ever registered, so there is no
        // change to react to and returning false requests no rebind.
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
        // Only id 14 is claimed; any other id returns false so the caller can offer the variable
        // elsewhere, and a non-null argument that is not a ComponentCheckViewModel throws
        // ClassCastException at the cast.
        boolean variableSet = true;
          if (14 == variableId) {
            ComponentCheckViewModel viewModel = (ComponentCheckViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This pass updates no views. It only clears the flags, so hasPendingBindings() reports false afterwards.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
