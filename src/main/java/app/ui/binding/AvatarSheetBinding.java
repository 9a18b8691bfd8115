/*
 * Binds a bottom-sheet layout that has no variables. The constructor locates four views, passes
 * three of them to the base class, keeps the root FrameLayout itself and schedules one bind.
 * executeBindings only clears the dirty bits, so a binding pass never changes any view.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class AvatarSheetBinding extends AvatarBottomSheetBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public final android.widget.FrameLayout rootFrame;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 come from this id table. Slot 0 is the root frame, which mapBindings finds
        // by its binding tag.
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.avatarSheet, 1);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.avatarRecycler, 2);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.acceptAvatar, 3);
    }

    public AvatarSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private AvatarSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[1]
                );
        // The base class does not take slot 0, so this class keeps it and clears its binding tag.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // 0x1 is the only bit used here. It keeps hasPendingBindings true until the first
            // pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so a pass only marks the binding as clean.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Every variable id is reported as set, although no value is cast or stored.
        boolean variableSet = true;
        return variableSet;
    }


}
