/*
 * Declares a radio tile row with an image, a logo, a clickable container and a title, plus the
 * model and click listener that subclasses set through the abstract setters. inflate creates the
 * row_main_radio layout with no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.garvimex.braravex3.R;

import restOptions.restModel.MainBaseModel;

import app.callback.MainBaseClickListener;

public abstract class RowMainRadioBinding extends ViewDataBinding {

  @NonNull
  public final RoundedImageView image;
  @NonNull
  public final RoundedImageView logo;
  @NonNull
  public final FrameLayout container;
  @NonNull
  public final TextView title;
  /**
   * Public fields written by the setters; the implementation reads them during a binding pass and
   * again when the container is clicked.
   */
  public MainBaseModel model;
  public MainBaseClickListener clickListener;

  public RowMainRadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView image, RoundedImageView logo, FrameLayout container, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.logo = logo;
    this.container = container;
    this.title = title;
  }

  public abstract void setModel(@Nullable MainBaseModel model);

  public abstract void setClickListener(@Nullable MainBaseClickListener clickListener);

  /**
   * No parent is passed and attachToRoot is false, so the row comes back detached and without
   * parent layout parameters.
   */
  @NonNull
  public static RowMainRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return (RowMainRadioBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_main_radio, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
