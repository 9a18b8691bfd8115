/*
 * Declares final references to the seven views of the row_answer_audio_radio layout and a static
 * inflate() that builds the matching binding. No bindable variables are declared, so callers work
 * with the view fields directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.material.card.MaterialCardView;
import com.rey.material.widget.ProgressView;

import ir.garvimex.braravex3.R;

public abstract class RowAnswerAudioRadioBinding extends ViewDataBinding {
  public final MaterialCardView answerCard;

  public final ConstraintLayout answerContainer;

  public final MaterialCardView audioCard;

  public final ProgressView loader;

  public final PlayerControlView playerController;

  public final AppCompatRadioButton radio;

  public final TextView textHint;

  /**
   * Stores each view once, in field order; the Impl fills these arguments from slot indices that
   * do not follow that order.
   */
  public RowAnswerAudioRadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView answerCard, ConstraintLayout answerContainer, MaterialCardView audioCard,
      ProgressView loader, PlayerControlView playerController, AppCompatRadioButton radio,
      TextView textHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerCard = answerCard;
    this.answerContainer = answerContainer;
    this.audioCard = audioCard;
    this.loader = loader;
    this.playerController = playerController;
    this.radio = radio;
    this.textHint = textHint;
  }

  /**
   * Inflates through the default DataBindingComponent and casts the result, so the layout must map
   * to this binding type; with attachToRoot false, root only supplies layout parameters.
   */
  public static RowAnswerAudioRadioBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (RowAnswerAudioRadioBinding)ViewDataBinding.inflateInternal(inflater, R.layout.row_answer_audio_radio, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
