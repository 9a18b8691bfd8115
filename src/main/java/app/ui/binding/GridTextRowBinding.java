/*
 * Abstract binding for a grid row with a card, an icon, a title image and a subtitle. It also
 * holds a player item listener and a player model for a concrete subclass to bind. inflate builds
 * it from the row layout through the data binding library, which supplies the concrete class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

import restOptions.restModel.PlayerModelNew;

import app.callback.PlayerItemClickListener;

public abstract class GridTextRowBinding extends ViewDataBinding {
  public GridTextRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bottomDivison, TextView bottomLeftDivison, CardView card, LinearLayout contentLinear,
      ImageView icon, TextView subtitle, ImageView titleImage) {
    // The component, root and observable field count are passed unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivison = bottomDivison;
    this.card = card;
    this.icon = icon;
    this.subtitle = subtitle;
    this.titleImage = titleImage;
  }

  @NonNull
  public final TextView bottomDivison;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView titleImage;

  /**
   * Not assigned in this class; it stays null until set from outside.
   */
  public PlayerItemClickListener mItem;

  public PlayerModelNew mPlayerModel;

  public abstract void setItem(@Nullable PlayerItemClickListener item);

  public abstract void setPlayerModel(@Nullable PlayerModelNew playerModel);

  @NonNull
  public static GridTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the cast holds as long as this layout is generated as
    // this binding type.
    return (GridTextRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_grid_text_container_adapter, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
