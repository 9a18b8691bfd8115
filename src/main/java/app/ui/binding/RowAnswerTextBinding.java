/*
 * Binds an answer row with a MaterialCardView root, a container, a checkbox and a text view,
 * passing them to RowAnswerTextCheckBinding. The public constructor maps four slots, and the
 * private one casts them, clears the card's tag and registers this binding on the view. The flag
 * word only tracks whether a rebind is pending, and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.DataBindingComponent;
import ir.garvimex.braravex3.R;

public class RowAnswerTextBinding extends RowAnswerTextCheckBinding  {

    public static final SparseIntArray idMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        // The radio id maps to slot 2, which is cast to AppCompatCheckBox rather than a radio
        // button.
        idMap.put(R.id.answerContainer, 1);
        idMap.put(R.id.radio, 2);
        idMap.put(R.id.text, 3);
    }

    public RowAnswerTextBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: the card root in slot 0 and the three ids in idMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, idMap));
    }

    private RowAnswerTextBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (MaterialCardView) bindings[0],
                (ConstraintLayout) bindings[1],
                (AppCompatCheckBox) bindings[2],
                (TextView) bindings[3]);
        this.cardView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x1 is the only flag and means a full rebind.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value or marking anything dirty.
        return true;
    }

}
