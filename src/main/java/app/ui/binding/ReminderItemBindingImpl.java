/*
 * Maps a reminder card's views, from the title, dates and seven day labels to the action buttons,
 * into ContentCardBinding and registers itself on the root. Nothing is bound from data:
 * setVariable accepts a title string and a ReminderModel_Save without keeping either, and
 * executeBindings only clears the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import database.model.ReminderModel_Save;

import ir.garvimex.braravex3.R;

public class ReminderItemBindingImpl extends ContentCardBinding {

    /**
     * Slots 1 to 23 are found by id. Slot 0 is the root card itself, read directly from
     * bindings[0] and passed on as cardView.
     */
    public static final SparseIntArray reminderItemViewIds = new SparseIntArray();
    static {
        reminderItemViewIds.put(R.id.remindTitle, 1);
        reminderItemViewIds.put(R.id.alarmLogo, 2);
        reminderItemViewIds.put(R.id.remindSort, 3);
        reminderItemViewIds.put(R.id.dateFrame, 4);
        reminderItemViewIds.put(R.id.remindDate, 5);
        reminderItemViewIds.put(R.id.remindTime, 6);
        reminderItemViewIds.put(R.id.repeatLinear, 7);
        reminderItemViewIds.put(R.id.day7, 8);
        reminderItemViewIds.put(R.id.day6, 9);
        reminderItemViewIds.put(R.id.day5, 10);
        reminderItemViewIds.put(R.id.day4, 11);
        reminderItemViewIds.put(R.id.day3, 12);
        reminderItemViewIds.put(R.id.day2, 13);
        reminderItemViewIds.put(R.id.day1, 14);
        reminderItemViewIds.put(R.id.monthlyText, 15);
        reminderItemViewIds.put(R.id.currentKmText, 16);
        reminderItemViewIds.put(R.id.lastDoneText, 17);
        reminderItemViewIds.put(R.id.nextPeriodText, 18);
        reminderItemViewIds.put(R.id.activeBtn, 19);
        reminderItemViewIds.put(R.id.doingBtn, 20);
        reminderItemViewIds.put(R.id.editBtn, 21);
        reminderItemViewIds.put(R.id.deleteBtn, 22);
        reminderItemViewIds.put(R.id.logo, 23);
    }

    public ReminderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots cover indexes 0 to 23, the highest index in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, reminderItemViewIds));
    }
    private ReminderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, not slot order. Example: day1 maps to slot 14 and
        // day7 to slot 8. The fifth to eleventh arguments are bindings[14] down to bindings[8], so
        // they arrive as day1 through day7. Reordering either list without the other swaps the day
        // labels.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[22]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[23]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            );
        // Clears the tag on the root card now that mapping is done. It is the only view here whose
        // tag is reset.
        this.cardView.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough to mark the initial pending pass, since executeBindings has no
                // per-variable work.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // the variables are only type-checked, nothing is bound to them
        if (18 == variableId) {
            // The casts still throw ClassCastException for a wrong type, so a mismatched id and
            // value fail at this point; null passes.
            java.lang.String title = (java.lang.String) variable;
        }
        else if (45 == variableId) {
            ReminderModel_Save item = (ReminderModel_Save) variable;
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing under the lock makes hasPendingBindings return false from here until
        // invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
