/*
 * Binds a layout of nineteen id-mapped views, among them a ScrollView, an AppCompatTextView, a
 * LinearLayout, several ImageViews and TextViews and a plain View, and keeps its root FrameLayout
 * in rootLayout2. The constructor collects these views into slots and hands them to
 * AutoTextFragmentBinding. The dirty flag then behaves as in the other bindings of this package:
 * the constructor and invalidateAll set 0x1, and executeBindings clears it without touching any
 * view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import ir.garvimex.braravex3.R;

public class PlayerSettingsBinding extends AutoTextFragmentBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScroll, 1);
        sViewsWithIds.put(R.id.mainText, 2);
        sViewsWithIds.put(R.id.fakeView, 3);
        sViewsWithIds.put(R.id.closeSettingBtn, 4);
        sViewsWithIds.put(R.id.settingBtn, 5);
        sViewsWithIds.put(R.id.settingFrame, 6);
        sViewsWithIds.put(R.id.decSpeedBtn, 7);
        sViewsWithIds.put(R.id.speedText, 8);
        sViewsWithIds.put(R.id.speedSort, 9);
        sViewsWithIds.put(R.id.incSpeedBtn, 10);
        sViewsWithIds.put(R.id.lockBtn, 11);
        sViewsWithIds.put(R.id.removeLineSpaceBtn, 12);
        sViewsWithIds.put(R.id.addLineSpaceBtn, 13);
        sViewsWithIds.put(R.id.smallerText, 14);
        sViewsWithIds.put(R.id.biggerText, 15);
        sViewsWithIds.put(R.id.decSpeed, 16);
        sViewsWithIds.put(R.id.speed, 17);
        sViewsWithIds.put(R.id.incSpeed, 18);
        // Slots run from 1 to 19 in the order listed, and slot 0 is the root FrameLayout, which
        // gives the 20 passed to mapBindings.
        sViewsWithIds.put(R.id.closeBtn, 19);
    }

    // views
    public final FrameLayout rootLayout2;

    public PlayerSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    // Takes the views already looked up under the root, indexed as in sViewsWithIds
    private PlayerSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the alphabetical order of the layout ids, not the slot numbers:
        // addLineSpaceBtn (slot 13) comes first, then biggerText (15), closeBtn (19),
        // closeSettingBtn (4) and so on down to speedText (8). A new view must be inserted at its
        // matching position in both the id map and this list.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[13]
                , (android.widget.TextView) bindings[15]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[7]
                , (android.view.View) bindings[3]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.widget.ScrollView) bindings[1]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[8]
        );
        // Slot 0 is cast to FrameLayout, so the layout's root must be a FrameLayout.
        this.rootLayout2 = (FrameLayout) bindings[0];
        this.rootLayout2.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        // The lock pairs this read with the write in executeBindings, so a caller never sees a
        // half-finished reset.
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
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
