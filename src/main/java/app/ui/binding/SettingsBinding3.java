/*
 * Holds references to the views of a settings form: two switches, a profile image, text inputs,
 * labels, icons, submit and cancel buttons and many frames. It also declares one Boolean variable
 * for a switch state. A subclass passes each view to the constructor, which stores it in a final
 * field, so the references stay fixed for the binding's life. setSwitchChecked is abstract, so the
 * subclass decides how switchChecked reaches the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class SettingsBinding3 extends ViewDataBinding {
    /**
     * A boxed Boolean, so it can be null as well as true or false, and code that unboxes it must
     * handle null. Being public, it can also be assigned without calling setSwitchChecked, which
     * skips whatever the subclass does in that setter.
     */
    public Boolean switchChecked;

    /**
     * Parameters are positional, and most are FrameLayouts with ordinal names. A caller must match
     * each argument to its slot exactly, because swapped frames of the same type compile and
     * silently swap fields.
     */
    public SettingsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                               final FrameLayout firstFrame, final SwitchCompat mainSwitch, final FrameLayout layoutFrame,
                               final RoundedImageView profileImage, final ImageView firstIcon, final FrameLayout secondFrame,
                               final ImageView clearIcon, final TextView titleText, final LinearLayout formLinear,
                               final FrameLayout thirdFrame, final FrameLayout fourthFrame, final MaterialButton submitButton,
                               final SwitchCompat secondarySwitch, final FrameLayout fifthFrame, final TextInputEditText firstInput,
                               final TextInputEditText secondInput, final TextInputEditText thirdInput, final TextInputEditText fourthInput,
                               final FrameLayout sixthFrame, final FrameLayout seventhFrame, final FrameLayout eighthFrame,
                               final TextView firstLabel, final ImageView editIcon, final FrameLayout ninthFrame,
                               final FrameLayout tenthFrame, final TextView secondLabel, final TextView thirdLabel,
                               final FrameLayout eleventhFrame, final TextView fourthLabel, final FrameLayout twelfthFrame,
                               final FrameLayout thirteenthFrame, final MaterialButton cancelButton, final FrameLayout fourteenthFrame,
                               final FrameLayout fifteenthFrame, final FrameLayout sixteenthFrame, final FrameLayout avatarFrame,
                               final FrameLayout buttonFrame, final FrameLayout cancelFrame, final TextView fifthLabel,
                               final TextView sixthLabel, final TextView seventhLabel, final FrameLayout submitFrame,
                               final FrameLayout rootFrame
    ) {
        // The base constructor runs first and receives _localFieldCount, the number of observable
        // fields the base class tracks for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstFrame = firstFrame;
        this.mainSwitch = mainSwitch;
        this.profileImage = profileImage;
        this.firstIcon = firstIcon;
        this.secondFrame = secondFrame;
        this.clearIcon = clearIcon;
        this.titleText = titleText;
        this.formLinear = formLinear;
        this.thirdFrame = thirdFrame;
        this.fourthFrame = fourthFrame;
        this.submitButton = submitButton;
        this.secondarySwitch = secondarySwitch;
        this.fifthFrame = fifthFrame;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.sixthFrame = sixthFrame;
        this.seventhFrame = seventhFrame;
        this.eighthFrame = eighthFrame;
        this.firstLabel = firstLabel;
        this.editIcon = editIcon;
        this.ninthFrame = ninthFrame;
        this.tenthFrame = tenthFrame;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.eleventhFrame = eleventhFrame;
        this.fourthLabel = fourthLabel;
        this.twelfthFrame = twelfthFrame;
        this.thirteenthFrame = thirteenthFrame;
        this.cancelButton = cancelButton;
        this.fourteenthFrame = fourteenthFrame;
        this.fifteenthFrame = fifteenthFrame;
        this.sixteenthFrame = sixteenthFrame;
        this.avatarFrame = avatarFrame;
        this.buttonFrame = buttonFrame;
        this.cancelFrame = cancelFrame;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.submitFrame = submitFrame;
        this.rootFrame = rootFrame;
    }
    // variable values
    public abstract void setSwitchChecked(Boolean SwitchChecked);

    public final FrameLayout firstFrame;
    public final SwitchCompat mainSwitch;
    public final RoundedImageView profileImage;
    public final ImageView firstIcon;
    public final FrameLayout secondFrame;
    public final ImageView clearIcon;
    public final TextView titleText;
    public final LinearLayout formLinear;
    public final FrameLayout thirdFrame;
    public final FrameLayout fourthFrame;
    public final MaterialButton submitButton;
    public final SwitchCompat secondarySwitch;
    public final FrameLayout fifthFrame;
    /**
     * The four text inputs are plain view references here; reading or validating their text
     * happens outside this class.
     */
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final TextInputEditText thirdInput;
    public final TextInputEditText fourthInput;
    public final FrameLayout sixthFrame;
    public final FrameLayout seventhFrame;
    public final FrameLayout eighthFrame;
    public final TextView firstLabel;
    public final ImageView editIcon;
    public final FrameLayout ninthFrame;
    public final FrameLayout tenthFrame;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    public final FrameLayout eleventhFrame;
    public final TextView fourthLabel;
    public final FrameLayout twelfthFrame;
    public final FrameLayout thirteenthFrame;
    public final MaterialButton cancelButton;
    public final FrameLayout fourteenthFrame;
    public final FrameLayout fifteenthFrame;
    public final FrameLayout sixteenthFrame;
    public final FrameLayout avatarFrame;
    public final FrameLayout buttonFrame;
    public final FrameLayout cancelFrame;
    public final TextView fifthLabel;
    public final TextView sixthLabel;
    public final TextView seventhLabel;
    public final FrameLayout submitFrame;
    public final FrameLayout rootFrame;
}
