package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

/**
 * Binds no variables: o() accepts every id and stores nothing, and d() only clears the flags.
 */
public class RowAnswerAudioRadioBindingImpl extends app.ui.binding.RowAnswerAudioRadioBinding   {
    public long mDirtyFlags = -1;

    /**
     * Slot 0 is the root answerCard. Slot 4 must be a PlayerControlView or the cast below throws.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.answerContainer, 1);
        sViewsWithIds.put(R.id.radio, 2);
        sViewsWithIds.put(R.id.audioCard, 3);
        sViewsWithIds.put(R.id.playerController, 4);
        sViewsWithIds.put(R.id.loader, 5);
        sViewsWithIds.put(com.google.firebase.R.id.text, 6);
    }

    public RowAnswerAudioRadioBindingImpl(a.k.d_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 7, sViewsWithIds));
    }
    private RowAnswerAudioRadioBindingImpl(a.k.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (com.rey.material.widget.ProgressView) bindings[5]
            , (com.google.android.exoplayer2.ui.PlayerControlView) bindings[4]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.answerCard.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // One pending pass, so f() returns true until d() runs.
                mDirtyFlags = 0x1L;
        }
        l();
    }

    @Override
    public boolean f() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean o(int variableId, Object variable)  {
        // Returns true for any id, including ones this layout does not declare.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void d() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
