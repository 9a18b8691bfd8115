/*
 * Concrete binding for the reminder settings form. The constructor maps 42 view slots through
 * sViewsWithIds: toolbar buttons, the title field, date and time texts, a pre-remind count and
 * spinner, seven day checkboxes, auto-play and Wi-Fi switches, the reminder text input, the create
 * button, a loader and an image. It passes all of them except the root to SettingsFormBinding. It
 * accepts a PlainViewModel under id 46 without binding it, so rebinding only clears the dirty
 * flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.PlainViewModel;

import ir.garvimex.braravex3.R;

public class ReminderSettingsBindingImpl extends SettingsFormBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view resource ids and values are slot indexes. The indexes run from 1 to 41
        // with slot 0 reserved for the root frame, so each index must stay below the count given
        // to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainContainer, 1);
        sViewsWithIds.put(R.id.v7, 2);
        sViewsWithIds.put(R.id.v6, 3);
        sViewsWithIds.put(R.id.v5, 4);
        sViewsWithIds.put(R.id.v4, 5);
        sViewsWithIds.put(R.id.v3, 6);
        sViewsWithIds.put(R.id.v2, 7);
        sViewsWithIds.put(R.id.v1, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.backBtn, 10);
        sViewsWithIds.put(R.id.backBtnFull, 11);
        sViewsWithIds.put(R.id.deleteBtn, 12);
        sViewsWithIds.put(R.id.title, 13);
        sViewsWithIds.put(R.id.containerLinear, 14);
        sViewsWithIds.put(R.id.dateLinear, 15);
        sViewsWithIds.put(R.id.gc, 16);
        sViewsWithIds.put(R.id.reminderTimeText, 17);
        sViewsWithIds.put(R.id.preRemindCountET, 18);
        sViewsWithIds.put(R.id.preDateReminderSpinner, 19);
        sViewsWithIds.put(R.id.weeklySwitch, 20);
        sViewsWithIds.put(R.id.dateArrow, 21);
        sViewsWithIds.put(R.id.reminderDateText, 22);
        sViewsWithIds.put(R.id.reminderDateTitle, 23);
        sViewsWithIds.put(R.id.weeklyLinear, 24);
        sViewsWithIds.put(R.id.day7, 25);
        sViewsWithIds.put(R.id.day6, 26);
        sViewsWithIds.put(R.id.day5, 27);
        sViewsWithIds.put(R.id.day4, 28);
        sViewsWithIds.put(R.id.day3, 29);
        sViewsWithIds.put(R.id.day2, 30);
        sViewsWithIds.put(R.id.day1, 31);
        sViewsWithIds.put(R.id.autoPlaySwitch, 32);
        sViewsWithIds.put(R.id.autoPlayText, 33);
        sViewsWithIds.put(R.id.wifiOnSwitch, 34);
        sViewsWithIds.put(R.id.wifiOnText, 35);
        sViewsWithIds.put(R.id.reminderText, 36);
        sViewsWithIds.put(R.id.reminderET, 37);
        sViewsWithIds.put(R.id.createReminderBtn, 38);
        sViewsWithIds.put(R.id.loader, 39);
        sViewsWithIds.put(R.id.imageContainer, 40);
        sViewsWithIds.put(R.id.reminderImage, 41);
    }
    // views
    @NonNull
    public final FrameLayout rootFrame;

    public ReminderSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 42 is one more than the highest slot, 41 (reminderImage); adding a view to the
        // map with a new slot means raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, null, sViewsWithIds));
    }
    private ReminderSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base-class parameter order, not slot order. For example, slot 32
        // (autoPlaySwitch) is the first argument, and the guidelines are passed from slot 8 down
        // to slot 2. A new view must be added to both this list and the map.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[38]
            , (android.widget.ImageView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[31]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[30]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[29]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[28]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[27]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[26]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[25]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (com.google.android.material.card.MaterialCardView) bindings[40]
            , (com.rey.material.widget.ProgressView) bindings[39]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.rey.material.widget.Spinner) bindings[19]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[37]
            , (android.widget.ImageView) bindings[41]
            , (com.google.android.material.textfield.TextInputLayout) bindings[36]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.appcompat.widget.SwitchCompat) bindings[20]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[34]
            , (android.widget.TextView) bindings[35]
            );
        // Slot 0 is the layout root; clearing its tag releases the marker that mapBindings used.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only dirty bit this class uses.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // For id 46 the value is cast, throwing ClassCastException on a wrong type and
            // allowing null, and then it is not kept. Other ids return false.
            if (46 == variableId) {
                // only type-checked; this layout binds nothing from the view model
                PlainViewModel mainViewModel = (PlainViewModel) variable;
            }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view takes bound data, so a rebind just resets the flags that hasPendingBindings
            // reads.
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
