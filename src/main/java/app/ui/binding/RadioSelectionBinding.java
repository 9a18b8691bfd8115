/*
 * Binds a dialog layout that has no variables. The constructor locates 18 views, passes 17 of them
 * to the base class, keeps the root ScrollView itself and schedules one pass. That pass, and any
 * later one, only clears the dirty bits, so the binding never changes a view. Any interaction with
 * these views has to be wired by code that reads the base class fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class RadioSelectionBinding extends DialogOptionsBinding {

    /**
     * Maps 17 view ids to slots 1 to 17. Slot 0 is the root ScrollView, which mapBindings finds by
     * its tag.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final android.widget.ScrollView mboundView0;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.radioFrame, 1);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.radioCard, 2);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.radioTitle1, 3);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.radioTitle2, 4);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.radioDesc, 5);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.radioImage, 6);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.radioBtnRadio, 7);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.baseFrame, 8);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.baseCard, 9);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.baseTitle1, 10);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.baseTitle2, 11);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.baseDesc, 12);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.baseImage, 13);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.radioBtnBase, 14);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.rememberLinear, 15);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.rememberCheck, 16);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.startBtn, 17);
    }

    public RadioSelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 18 slots because the highest slot in the id table is 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private RadioSelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order; for
        // example, the first argument is slot 9 and the last is slot 17. Each cast must match the
        // view type in that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (com.google.android.material.card.MaterialCardView) bindings[9]
                , (android.widget.TextView) bindings[12]
                , (android.widget.FrameLayout) bindings[8]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[14]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[7]
                , (com.google.android.material.card.MaterialCardView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[16]
                , (android.widget.FrameLayout) bindings[15]
                , (com.google.android.material.button.MaterialButton) bindings[17]
                );
        // The base class does not take the root, so it is kept here and its binding tag is
        // cleared.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // 0x1 is the only bit used. It keeps hasPendingBindings true until the first pass
            // runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // There are no expressions, so a pass only marks the binding as clean.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A forced rebind sets the same single bit and schedules a pass that again changes
            // nothing.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so this always returns false.
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true only between construction or invalidateAll and the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set, although no value is cast or stored.
        boolean variableSet = true;
        return variableSet;
    }


}
