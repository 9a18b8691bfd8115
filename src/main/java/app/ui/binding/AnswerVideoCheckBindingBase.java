/*
 * Gives typed access to the views of the answer row with a video: the outer answer card, its
 * content layout, a loader, a check box, a title text and the video card. A subclass maps the
 * inflated view tree and passes the views to the constructor, which keeps them in final fields.
 * inflate() is the entry point that creates the row from its layout through the data binding
 * library's default component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

abstract public class AnswerVideoCheckBindingBase extends ViewDataBinding {
        public AnswerVideoCheckBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.card.MaterialCardView answerContainer, androidx.constraintlayout.widget.ConstraintLayout contentLayout, com.rey.material.widget.ProgressView loader, com.google.android.exoplayer2.ui.PlayerView playerController, androidx.appcompat.widget.AppCompatCheckBox radio, android.widget.TextView titleText, androidx.cardview.widget.CardView videoCard) {
            super(_bindingComponent, _root, _localFieldCount);
                    this.answerContainer = answerContainer;
                    this.contentLayout = contentLayout;
                    this.loader = loader;
                    this.radio = radio;
                    this.titleText = titleText;
                    this.videoCard = videoCard;

        }
    public final com.google.android.material.card.MaterialCardView answerContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final com.rey.material.widget.ProgressView loader;
    public final androidx.appcompat.widget.AppCompatCheckBox radio;
    public final android.widget.TextView titleText;
    public final androidx.cardview.widget.CardView videoCard;
  /**
   * With attachToRoot false, the parent is used only for layout parameters and the caller adds the
   * returned root to it later.
   */
  public static AnswerVideoCheckBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (AnswerVideoCheckBindingBase)inflateInternal(inflater, R.layout.row_answer_video_check, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
