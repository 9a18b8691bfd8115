/*
 * Abstract binding for a help row layout with a title, description, icon, arrow, loader, divider
 * and content frame, plus one model field. The constructor copies the given views into final
 * fields. inflate builds an instance from the row layout through the data binding library with the
 * default component, and setHelp is left to the concrete subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

import restOptions.restModel.NortaNixModel;

public abstract class NortaNixRowBinding extends ViewDataBinding {
  public NortaNixRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame, View divider, TextView titleText,
      com.rey.material.widget.ProgressView loader, TextView descText, ImageView icon, ImageView arrow,
      FrameLayout contentFrame, TextView extraText) {
    // Only the views assigned below are kept; callers must pass views in the parameter order
    // declared above.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
    this.divider = divider;
    this.titleText = titleText;
    this.loader = loader;
    this.descText = descText;
    this.icon = icon;
    this.arrow = arrow;
    this.contentFrame = contentFrame;
  }

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final com.rey.material.widget.ProgressView loader;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Not assigned in this class; it stays null until set from outside.
   */
  public NortaNixModel mNortaNix;

  public abstract void setHelp(@Nullable NortaNixModel nortaNix);

  @NonNull
  public static NortaNixRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal returns the binding for the inflated row; when attachToRoot is true, the row
    // is also added to root.
    return (NortaNixRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_audio_help, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
