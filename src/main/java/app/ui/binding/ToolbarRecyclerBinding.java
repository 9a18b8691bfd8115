/*
 * Binds a layout with a toolbar card, a switch, a back button and a recycler, with no bound
 * expressions. The constructor locates five views, passes four to the base class, keeps the root
 * ConstraintLayout and schedules one pass. executeBindings only clears the dirty bits. setVariable
 * accepts a single id, checks the value's type and discards it.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ToolbarRecyclerBinding extends SwitchItemBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    /**
     * Slot 0, the root layout. It is found by its binding tag and is not part of the base class
     * constructor.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.toolbar, 1);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.switchBtn, 2);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.backBtn, 3);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.recycler, 4);
    }

    public ToolbarRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ToolbarRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives slots 3, 4, 2 and 1 in its own parameter order. Each cast must
        // match the view type at that slot.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.appcompat.widget.SwitchCompat) bindings[2]
                , (androidx.cardview.widget.CardView) bindings[1]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 is the only bit used here. It keeps hasPendingBindings true until the first
            // pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so a pass only marks the binding as clean.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Only id 42 is accepted, and any other id returns false. A non-null value of another type
        // throws ClassCastException.
        boolean variableSet = true;
        if (42 == variableId) {
            {
                // the value is only type-checked, not stored
                app.viewmodel.QuestionViewModel handler = (app.viewmodel.QuestionViewModel) variable;
            }
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }


}
