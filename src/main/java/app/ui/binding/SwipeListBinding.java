/*
 * Abstract binding for a swipe-to-refresh list layout. It keeps the card, action button, title,
 * icon, refresh layout, empty-state image and other views as public final fields, set once by a
 * subclass through the constructor. It has no inflate() and no binding logic of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class SwipeListBinding extends ViewDataBinding {
    public SwipeListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialCardView cardView, MaterialButton actionButton, TextView titleText, View dividerView
        , ImageView iconImage, FrameLayout frame, LinearLayout contentLayout
        , LinearLayout headerLayout, View separator, ImageView arrowImage
        , View overlayView, TextView headerText, FrameLayout loadingFrame
        , TextView footerText, LinearLayout bottomLayout, LinearLayout footerLayout
        , SwipeRefreshLayout refreshLayout, ImageView emptyImage, TextView emptyText
    ) {
        // ViewDataBinding receives the component, root and local field count first; the view
        // arguments that are kept are then stored without null checks.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.frame = frame;
        this.contentLayout = contentLayout;
        this.separator = separator;
        this.arrowImage = arrowImage;
        this.overlayView = overlayView;
        this.footerLayout = footerLayout;
        this.refreshLayout = refreshLayout;
        this.emptyImage = emptyImage;
    }
    /**
     * The fields are final and public, so callers read them directly; each one is assigned exactly
     * once, in the constructor.
     */
    public final MaterialCardView cardView;
    public final MaterialButton actionButton;
    public final TextView titleText;
    public final View dividerView;
    public final ImageView iconImage;
    public final FrameLayout frame;
    public final LinearLayout contentLayout;
    public final View separator;
    public final ImageView arrowImage;
    public final View overlayView;
    public final LinearLayout footerLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final ImageView emptyImage;
}
