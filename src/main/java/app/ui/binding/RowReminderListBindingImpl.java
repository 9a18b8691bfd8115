/*
 * Fills the reminder row's views from a 19-slot array built by mapBindings, with the root card in
 * slot 0 and eighteen views found by id. A 0x4 dirty bit, set at construction and by
 * invalidateAll, marks a pending pass that executeBindings clears. setVariable accepts two
 * variable ids and rejects the rest.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import database.model.ReminderModel_Save;

import ir.garvimex.braravex3.R;

/**
 * Holds the reminder row's views. executeBindings() binds nothing and only clears the pending flags.
 */
public class RowReminderListBindingImpl extends RowReminderListBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The day labels get slots in reverse, from day7 in slot 9 up to day1 in slot 15, and the
        // constructor passes them as day1 from slot 15 first.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeLayout, 1);
        sViewsWithIds.put(R.id.rightLinear, 2);
        sViewsWithIds.put(R.id.deleteLinear, 3);
        sViewsWithIds.put(R.id.editLinear, 4);
        sViewsWithIds.put(R.id.topFrame, 5);
        sViewsWithIds.put(R.id.remindDate, 6);
        sViewsWithIds.put(R.id.remindTime, 7);
        sViewsWithIds.put(R.id.dayLinear, 8);
        sViewsWithIds.put(R.id.day7, 9);
        sViewsWithIds.put(R.id.day6, 10);
        sViewsWithIds.put(R.id.day5, 11);
        sViewsWithIds.put(R.id.day4, 12);
        sViewsWithIds.put(R.id.day3, 13);
        sViewsWithIds.put(R.id.day2, 14);
        sViewsWithIds.put(R.id.day1, 15);
        sViewsWithIds.put(R.id.remindTitle, 16);
        sViewsWithIds.put(R.id.logo, 17);
        sViewsWithIds.put(R.id.activeSwitch, 18);
    }

    // pending rebind flags; non-zero means bindings are outstanding
    public long mDirtyFlags = -1L;

    public RowReminderListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots, eighteen ids plus the root card in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private RowReminderListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root card from slot 0 is passed as card, and the view in slot 2 goes between
        // remindTitle and swipeLayout, matching the superclass parameter order.
        super(bindingComponent, root, 0,(androidx.appcompat.widget.SwitchCompat) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (com.rey.material.widget.LinearLayout) bindings[3]
            , (com.rey.material.widget.LinearLayout) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[17]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[2]
            , (com.daimajia.swipe.SwipeLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            );
        // The root is reachable as card, so its tag is cleared through that field.
        this.card.setTag(null);
        // lets the binding be looked up from its root view
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Starts with only bit 0x4 set. That is still non-zero, so hasPendingBindings() reports a pending bind
        // until executeBindings() runs.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Zeroing under the lock makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to 0x4, the only non-zero value assigned after the field initializer, so the
            // state matches the one right after construction.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 45 and 18 are accepted and return true, and any other id returns false. A non-null
        // value of the wrong type throws ClassCastException; for example, an Integer passed under
        // id 18 fails the String cast.
        if (45 == variableId) {
            ReminderModel_Save model = (ReminderModel_Save) variable;
        }
        else if (18 == variableId) {
            String title = (String) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
