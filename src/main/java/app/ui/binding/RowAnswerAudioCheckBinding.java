/*
 * Declares the views of an answer row that pairs a check box and text with an audio player control
 * and a loader, for subclasses to fill from an inflated layout. inflate builds the
 * row_answer_audio_check layout through the library's default component and returns the binding
 * the library creates for it, cast to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.material.card.MaterialCardView;
import com.rey.material.widget.ProgressView;

import ir.garvimex.braravex3.R;

public abstract class RowAnswerAudioCheckBinding extends ViewDataBinding {

  @NonNull
  public final MaterialCardView answerContainer;
  @NonNull
  public final ConstraintLayout radioLayout;
  @NonNull
  public final MaterialCardView audioCard;
  @NonNull
  public final ProgressView loader;
  @NonNull
  public final PlayerControlView playerController;
  @NonNull
  public final AppCompatCheckBox radioCheck;
  @NonNull
  public final TextView text;

  /**
   * Stores each view once in a final field after handing the observed-field count to the
   * superclass unchanged.
   */
  public RowAnswerAudioCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView answerContainer, ConstraintLayout radioLayout, MaterialCardView audioCard,
      ProgressView loader, PlayerControlView playerController, AppCompatCheckBox radioCheck,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerContainer = answerContainer;
    this.radioLayout = radioLayout;
    this.audioCard = audioCard;
    this.loader = loader;
    this.playerController = playerController;
    this.radioCheck = radioCheck;
    this.text = text;
  }

  /**
   * With attachToRoot true the new row is added to root; with false, root only supplies layout
   * parameters and the row stays detached.
   */
  @NonNull
  public static RowAnswerAudioCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (RowAnswerAudioCheckBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_answer_audio_check, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
