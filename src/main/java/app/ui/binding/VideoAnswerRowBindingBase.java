/*
 * Holds the views of a video answer row (a card container, a radio container and button, a
 * progress view, a text and a video card) and inflates the row from row_answer_video_radio. The
 * constructor stores six of these views in final public fields for use without lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

public abstract class VideoAnswerRowBindingBase extends ViewDataBinding {
    public final com.google.android.material.card.MaterialCardView answerContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout radioContainer;
    public final com.rey.material.widget.ProgressView loader;
    public final androidx.appcompat.widget.AppCompatRadioButton radioButton;
    public final android.widget.TextView text;
    public final androidx.cardview.widget.CardView videoCard;

    /**
     * VideoAnswerRowBinding passes the radio container and the radio button from slots 1 and 2,
     * and they are stored as radioContainer and radioButton.
     */
    public VideoAnswerRowBindingBase(Object bindingComponent, View root, int index, com.google.android.material.card.MaterialCardView answerContainer, androidx.constraintlayout.widget.ConstraintLayout radioContainer, com.rey.material.widget.ProgressView loader, com.google.android.exoplayer2.ui.PlayerView playerController, androidx.appcompat.widget.AppCompatRadioButton radioButton, android.widget.TextView text, androidx.cardview.widget.CardView videoCard) {
        super(bindingComponent, root, index);
        this.answerContainer = answerContainer;
        this.radioContainer = radioContainer;
        this.loader = loader;
        this.radioButton = radioButton;
        this.text = text;
        this.videoCard = videoCard;
    }

    /**
     * The cast fails unless the binding created for row_answer_video_radio extends this class.
     */
    public static app.ui.binding.VideoAnswerRowBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (app.ui.binding.VideoAnswerRowBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.row_answer_video_radio, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
