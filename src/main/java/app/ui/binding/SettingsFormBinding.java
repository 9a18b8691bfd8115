/*
 * Abstract holder for a settings form that receives 41 views in one constructor and keeps 29 of
 * them as public final fields for subclasses and callers. It has no binding logic of its own.
 * Views are matched only by argument position, so the caller's argument order and this parameter
 * list must stay in step.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsFormBinding extends ViewDataBinding {
  /**
   * One of nine checkboxes in this form, together with checkA to checkG and optionCheck. All share
   * a type, so a call that swaps two of them still compiles and binds the wrong view.
   */
  public final androidx.appcompat.widget.AppCompatCheckBox autoPlayCheck;
  public final android.widget.TextView titleText;
  public final android.widget.ImageView iconLeft;
  public final android.widget.ImageView iconRight;
  public final com.google.android.material.button.MaterialButton submitButton;
  public final android.widget.ImageView closeIcon;
  public final androidx.appcompat.widget.AppCompatCheckBox checkA;
  public final androidx.appcompat.widget.AppCompatCheckBox checkB;
  public final androidx.appcompat.widget.AppCompatCheckBox checkC;
  public final androidx.appcompat.widget.AppCompatCheckBox checkD;
  public final androidx.appcompat.widget.AppCompatCheckBox checkE;
  public final androidx.appcompat.widget.AppCompatCheckBox checkF;
  public final androidx.appcompat.widget.AppCompatCheckBox checkG;
  public final android.widget.ImageView previewImage;
  public final com.google.android.material.card.MaterialCardView previewCard;
  public final com.rey.material.widget.ProgressView loadingView;
  public final com.rey.material.widget.Spinner optionSpinner;
  /**
   * inputOne and inputTwo are both AppCompatEditText, while inputTextLayout is a TextInputEditText
   * despite its name. Its TextInputLayout arrives as frameLayout2 and is not kept.
   */
  public final androidx.appcompat.widget.AppCompatEditText inputOne;
  public final android.widget.TextView labelOne;
  public final android.widget.TextView labelTwo;
  public final com.google.android.material.textfield.TextInputEditText inputTextLayout;
  public final android.widget.ImageView helpIcon;
  public final android.widget.TextView hintText;
  public final androidx.appcompat.widget.AppCompatEditText inputTwo;
  public final android.widget.TextView footerText;
  public final android.widget.LinearLayout formLayout;
  public final androidx.appcompat.widget.SwitchCompat toggleSwitch;
  public final androidx.appcompat.widget.AppCompatCheckBox optionCheck;
  public final android.widget.TextView summaryText;

  /**
   * The twelve arguments without a field are frameLayout1, renderersLayout, guideline, cardView,
   * frameLayout2 and guidelineA to guidelineG. A subclass that needs one of these views must hold
   * its own reference.
   */
  public SettingsFormBinding(Object _bindingComponent, android.view.View _root,
        int _localFieldCount, androidx.appcompat.widget.AppCompatCheckBox autoPlayCheck,
        android.widget.TextView titleText, android.widget.ImageView iconLeft,
        android.widget.ImageView iconRight, android.widget.FrameLayout frameLayout1,
        com.google.android.material.button.MaterialButton submitButton,
        android.widget.ImageView closeIcon, androidx.constraintlayout.widget.ConstraintLayout renderersLayout,
        androidx.appcompat.widget.AppCompatCheckBox checkA, androidx.appcompat.widget.AppCompatCheckBox checkB,
        androidx.appcompat.widget.AppCompatCheckBox checkC, androidx.appcompat.widget.AppCompatCheckBox checkD,
        androidx.appcompat.widget.AppCompatCheckBox checkE, androidx.appcompat.widget.AppCompatCheckBox checkF,
        androidx.appcompat.widget.AppCompatCheckBox checkG, android.widget.ImageView previewImage,
        androidx.constraintlayout.widget.Guideline guideline, com.google.android.material.card.MaterialCardView previewCard,
        com.rey.material.widget.ProgressView loadingView, com.google.android.material.card.MaterialCardView cardView,
        com.rey.material.widget.Spinner optionSpinner, androidx.appcompat.widget.AppCompatEditText inputOne,
        android.widget.TextView labelOne, android.widget.TextView labelTwo,
        com.google.android.material.textfield.TextInputEditText inputTextLayout,
        android.widget.ImageView helpIcon, com.google.android.material.textfield.TextInputLayout frameLayout2,
        android.widget.TextView hintText, androidx.appcompat.widget.AppCompatEditText inputTwo,
        android.widget.TextView footerText, androidx.constraintlayout.widget.Guideline guidelineA,
        androidx.constraintlayout.widget.Guideline guidelineB, androidx.constraintlayout.widget.Guideline guidelineC,
        androidx.constraintlayout.widget.Guideline guidelineD, androidx.constraintlayout.widget.Guideline guidelineE,
        androidx.constraintlayout.widget.Guideline guidelineF, androidx.constraintlayout.widget.Guideline guidelineG,
        android.widget.LinearLayout formLayout, androidx.appcompat.widget.SwitchCompat toggleSwitch,
        androidx.appcompat.widget.AppCompatCheckBox optionCheck, android.widget.TextView summaryText) {
      // The base constructor runs before any view is stored, so every field here is still unset
      // while it runs.
      super(_bindingComponent, _root, _localFieldCount);
      this.autoPlayCheck = autoPlayCheck;
      this.titleText = titleText;
      this.iconLeft = iconLeft;
      this.iconRight = iconRight;
      this.submitButton = submitButton;
      this.closeIcon = closeIcon;
      // The seven lettered checkboxes are stored in the same order as their parameters, A through
      // G.
      this.checkA = checkA;
      this.checkB = checkB;
      this.checkC = checkC;
      this.checkD = checkD;
      this.checkE = checkE;
      this.checkF = checkF;
      this.checkG = checkG;
      this.previewImage = previewImage;
      // previewCard is kept, while cardView, another MaterialCardView passed right after
      // loadingView, is not.
      this.previewCard = previewCard;
      this.loadingView = loadingView;
      this.optionSpinner = optionSpinner;
      this.inputOne = inputOne;
      this.labelOne = labelOne;
      this.labelTwo = labelTwo;
      this.inputTextLayout = inputTextLayout;
      this.helpIcon = helpIcon;
      this.hintText = hintText;
      this.inputTwo = inputTwo;
      this.footerText = footerText;
      this.formLayout = formLayout;
      this.toggleSwitch = toggleSwitch;
      this.optionCheck = optionCheck;
      this.summaryText = summaryText;
  }
}
