/*
 * Maps the inflated row into RowAnswerAudioRadioBinding's fields and keeps a single dirty flag.
 * The constructor collects seven slots, clears the root card's tag, registers the binding on the
 * root and schedules a pass; invalidateAll() sets the flag again.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

/**
 * Binds no variables: setVariable() accepts every id and stores nothing, and executeBindings() only clears the flags.
 */
public class RowAnswerAudioRadioBindingImpl extends app.ui.binding.RowAnswerAudioRadioBinding   {
    /**
     * Replaced with 0x1 in the constructor; every read and write of it in this class happens under
     * synchronized(this).
     */
    public long mDirtyFlags = -1;

    /**
     * The id named text fills slot 6, which becomes textHint; slot 0, the root card, is not in
     * this table.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.answerContainer, 1);
        sViewsWithIds.put(R.id.radio, 2);
        sViewsWithIds.put(R.id.audioCard, 3);
        sViewsWithIds.put(R.id.playerController, 4);
        sViewsWithIds.put(R.id.loader, 5);
        sViewsWithIds.put(R.id.text, 6);
    }

    public RowAnswerAudioRadioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private RowAnswerAudioRadioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass parameter order differs from slot order: for example, slot 5 becomes loader
        // and slot 4 becomes playerController.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (com.rey.material.widget.ProgressView) bindings[5]
            , (com.google.android.exoplayer2.ui.PlayerControlView) bindings[4]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // answerCard is the root and the only slot not taken from the id table, so only its tag is
        // cleared.
        this.answerCard.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // One pending pass, so hasPendingBindings() returns true until executeBindings() runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
