/*
 * Binds one program wall card to a ProgramWallModel. setProgram stores the model, sets dirty bit 0
 * and schedules a rebind; executeBindings later reads the model's fields and writes them into the
 * card's views. The item type decides which of five icons are shown, and the two tags control both
 * the visibility and the text of two text views. The image value goes to AppUtils.loadImage for
 * the thumbnail. Dirty state lives in mDirtyFlags under a lock on this, and only variable id 40 is
 * bindable.
 */
package app.ui.binding;

import app.util.AppUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import restOptions.restModel.ProgramWallModel;

public class ProgramWallItemBinding extends app.ui.binding.ProgramWallRowBinding {
    // Bit 0: program changed, bit 1: everything needs rebinding
    public long mDirtyFlags = -1L;
    /**
     * Filled from slots 2 to 6 of the bindings array. Their visibility depends only on the
     * program's item type.
     */
    public final android.widget.ImageView shareImage;
    public final android.widget.ImageView playImage;
    public final android.widget.ImageView likeImage;
    public final android.widget.ImageView moreImage;
    public final android.widget.ImageView badgeImage;

    public ProgramWallItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // No id table is passed, so mapBindings finds the views by the binding tags on them. The
        // eleven slots hold the card in slot 0 and ten tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, null));
    }

    // Views are looked up once and handed on through the bindings array
    private ProgramWallItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The card from slot 0 is the root. The superclass receives the title text, thumbnail and
        // card first, then slots 7, 9 and 8 in its own parameter order.
        super(bindingComponent, root, 0, (TextView) bindings[10], (ImageView) bindings[1], (CardView) bindings[0],
                (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[8]);
        // Each bound view's tag is cleared after the lookup so the binding tags do not stay on the
        // views.
        this.titleText.setTag(null);
        this.thumbImage.setTag(null);
        this.card.setTag(null);
        this.shareImage = (ImageView) bindings[2];
        this.shareImage.setTag(null);
        this.playImage = (ImageView) bindings[3];
        this.playImage.setTag(null);
        this.likeImage = (ImageView) bindings[4];
        this.likeImage.setTag(null);
        this.moreImage = (ImageView) bindings[5];
        this.moreImage.setTag(null);
        this.badgeImage = (ImageView) bindings[6];
        this.badgeImage.setTag(null);
        this.descText.setTag(null);
        this.timeText.setTag(null);
        this.subtitleText.setTag(null);
        // Storing this binding on the root under androidx.databinding.library.R.id.dataBinding lets it be found again from the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // 0x2 requests a full rebind, so the first pass writes every view even before any program
        // is set.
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
        if (40 == variableId) {
            // The cast throws ClassCastException for a non-null object that is not a
            // ProgramWallModel. A null value is accepted and is bound as a null program on the
            // next pass.
            setProgram((ProgramWallModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProgram(ProgramWallModel Program) {
        // The field is written outside the lock; only the dirty bit is set under it.
        this.mProgram = Program;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear that id 40 changed before the rebind is scheduled.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock. A setProgram call that arrives
        // during this pass therefore sets a fresh bit and schedules another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass uses the same object even if
        // setProgram runs meanwhile.
        ProgramWallModel program = mProgram;
        java.lang.String programWallModelAbst4 = null;
        java.lang.String programWallModelItemType = null;
        java.lang.String programWallModelTitle = null;
        java.lang.String programWallModelTag1 = null;
        java.lang.String programWallModelImage = null;
        java.lang.String programWallModelTag2 = null;
        boolean programWallModelStringItemTypeEquals29True = false;
        boolean programWallModelStringItemTypeEquals28True = false;
        boolean programWallModelStringItemTypeEquals30False = false;
        boolean programWallModelStringItemTypeEquals27False = false;
        boolean tag1Visible = false;
        boolean tag2Visible = false;

        // Either bit (program changed or full rebind) recomputes every value; with neither bit
        // set, the pass writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            if (program != null) {
                // read program.abst
                programWallModelAbst4 = program.getAbst();
                // read program.title
                programWallModelTitle = program.getTitle();
                // read program.itemType
                programWallModelItemType = program.getItemType();
                // read program.tag1
                programWallModelTag1 = program.getTag1();
                // read program.image
                programWallModelImage = program.getImage();
                // read program.tag2
                programWallModelTag2 = program.getTag2();
            }

            // Each test compares against a different fixed string, so at most one of the four
            // flags is true. A null item type leaves all four false.
            if (programWallModelItemType != null) {
                // read program.itemType.equals("29")
                programWallModelStringItemTypeEquals29True = programWallModelItemType.equals("29");
                // read program.itemType.equals("28")
                programWallModelStringItemTypeEquals28True = programWallModelItemType.equals("28");
                // read program.itemType.equals("30")
                programWallModelStringItemTypeEquals30False = programWallModelItemType.equals("30");
                // read program.itemType.equals("27")
                programWallModelStringItemTypeEquals27False = programWallModelItemType.equals("27");
            }

            // a missing tag counts as not empty
            boolean tag1Empty = programWallModelTag1 != null ? programWallModelTag1.isEmpty() : false;
            boolean tag2Empty = programWallModelTag2 != null ? programWallModelTag2.isEmpty() : false;
            // Example: tag1 "" gives tag1Empty true and tag1Visible false, while tag1 "News" or a
            // null tag1 gives tag1Visible true.
            tag1Visible = !tag1Empty;
            tag2Visible = !tag2Empty;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // titleText shows the model's abst value, while subtitleText, at the end, shows its
            // title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, programWallModelAbst4);
            AppUtils.loadImage(this.thumbImage, programWallModelImage);
            // Example: item type "29" passes true for playImage and moreImage and false for the
            // other three icons, while "28" passes true only for shareImage.
            AppUtils.setVisible(this.shareImage, programWallModelStringItemTypeEquals28True);
            AppUtils.setVisible(this.playImage, programWallModelStringItemTypeEquals29True);
            AppUtils.setVisible(this.likeImage, programWallModelStringItemTypeEquals27False);
            AppUtils.setVisible(this.moreImage, programWallModelStringItemTypeEquals29True);
            AppUtils.setVisible(this.badgeImage, programWallModelStringItemTypeEquals30False);
            // For descText and timeText, visibility is set before the text. A null program leaves
            // both marked visible with a null text.
            AppUtils.setVisible(this.descText, tag1Visible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, programWallModelTag1);
            AppUtils.setVisible(this.timeText, tag2Visible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, programWallModelTag2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, programWallModelTitle);
        }
    }
}
