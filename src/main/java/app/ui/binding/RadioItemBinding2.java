/*
 * Binds a radio-icon row. The setters record a click handler or a model and set dirty bits.
 * executeBindings loads the model's logo into the rounded image through Universal Image Loader and
 * its title into the text view. On the initial pass it attaches one dispatcher to the inner frame
 * and another to the text. A click on either view sends the current model to the handler, and both
 * paths behave the same. The dirty bits are guarded by the instance lock.
 */
package app.ui.binding;

import android.graphics.Bitmap;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

public class RadioItemBinding2 extends RadioItemBinding implements app.ui.callback.click.ClickDispatcher.ClickHandler {

    public static final android.util.SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    /**
     * Slot 0, the root layout. The base class does not take it, so it is kept here.
     */
    public final android.widget.LinearLayout linearLayout4;
    /**
     * Slot 2, the clickable frame. It is kept here for the same reason as the root layout.
     */
    public final android.widget.FrameLayout mboundView1;
    public final android.view.View.OnClickListener frameClickListener;
    public final android.view.View.OnClickListener textClickListener;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slot 4 comes from the id table. Slots 0 to 3 are views found by their binding tags.
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.videoFrame, 4);
    }

    public RadioItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RadioItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives slots 3, 1 and 4, in its own parameter order.
        super(bindingComponent, root, 0
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.FrameLayout) bindings[4]
                );
        this.linearLayout4 = (android.widget.LinearLayout) bindings[0];
        this.linearLayout4.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[2];
        this.mboundView1.setTag(null);
        this.radioImage.setTag(null);
        this.radioText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Ids 2 and 1 let onClick tell the frame from the text, although both cases do the
        // same thing.
        frameClickListener = new app.ui.callback.click.ClickDispatcher(this, 2);
        textClickListener = new app.ui.callback.click.ClickDispatcher(this, 1);
        synchronized (this) {
            // The initial-pass bit drives both the listener setup and the first image and title
            // load.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared under the lock, so bits set during this pass carry
            // over to the next one.
            mDirtyFlags = 0;
        }
        java.lang.String radioModelTitle = null;
        restOptions.restModel.RadioIconsModel radioModel = this.radioModel;
        java.lang.String radioModelLogo = null;

        // Mask 0x6 means a model change or the initial pass. For example, after only
        // setRadioHandler, dirtyFlags = 0x1 and 0x1 & 0x6 = 0, so nothing is reloaded.
        if ((dirtyFlags & 0x6L) != 0) {
                    // With a null model both strings stay null. The null logo makes the loader
                    // show the empty-URI placeholder, and the title view receives null.
                    if (radioModel != null) {
                        // read radioModel.logo
                        radioModelLogo = radioModel.getLogo();
                        // read radioModel.title
                        radioModelTitle = radioModel.getTitle();
                    }
        }
        // Listeners are attached only on a full pass. A model change alone (0x2 & 0x4 = 0) leaves
        // them as they are.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(frameClickListener);
            this.radioText.setOnClickListener(textClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The options are rebuilt on every pass that loads an image. resetViewBeforeLoading
            // clears the image a recycled view was showing before the new one arrives, and the
            // fade-in lasts 400 ms.
            com.makeramen.roundedimageview.RoundedImageView logoView = this.radioImage;
            // display options: placeholder image, memory and disk cache, fade-in display
            // RGB_565 uses 2 bytes per pixel instead of the 4 used by ARGB_8888 and keeps no
            // alpha, which halves decoded bitmap memory.
            com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.empty_image)
                    .showImageOnFail(R.drawable.empty_image)
                    .resetViewBeforeLoading(true)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                    .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(400))
                    .build();
            // The ImageLoader singleton must be initialized with a configuration before this call.
            // EXACTLY scales the decoded image to the target view size.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(radioModelLogo, logoView, displayOptions);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radioText, radioModelTitle);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks, so a forced rebind reloads the logo and title and
            // attaches the listeners again.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never cause a rebind.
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
        // Id 44 sets the handler and id 47 the model. Any other id returns false. A value of the
        // wrong type throws ClassCastException.
        if (44 == variableId) {
            {
                setRadioHandler((app.callback.RadioIconsClickListener) variable);
            }
            variableSet = true;
        } else if (47 == variableId) {
            {
                setRadioModel((restOptions.restModel.RadioIconsModel) variable);
            }
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRadioHandler(app.callback.RadioIconsClickListener radioHandler) {
        this.radioHandler = radioHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 44 are notified, then a pass is scheduled even though a handler
        // change alone updates no view.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setRadioModel(restOptions.restModel.RadioIconsModel radioModel) {
        this.radioModel = radioModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public final void onClick(int id, android.view.View view) {
        // Id 1 comes from the text and id 2 from the frame. Any other id falls through without
        // action. Each case reads the fields at click time and ignores the click when no handler
        // is set.
        switch(id) {
            case 1: {
                app.callback.RadioIconsClickListener radioHandler = this.radioHandler;
                restOptions.restModel.RadioIconsModel radioModel = this.radioModel;
                if (radioHandler != null) {
                    radioHandler.onClick(radioModel);
                }
                break;
            }
            case 2: {
                app.callback.RadioIconsClickListener radioHandler = this.radioHandler;
                restOptions.restModel.RadioIconsModel radioModel = this.radioModel;
                if (radioHandler != null) {
                    radioHandler.onClick(radioModel);
                }
                break;
            }
        }
    }
}
