/*
 * Declares final references to the avatar, message and time views of the row_comment layout and a
 * static inflate() that returns the binding for it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.garvimex.braravex3.R;

public abstract class RowCommentBinding2 extends ViewDataBinding {
  public final RoundedImageView avatar;

  public final TextView message;

  public final TextView timeText;

  /**
   * Fields are assigned in the order avatar, message, timeText; RowCommentBindingImpl passes slots
   * 3, 1 and 2 in that order.
   */
  public RowCommentBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatar, TextView message, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.message = message;
    this.timeText = timeText;
  }

  public static RowCommentBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // The cast requires row_comment to map to a RowCommentBinding2 subclass; with attachToRoot
    // true, the row is added to root.
    return (RowCommentBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.row_comment, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
