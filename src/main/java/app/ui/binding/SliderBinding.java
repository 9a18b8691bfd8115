/*
 * Base binding for a slider card that keeps the background, logo and icon images, the card, the
 * ViewPager and the title text. The constructor stores the kept views that a subclass maps from
 * its layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

public abstract class SliderBinding extends ViewDataBinding {
    public final ImageView backgroundImage;
    public final ImageView logoImage;
    public final CardView cardView;
    public final ViewPager pager;
    public final ImageView iconImage;
    public final TextView titleText;

    // the page indicator is accepted but not kept in a field
    public SliderBinding(Object _bindingComponent, View _root  , int _localFieldCount, ImageView backgroundImage, 
            PageIndicatorView pageIndicator, ImageView logoImage, CardView cardView, ViewPager pager, 
            ImageView iconImage, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImage = backgroundImage;
        this.logoImage = logoImage;
        this.cardView = cardView;
        this.pager = pager;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

}
