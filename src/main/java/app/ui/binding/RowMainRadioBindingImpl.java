/*
 * Binds a MainBaseModel to the radio tile and routes clicks on its container to a
 * MainBaseClickListener. Each setter stores its value, ORs a dirty bit into mDirtyFlags, notifies
 * the property and requests a rebind. executeBindings then takes and clears the bits under the
 * lock and, for a model change or the first pass, loads the logo image and sets the title. The
 * click path reads the model and listener fields at click time, so a new listener needs no rebind.
 */
package app.ui.binding;

import app.util.AppUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.garvimex.braravex3.R;

import restOptions.restModel.MainBaseModel;

import app.ui.callback.click.ClickDispatcher;
import app.callback.MainBaseClickListener;

public class RowMainRadioBindingImpl extends RowMainRadioBinding implements ClickDispatcher.ClickHandler {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the image is found by id, in slot 4; slots 1 to 3 are filled from the views' layout
        // tags, which the constructor clears afterwards.
        sViewsWithIds.put(R.id.image, 4);
    }
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    /**
     * Created once in the constructor and attached to the container on the first pass.
     */
    @Nullable
    public final View.OnClickListener mCallback1;

    // pending rebind flags: 0x1 model, 0x2 click listener, 0x4 initial bind
    public long mDirtyFlags = -1L;

    public RowMainRadioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private RowMainRadioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,(com.makeramen.roundedimageview.RoundedImageView) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.logo.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        // lets the binding be looked up from its root view
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // ClickDispatcher gets this binding as its handler together with id 1; onClick below
        // ignores the id.
        mCallback1 = new ClickDispatcher(this, 1);
        // 0x4 makes the first executeBindings() bind the model fields (through mask 0x5) and attach the click
        // listener.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /**
     * Replaces all bits with 0x4, which both masks 0x5 and 0x4 catch, so the next pass rebinds the
     * model fields and reattaches the click callback.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A non-null value of the wrong type for either id throws ClassCastException; null passes
        // and clears the field.
        if (24 == variableId) {
            setModel((MainBaseModel) variable);
        }
        else if (26 == variableId) {
            setClickListener((MainBaseClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable MainBaseModel Model) {
        this.model = Model;
        synchronized(this) {
            // OR-ing keeps bits already pending. For example, setModel then setClickListener
            // before a pass leaves 0x3, and executeBindings sees 0x3 & 0x5 = 0x1, so the model
            // fields are rebound.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable maps to setModel.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable MainBaseClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the same id that setVariable maps to setClickListener.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under one lock means a setter called during the pass sets its
            // bit in the fresh flags and gets a later pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainBaseModel model = this.model;
        java.lang.String modelLogoTitle = null;
        java.lang.String modelLogoBackground = null;

        // model changed or first bind
        if ((dirtyFlags & 0x5L) != 0) {
                // A null model leaves both strings null, and those nulls are passed on to
                // loadImage and setText.
                if (model != null) {
                    // read model.logoTitle
                    modelLogoTitle = model.getLogoTitle();
                    // read model.logoBackground
                    modelLogoBackground = model.getLogoBackground();
                }
        }
        // A change to the listener alone gives 0x2, which neither mask matches, so no view is
        // written.
        if ((dirtyFlags & 0x5L) != 0) {
            AppUtils.loadImage(this.logo, modelLogoBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelLogoTitle);
        }
        // the click callback is attached only once, on the first bind
        if ((dirtyFlags & 0x4L) != 0) {
            this.container.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int id, View view) {
        // Copies the fields to locals before the check; with no listener set the click does
        // nothing, while a null model is still passed on.
        MainBaseModel mModel = this.model;
        MainBaseClickListener mClickListener = this.clickListener;
        if (mClickListener != null) {
            mClickListener.onClick(mModel);
        }
    }
}
