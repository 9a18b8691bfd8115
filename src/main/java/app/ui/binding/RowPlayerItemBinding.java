/*
 * Binds a playlist row inside a CardView and shows the bound item's name in durationText. The
 * public constructor maps 13 slots, and the private one casts them to the RowPlaylistBinding
 * views. It clears the tags on the card and durationText, sets the full-rebind bit and requests a
 * rebind. setItem stores the item and sets bit 0x4. executeBindings then reads the name and writes
 * it to durationText whenever bit 0x4 or 0x8 is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.rey.material.widget.LinearLayout;
import com.rey.material.widget.ProgressView;

import eu.gsottbauer.equalizerview.EqualizerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import ir.garvimex.braravex3.R;

import restOptions.restModel.PlayerModelItemsNew;

public class RowPlayerItemBinding extends RowPlaylistBinding  {

    public static final SparseIntArray idMap = new SparseIntArray();
    /**
     * Bit 0x4 means the item changed and 0x8 means a full rebind; bits 0x1 and 0x2 are never set
     * in this class.
     */
    public long dirtyFlags = -1;

    static {
        idMap.put(R.id.stFrame, 2);
        idMap.put(R.id.loaderProgress, 3);
        idMap.put(R.id.plLinear, 4);
        idMap.put(R.id.moreBtn, 5);
        idMap.put(R.id.downloadLinear, 6);
        idMap.put(R.id.downloadIcon, 7);
        idMap.put(R.id.loader, 8);
        idMap.put(R.id.downloadBtn, 9);
        idMap.put(R.id.time, 10);
        idMap.put(R.id.equalizer, 11);
        idMap.put(R.id.playLogo, 12);
    }

    public RowPlayerItemBinding(DataBindingComponent bindingComponent, View view) {
        // 13 slots: the card root at 0, durationText at 1 (found by tag), and the ids in slots 2
        // to 12.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, idMap));
    }

    private RowPlayerItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Casts follow RowPlaylistBinding's parameter order; for example, slot 9 (downloadBtn) is
        // passed first and slot 10 (time) last.
        super(bindingComponent, view, 0,
                (TextView) bindings[9],
                (TextView) bindings[7],
                (LinearLayout) bindings[6],
                (EqualizerView) bindings[11],
                (ProgressView) bindings[8],
                (ProgressBar) bindings[3],
                (CardView) bindings[0],
                (ImageView) bindings[5],
                (android.widget.LinearLayout) bindings[4],
                (ImageView) bindings[12],
                (FrameLayout) bindings[2],
                (TextView) bindings[1],
                (TextView) bindings[10]);
        this.cardView.setTag(null);
        // durationText has a layout tag because executeBindings writes to it; the tag is cleared
        // once it is held.
        this.durationText.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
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
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The item field is read once so the null check and the getName call use the same
        // reference.
        PlayerModelItemsNew item = this.item;
        java.lang.String itemName = null;

        // 0x4: item changed, 0x8: full rebind
        if ((dirtyFlags & 0xcL) != 0) {

                // With no item set, itemName stays null and the text view is given null.
                if (item != null) {
                    // read Item.name
                    itemName = item.getName();
                }
        }
        // Worked example: after construction dirtyFlags is 0x8, and 0x8 & 0xc is 0x8, so the text
        // is written; after setItem it is 0x4, and 0x4 & 0xc is 0x4, so it is written again.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.durationText, itemName);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 35, 19 and 36 go to their setters with casts that throw on the wrong type; other ids
        // return false.
        switch(variableId) {
            case 35 :
                setProgress((java.lang.Integer) variable);
                return true;
            case 19 :
                setPlaying((java.lang.Boolean) variable);
                return true;
            case 36 :
                setItem((restOptions.restModel.PlayerModelItemsNew) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setItem(PlayerModelItemsNew Item) {
        // The item is stored before the flag is set, so any rebind that sees bit 0x4 reads the new
        // item.
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Notifies observers of property 36, then schedules a rebind.
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setPlaying(Boolean playing) {}

    @Override
    public void setProgress(Integer progress) {}

}
