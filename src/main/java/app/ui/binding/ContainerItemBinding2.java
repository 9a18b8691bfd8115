/*
 * Binds a container box row. The setters record a handler or a model and set dirty bits.
 * executeBindings copies the model's title and image into the views and, on the initial pass,
 * attaches one click listener to the card. A click on the card sends the current model to the
 * handler. Bits 0x1, 0x2 and 0x4 mark a handler change, a model change and the initial pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class ContainerItemBinding2 extends TextContainerBoxItemBinding implements app.ui.callback.click.ClickDispatcher.ClickHandler {

    public static final android.util.SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    /**
     * This is the only dispatcher, created with id 1, and onClick does not check the id.
     */
    public final android.view.View.OnClickListener cardClickListener;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.mainLinear, 3);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.descText, 4);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.durationText, 5);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.hasVideoFrame, 6);
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.videoLogo, 7);
    }

    public ContainerItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has eight slots. Slots 0 to 2 are the card, image and title views found by
        // their tags, and slots 3 to 7 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ContainerItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.FrameLayout) bindings[6]
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[7]
                );
        this.boxCard.setTag(null);
        this.boxImage.setTag(null);
        this.countText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        cardClickListener = new app.ui.callback.click.ClickDispatcher(this, 1);
        synchronized (this) {
            // The initial-pass bit both attaches the listener and loads the model's content on the
            // first bind, because it falls inside both masks used below.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so bits set by a setter during this
            // pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String boxBoxModelTitle = null;
        restOptions.restModel.BaseContainersBoxModel boxModel = this.boxModel;
        java.lang.String boxBoxModelImage = null;

        // Mask 0x6 means a model change or the initial pass. For example, after only setBoxModel,
        // dirtyFlags = 0x2 and 0x2 & 0x6 = 2, so the title and image are read. A handler change
        // alone (0x1) reads nothing.
        if ((dirtyFlags & 0x6L) != 0) {
                    // A null model leaves both strings null, and those nulls are still passed to
                    // the views below.
                    if (boxModel != null) {
                        // read boxModel.title
                        boxBoxModelTitle = boxModel.getTitle();
                        // read boxModel.image
                        boxBoxModelImage = boxModel.getImage();
                    }
        }
        // Continuing the example, 0x2 & 0x4 = 0, so the listener is attached only on a full pass.
        if ((dirtyFlags & 0x4L) != 0) {
            this.boxCard.setOnClickListener(cardClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            app.util.AppUtils.loadImage(this.boxImage, boxBoxModelImage);
            // The model's title is shown in countText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, boxBoxModelTitle);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside mask 0x6, so a forced rebind reloads the image and title from the
            // stored model and attaches the listener again.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so nothing here causes a rebind.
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
        // Id 25 sets the handler and id 11 the model. Any other id returns false. A value of the
        // wrong type throws ClassCastException.
        if (25 == variableId) {
            {
                setBoxHandler((app.callback.ContainersBoxClickListener) variable);
            }
            variableSet = true;
        } else if (11 == variableId) {
            {
                setBoxModel((restOptions.restModel.BaseContainersBoxModel) variable);
            }
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBoxModel(restOptions.restModel.BaseContainersBoxModel boxModel) {
        this.boxModel = boxModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of property 11 are notified before the rebind is scheduled.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setBoxHandler(app.callback.ContainersBoxClickListener boxHandler) {
        this.boxHandler = boxHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public final void onClick(int id, android.view.View view) {
        // The fields are read when the click happens, so the handler receives whatever model is
        // current at that moment, even null.
        restOptions.restModel.BaseContainersBoxModel boxModel = this.boxModel;
        app.callback.ContainersBoxClickListener boxHandler = this.boxHandler;
        boolean boxHandlerJavaLangObjectNull = false;
        boxHandlerJavaLangObjectNull = (boxHandler) != (null);
        // Without a handler the click does nothing.
        if (boxHandlerJavaLangObjectNull) {
            boxHandler.onClick(boxModel);
        }
    }
}
