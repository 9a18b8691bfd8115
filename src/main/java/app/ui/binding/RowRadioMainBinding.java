/*
 * Abstract binding for a radio row inflated from row_radio_main_linear. It holds seven views and
 * the model and click handler fields that subclasses fill through setRadioModel and
 * setClickHandler.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.garvimex.braravex3.R;

import app.callback.RadioIconsClickListener;

import restOptions.restModel.RadioIconsModel;

public abstract class RowRadioMainBinding extends ViewDataBinding {
  
    public static RowRadioMainBinding inflate(
              LayoutInflater inflater, 
              ViewGroup root, 
              boolean attachToRoot){
          // Uses the default binding component; the cast holds only if the binding created for
          // that layout extends this class.
          return (RowRadioMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.row_radio_main_linear, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
      }
  
  
    /**
     * Implementations store the handler in mClickHandler, where the click callbacks read it.
     */
    public abstract void setClickHandler(RadioIconsClickListener clickHandler);
  
    /**
     * Implementations store the model in mRadioModel, from which the row title and the click
     * callbacks read it.
     */
    public abstract void setRadioModel(RadioIconsModel radioModel);
  

  /**
   * Parameters and fields have different names: frameLayout is kept as rootLayout, imageView as
   * currentImage and titleText2 as titleText.
   */
  public RowRadioMainBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RoundedImageView radioThumb, ProgressBar dlProgress,
        FrameLayout frameLayout, RoundedImageView imageView, TextView titleText2,
        FrameLayout videoFrame, ImageView videoIcon) {
      super(_bindingComponent, _root, _localFieldCount);
      this.radioThumb = radioThumb;
      this.dlProgress = dlProgress;
      this.rootLayout = frameLayout;
      this.currentImage = imageView;
      this.titleText = titleText2;
      this.videoFrame = videoFrame;
      this.videoIcon = videoIcon;
  }

  /**
   * Both fields stay null until their setters run, so readers must allow for null.
   */
  public RadioIconsModel mRadioModel;
  public RadioIconsClickListener mClickHandler;

  public final RoundedImageView radioThumb;
  public final ProgressBar dlProgress;
  public final FrameLayout rootLayout;
  public final RoundedImageView currentImage;
  public final TextView titleText;
  public final FrameLayout videoFrame;
  public final ImageView videoIcon;
}
