/*
 * Holds references to the views of an options dialog: two cards, a title, frames, icons, several
 * texts, two radio buttons, a check box and an action button. A subclass supplies every view
 * through the constructor, which stores each one in a final field, so the references cannot change
 * after construction. No variables or inflate method are declared here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class DialogOptionsBinding extends ViewDataBinding {
    public DialogOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            final MaterialCardView cardView, final TextView titleText, final FrameLayout optionFrame, final ImageView optionIcon, final TextView textOne,
            final TextView textTwo, final AppCompatRadioButton radioOne, final AppCompatRadioButton radioTwo, final MaterialCardView cardTwo, final TextView textThree,
            final FrameLayout frameTwo, final ImageView imageTwo, final TextView textFour, final TextView textFive, final AppCompatCheckBox checkBox,
            final FrameLayout frameThree, final MaterialButton actionButton
    ) {
        // Parameters are positional and several share a type, such as the FrameLayouts and the
        // TextViews. A subclass that passes two of them in swapped order still compiles but wires
        // the wrong view to each field.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
        this.optionFrame = optionFrame;
        this.optionIcon = optionIcon;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.cardTwo = cardTwo;
        this.textThree = textThree;
        this.frameTwo = frameTwo;
        this.imageTwo = imageTwo;
        this.textFour = textFour;
        this.textFive = textFive;
        this.checkBox = checkBox;
        this.frameThree = frameThree;
        // Nothing here checks for null. A null argument leaves its final field null for the life
        // of the binding.
        this.actionButton = actionButton;
    }
            public final MaterialCardView cardView;
            public final TextView titleText;
            public final FrameLayout optionFrame;
            public final ImageView optionIcon;
            public final TextView textOne;
            public final TextView textTwo;
            public final AppCompatRadioButton radioOne;
            public final AppCompatRadioButton radioTwo;
            public final MaterialCardView cardTwo;
            public final TextView textThree;
            public final FrameLayout frameTwo;
            public final ImageView imageTwo;
            public final TextView textFour;
            public final TextView textFive;
            public final AppCompatCheckBox checkBox;
            public final FrameLayout frameThree;
            public final MaterialButton actionButton;
}
