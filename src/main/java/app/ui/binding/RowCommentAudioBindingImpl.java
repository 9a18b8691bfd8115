/*
 * Fills the audio comment row's views from a six-slot array, with the root linear layout in slot 0
 * and five views found by id. The root is held here as mboundView0 because the superclass declares
 * no field for it. A 0x1 dirty bit is set at construction and by invalidateAll, and
 * executeBindings clears it without writing any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.garvimex.braravex3.R;

public class RowCommentAudioBindingImpl extends RowCommentAudioBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message, 1);
        sViewsWithIds.put(R.id.playerController, 2);
        sViewsWithIds.put(R.id.loader, 3);
        sViewsWithIds.put(R.id.time, 4);
        sViewsWithIds.put(R.id.avatar, 5);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    // pending rebind flags; non-zero means bindings are outstanding
    public long mDirtyFlags = -1L;

    public RowCommentAudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, five ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private RowCommentAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the super order avatar, loader, message, playerController, time, so the
        // slots go in as 5, 3, 1, 2, 4.
        super(bindingComponent, root, 0,(com.makeramen.roundedimageview.RoundedImageView) bindings[5]
            , (com.rey.material.widget.ProgressView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.exoplayer2.ui.PlayerControlView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once the view is held in slot 0.
        this.mboundView0.setTag(null);
        // lets the binding be looked up from its root view
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // 0x1 keeps hasPendingBindings true until the first executeBindings.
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
            // Accepts any id and ignores the value, since no field here holds a variable.
            return variableSet;
    }
}
