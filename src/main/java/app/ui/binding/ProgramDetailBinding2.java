/*
 * Declares the views of a program detail screen. These are the title, subtitle, duration, date and
 * count texts; the image and badge; two cards; a divider; content and action layouts; four rows; a
 * progress view; and three buttons. It also holds two click listeners whose setters a concrete
 * subclass implements. The constructor stores each view argument into its field, and no inflate
 * method is provided here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.rey.material.widget.Button;
import com.rey.material.widget.ProgressView;

import app.callback.VoidClickListener;

@SuppressWarnings("unused")
public abstract class ProgramDetailBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView durationView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final CardView topCard;
    @NonNull
    public final CardView bottomCard;
    @NonNull
    public final View dividerView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final ProgressView progressView;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final LinearLayout firstRow;
    @NonNull
    public final LinearLayout secondRow;
    @NonNull
    public final LinearLayout thirdRow;
    @NonNull
    public final LinearLayout fourthRow;
    @NonNull
    public final MaterialButton tertiaryButton;
    /**
     * Both listeners are set only through setPrimary and setSecondary and remain null until then.
     */
    public VoidClickListener mPrimary;
    public VoidClickListener mSecondary;

    /**
     * The field dividerView is assigned from the dividerView2 argument; the remaining fields take
     * the argument of the same name.
     */
    public ProgramDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount, View dividerView, TextView titleView, TextView subtitleView, TextView durationView, TextView dateView, TextView countView, LinearLayout actionsLayout, ImageView imageView, CardView topCard, CardView bottomCard, View dividerView2, LinearLayout contentLayout, Button primaryButton, ImageView badgeImage, ProgressView progressView, MaterialButton secondaryButton, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow, LinearLayout fourthRow, MaterialButton tertiaryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.durationView = durationView;
        this.dateView = dateView;
        this.countView = countView;
        this.actionsLayout = actionsLayout;
        this.imageView = imageView;
        this.topCard = topCard;
        this.bottomCard = bottomCard;
        this.dividerView = dividerView2;
        this.contentLayout = contentLayout;
        this.primaryButton = primaryButton;
        this.badgeImage = badgeImage;
        this.progressView = progressView;
        this.secondaryButton = secondaryButton;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.tertiaryButton = tertiaryButton;
    }

    /**
     * Abstract so the generated subclass can record the listener and request a rebind; neither
     * setter is implemented in this class.
     */
    public abstract void setPrimary(@Nullable VoidClickListener primary);

    public abstract void setSecondary(@Nullable VoidClickListener secondary);
}
