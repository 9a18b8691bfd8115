/*
 * Abstract binding for a main-base row, inflated from row_main_base, that holds five views plus a
 * model and a click listener. Subclasses implement setModel and setListener, which fill mModel and
 * mListener.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.garvimex.braravex3.R;

import app.callback.MainBaseClickListener;

import restOptions.restModel.MainBaseModel;

public abstract class MainBaseRowBinding extends ViewDataBinding {
  
    public static MainBaseRowBinding inflate(
            android.view.LayoutInflater layoutInflater) {
          // With a null parent the root's layout params from the parent are not applied, and the
          // view is not attached until the caller adds it to a container.
          return (MainBaseRowBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.row_main_base,
              null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
      }
  
      public abstract void setModel(MainBaseModel baseModel);

  public MainBaseRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View view, RoundedImageView thumbImage, RoundedImageView roundedImageView,
        CardView cardView, TextView titleText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.rowView = view;
      this.thumbImage = thumbImage;
      // The roundedImageView argument is kept as logoImage and view as rowView, so field names
      // differ from parameter names.
      this.logoImage = roundedImageView;
      this.cardView = cardView;
      this.titleText = titleText;
  }

  public final View rowView;
  public final RoundedImageView thumbImage;
  public final RoundedImageView logoImage;
  public final CardView cardView;
  public final TextView titleText;

  public MainBaseModel mModel;
  public MainBaseClickListener mListener;

  public abstract void setListener(MainBaseClickListener mListener);
}
