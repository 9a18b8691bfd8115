/*
 * Holds typed references to the views of a collapsing-toolbar screen so callers reach them without
 * looking them up. A subclass passes every view to the one constructor. The constructor hands the
 * first three arguments to ViewDataBinding and stores the rest in public final fields. Nothing is
 * looked up or rebound afterwards, so every reader shares the same view instances for the life of
 * the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.rey.material.widget.Button;

/**
 * Abstract because it declares no binding logic. A concrete subclass supplies the ViewDataBinding
 * methods and must call the constructor with views in the declared parameter order.
 */
public abstract class CollapsingScreenBinding extends ViewDataBinding {

    /**
     * The annotation only documents the contract: the constructor stores each argument without a
     * null check, so a null passed in stays null in the field. appBar is typed as the Material
     * AppBarLayout rather than View, so callers can use its offset-change listeners without a
     * cast.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final LinearLayout headerLinear;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout contentLinear;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final ImageView menuImage;

    @NonNull
    public final LinearLayout bottomLinear;

    @NonNull
    public final LinearLayout footerLinear;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final LinearLayout infoLinear;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final CardView infoCard;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final ImageView playImage;

    @NonNull
    public final TextView countText;

    @NonNull
    public final LinearLayout actionLinear;

    @NonNull
    public final LinearLayout ratingLinear;

    @NonNull
    public final View separator;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final View overlayView;

    @NonNull
    public final LinearLayout tabLinear;

    @NonNull
    public final LinearLayout searchLinear;

    @NonNull
    public final LinearLayout filterLinear;

    /**
     * Declared as AppCompatImageView, unlike the other images here, so the appcompat support tint
     * methods can be called without a cast.
     */
    @NonNull
    public final AppCompatImageView toolbarIcon;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final View statusView;

    @NonNull
    public final RecyclerView itemRecycler;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final RecyclerView listRecycler;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final RecyclerView gridRecycler;

    @NonNull
    public final TextView hintText;

    // extraImage is accepted but not kept in a field
    public CollapsingScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, LinearLayout headerLinear, Button actionButton,
        ImageView backgroundImage, CollapsingToolbarLayout collapsingToolbar, TextView titleText,
        LinearLayout contentLinear, ImageView headerImage, ImageView menuImage,
        LinearLayout bottomLinear, LinearLayout footerLinear, ImageView closeImage,
        TextView subtitleText, TextView descriptionText, LinearLayout infoLinear, View divider,
        ImageView iconImage, TextView dateText, CardView infoCard, TextView timeText,
        TextView durationText, ImageView playImage, TextView countText, LinearLayout actionLinear,
        LinearLayout ratingLinear, ImageView extraImage, View separator,
        NestedScrollView scrollView, View overlayView, LinearLayout tabLinear,
        LinearLayout searchLinear, LinearLayout filterLinear, AppCompatImageView toolbarIcon,
        TextView toolbarTitle, ImageView avatarImage, View statusView, RecyclerView itemRecycler,
        TextView emptyText, RecyclerView listRecycler, TextView errorText, Toolbar toolbar,
        View bottomDivider, LinearLayout bottomBar, RecyclerView gridRecycler, TextView hintText) {
        // The three leading arguments go to ViewDataBinding untouched, and every later argument is
        // matched by position, not by name. Many neighbours share a type; for example, titleText,
        // subtitleText and descriptionText are all TextView. A caller that swaps two of them still
        // compiles but binds the wrong view. extraImage keeps its slot between ratingLinear and
        // separator, so callers must still pass an ImageView there.
        super(_bindingComponent, _root, _localFieldCount);
        // These assignments run after super returns, so the base constructor cannot see these
        // fields. Each final field is set exactly once, here.
        this.appBar = appBar;
        this.headerLinear = headerLinear;
        this.actionButton = actionButton;
        this.backgroundImage = backgroundImage;
        this.collapsingToolbar = collapsingToolbar;
        this.titleText = titleText;
        this.contentLinear = contentLinear;
        this.headerImage = headerImage;
        this.menuImage = menuImage;
        this.bottomLinear = bottomLinear;
        this.footerLinear = footerLinear;
        this.closeImage = closeImage;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.infoLinear = infoLinear;
        this.divider = divider;
        this.iconImage = iconImage;
        this.dateText = dateText;
        this.infoCard = infoCard;
        this.timeText = timeText;
        this.durationText = durationText;
        this.playImage = playImage;
        this.countText = countText;
        this.actionLinear = actionLinear;
        this.ratingLinear = ratingLinear;
        this.separator = separator;
        this.scrollView = scrollView;
        this.overlayView = overlayView;
        this.tabLinear = tabLinear;
        this.searchLinear = searchLinear;
        this.filterLinear = filterLinear;
        this.toolbarIcon = toolbarIcon;
        this.toolbarTitle = toolbarTitle;
        this.avatarImage = avatarImage;
        this.statusView = statusView;
        this.itemRecycler = itemRecycler;
        this.emptyText = emptyText;
        this.listRecycler = listRecycler;
        this.errorText = errorText;
        this.toolbar = toolbar;
        this.bottomDivider = bottomDivider;
        this.bottomBar = bottomBar;
        this.gridRecycler = gridRecycler;
        this.hintText = hintText;
    }

}
