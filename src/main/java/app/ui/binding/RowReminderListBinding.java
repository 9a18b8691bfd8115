/*
 * Declares the views of a swipeable reminder row: a swipe layout with delete and edit actions, a
 * top frame with date, time and title texts, seven day labels in a row, a logo, an active switch
 * and the enclosing card. Subclasses pass every view through the constructor. inflate builds the
 * row_reminder_list layout through the library's default component and returns the binding it
 * creates, cast to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.garvimex.braravex3.R;

public abstract class RowReminderListBinding extends ViewDataBinding {

  @NonNull
  public final SwitchCompat activeSwitch;
  @NonNull
  public final TextView day1;
  @NonNull
  public final TextView day2;
  @NonNull
  public final TextView day3;
  @NonNull
  public final TextView day4;
  @NonNull
  public final TextView day5;
  @NonNull
  public final TextView day6;
  @NonNull
  public final TextView day7;
  @NonNull
  public final LinearLayout dayLinear;
  /**
   * The two action views use the LinearLayout from com.rey.material.widget, not the platform
   * class, so code that reads them needs that type.
   */
  @NonNull
  public final com.rey.material.widget.LinearLayout deleteLinear;
  @NonNull
  public final com.rey.material.widget.LinearLayout editLinear;
  @NonNull
  public final RoundedImageView logo;
  @NonNull
  public final MaterialCardView card;
  @NonNull
  public final TextView remindDate;
  @NonNull
  public final TextView remindTime;
  @NonNull
  public final TextView remindTitle;
  @NonNull
  public final SwipeLayout swipeLayout;
  @NonNull
  public final FrameLayout topFrame;

  /**
   * Parameters are matched by position; the observed-field count goes to the superclass first.
   */
  public RowReminderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat activeSwitch, TextView day1, TextView day2, TextView day3, TextView day4,
      TextView day5, TextView day6, TextView day7, LinearLayout dayLinear,
      com.rey.material.widget.LinearLayout deleteLinear,
      com.rey.material.widget.LinearLayout editLinear, RoundedImageView logo, MaterialCardView card,
      TextView remindDate, TextView remindTime, TextView remindTitle, LinearLayout rightLinear,
      SwipeLayout swipeLayout, FrameLayout topFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeSwitch = activeSwitch;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
    this.dayLinear = dayLinear;
    this.deleteLinear = deleteLinear;
    this.editLinear = editLinear;
    this.logo = logo;
    this.card = card;
    this.remindDate = remindDate;
    this.remindTime = remindTime;
    this.remindTitle = remindTitle;
    this.swipeLayout = swipeLayout;
    this.topFrame = topFrame;
  }

  /**
   * With attachToRoot false the row stays detached and root only supplies layout parameters; with
   * true it is added to root.
   */
  @NonNull
  public static RowReminderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (RowReminderListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_reminder_list, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
