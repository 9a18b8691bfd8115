/*
 * Binds a main-list card to a MainBaseModel and a MainBaseClickListener. Setting the model or
 * listener raises a dirty bit and requests a rebind. executeBindings then loads the model's logo
 * background into thumbImage and its logo title into titleText, and attaches the click listener
 * once. Card clicks go through onClick, which reads mModel and mListener at click time and passes
 * the model to the listener. mDirtyFlags is shared between the setters and executeBindings under
 * the object lock.
 */
package app.ui.binding;

import app.util.AppUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.callback.click.ClickDispatcher;

import ir.garvimex.braravex3.R;

public class MainProgramItemBindingImpl extends MainBaseRowBinding implements ClickDispatcher.ClickHandler {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gradient, 4);
        sViewsWithIds.put(R.id.logo, 5);
    }
    // views
    @NonNull
    public final FrameLayout rootLayout;
    // listeners
    public final android.view.View.OnClickListener clickListener;

    public MainProgramItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root frame, 1 to 3 are tagged views, and 4 and 5 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private MainProgramItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.thumbImage.setTag(null);
        this.cardView.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, the first-bind bit. That bit is enough for the first
                // executeBindings to bind the model, because the model mask 0x5 includes 0x4, even
                // while mModel is still null.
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
            if (24 == variableId) {
                setModel((restOptions.restModel.MainBaseModel) variable);
            }
            else if (26 == variableId) {
                setListener((app.callback.MainBaseClickListener) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable restOptions.restModel.MainBaseModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 marks the model as changed; notifyPropertyChanged(24) uses the same id that
            // setVariable matches.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable app.callback.MainBaseClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 marks the listener. executeBindings tests no mask containing 0x2, because
            // onClick reads mListener when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // model
        restOptions.restModel.MainBaseModel model = mModel;
        // listener
        app.callback.MainBaseClickListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // With no listener a click is dropped; a null model is still passed through when a
        // listener is set.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onClick(model);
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
        // model
        restOptions.restModel.MainBaseModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model.logoBackground
        java.lang.String modelLogoBackground = null;
        // model.logoTitle
        java.lang.String modelLogoTitle = null;

        // Mask 0x5 is model or first bind. Example: calling setModel after the first bind leaves
        // flags 0x1, and 0x1 & 0x5 is nonzero, so the image and text reload; 0x1 & 0x4 is 0, so
        // the click listener is not attached again.
        if ((dirtyFlags & 0x5L) != 0) {



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelLogoBackground = model.getLogoBackground();
                    modelLogoTitle = model.getLogoTitle();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // When the model is null both values stay null, so loadImage and setText receive null.
            AppUtils.loadImage(this.thumbImage, modelLogoBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, modelLogoTitle);
        }
        // Only the first bind (bit 0x4) attaches clickListener to the card; later model or
        // listener changes reuse it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cardView.setOnClickListener(clickListener);
        }
    }
    /**
     * All bits set before the constructor's invalidateAll narrows the value to 0x4.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
