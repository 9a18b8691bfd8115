/*
 * Binding type for the row_answer_image_radio layout. It exposes the row's card, constraint
 * layout, image, radio button and answer text as non-null final fields, and its static inflate()
 * creates the concrete binding through the data-binding library.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import ir.garvimex.braravex3.R;

public abstract class RowAnswerImageRadioBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final AppCompatRadioButton radioButton;
    @NonNull
    public final TextView answerText;

    public RowAnswerImageRadioBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialCardView cardView, ConstraintLayout rootLayout, ImageView imageView
        , AppCompatRadioButton radioButton, TextView answerText
    ) {
        // The views are stored exactly as given; the @NonNull annotations on the fields are not
        // checked here, so a null view would only surface when it is first used.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.radioButton = radioButton;
        this.answerText = answerText;
    }

    @NonNull
    public static RowAnswerImageRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal() builds the binding registered for R.layout.row_answer_image_radio with
        // the default binding component, and the cast relies on that binding extending this type.
        // With attachToRoot true the row is added to root; with false, root only supplies layout
        // parameters.
        return (RowAnswerImageRadioBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_answer_image_radio, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
