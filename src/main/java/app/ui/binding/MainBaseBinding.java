/*
 * Holds the nineteen views of activity_firstpage as public final fields, among them a bottom-sheet
 * card with create-account and guest-mode controls, a swipe-refresh layout, radio title texts and
 * a toolbar text. There are no binding variables or setters, so this class binds no data itself.
 * inflate builds the layout through the data-binding mapper and casts the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

/**
 * Base of MainBinding: the views of activity_firstpage that it binds, by name.
 */
public abstract class MainBaseBinding extends ViewDataBinding {
    public final com.google.android.material.card.MaterialCardView bottomSheet;
    public final com.google.android.material.button.MaterialButton createAccount;
    /**
     * guestModeBtn is a TextView, not a button; setting a click listener on it makes it respond to
     * taps.
     */
    public final android.widget.TextView guestModeBtn;
    public final android.view.View landingWhiteBack;
    public final android.widget.ImageView loaderImage;
    public final android.widget.FrameLayout frame;
    public final android.widget.LinearLayout mainLinear;
    public final android.widget.LinearLayout mainSubLinear;
    public final android.view.View marginView;
    public final android.widget.ImageView menuBtn;
    public final android.view.View messageLayout;
    public final android.widget.TextView radioName;
    public final android.widget.FrameLayout radioTitleFrame;
    public final android.widget.TextView radioTitleText;
    public final android.widget.LinearLayout rowFrame;
    public final android.widget.LinearLayout subLinear;
    /**
     * SwipeRefreshLayout calls its refresh listener on a pull and keeps spinning until
     * setRefreshing(false) is called on it.
     */
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public final android.widget.ImageView timeLineBtn;
    public final android.widget.TextView toolbarText;

    /**
     * Parameters follow the field order, with frame between loaderImage and mainLinear; several
     * share a type, such as the four LinearLayouts, so a swapped pair compiles but stores the
     * wrong view.
     */
    protected MainBaseBinding(Object bindingComponent, View root, int localFieldCount,
            com.google.android.material.card.MaterialCardView bottomSheet,
            com.google.android.material.button.MaterialButton createAccount,
            android.widget.TextView guestModeBtn,
            android.view.View landingWhiteBack,
            android.widget.ImageView loaderImage,
            android.widget.FrameLayout frame,
            android.widget.LinearLayout mainLinear,
            android.widget.LinearLayout mainSubLinear,
            android.view.View marginView,
            android.widget.ImageView menuBtn,
            android.view.View messageLayout,
            android.widget.TextView radioName,
            android.widget.FrameLayout radioTitleFrame,
            android.widget.TextView radioTitleText,
            android.widget.LinearLayout rowFrame,
            android.widget.LinearLayout subLinear,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh,
            android.widget.ImageView timeLineBtn,
            android.widget.TextView toolbarText) {
        // The parent receives none of the nineteen views; this class's fields are where they are
        // named.
        super(bindingComponent, root, localFieldCount);
        this.bottomSheet = bottomSheet;
        this.createAccount = createAccount;
        this.guestModeBtn = guestModeBtn;
        this.landingWhiteBack = landingWhiteBack;
        this.loaderImage = loaderImage;
        this.frame = frame;
        this.mainLinear = mainLinear;
        this.mainSubLinear = mainSubLinear;
        this.marginView = marginView;
        this.menuBtn = menuBtn;
        this.messageLayout = messageLayout;
        this.radioName = radioName;
        this.radioTitleFrame = radioTitleFrame;
        this.radioTitleText = radioTitleText;
        this.rowFrame = rowFrame;
        this.subLinear = subLinear;
        this.swipeRefresh = swipeRefresh;
        this.timeLineBtn = timeLineBtn;
        this.toolbarText = toolbarText;
    }

    /**
     * A null from the mapper passes the cast as null; a binding of another class for
     * activity_firstpage throws ClassCastException.
     */
    public static MainBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (MainBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_firstpage, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
