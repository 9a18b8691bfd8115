/*
 * Binds a saved playlist entry to a row: its image is loaded into the thumbnail through
 * AppUtils.loadImage and its title is shown as text. setPlaylistItem stores the entry and flags
 * it. executeBindings copies and clears the flags under the lock, then updates both views whenever
 * the item bit or the full-refresh bit is set.
 */
package app.ui.binding;

import app.util.AppUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import database.model.PlaylistItem_Save;

import ir.garvimex.braravex3.R;

public class PlaylistItemBindingImpl extends AddPlaylistRowBinding {

    /**
     * Slots 3 to 7 are found by id. Slot 0 is the root and slots 1 and 2 hold the thumbnail and
     * title; the constructor clears the tags on those three views.
     */
    public static final SparseIntArray playlistItemViewIds = new SparseIntArray();
    static {
        playlistItemViewIds.put(R.id.mainFrame, 3);
        playlistItemViewIds.put(R.id.plCountText, 4);
        playlistItemViewIds.put(R.id.plDurationText, 5);
        playlistItemViewIds.put(R.id.moreBtn, 6);
        playlistItemViewIds.put(R.id.detailLinear, 7);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public PlaylistItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover indexes 0 to 7. An id mapped above 7 would need this raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, playlistItemViewIds));
    }
    private PlaylistItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.thumbnail.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);

        // Registering under the dataBinding tag lets a lookup on the root return this binding
        // rather than creating another.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. It is kept apart from 0x1 so that the first pass
                // runs even before any item is set.
                dirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 12 matches the id notified by setPlaylistItem. The cast throws ClassCastException for
        // a wrong type and lets null through.
        if (12 == variableId) {
            setPlaylistItem((database.model.PlaylistItem_Save) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlaylistItem(@Nullable database.model.PlaylistItem_Save PlaylistItem) {
        this.mPlaylistItem = PlaylistItem;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PlaylistItem_Save playlistItem = this.mPlaylistItem;
        java.lang.String plImgUrlPlaylistItem = null;
        java.lang.String plTitlePlaylistItem = null;

        // Mask 0x3 covers both bits, so any pending change reloads both views. Example: flags of
        // 0x1 after setPlaylistItem give 0x1 & 0x3 = 1, so the row rebinds. A null item leaves
        // both strings null, and they are still passed to loadImage and setText.
        if ((dirtyFlags & 0x3L) != 0) {
                if (playlistItem != null) {
                    // read playlistItem.plImgUrl
                    plImgUrlPlaylistItem = playlistItem.getPlImgUrl();
                    // read playlistItem.plTitle
                    plTitlePlaylistItem = playlistItem.getPlTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            AppUtils.loadImage(this.thumbnail, plImgUrlPlaylistItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, plTitlePlaylistItem);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playlistItem
        flag 1 (0x2L): null
    flag mapping end*/
}
