/*
 * Binds a box model to a card that shows one image. setBox and setClickListener store their value
 * in the base class fields, raise a dirty bit and request a rebind. executeBindings later consumes
 * those bits to load the image and attach the card's click listener. Clicks reach onClick through
 * a ClickDispatcher, and onClick reads the box and listener current at click time. Dirty bits are
 * 0x1 for the box, 0x2 for the listener and 0x4 for a full refresh, and every access to
 * mDirtyFlags holds the binding's own lock.
 */
package app.ui.binding;

import app.util.AppUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.callback.ContainersBoxClickListener;

import restOptions.restModel.BaseContainersBoxModel;

public class CardBoxBinding extends BaseBannerBinding implements app.ui.callback.click.ClickDispatcher.ClickHandler {
  public long mDirtyFlags = -1L;
  public final android.view.View.OnClickListener clickListener2;

  public CardBoxBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // mapBindings fills a two-slot array from the layout's binding tags: slot 0 is the card and
      // slot 1 the image, matching the casts in the private constructor.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }
  private CardBoxBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
              , (androidx.cardview.widget.CardView) bindings[0]
              , (android.widget.ImageView) bindings[1]
              );
      // The tags only marked these views for mapBindings, so they are reset once the views are
      // found. The root then carries this binding under the dataBinding key so it can be fetched
      // from the view.
      this.cardView.setTag(null);
      this.imageView.setTag(null);
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      // Source id 1 is what onClick receives. This one listener serves the card
      // for the binding's whole life.
      this.clickListener2 = new app.ui.callback.click.ClickDispatcher(this, 1);
      // Starting at 0x4 makes the first pass attach the listener and load the image before any
      // variable is set; with no box yet, a null path is passed to loadImage.
      synchronized(this) {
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
      // Ids 11 and 25 are accepted and any other id returns false. A value of the wrong type
      // throws ClassCastException from the cast.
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
          // Example: after setBox alone the pass sees 0x1. Since 0x1 & 0x5 is nonzero the image
          // reloads, and since 0x1 & 0x4 is zero the listener is not reattached.
          mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(11);
      super.requestRebind();
  }
  @Override
  public void setClickListener(ContainersBoxClickListener ClickListener) {
      this.mClickListener = ClickListener;
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(25);
      super.requestRebind();
  }

  @Override
  public void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
          // Taking and clearing the flags under one lock means a setter running during this pass
          // sets its bit for the next pass instead of losing it.
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
      java.lang.String boxImage = null;
      restOptions.restModel.BaseContainersBoxModel box = mBox;

      if ((dirtyFlags & 0x5L) != 0) {

              if (box != null) {
                  // read box.image
                  boxImage = box.getImage();
              }
      }
      // Only a full refresh reattaches the listener. A new click listener (0x2) needs no view
      // update because onClick reads mClickListener when the click happens.
      if ((dirtyFlags & 0x4L) != 0) {

          this.cardView.setOnClickListener(clickListener2);
      }
      if ((dirtyFlags & 0x5L) != 0) {

          AppUtils.loadImage(this.imageView, boxImage);
      }
  }
  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
      restOptions.restModel.BaseContainersBoxModel box = mBox;
      boolean clickListenerJavaLangObjectNull = false;
      app.callback.ContainersBoxClickListener clickListener = mClickListener;

      // With no listener set the click is ignored; a null box is passed on unchanged.
      clickListenerJavaLangObjectNull = (clickListener) != (null);
      if (clickListenerJavaLangObjectNull) {

          clickListener.onClick(box);
      }
  }
}
