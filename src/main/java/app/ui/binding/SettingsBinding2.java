/*
 * Binds a settings screen through PlaybackOptionsBinding. Seventeen ids cover a back button, a
 * message title, three switch rows that each have a frame, text and switch, radio and center rows
 * with titles and arrows, and two linear layouts. mapBindings fills an eighteen-slot array, and
 * the private constructor passes the slots to the superclass in its parameter order. The binding
 * is then registered on the root and marked dirty. A rebind writes no view and only clears
 * mDirtyFlags, and setVariable accepts only id 51.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.viewmodel.StubViewModel;
import ir.garvimex.braravex3.R;

public class SettingsBinding2 extends PlaybackOptionsBinding {

    /**
     * No id maps to slot 0, which mapBindings fills with the root view.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backBtn, 1);
        sViewsWithIds.put(R.id.messageTitle, 2);
        sViewsWithIds.put(R.id.nightSwitchFrame, 3);
        sViewsWithIds.put(R.id.nightModeText, 4);
        sViewsWithIds.put(R.id.darkLightModeSwitch, 5);
        sViewsWithIds.put(R.id.voiceRecomFrame, 6);
        sViewsWithIds.put(R.id.voiceRecomText, 7);
        sViewsWithIds.put(R.id.voiceRecomSwitch, 8);
        sViewsWithIds.put(R.id.allNotifSwitchFrame, 9);
        sViewsWithIds.put(R.id.allNotifText, 10);
        sViewsWithIds.put(R.id.allNotifSwitch, 11);
        sViewsWithIds.put(R.id.radioTitle, 12);
        sViewsWithIds.put(R.id.radioArrow, 13);
        sViewsWithIds.put(R.id.radioLinear, 14);
        sViewsWithIds.put(R.id.centerTitle, 15);
        sViewsWithIds.put(R.id.centerArrow, 16);
        sViewsWithIds.put(R.id.mainLinear, 17);
    }

    /**
     * Nonzero means a rebind is pending. The constructor and invalidateAll set it to 0x2, and
     * executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public SettingsBinding2(
            androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Eighteen slots: the root plus ids 1 to 17.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 18, null, sViewsWithIds));
    }

    // Views are looked up once and handed on through the bindings array
    private SettingsBinding2(
            androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The root from slot 0 is passed as the fifteenth view argument, after the radio slots,
        // because the order follows the superclass's parameters, not the slots.
        super(
                bindingComponent,
                view,
                0,
                (SwitchMaterial) bindings[11],
                (FrameLayout) bindings[9],
                (TextView) bindings[10],
                (ImageView) bindings[1],
                (ImageView) bindings[16],
                (FrameLayout) bindings[15],
                (SwitchMaterial) bindings[5],
                (LinearLayout) bindings[17],
                (TextView) bindings[2],
                (TextView) bindings[4],
                (FrameLayout) bindings[3],
                (ImageView) bindings[13],
                (LinearLayout) bindings[14],
                (FrameLayout) bindings[12],
                (LinearLayout) bindings[0],
                (FrameLayout) bindings[6],
                (SwitchMaterial) bindings[8],
                (TextView) bindings[7]);

        this.extraLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
        boolean variableSet = true;
        // Only id 51 returns true. The cast throws ClassCastException for a non-null value of
        // another type.
        if (51 == variableId) {
            StubViewModel vm = (StubViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
