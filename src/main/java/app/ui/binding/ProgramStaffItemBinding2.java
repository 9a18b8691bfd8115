/*
 * Binds a ProgramStaffModel into a staff item row. setStaff stores the model in mStaff, sets bit
 * 0x1 and requests a rebind, and executeBindings later copies the model's name and job into
 * nameText and jobText. The base ProgramStaffItemBinding receives the image, image frame and main
 * card, while this class keeps the root frame and the two text views. Bit 0x2 stands for a full
 * invalidation and is set on construction and by invalidateAll(); either bit triggers the same
 * text update.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ir.garvimex.braravex3.R;

public class ProgramStaffItemBinding2 extends ProgramStaffItemBinding  {

    // index of each view with an id in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainFrame, 3);
        sViewsWithIds.put(R.id.imageFrame, 4);
        // Slots 1 and 2 are absent from this map; the constructor reads them as nameText and
        // jobText, and slot 0 is the root frame, so six slots are mapped in all.
        sViewsWithIds.put(R.id.image, 5);
    }
    public final FrameLayout rootFrame;
    public final TextView nameText;
    public final TextView jobText;

        public long dirtyFlags = -1L;
        public ProgramStaffItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
        }
        private ProgramStaffItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[3]
                );
            this.rootFrame = (android.widget.FrameLayout) bindings[0];
            this.rootFrame.setTag(null);
            this.nameText = (android.widget.TextView) bindings[1];
            this.nameText.setTag(null);
            this.jobText = (android.widget.TextView) bindings[2];
            this.jobText.setTag(null);
            root.setTag(androidx.databinding.library.R.id.dataBinding, this);
            synchronized(this) {
                dirtyFlags = 0x2L;
            }
            requestRebind();
        }

    @Override
    public void executeBindings() {
        // The flags are copied and reset in one locked step, so a setStaff() arriving during this
        // pass sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String jobStaff = null;
        // mStaff is read once into a local, so both texts come from the same model object even if
        // setStaff replaces it during the pass.
        restOptions.restModel.ProgramStaffModel staff = mStaff;
        java.lang.String nameStaff = null;

        // Example: after construction the flags are 0x2, 0x2 & 0x3 is nonzero, and with mStaff
        // still null both texts are set to null. After setStaff(model) the flags are 0x1 and the
        // model's name and job are shown.
        if ((dirtyFlags & 0x3L) != 0) {
                if (staff != null) {
                    // read staff.Name
                    nameStaff = staff.getName();
                    // read staff.Job
                    jobStaff = staff.getJob();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameStaff);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.jobText, jobStaff);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        boolean variableSet = true;
            // Id 40 is the only accepted id and goes through setStaff. The cast throws
            // ClassCastException for a non-null value of another type; null passes and leads to
            // null texts on the next pass.
            if (40 == variableId) {
                setStaff((restOptions.restModel.ProgramStaffModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

        @Override
        public void setStaff(restOptions.restModel.ProgramStaffModel Staff) {
            // the field is written before the bit is set; in the other order a executeBindings() running in
            // between could clear the bit and bind the previous staff
            this.mStaff = Staff;
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            // Property listeners registered for id 40 are told the staff changed; requestRebind()
            // then schedules the pass that reads bit 0x1.
            notifyPropertyChanged(40);
            super.requestRebind();
        }
}
