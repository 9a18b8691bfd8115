/*
 * Binds a radio item model and a click handler to a row. The setters store values in
 * RowRadioMainBinding's fields, raise dirty bits and request a rebind, and executeBindings writes
 * the title and attaches two click listeners. Both listeners are ClickDispatchers that call back
 * into onClick with their source id, and either path hands the current model to the handler. Dirty
 * bits are 0x1 for the handler, 0x2 for the model and 0x4 for a full refresh, each read and
 * written under the binding's lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

import app.callback.RadioIconsClickListener;

import restOptions.restModel.RadioIconsModel;

public class RadioItemBinding3 extends RowRadioMainBinding implements app.ui.callback.click.ClickDispatcher.ClickHandler {
  /**
   * Slots 0 to 2 are found by binding tag and slots 3 to 7 by these ids.
   */
  public static final SparseIntArray VIEW_IDS;
  static {
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(R.id.radioThumb, 3);
      VIEW_IDS.put(R.id.dlProgress, 4);
      VIEW_IDS.put(R.id.currentImage, 5);
      VIEW_IDS.put(R.id.videoIcon, 6);
      VIEW_IDS.put(R.id.videoFrame, 7);
  }
  public long mDirtyFlags = -1L;
  public final android.widget.FrameLayout containerLayout;
  public final android.view.View.OnClickListener titleClickListener;
  public final android.view.View.OnClickListener thumbClickListener;

  public RadioItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
  }
  private RadioItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The base constructor takes views by position: current image, progress bar, row frame from
      // slot 1, thumbnail, title from slot 2, video frame and video icon.
      super(bindingComponent, root, 0
              , (com.makeramen.roundedimageview.RoundedImageView) bindings[5]
              , (android.widget.ProgressBar) bindings[4]
              , (android.widget.FrameLayout) bindings[1]
              , (com.makeramen.roundedimageview.RoundedImageView) bindings[3]
              , (android.widget.TextView) bindings[2]
              , (android.widget.FrameLayout) bindings[7]
              , (android.widget.ImageView) bindings[6]
              );
      // Slot 0 is the outer container, which the base class does not keep.
      this.containerLayout = (android.widget.FrameLayout) bindings[0];
      this.containerLayout.setTag(null);
      this.rootLayout.setTag(null);
      this.titleText.setTag(null);
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      // Source id 2 marks title clicks and 1 marks rootLayout clicks; onClick
      // switches on these ids.
      this.titleClickListener = new app.ui.callback.click.ClickDispatcher(this, 2);
      this.thumbClickListener = new app.ui.callback.click.ClickDispatcher(this, 1);
      synchronized(this) {
              // 0x4 makes the first pass attach both listeners and set the title, which is null
              // while no model is set.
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
      // Ids 44 and 47 are accepted and other ids return false; a value of the wrong type throws
      // ClassCastException.
      if (44 == variableId) {
          setClickHandler((RadioIconsClickListener) variable);
      }
      else if (47 == variableId) {
          setRadioModel((RadioIconsModel) variable);
      }
      else {
          variableSet = false;
          }
      return variableSet;
  }

  @Override
  public void setClickHandler(RadioIconsClickListener ClickHandler) {
      this.mClickHandler = ClickHandler;
      synchronized(this) {
          // Example: setClickHandler alone leaves flags at 0x1. Both 0x1 & 0x6 and 0x1 & 0x4 are
          // zero, so the pass changes no view, and onClick reads the new handler directly.
          mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(44);
      super.requestRebind();
  }
  @Override
  public void setRadioModel(RadioIconsModel RadioModel) {
      this.mRadioModel = RadioModel;
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(47);
      super.requestRebind();
  }

  @Override
  public void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
          // Snapshot and clear share one lock, so bits a setter sets during this pass survive for
          // the next pass.
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
      restOptions.restModel.RadioIconsModel radioModel = mRadioModel;
      java.lang.String radioModelTitle = null;

      // Example: setRadioModel gives 0x2. Since 0x2 & 0x6 is nonzero the title is rewritten, and
      // since 0x2 & 0x4 is zero the listeners stay as they are.
      if ((dirtyFlags & 0x6L) != 0) {

              if (radioModel != null) {
                  // read radioModel.title
                  radioModelTitle = radioModel.getTitle();
              }
      }
      if ((dirtyFlags & 0x4L) != 0) {

          this.rootLayout.setOnClickListener(thumbClickListener);
          this.titleText.setOnClickListener(titleClickListener);
      }
      if ((dirtyFlags & 0x6L) != 0) {

          // The adapter leaves the view alone when the text has not changed, so repeated passes do
          // not reset it.
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, radioModelTitle);
      }
  }
  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
      boolean clickHandlerJavaLangObjectNull = false;
      boolean clickHandlerJavaLangObjectNull2 = false;
      app.callback.RadioIconsClickListener clickHandler2 = mClickHandler;
      restOptions.restModel.RadioIconsModel radioModel = mRadioModel;
      app.callback.RadioIconsClickListener clickHandler = mClickHandler;


      // Both cases do the same work for different views (1 for rootLayout, 2 for the title), and
      // any other source id does nothing. A null handler ignores the click, and a null model is
      // passed through.
      switch(sourceId) {
          case 1: {
              clickHandlerJavaLangObjectNull = (clickHandler) != (null);
              if (clickHandlerJavaLangObjectNull) {

                  clickHandler.onClick(radioModel);
              }
              break;
          }
          case 2: {
              clickHandlerJavaLangObjectNull2 = (clickHandler2) != (null);
              if (clickHandlerJavaLangObjectNull2) {

                  clickHandler2.onClick(radioModel);
              }
              break;
          }
      }
  }
}
