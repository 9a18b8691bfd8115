/*
 * Holds the views of the playlist bottom sheet: title, count, download count and duration texts,
 * and a list. mapBindings fills a six-slot array, the private constructor passes slots 1 to 5 to
 * the superclass and keeps slot 0 as the root frame. One dirty bit, 0x1, tracks an outstanding
 * bind that executeBindings clears without writing any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.garvimex.braravex3.R;

public class PlaylistBindingImpl extends PlaylistBottomSheetBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.plTitle, 1);
        sViewsWithIds.put(R.id.plCount, 2);
        sViewsWithIds.put(R.id.plDlCount, 3);
        sViewsWithIds.put(R.id.plDuration, 4);
        sViewsWithIds.put(R.id.recycler, 5);
    }
    @NonNull
    public final FrameLayout rootView;

    // pending rebind flags; non-zero means bindings are outstanding
    public long mDirtyFlags = -1L;

    public PlaylistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, five ids from sViewsWithIds plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private PlaylistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go by position in the super call, not by slot order: slot 2 is passed first
        // and slot 1, the title, fourth.
        super(bindingComponent, root, 0,(android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.rootView = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag once the view is held in slot 0.
        this.rootView.setTag(null);
        // lets the binding be looked up from its root view
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the initial-bind bit, which the first executeBindings() clears.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to the same 0x1 the constructor sets and schedules another pass.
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
            // Returns true for every id and every value, including null, without reading either
            // argument.
            return variableSet;
    }
}
