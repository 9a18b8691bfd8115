/*
 * Abstract binding for a question screen that combines ExoPlayer's PlayerView and
 * PlayerControlView with a question text and image, an answer list, and close, dismiss and next
 * buttons. The constructor takes nineteen views and keeps sixteen in public final fields for
 * subclasses and callers. It declares no variables or setters, so concrete subclasses decide what,
 * if anything, is bound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;

public abstract class QuestionPlayerBaseBinding extends ViewDataBinding {
  public QuestionPlayerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.cardview.widget.CardView audioCard, FrameLayout rootFrame,
      com.google.android.material.button.MaterialButton closeButton,
      com.google.android.material.button.MaterialButton dismissButton,
      androidx.constraintlayout.widget.ConstraintLayout imageFrame,
      com.rey.material.widget.ProgressView loader, com.rey.material.widget.ProgressView loader2,
      LinearLayout mainLinear, TextView message, FrameLayout nameFrame,
      com.google.android.material.button.MaterialButton nextButton, PlayerView player,
      PlayerControlView playerController, TextView programName, ImageView questionImage,
      TextView questionText, TextView radioName, RecyclerView recycler,
      androidx.constraintlayout.widget.ConstraintLayout videoFrame) {
    // Two fields take a parameter with a different name: loader gets the loader2 view and nameText
    // gets the message view. The loader, mainLinear and nameFrame parameters are not stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioCard = audioCard;
    this.rootFrame = rootFrame;
    this.closeButton = closeButton;
    this.dismissButton = dismissButton;
    this.imageFrame = imageFrame;
    this.loader = loader2;
    this.nameText = message;
    this.nextButton = nextButton;
    this.player = player;
    this.playerController = playerController;
    this.programName = programName;
    this.questionImage = questionImage;
    this.questionText = questionText;
    this.radioName = radioName;
    this.recycler = recycler;
    this.videoFrame = videoFrame;
  }

  @NonNull
  public final androidx.cardview.widget.CardView audioCard;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final com.google.android.material.button.MaterialButton closeButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton dismissButton;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout imageFrame;

  /**
   * Holds the view passed as loader2.
   */
  @NonNull
  public final com.rey.material.widget.ProgressView loader;

  /**
   * Holds the view passed as message.
   */
  @NonNull
  public final TextView nameText;

  @NonNull
  public final com.google.android.material.button.MaterialButton nextButton;

  /**
   * ExoPlayer's player view; its controls live in the separate playerController view below.
   */
  @NonNull
  public final PlayerView player;

  @NonNull
  public final PlayerControlView playerController;

  @NonNull
  public final TextView programName;

  @NonNull
  public final ImageView questionImage;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView radioName;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout videoFrame;
}
