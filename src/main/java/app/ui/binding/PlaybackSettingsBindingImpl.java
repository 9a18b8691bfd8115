/*
 * Maps the playback settings layout into SettingsBinding, whose constructor receives three
 * SwitchCompat switches, a linear layout, two text views and two IndicatorSeekBar controls from
 * the mapped slots; the root frame is kept here. After construction only dirtyFlags changes. It is
 * set to 0x1 when the binding is created or invalidated, cleared by executeBindings() and reported
 * by hasPendingBindings(). setVariable binds nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import ir.garvimex.braravex3.R;

public class PlaybackSettingsBindingImpl extends SettingsBinding  {

    // index of each view with an id in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rangeText, 1);
        sViewsWithIds.put(R.id.speedIndicator, 2);
        sViewsWithIds.put(R.id.soundEffectText, 3);
        sViewsWithIds.put(R.id.soundEffectIndicator, 4);
        sViewsWithIds.put(R.id.jumpSwitch, 5);
        sViewsWithIds.put(R.id.playSettingFrame, 6);
        sViewsWithIds.put(R.id.ancientEngineSwitch, 7);
        // Eight ids fill slots 1 to 8 and the root frame takes slot 0, giving the array size of 9.
        sViewsWithIds.put(R.id.lessDelaySwitch, 8);
    }
    public final FrameLayout rootFrame;

        public long dirtyFlags = -1L;
        public PlaybackSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
        }
        private PlaybackSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The casts fix which slot each SettingsBinding parameter receives: slot 7, the
            // ancientEngineSwitch id, is passed first, then slots 5 and 8 for the jump and
            // less-delay switches.
            super(bindingComponent, root, 0
                , (androidx.appcompat.widget.SwitchCompat) bindings[7]
                , (androidx.appcompat.widget.SwitchCompat) bindings[5]
                , (androidx.appcompat.widget.SwitchCompat) bindings[8]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (com.warkiz.widget.IndicatorSeekBar) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (com.warkiz.widget.IndicatorSeekBar) bindings[2]
                );
            // Slot 0 holds the root frame, which is not passed to the base constructor.
            this.rootFrame = (android.widget.FrameLayout) bindings[0];
            this.rootFrame.setTag(null);
            root.setTag(androidx.databinding.library.R.id.dataBinding, this);
            synchronized(this) {
                dirtyFlags = 0x1L;
            }
            requestRebind();
        }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id, though no variable is stored.
        boolean variableSet = true;
            return variableSet;
    }
}
