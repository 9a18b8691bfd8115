/*
 * Abstract binding for a question list row with a card, thumbnail, title and subtitle. The
 * constructor keeps the four views in public fields. inflate builds an instance from the row
 * layout through the data binding library with the default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.garvimex.braravex3.R;

public abstract class QuestionRowBinding extends ViewDataBinding {
  public QuestionRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, RoundedImageView thumb, CardView card, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.thumb = thumb;
    this.card = card;
    this.subtitle = subtitle;
  }

  @NonNull
  public final TextView title;

  @NonNull
  public final RoundedImageView thumb;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public static QuestionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the row is also added to root; the cast relies on this layout
    // being generated as this binding type.
    return (QuestionRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_question_list, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
