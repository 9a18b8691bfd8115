/*
 * Fills the view fields of RowProgPartBinding from a row whose root is a CardView. The id table
 * covers slots 1 to 8. Slot 0, the root, goes to the base class along with the other views instead
 * of being kept here. Construction tags the root with this binding and requests a rebind. Because
 * nothing is bound, executeBindings only clears mDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

public class DownloadItemBinding extends RowProgPartBinding {

    /**
     * View id to slot index for mapBindings. The constructor passes 9 slots, so slot 0 holds the
     * root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dayText, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.dlFrame, 3);
        sViewsWithIds.put(R.id.dlProgress, 4);
        sViewsWithIds.put(R.id.dlPartText, 5);
        sViewsWithIds.put(R.id.dlTotalText, 6);
        sViewsWithIds.put(R.id.duration, 7);
        sViewsWithIds.put(R.id.progressElapse, 8);
    }

    /**
     * Although it is declared after the static block, this is an instance field. It starts at -1L
     * and the constructor body overwrites it with 0x1L.
     */
    public long mDirtyFlags = -1L;

    // The layout's views are mapped once and handed on to the base binding.
    public DownloadItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private DownloadItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as a CardView, so the layout's root must be a CardView or the cast
        // throws. The other arguments follow the base parameter order, not the slot order.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ProgressBar) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (androidx.cardview.widget.CardView) bindings[0]
                , (com.rey.material.widget.ProgressView) bindings[8]
                , (android.widget.TextView) bindings[2]
        );
        // The CardView in slot 0 is the root. Its tag is cleared after mapping.
        this.cardView.setTag(null);

        View view = root;

        // Stores this binding on the root under the library's dataBinding tag so the library can
        // find it from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Marks a pending rebind, which requestRebind then schedules.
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
        // No observable fields are bound, so changes never cause a rebind.
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        // The lock matches the one the writers of mDirtyFlags use.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set and the value is not kept.
        return true;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to run, so clearing the flags is the whole rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
