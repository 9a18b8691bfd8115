/*
 * Fills the answer row's views from a seven-slot array built by mapBindings, with the root card in
 * slot 0 and six views found by id in slots 1 to 6. A 0x1 dirty bit, set at construction and by
 * invalidateAll, marks an outstanding pass, and executeBindings only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.garvimex.braravex3.R;

public class RowAnswerAudioCheckBindingImpl extends RowAnswerAudioCheckBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.answerContainer, 1);
        sViewsWithIds.put(R.id.radio, 2);
        sViewsWithIds.put(R.id.audioCard, 3);
        sViewsWithIds.put(R.id.playerController, 4);
        sViewsWithIds.put(R.id.loader, 5);
        sViewsWithIds.put(R.id.text, 6);
    }

    // pending rebind flags; non-zero means bindings are outstanding
    public long mDirtyFlags = -1L;

    public RowAnswerAudioCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, six ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private RowAnswerAudioCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positions follow the super constructor: the root card in slot 0 becomes answerContainer,
        // and slot 5 is passed before slot 4, so loader takes slot 5 and playerController slot 4.
        super(bindingComponent, root, 0,(com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (com.rey.material.widget.ProgressView) bindings[5]
            , (com.google.android.exoplayer2.ui.PlayerControlView) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // The root is reachable as answerContainer, so its tag is cleared through that field.
        this.answerContainer.setTag(null);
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
            // Restores the construction value so hasPendingBindings reports a pending pass again.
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
            // Accepts every id without reading the value.
            return variableSet;
    }
}
