/*
 * Connects a card row layout to its QuestionRowBinding base without any variables. The constructor
 * maps the image, title and description by ID and the card by tag, and the bind pass only clears
 * the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.garvimex.braravex3.R;

public class ArticleItemBindingImpl extends QuestionRowBinding {

    // views for binding
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.image, 1);
        viewIndexMap.put(R.id.title, 2);
        viewIndexMap.put(R.id.desc, 3);
    }


    // constructor
    // ------------------------------
    public ArticleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the tagged card at index 0 and the three ID-mapped views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIndexMap));
    }

    private ArticleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2], (RoundedImageView) bindings[1],
                (CardView) bindings[0], (TextView) bindings[3]);
        this.card.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // mark every binding dirty
        synchronized(this) {
            // 0x1 is the only flag, so hasPendingBindings is true only until the first
            // executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flags
    // -----------------------
    public long dirtyFlags = -1;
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
            return dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Every variable id is reported as set even though nothing is stored, so this never
        // returns false.
        boolean variableSet = true;
        return variableSet;
    }

    // executing bindings & views
    // ------------------
    @Override
    public void executeBindings() {
        // No view depends on a variable, so binding consists only of clearing the pending flag.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
