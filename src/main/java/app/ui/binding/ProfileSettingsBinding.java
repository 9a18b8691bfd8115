/*
 * Binds a large profile and settings layout in which only one value drives the views: a Boolean
 * switch state. The constructor locates 43 views, passes them to the base class and schedules an
 * initial pass. setSwitchChecked stores the state and marks bit 0x2. executeBindings turns the
 * state into a pair of opposite visibility flags for cancelButton and fourthLabel. All other views
 * are only located, never updated here.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.util.AppUtils;

public class ProfileSettingsBinding extends SettingsBinding3 {

    /**
     * Maps 40 view ids to slots 3 to 42. Slots 0 to 2 hold the root frame and two views that
     * mapBindings finds by their binding tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * The -1 initializer runs after the super constructor returns, and the constructor body then
     * replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.closeBtn, 3);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.userRegId, 4);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.completeProfileBtn, 5);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.nameText, 6);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.loginState, 7);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.avatarImage, 8);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.listenTimeText, 9);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.goToMainFrame, 10);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.settingEnterFrame, 11);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.downloadsFrame, 12);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.playlistFrame, 13);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.voteFrame, 14);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.remindFrame, 15);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.audioCommandFrame, 16);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.commandText, 17);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.acSwitch, 18);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.messageFrame, 19);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.nightSwitchFrame, 20);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.darkLightModeSwitch, 21);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.nightModeText, 22);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.settingFrame, 23);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.guideFrame, 24);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.aboutUs, 25);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.shareApp, 26);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.rateApp, 27);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.backUpFrame, 28);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.storageFrame, 29);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.storagePlace, 30);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.contactUs, 31);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.exitApp, 32);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.prevBtn, 33);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.videoBtn, 34);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.versionText, 35);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.contactUsFrame, 36);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.backBtn, 37);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.editName, 38);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.editNumber, 39);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.editEmail, 40);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.editComment, 41);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.contactUserBtn, 42);
    }


    public ProfileSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array needs 43 slots because the highest slot in the id table is 42.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, null, sViewsWithIds));
    }

    private ProfileSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order; for
        // example, the first argument is slot 25 and the last is slot 14. Each cast must match the
        // view type at that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[25]
                , (androidx.appcompat.widget.SwitchCompat) bindings[18]
                , (android.widget.FrameLayout) bindings[16]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[8]
                , (android.widget.ImageView) bindings[37]
                , (android.widget.FrameLayout) bindings[28]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[17]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.FrameLayout) bindings[31]
                , (android.widget.FrameLayout) bindings[36]
                , (com.google.android.material.button.MaterialButton) bindings[42]
                , (androidx.appcompat.widget.SwitchCompat) bindings[21]
                , (android.widget.FrameLayout) bindings[12]
                , (com.google.android.material.textfield.TextInputEditText) bindings[41]
                , (com.google.android.material.textfield.TextInputEditText) bindings[40]
                , (com.google.android.material.textfield.TextInputEditText) bindings[38]
                , (com.google.android.material.textfield.TextInputEditText) bindings[39]
                , (android.widget.FrameLayout) bindings[32]
                , (android.widget.FrameLayout) bindings[10]
                , (android.widget.FrameLayout) bindings[24]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[19]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[22]
                , (android.widget.FrameLayout) bindings[20]
                , (android.widget.TextView) bindings[2]
                , (android.widget.FrameLayout) bindings[13]
                , (android.widget.FrameLayout) bindings[33]
                , (com.google.android.material.button.MaterialButton) bindings[1]
                , (android.widget.FrameLayout) bindings[27]
                , (android.widget.FrameLayout) bindings[15]
                , (android.widget.FrameLayout) bindings[11]
                , (android.widget.FrameLayout) bindings[23]
                , (android.widget.FrameLayout) bindings[26]
                , (android.widget.FrameLayout) bindings[29]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[35]
                , (android.widget.FrameLayout) bindings[34]
                , (android.widget.FrameLayout) bindings[14]
                );

        // These are the three tag-found views in slots 0 to 2. Their tags are cleared once they
        // have been located.
        this.rootFrame.setTag(null);
        this.cancelButton.setTag(null);
        this.fourthLabel.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Starting with 0x4 makes the first pass apply both visibilities, even before
            // setSwitchChecked is called.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a setSwitchChecked call during
            // this pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The state is read once, so both views are computed from the same value even if a setter
        // runs mid-pass.
        java.lang.Boolean switchState = this.switchChecked;
        // These defaults are never applied to views on their own, because the update below uses
        // the same mask as the computation.
        boolean switchStateBoolean = false;
        boolean switchStateViewsShowsIfFalseShowsIfTrue = false;
        // Mask 6 = 0x2 (switch state set) | 0x4 (initial pass). Example: after only
        // setSwitchChecked, 0x2 & 6 = 2, so both views are updated.
        if ((dirtyFlags & 6) != 0) {
            // safeUnbox turns a null Boolean into false. A null switch state therefore passes
            // false for cancelButton and true for fourthLabel.
            switchStateBoolean = ViewDataBinding.safeUnbox(switchState);
            // The negation is boxed and unboxed again, so this equals !switchStateBoolean. The two
            // views always receive opposite values.
            switchStateViewsShowsIfFalseShowsIfTrue = ViewDataBinding.safeUnbox(!switchStateBoolean);
        }
        // Example: with switchChecked = TRUE, cancelButton gets true and fourthLabel gets false.
        // With FALSE the values are swapped.
        if ((dirtyFlags & 6) != 0) {
            AppUtils.setVisible(this.cancelButton, switchStateBoolean);
            AppUtils.setVisible(this.fourthLabel, switchStateViewsShowsIfFalseShowsIfTrue);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is inside mask 6, so a forced rebind reapplies both visibilities from the stored
            // state.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never request a rebind.
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        // Returns true from a setter call or invalidateAll until executeBindings clears the bits.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 28 is accepted without storing anything, and id 23 sets the switch state. Any other
        // id returns false. A value of the wrong type for either id throws ClassCastException at
        // its cast.
        boolean variableSet = true;
        if (28 == variableId) {
            {
                // the value is only type-checked, not stored
                app.viewmodel.ContactUsViewModel contactHandler = (app.viewmodel.ContactUsViewModel) variable;
            }
            variableSet = true;
        } else if (23 == variableId) {
            {
                setSwitchChecked((java.lang.Boolean) variable);
            }
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSwitchChecked(java.lang.Boolean switchState) {
        // Stored in the base class field that executeBindings reads at the start of the next pass.
        this.switchChecked = switchState;
        synchronized (this) {
            // Bit 0x2 lies inside mask 6, so the next pass updates both views.
            mDirtyFlags |= 0x2L;
        }
        // Observers of property 23 are notified before the pass is scheduled.
        notifyPropertyChanged(23);
        // Calls made before the pending pass runs collapse into one pass, because the bits are
        // OR-ed and the latest state is read then.
        super.requestRebind();
    }
}
