/*
 * Declares the abstract binding for one screen layout: final references to its views, plus a view
 * model and four Boolean variables that LoginBindingImpl turns into text, visibility and enabled
 * states. A subclass locates every view and hands it to the constructor, which stores each one in
 * a field that stays fixed from then on. The four abstract setters are the entry point for the
 * Booleans, and the subclass decides which views each setter reaches and when they are redrawn.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rey.material.widget.Button;
import com.rey.material.widget.ProgressView;
import com.rey.material.widget.Spinner;

import app.viewmodel.ActionViewModel;

public abstract class LoginBinding extends ViewDataBinding {

  public final ImageView addEditIcon;

  public final TextInputEditText ageEt;

  /**
   * LoginBindingImpl enables this view only when mPhone unboxes to true; nameEt, spinner and
   * foreignCodeEdit share that enabled state.
   */
  public final View borderTop;

  public final TextInputLayout ageLayout;

  /**
   * Receives mPhone's value for visibility, as do changeBtn and editBtn, while deleteBtn receives
   * the negated value.
   */
  public final MaterialCardView avatarCard;

  public final RoundedImageView avatarImage;

  public final ImageView backBtn;

  public final MaterialButton changeBtn;

  public final Spinner codeSpinner;

  public final CoordinatorLayout container;

  public final FrameLayout copyBtn;

  /**
   * Receives the inverse of mPhone, so a null mPhone, which unboxes to false, passes true here.
   */
  public final ImageView deleteBtn;

  public final Button editBtn;

  public final TextInputEditText foreignCodeEdit;

  public final TextInputLayout emailLayout;

  public final TextView enterBtn;

  public final TextView foreignCodeText;

  public final TextView foreignCodeTitle;

  /**
   * Visibility comes straight from mLoader, with null counting as false.
   */
  public final LinearLayout layRules;

  /**
   * Receives the negation of mChecked for visibility while ruleCheckBox receives mChecked itself,
   * so the two always get opposite flags in the same pass.
   */
  public final FrameLayout layout;

  public final FrameLayout logoutBtn;

  public final TextInputEditText nameEt;

  public final TextInputLayout nameLayout;

  public final TextInputLayout phoneLayout;

  public final TextInputEditText phoneNumber;

  public final TextInputEditText phoneNumberEt;

  public final TextInputLayout phoneNumberLayout;

  /**
   * Its text is the view model's phoneOnButtonText when mPhone is true and phoneOffButtonText
   * otherwise; with no view model set, the text becomes null.
   */
  public final MaterialButton phoneUpdate;

  public final ProgressView profileLoader;

  public final ProgressView progress;

  public final LinearLayout ruleCheckBox;

  public final TextView returnText;

  public final AppCompatCheckBox ruleCheck;

  /**
   * Receives the negation of mCode, as do sendBtn and two views held only by the subclass;
   * vCodeText receives mCode itself.
   */
  public final FrameLayout ruleCodeLayout;

  public final TextView rulesLinkBtn;

  public final Button sendBtn;

  public final Spinner spinner;

  public final TextInputLayout vCodeLayout;

  public final TextInputEditText vCodeText;

  public final MaterialButton verifyForeign;

  public final TextView resendBtn;

  public final TextInputLayout genderLayout;

  /**
   * LoginBindingImpl reads these only inside executeBindings(), so writing a field directly does not refresh any
   * view. Go through the setters, or setVariable() for mViewModel, which also mark the matching dirty bit.
   */
  public ActionViewModel mViewModel;

  /**
   * LoginBindingImpl reads this in executeBindings(), where null is unboxed to false; the same
   * holds for mChecked, mLoader and mPhone.
   */
  public Boolean mCode;

  public Boolean mChecked;

  public Boolean mLoader;

  public Boolean mPhone;

  /**
   * Parameters follow field declaration order, not slot order; LoginBindingImpl casts each
   * argument from its slot, so adding or reordering a parameter means changing that cast list to
   * match.
   */
  public LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addEditIcon, TextInputEditText ageEt, View borderTop, TextInputLayout ageLayout,
      MaterialCardView avatarCard, RoundedImageView avatarImage, ImageView backBtn,
      MaterialButton changeBtn, Spinner codeSpinner, CoordinatorLayout container,
      FrameLayout copyBtn, ImageView deleteBtn, Button editBtn, TextInputEditText foreignCodeEdit,
      TextInputLayout emailLayout, TextView enterBtn, TextView foreignCodeText,
      TextView foreignCodeTitle, LinearLayout layRules, FrameLayout layout, FrameLayout logoutBtn,
      TextInputEditText nameEt, TextInputLayout nameLayout, TextInputLayout phoneLayout,
      TextInputEditText phoneNumber, TextInputEditText phoneNumberEt,
      TextInputLayout phoneNumberLayout, MaterialButton phoneUpdate, ProgressView profileLoader,
      ProgressView progress, LinearLayout ruleCheckBox, TextView returnText,
      AppCompatCheckBox ruleCheck, FrameLayout ruleCodeLayout, TextView rulesLinkBtn,
      Button sendBtn, Spinner spinner, TextInputLayout vCodeLayout, TextInputEditText vCodeText,
      MaterialButton verifyForeign, TextView resendBtn, TextInputLayout genderLayout) {
    // LoginBindingImpl passes 0 observable fields, matching its onFieldChange(), which reports no
    // change for any field.
    super(_bindingComponent, _root, _localFieldCount);
    this.addEditIcon = addEditIcon;
    this.ageEt = ageEt;
    this.borderTop = borderTop;
    this.ageLayout = ageLayout;
    this.avatarCard = avatarCard;
    this.avatarImage = avatarImage;
    this.backBtn = backBtn;
    this.changeBtn = changeBtn;
    this.codeSpinner = codeSpinner;
    this.container = container;
    this.copyBtn = copyBtn;
    this.deleteBtn = deleteBtn;
    this.editBtn = editBtn;
    this.foreignCodeEdit = foreignCodeEdit;
    this.emailLayout = emailLayout;
    this.enterBtn = enterBtn;
    this.foreignCodeText = foreignCodeText;
    this.foreignCodeTitle = foreignCodeTitle;
    this.layRules = layRules;
    this.layout = layout;
    this.logoutBtn = logoutBtn;
    this.nameEt = nameEt;
    this.nameLayout = nameLayout;
    this.phoneLayout = phoneLayout;
    this.phoneNumber = phoneNumber;
    this.phoneNumberEt = phoneNumberEt;
    this.phoneNumberLayout = phoneNumberLayout;
    this.phoneUpdate = phoneUpdate;
    this.profileLoader = profileLoader;
    this.progress = progress;
    this.ruleCheckBox = ruleCheckBox;
    this.returnText = returnText;
    this.ruleCheck = ruleCheck;
    this.ruleCodeLayout = ruleCodeLayout;
    this.rulesLinkBtn = rulesLinkBtn;
    this.sendBtn = sendBtn;
    this.spinner = spinner;
    this.vCodeLayout = vCodeLayout;
    this.vCodeText = vCodeText;
    this.verifyForeign = verifyForeign;
    this.resendBtn = resendBtn;
    this.genderLayout = genderLayout;
  }

  /**
   * Implementations store the value, mark that variable's dirty bit and request a rebind; the
   * views change on the next executeBindings() pass, not inside the setter.
   */
  public abstract void setCode(Boolean code);

  public abstract void setChecked(Boolean checked);

  public abstract void setLoader(Boolean loader);

  public abstract void setPhone(Boolean phone);
}
