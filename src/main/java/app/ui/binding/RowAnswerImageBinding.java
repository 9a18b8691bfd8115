/*
 * Binds an answer row whose root is a MaterialCardView with a container, a radio button, an image
 * and a text view. It passes them to RowAnswerImageRadioBinding. The public constructor maps five
 * slots, and the private one casts them, clears the root tag and registers this binding. Bit 0x1
 * marks a full rebind, which executeBindings clears without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.DataBindingComponent;
import ir.garvimex.braravex3.R;

public class RowAnswerImageBinding extends RowAnswerImageRadioBinding  {

    public static final SparseIntArray idMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        // Slots 1 to 4 come from view ids; the card root sits in slot 0.
        idMap.put(R.id.answerContainer, 1);
        idMap.put(R.id.radio, 2);
        idMap.put(R.id.image, 3);
        idMap.put(R.id.text, 4);
    }

    public RowAnswerImageBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots: the root plus the four ids in idMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, idMap));
    }

    private RowAnswerImageBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The root card in slot 0 is passed as cardView, and the image in slot 3 precedes the
        // radio in slot 2 to match the superclass parameters.
        super(bindingComponent, view, 0,
                (MaterialCardView) bindings[0],
                (ConstraintLayout) bindings[1],
                (ImageView) bindings[3],
                (AppCompatRadioButton) bindings[2],
                (TextView) bindings[4]);
        this.cardView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Marks a full rebind so hasPendingBindings reports true until executeBindings runs.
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
        // Every variable id is accepted and reported as set, but nothing is stored and no rebind
        // is requested.
        return true;
    }

}
