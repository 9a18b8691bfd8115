/*
 * Turns the screen's four Boolean variables and its view model into view states through a
 * dirty-bit scheme. Bits 0x1, 0x2, 0x4, 0x8 and 0x10 mark the view model, mCode, mChecked, mLoader
 * and mPhone, and 0x20 means everything is stale; each setter ORs in its bit and requests a
 * rebind. executeBindings() takes and clears the flags and adds selector bits 0x40–0x200 to choose
 * between the view model's on and off strings. It then writes only the view groups whose masks
 * intersect the flags.
 */
package app.ui.binding;

import app.util.AppUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

import app.viewmodel.ActionViewModel;

public class LoginBindingImpl extends LoginBinding   {

    /**
     * Slots 19–44 are views found only by id. Slots 0–18 have no entry here, and each of those
     * gets its tag cleared in the constructor. The count 45 must exceed slot 44.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.codeSpinner, 19);
        sViewsWithIds.put(R.id.phoneNumberLayout, 20);
        sViewsWithIds.put(R.id.phoneNumber, 21);
        sViewsWithIds.put(R.id.vCodeLayout, 22);
        sViewsWithIds.put(R.id.ruleCheck, 23);
        sViewsWithIds.put(R.id.rulesLinkBtn, 24);
        sViewsWithIds.put(R.id.enterBtn, 25);
        sViewsWithIds.put(R.id.progress, 26);
        sViewsWithIds.put(R.id.returnText, 27);
        sViewsWithIds.put(R.id.foreignCodeTitle, 28);
        sViewsWithIds.put(R.id.copyBtn, 29);
        sViewsWithIds.put(R.id.foreignCodeText, 30);
        sViewsWithIds.put(R.id.verifyForeign, 31);
        sViewsWithIds.put(R.id.backBtn, 32);
        sViewsWithIds.put(R.id.avatarImage, 33);
        sViewsWithIds.put(R.id.addEditIcon, 34);
        sViewsWithIds.put(R.id.phoneLayout, 35);
        sViewsWithIds.put(R.id.phoneNumberEt, 36);
        sViewsWithIds.put(R.id.nameLayout, 37);
        sViewsWithIds.put(R.id.emailLayout, 38);
        sViewsWithIds.put(R.id.ageLayout, 39);
        sViewsWithIds.put(R.id.ageEt, 40);
        sViewsWithIds.put(R.id.logoutBtn, 41);
        sViewsWithIds.put(R.id.profileLoader, 42);
        sViewsWithIds.put(R.id.resendBtn, 43);
        sViewsWithIds.put(R.id.genderLayout, 44);
    }
    // views
    public final android.widget.TextView mboundView2;
    /**
     * Slots 2–4 have no field in LoginBinding, so this class holds them: mboundView2 shows the
     * code title, and mboundView3 and mboundView4 receive the negation of mCode for visibility.
     */
    public final android.widget.TextView mboundView3;
    public final android.widget.LinearLayout mboundView4;

    public LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // No included layouts are mapped, because the includes argument is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, null, sViewsWithIds));
    }
    /**
     * Slots go to the superclass in its parameter order, so the indices below jump around; for
     * example, slot 34 becomes addEditIcon and slot 0, the root, becomes container.
     */
    private LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[34]
            , (com.google.android.material.textfield.TextInputEditText) bindings[40]
            , (android.view.View) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[39]
            , (com.google.android.material.card.MaterialCardView) bindings[11]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[33]
            , (android.widget.ImageView) bindings[32]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (com.rey.material.widget.Spinner) bindings[19]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.ImageView) bindings[10]
            , (com.rey.material.widget.Button) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[38]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[41]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[37]
            , (com.google.android.material.textfield.TextInputLayout) bindings[35]
            , (com.google.android.material.textfield.TextInputEditText) bindings[21]
            , (com.google.android.material.textfield.TextInputEditText) bindings[36]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (com.rey.material.widget.ProgressView) bindings[42]
            , (com.rey.material.widget.ProgressView) bindings[26]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[23]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[24]
            , (com.rey.material.widget.Button) bindings[6]
            , (com.rey.material.widget.Spinner) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[31]
            , (android.widget.TextView) bindings[43]
            , (com.google.android.material.textfield.TextInputLayout) bindings[44]
            );
        // Views in slots 0–18 are located through their binding tags, and each tag is set to null
        // once the view is held in a field.
        this.borderTop.setTag(null);
        this.avatarCard.setTag(null);
        this.changeBtn.setTag(null);
        this.container.setTag(null);
        this.deleteBtn.setTag(null);
        this.editBtn.setTag(null);
        this.foreignCodeEdit.setTag(null);
        this.layRules.setTag(null);
        this.layout.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.nameEt.setTag(null);
        this.phoneUpdate.setTag(null);
        this.ruleCheckBox.setTag(null);
        this.ruleCodeLayout.setTag(null);
        this.sendBtn.setTag(null);
        this.spinner.setTag(null);
        this.vCodeText.setTag(null);
        // Stores this binding on the root under the library's dataBinding key, where
        // DataBindingUtil.getBinding() looks it up.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Every group mask in executeBindings() includes 0x20, so this forces a first pass that writes
                // all views even before any variable is set.
                mDirtyFlags = 0x20L;
        }
        // Schedules the first executeBindings() instead of running it inside the constructor.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The snapshot and the clear happen under one lock, so a setter that runs during this pass
        // leaves its bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Variables are read once into locals, so a setter call after this point affects only the
        // next pass.
        ActionViewModel viewModel = this.mViewModel;
        Boolean code = this.mCode;
        Boolean checked = this.mChecked;
        Boolean loader = this.mLoader;
        Boolean phone = this.mPhone;
        // 0x40/0x80 select the code title, 0x100/0x200 the phone button text
        long codeDirty = dirtyFlags & 0x23L;
        boolean codeValue;
        boolean notCode;
        boolean notCodeValue;
        if (codeDirty != 0L) {
            // safeUnbox turns a null mCode into false. For example, a null mCode gives codeValue
            // false and notCode true, which sets 0x80 so that the off title is chosen below.
            codeValue = ViewDataBinding.safeUnbox(code);
            notCode = !codeValue;
            if (codeDirty != 0L) {
                if (notCode) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // A change to the view model alone (bit 0x1) passes the outer test but skips this one,
            // because the code views' visibility depends only on mCode; notCodeValue then stays
            // false and is not used.
            if ((dirtyFlags & 0x22L) != 0L) {
                notCodeValue = ViewDataBinding.safeUnbox(notCode);
            } else {
                notCodeValue = false;
            }
        } else {
            codeValue = false;
            notCodeValue = false;
            notCode = false;
        }
        boolean checkedValue;
        boolean notCheckedValue;
        // 0x24 is mChecked or the all-stale bit; notCheckedValue is the negation used for the
        // opposite view.
        if ((dirtyFlags & 0x24L) != 0L) {
            checkedValue = ViewDataBinding.safeUnbox(checked);
            notCheckedValue = ViewDataBinding.safeUnbox(!checkedValue);
        } else {
            checkedValue = false;
            notCheckedValue = false;
        }
        // Unboxed only when mLoader or the all-stale bit is set; otherwise the false value is
        // never read.
        boolean loaderValue = (dirtyFlags & 0x28L) != 0L ? ViewDataBinding.safeUnbox(loader) : false;
        // Mask 0x31 includes the view-model bit because the phone button text comes from the view
        // model, while the enabled and visibility states below use only 0x30.
        long phoneDirty = dirtyFlags & 0x31L;
        boolean phoneValue;
        boolean notPhoneValue;
        if (phoneDirty != 0L) {
            phoneValue = ViewDataBinding.safeUnbox(phone);
            if (phoneDirty != 0L) {
                // For example, mPhone true sets 0x200, so phoneOnButtonText is read below; false
                // or null sets 0x100, which selects phoneOffButtonText.
                if (phoneValue) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x30L) != 0L) {
                notPhoneValue = ViewDataBinding.safeUnbox(!phoneValue);
            } else {
                notPhoneValue = false;
            }
        } else {
            phoneValue = false;
            notPhoneValue = false;
        }
        String codeOnTitle;
        String phoneOnText;
        String phoneButtonText;
        String codeTitle;
        // 0x3c0 is the union of the four selector bits, so at most one title and one button string
        // are read from the view model; with no view model, each read yields null.
        if ((dirtyFlags & 0x3c0L) != 0L) {
            codeOnTitle = (dirtyFlags & 0x40L) != 0L && viewModel != null ? viewModel.codeOnTitle : null;
            phoneOnText = (dirtyFlags & 0x200L) != 0L && viewModel != null ? viewModel.phoneOnButtonText : null;
            phoneButtonText = (dirtyFlags & 0x100L) != 0L && viewModel != null ? viewModel.phoneOffButtonText : null;
            codeTitle = (dirtyFlags & 0x80L) != 0L && viewModel != null ? viewModel.codeOffTitle : null;
        } else {
            codeTitle = null;
            phoneButtonText = null;
            codeOnTitle = null;
            phoneOnText = null;
        }
        // After this step, codeTitle holds codeOnTitle when mCode is true and codeOffTitle when it
        // is false or null; mboundView2 is written only when this mask matched.
        long codeTitleDirty = dirtyFlags & 0x23L;
        if (codeTitleDirty != 0L) {
            if (!notCode) {
                codeTitle = codeOnTitle;
            }
        } else {
            codeTitle = null;
        }
        // The button follows the same pattern: phoneOnText replaces the off text only when
        // phoneValue is true.
        long phoneTextDirty = dirtyFlags & 0x31L;
        if (phoneTextDirty != 0L) {
            if (phoneValue) {
                phoneButtonText = phoneOnText;
            }
        } else {
            phoneButtonText = null;
        }
        // In the phone group, one flag enables borderTop, foreignCodeEdit, nameEt and spinner and
        // is passed to avatarCard, changeBtn and editBtn, while deleteBtn gets its negation.
        if ((dirtyFlags & 0x30L) != 0L) {
            this.borderTop.setEnabled(phoneValue);
            AppUtils.setVisible(this.avatarCard, phoneValue);
            AppUtils.setVisible(this.changeBtn, phoneValue);
            AppUtils.setVisible(this.deleteBtn, notPhoneValue);
            AppUtils.setVisible(this.editBtn, phoneValue);
            this.foreignCodeEdit.setEnabled(phoneValue);
            this.nameEt.setEnabled(phoneValue);
            this.spinner.setEnabled(phoneValue);
        }
        if ((dirtyFlags & 0x28L) != 0L) {
            AppUtils.setVisible(this.layRules, loaderValue);
        }
        // layout and ruleCheckBox always receive opposite flags in this pass.
        if ((dirtyFlags & 0x24L) != 0L) {
            AppUtils.setVisible(this.layout, notCheckedValue);
            AppUtils.setVisible(this.ruleCheckBox, checkedValue);
        }
        if (codeTitleDirty != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, codeTitle);
        }
        // notCodeValue was computed under this same 0x22 mask, so here it always reflects the
        // current mCode.
        if ((dirtyFlags & 0x22L) != 0L) {
            AppUtils.setVisible(this.mboundView3, notCodeValue);
            AppUtils.setVisible(this.mboundView4, notCodeValue);
            AppUtils.setVisible(this.ruleCodeLayout, notCodeValue);
            AppUtils.setVisible(this.sendBtn, notCodeValue);
            // vCodeText takes the opposite flag to the other four views in this group.
            AppUtils.setVisible(this.vCodeText, codeValue);
        }
        if (phoneTextDirty != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneUpdate, phoneButtonText);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            this.mViewModel = (ActionViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Listeners are notified before the rebind is scheduled, the same order every setter
            // below uses.
            notifyPropertyChanged(38);
            super.requestRebind();
        }
        else if (22 == variableId) {
            setCode((java.lang.Boolean) variable);
        }
        else if (23 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else if (21 == variableId) {
            setLoader((java.lang.Boolean) variable);
        }
        else if (20 == variableId) {
            setPhone((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCode(java.lang.Boolean Code) {
        this.mCode = Code;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setChecked(java.lang.Boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setLoader(java.lang.Boolean Loader) {
        this.mLoader = Loader;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setPhone(java.lang.Boolean Phone) {
        this.mPhone = Phone;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
