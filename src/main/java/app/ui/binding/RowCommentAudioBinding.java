/*
 * Declares the views of an audio comment row: an avatar, message and time texts, a player control
 * and a loader. inflate builds row_comment_audio into the binding the library's default component
 * creates, cast to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rey.material.widget.ProgressView;

import ir.garvimex.braravex3.R;

public abstract class RowCommentAudioBinding extends ViewDataBinding {

  @NonNull
  public final RoundedImageView avatar;
  @NonNull
  public final ProgressView loader;
  @NonNull
  public final TextView message;
  @NonNull
  public final PlayerControlView playerController;
  @NonNull
  public final TextView time;

  /**
   * Stores each view once in a final field after passing the observed-field count to the
   * superclass.
   */
  public RowCommentAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatar, ProgressView loader, TextView message,
      PlayerControlView playerController, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.loader = loader;
    this.message = message;
    this.playerController = playerController;
    this.time = time;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the row stays detached; a
   * null root leaves it without them.
   */
  @NonNull
  public static RowCommentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (RowCommentAudioBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_comment_audio, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
