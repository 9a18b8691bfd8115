/*
 * Concrete binding for the answer-video row. The constructor asks mapBindings to collect seven
 * views into an array by index, casts each slot into the base class fields and registers the
 * binding on the root view. No variables are bound, so dirtyFlags only records that a pass is due.
 * Construction and invalidateAll() set it and call requestRebind(), executeBindings() clears it,
 * and hasPendingBindings() reports it, each under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import ir.garvimex.braravex3.R;

public class AnswerVideoCheckBindingImpl extends AnswerVideoCheckBindingBase  {

    // index of each view with an id in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.answerContainer, 1);
        sViewsWithIds.put(R.id.radio, 2);
        sViewsWithIds.put(R.id.videoCard, 3);
        sViewsWithIds.put(R.id.playerController, 4);
        sViewsWithIds.put(R.id.loader, 5);
        // Index 0 is left out because mapBindings puts the root card there; the largest index, 6,
        // plus one gives the array size of 7 passed below.
        sViewsWithIds.put(R.id.text, 6);
    }

        public long dirtyFlags = -1L;
        public AnswerVideoCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
        }
        private AnswerVideoCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                , (com.google.android.material.card.MaterialCardView) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.rey.material.widget.ProgressView) bindings[5]
                , (com.google.android.exoplayer2.ui.PlayerView) bindings[4]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (androidx.cardview.widget.CardView) bindings[3]
                );
            // Once the views are mapped, the root's layout tag is cleared; the root then carries
            // only this binding under the dataBinding key, where DataBindingUtil.getBinding finds
            // it.
            this.answerContainer.setTag(null);
            root.setTag(androidx.databinding.library.R.id.dataBinding, this);
            // 0x1 stays set until executeBindings() runs, so hasPendingBindings() reports pending work right after construction
            synchronized(this) {
                dirtyFlags = 0x1L;
            }
            requestRebind();
        }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; no view is written because nothing here holds a bound value.
            dirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
            // Returns true for any id and stores nothing.
            return variableSet;
    }
}
