/*
 * Binds a box model to a video card with a thumbnail and a title. setBox and setClickListener
 * store values in BaseGridItemBinding's fields, raise a dirty bit and request a rebind.
 * executeBindings then loads the thumbnail, writes the title and attaches the card's click
 * listener. Clicks go through a ClickDispatcher into onClick, which reads the box and listener
 * current at that moment. Dirty bits are 0x1 for the box, 0x2 for the listener and 0x4 for a full
 * refresh, each accessed under the binding's lock.
 */
package app.ui.binding;

import app.util.AppUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

import app.callback.ContainersBoxClickListener;

import restOptions.restModel.BaseContainersBoxModel;

public class VideoBoxBinding extends BaseGridItemBinding implements app.ui.callback.click.ClickDispatcher.ClickHandler {
  /**
   * Slots 0 to 2 are found by binding tag; only the video frame and the logo are looked up by id.
   */
  public static final SparseIntArray VIEW_IDS;
  static {
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(R.id.hasVideoFrame, 3);
      VIEW_IDS.put(R.id.videoLogo, 4);
  }
  public long mDirtyFlags = -1L;
  public final android.view.View.OnClickListener clickListener3;

  public VideoBoxBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
  }
  private VideoBoxBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Base constructor order: video frame from slot 3, card, thumbnail, title, then video logo
      // from slot 4.
      super(bindingComponent, root, 0
              , (android.widget.FrameLayout) bindings[3]
              , (androidx.cardview.widget.CardView) bindings[0]
              , (android.widget.ImageView) bindings[1]
              , (android.widget.TextView) bindings[2]
              , (android.widget.ImageView) bindings[4]
              );
      // Only the three tagged views have their tags reset.
      this.cardView.setTag(null);
      this.thumbnail.setTag(null);
      this.titleText.setTag(null);
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      // Source id 1 comes back in onClick when the card is clicked.
      this.clickListener3 = new app.ui.callback.click.ClickDispatcher(this, 1);
      synchronized(this) {
              // 0x4 makes the first pass attach the listener and bind image and title, both null
              // while no box is set.
              mDirtyFlags = 0x4L;
      }
      requestRebind();
  }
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
  public boolean setVariable(int variableId, Object variable)  {
      boolean variableSet = true;
      if (11 == variableId) {
          setBox((BaseContainersBoxModel) variable);
      }
      else if (25 == variableId) {
          setClickListener((ContainersBoxClickListener) variable);
      }
      else {
          variableSet = false;
          }
      return variableSet;
  }

  @Override
  public void setBox(BaseContainersBoxModel Box) {
      this.mBox = Box;
      synchronized(this) {
          // Example: setBox yields 0x1. Since 0x1 & 0x5 is nonzero the image and title are
          // rebound, and since 0x1 & 0x4 is zero the listener is not reattached.
          mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(11);
      super.requestRebind();
  }
  @Override
  public void setClickListener(ContainersBoxClickListener ClickListener) {
      this.mClickListener = ClickListener;
      synchronized(this) {
          // The listener bit causes no view update in executeBindings, since onClick reads
          // mClickListener at click time.
          mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(25);
      super.requestRebind();
  }

  @Override
  public void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
          // Taking and clearing the bits under one lock keeps any bit set during this pass for the
          // next one.
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
      java.lang.String boxImage = null;
      java.lang.String boxTitle = null;
      restOptions.restModel.BaseContainersBoxModel box = mBox;

      if ((dirtyFlags & 0x5L) != 0) {

              if (box != null) {
                  // read box.image
                  boxImage = box.getImage();
                  // read box.title
                  boxTitle = box.getTitle();
              }
      }
      if ((dirtyFlags & 0x4L) != 0) {

          this.cardView.setOnClickListener(clickListener3);
      }
      if ((dirtyFlags & 0x5L) != 0) {

          AppUtils.loadImage(this.thumbnail, boxImage);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, boxTitle);
      }
  }
  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
      restOptions.restModel.BaseContainersBoxModel box = mBox;
      boolean clickListenerJavaLangObjectNull = false;
      app.callback.ContainersBoxClickListener clickListener = mClickListener;

      // Without a listener the click is dropped; the box, even if null, is passed on as it is.
      clickListenerJavaLangObjectNull = (clickListener) != (null);
      if (clickListenerJavaLangObjectNull) {

          clickListener.onClick(box);
      }
  }
}
