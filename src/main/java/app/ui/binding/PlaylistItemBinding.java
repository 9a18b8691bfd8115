/*
 * Shows one PlaylistItem_Save in a playlist row. setItem, or setVariable with id 12, stores the
 * item and marks bit 0x1. invalidateAll marks bit 0x2. When either bit is set, executeBindings
 * writes the item's title, description and center name into three TextViews. The id table covers
 * only slots 4 to 7; slots 1 to 3 are the text views, which mapBindings fills without an id entry,
 * and slot 0 is the root. mDirtyFlags is read and written under the object's lock so that a setter
 * and a rebind do not lose each other's bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import database.model.PlaylistItem_Save;

import ir.garvimex.braravex3.R;

public class PlaylistItemBinding extends PlaylistItemBaseBinding {

    /**
     * Only views without text bindings appear here. The constructor asks for 8 slots, so slots 0
     * to 3 are filled by other means.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.sdLogo, 5);
        sViewsWithIds.put(R.id.plDuration, 6);
        sViewsWithIds.put(R.id.deleteBtn, 7);
    }

    /**
     * Bit 0x1 means the item changed and bit 0x2 means everything must be rebound. It starts at
     * -1L until the constructor body sets it.
     */
    public long mDirtyFlags = -1L;

    // The layout's views are mapped once and handed on to the base binding.
    public PlaylistItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private PlaylistItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2 and 3 are passed as titleText, descText and nameText, following the base
        // parameter order rather than the slot order.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[7]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[5]
        );
        // Tags are cleared on the root and on the three text views once they have been mapped.
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.descText.setTag(null);
        this.titleText.setTag(null);

        View view = root;

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 asks for a full rebind, and the item bit 0x1 stays clear until setItem runs.
            // Either bit is enough to pass the 0x3 mask in executeBindings.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x2 by assignment drops a pending 0x1, but the same 0x3 mask still rebinds
            // all three texts.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so changes never cause a rebind.
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True after construction, setItem or invalidateAll, until executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // For id 12 the value is cast to PlaylistItem_Save, which throws for any other type. Other
        // ids return false, meaning this layout does not declare them.
        if (12 == variableId) {
            setItem((PlaylistItem_Save) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(PlaylistItem_Save playlistItem) {
        // Written before the flag is set, so the rebind that follows reads this item.
        this.mPlaylistItem = playlistItem;
        synchronized (this) {
            // The OR keeps a pending 0x2. For example, flags of 0x2 become 0x3, and the 0x3 mask
            // in executeBindings still matches.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 12 changed.
        notifyPropertyChanged(12);
        // The views change only when the scheduled executeBindings runs, not during this call.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Local copy of the flags, so the checks below work on one snapshot.
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing in one locked block means a setItem that arrives afterwards
            // leaves its bit for the next pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlaylistItem_Save playlistItem = this.mPlaylistItem;
        String fileTitle = null;
        String centerName = null;
        String fileDesc = null;

        // Either bit triggers the read: 0x1 after setItem, and 0x2 after construction or
        // invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null item the three strings stay null and are still passed to setText below.
            if (playlistItem != null) {
                // read playlistItem.fileTitle
                fileTitle = playlistItem.getFileTitle();
                // read playlistItem.centerName
                centerName = playlistItem.getCenterName();
                // read playlistItem.fileDesc
                fileDesc = playlistItem.getFileDesc();
            }
        }
        // Same mask as above. The strings read from the item in the first block are the ones
        // written here, and no view is touched when neither bit is set.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, centerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, fileDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, fileTitle);
        }
    }
}
