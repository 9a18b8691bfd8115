/*
 * Binds a PlayerModelNew's title and image into a card row and reports taps on the card to a
 * PlayerItemClickListener along with that model. Three bits drive executeBindings: 0x1 from
 * setItem, 0x2 from setPlayerModel and 0x4 from a full rebind. Model content is redrawn for 0x2 or
 * 0x4, while the card's click callback is attached only for 0x4. The callback reads the current
 * model and listener at click time, so changing them needs no reattaching.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

import restOptions.restModel.PlayerModelNew;

import app.util.AppUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.PlayerItemClickListener;
import app.ui.callback.click.ClickDispatcher;

public class PlayerItemBindingImpl extends GridTextRowBinding implements ClickDispatcher.ClickHandler {

    // views for binding
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        // ID-mapped views fill slots 3 to 6. The card, icon and subtitle sit in slots 0 to 2, are
        // found by tag, and have their tags cleared below.
        viewIndexMap.put(R.id.mainLinear, 3);
        viewIndexMap.put(R.id.descText, 4);
        viewIndexMap.put(R.id.durationText, 5);
        viewIndexMap.put(R.id.videoLogo, 6);
    }


    // constructor
    // ------------------------------
    public PlayerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIndexMap));
    }

    private PlayerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[4], (TextView) bindings[5], (CardView) bindings[0],
                (LinearLayout) bindings[3], (ImageView) bindings[1], (TextView) bindings[2],
                (ImageView) bindings[6]);
        this.card.setTag(null);
        this.icon.setTag(null);
        this.subtitle.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // A single dispatcher with source id 1 serves the whole card, so onClick never looks at
        // the id.
        mCallback2 = new ClickDispatcher(this, 1);
        // mark every binding dirty
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // dirty flags
    // -----------------------
    public long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
            return dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 25 sets the click listener and id 11 sets the model. Any other id returns false.
        if (25 == variableId) {
            setItem((PlayerItemClickListener) variable);
        }
        else if (11 == variableId) {
            setPlayerModel((PlayerModelNew) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // executing bindings & views
    // ------------------
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String subtitleString = null;
        PlayerModelNew playerModel = this.mPlayerModel;
        String iconString = null;

        // Example: setPlayerModel leaves the flags at 0x2. Since 0x2 & 0x6 is 2, the title and
        // image reload, but 0x2 & 0x4 is 0, so the listener is not reattached. After setItem
        // alone, 0x1 & 0x6 is 0 and nothing is redrawn.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null model leaves both strings null, and those nulls go on to the image loader and
            // the text adapter.
            if (playerModel != null) {
                subtitleString = playerModel.getTitle();
                iconString = playerModel.getImage();
            }
        }
        // Attached once per full rebind. It never needs refreshing, because it reads mItem and
        // mPlayerModel only when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            this.card.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            AppUtils.loadImage(this.icon, iconString);
            TextViewBindingAdapter.setText(this.subtitle, subtitleString);

        }
    }

    @Override
    public void setPlayerModel(PlayerModelNew playerModel) {
        this.mPlayerModel = playerModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setItem(PlayerItemClickListener item) {
        this.mItem = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }


    // Listener Stub Implementations
    // -------------------------
    public final View.OnClickListener mCallback2;
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Both fields are read once, so the check and the call use one snapshot. The model may be
        // null if none was set, and it is still passed on. With no listener the tap does nothing.
        PlayerModelNew eventLog_playerModel = mPlayerModel;
        PlayerItemClickListener eventLog_item = mItem;
        // item != null
        boolean eventLog_itemJavaLangObjectNull = false;
        eventLog_itemJavaLangObjectNull = (eventLog_item) != (null);
        if (eventLog_itemJavaLangObjectNull) {
            eventLog_item.onClick(eventLog_playerModel);
        }
    }
}
