/*
 * Binds a MainBaseModel to a row that shows a cover image and a title, and forwards a tap on the
 * container to a click listener together with the current item. Each setter stores its value, sets
 * a dirty bit and requests a rebind. executeBindings then copies and clears the bits and updates
 * only the views they affect. The container's listener is a ClickDispatcher that calls back into
 * onClick, which reads the item and handler at tap time.
 */
package app.ui.binding;

import app.util.AppUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.garvimex.braravex3.R;

import restOptions.restModel.MainBaseModel;

import app.ui.callback.click.ClickDispatcher;
import app.callback.MainBaseClickListener;

public class LogoItemBindingImpl extends MainProgramRowBinding implements ClickDispatcher.ClickHandler  {

    /**
     * Only the logo view is found by id, in slot 4. Slots 1 to 3 carry the container, cover image
     * and title, and are the ones whose tags the constructor clears.
     */
    public static final SparseIntArray logoItemViewIds = new SparseIntArray();
    static {
        logoItemViewIds.put(R.id.logo, 4);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;
    // listeners
    public final View.OnClickListener mCallback2;

    public LogoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, logoItemViewIds));
    }
    private LogoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.coverImage.setTag(null);
        this.container.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Action 1 is the only action, and onClick does not look at the action number.
        mCallback2 = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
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
        // Ids 24 and 26 match the ids that the two setters pass to notifyPropertyChanged. Any
        // other id returns false and leaves the binding untouched.
        if (24 == variableId) {
            setItem((restOptions.restModel.MainBaseModel) variable);
        }
        else if (26 == variableId) {
            setHandler((MainBaseClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable restOptions.restModel.MainBaseModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Sets bit 0x1 only. executeBindings reads the item whenever 0x1 or the full-refresh
            // bit 0x4 is present.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable MainBaseClickListener Handler) {
        this.mClickHandler = Handler;
        synchronized(this) {
            // Bit 0x2 marks a pending change, but no branch in executeBindings tests it. The
            // handler is read in onClick at tap time, so a new handler takes effect without any
            // view update.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags under the lock means a setter that runs during this pass
        // sets bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        restOptions.restModel.MainBaseModel item = this.mItem;
        java.lang.String itemLogoTitle = null;
        java.lang.String itemLogoBackground = null;

        // Mask 0x5 means item changed or full refresh. Example: after setItem alone the flags are
        // 0x1, and 0x1 & 0x5 is 1, so both views update. After setHandler alone the flags are 0x2,
        // and 0x2 & 0x5 is 0, so nothing is touched. A null item leaves both strings null, and
        // they are still passed on.
        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // read item.logoTitle
                    itemLogoTitle = item.getLogoTitle();
                    // read item.logoBackground
                    itemLogoBackground = item.getLogoBackground();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            AppUtils.loadImage(this.coverImage, itemLogoBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemLogoTitle);
        }
        // The listener is attached only on a full refresh, which the constructor triggers once
        // through invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.container.setOnClickListener(mCallback2);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
    @Override
    public final void onClick(int action, View v) {
        MainBaseModel item = this.mItem;
        MainBaseClickListener handler = this.mClickHandler;
        boolean handlerJavaLangObjectNull = false;

        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);
        // A tap before any handler is set does nothing. The item is passed as it is and may be
        // null.
        if (handlerJavaLangObjectNull) {
            handler.onClick(item);
        }
    }
}
