/*
 * Concrete binding for the answer row. The static table gives view ids their slots, the
 * constructor fills the base class's view fields from the mapped array, and the dirty-flag methods
 * tell the data binding library when a rebind is due. No data is bound to any view, so
 * executeBindings only clears the flag that the constructor and invalidateAll set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

public class AnswerItemBinding2 extends AnswerItemBaseBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is left for the
     * root card, which has no entry here.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;


    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.answerContainer, 1);
        sViewsWithIds.put(R.id.radio, 2);
        sViewsWithIds.put(R.id.text, 3);
    }

    // The layout's views are mapped once and handed on to the base binding.
    public AnswerItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private AnswerItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.card.MaterialCardView) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // The root card sits in slot 0 and is found without the id table. Its tag is cleared once
        // it has been mapped.
        this.rootCard.setTag(null);

        View view = root;

        // Storing the binding under the library's dataBinding tag lets the library get back to
        // this binding from the root view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x1 is the only flag this class sets. It marks a pending full rebind and is
            // cleared again in executeBindings.
            this.mDirtyFlags = 0x1L;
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
        // No observable fields are bound, so a field change never asks for a rebind.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate. Clearing the flags under the lock makes
            // hasPendingBindings report false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
