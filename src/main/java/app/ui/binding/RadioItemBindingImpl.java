/*
 * Binds a radio row to a RadioIconsModel and a RadioIconsClickListener. The setters raise dirty
 * bits and request a rebind, and executeBindings writes the radio's title into the title view. On
 * the first bind it also attaches two click dispatchers, one to the frame and one to the title.
 * onClick reads mHandler and mRadio at click time and, for either source id, passes the radio to
 * the handler. mDirtyFlags is shared between the setters and executeBindings under the object
 * lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.callback.click.ClickDispatcher;

import ir.garvimex.braravex3.R;

public class RadioItemBindingImpl extends RadioMainRowBinding implements ClickDispatcher.ClickHandler {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 come from this map; slots 1 and 2 are tagged views, and slot 0 is the root.
        sViewsWithIds.put(R.id.radioThumb, 3);
        sViewsWithIds.put(R.id.dlProgress, 4);
        sViewsWithIds.put(R.id.currentImage, 5);
        sViewsWithIds.put(R.id.videoIcon, 6);
    }
    // views
    @NonNull
    public final FrameLayout rootFrame;
    // listeners
    public final View.OnClickListener playClickListener;
    public final View.OnClickListener downloadClickListener;

    public RadioItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private RadioItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            );
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // Clears the binding tags that mapBindings used to find the frame and the title.
        this.frame.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        this.playClickListener = new ClickDispatcher(this, 1);
        // The ids 1 and 2 given to the dispatchers are the sourceId values that onClick switches
        // on.
        this.downloadClickListener = new ClickDispatcher(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the first-bind bit 0x4. It falls inside the title mask 0x6, so the
                // first rebind writes the title even with no radio set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (44 == variableId) {
                setHandler((app.callback.RadioIconsClickListener) variable);
            }
            else if (47 == variableId) {
                setRadio((restOptions.restModel.RadioIconsModel) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable app.callback.RadioIconsClickListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 is the handler. No bind mask includes it, because onClick reads mHandler on
            // each click instead of caching it in a view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setRadio(@Nullable restOptions.restModel.RadioIconsModel Radio) {
        this.mRadio = Radio;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // Cases 1 and 2 both pass the current radio, which may be null, to handler.onClick; a null
        // handler makes the click a no-op.
        switch(sourceId) {
            case 1: {
                // handler
                app.callback.RadioIconsClickListener handler = mHandler;
                // radio
                restOptions.restModel.RadioIconsModel radio = mRadio;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClick(radio);
                }
                break;
            }
            case 2: {
                // handler
                app.callback.RadioIconsClickListener handler = mHandler;
                // radio
                restOptions.restModel.RadioIconsModel radio = mRadio;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onClick(radio);
                }
                break;
            }
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // radio
        restOptions.restModel.RadioIconsModel radio = mRadio;
        // radio.title
        java.lang.String radioTitle = null;

        // Mask 0x6 is radio changed or first bind. Example: setRadio after the first bind gives
        // flags 0x2, so 0x2 & 0x6 is nonzero and the title is reread; setHandler gives 0x1, and
        // nothing is rebound.
        if ((dirtyFlags & 0x6L) != 0) {






                if (radio != null) {
                    // read radio.title
                    radioTitle = radio.getTitle();
                }
        }
        // Listeners are attached once on the first bind and reused after that.
        if ((dirtyFlags & 0x4L) != 0) {
            this.frame.setOnClickListener(playClickListener);
            this.title.setOnClickListener(downloadClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null radio leaves radioTitle null, and that null is written to the title view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, radioTitle);
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): radio
        flag 2 (0x4L): null
    flag mapping end*/
}
