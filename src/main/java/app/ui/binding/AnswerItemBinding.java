/*
 * Binds an answer row by collecting its views by id and handing them to the superclass's view
 * fields, tagging the root with this binding and scheduling a first pass. A long of dirty flags
 * tracks pending work: the constructor and invalidateAll set it to 0x1, hasPendingBindings reports
 * whether it is nonzero, and executeBindings clears it without touching any view.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import ir.garvimex.braravex3.R;

public class AnswerItemBinding extends RowAnswerImageCheckBinding {
    /**
     * Maps each layout id to its slot in the array mapBindings returns; slot 0 is not listed here
     * and is the view passed on as the card container.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.answerContainer, 1);
        sViewsWithIds.put(R.id.radio, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.text, 4);
    }

    public AnswerItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 is the array size: slots 1 to 4 from sViewsWithIds plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Takes the views already looked up under the root, indexed as in sViewsWithIds
    private AnswerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.card.MaterialCardView) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        this.cardContainer.setTag(null);
        // Storing this under the dataBinding tag lets the data binding library find this object
        // again from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // The field initializer of mDirtyFlags runs right after the superclass constructor
            // returns, before this body, so this assignment replaces the all-ones start value with
            // 0x1.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
