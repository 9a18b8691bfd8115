/*
 * Holds the ten views of intro_frag: a ViewPager, a page indicator, next, skip and start controls,
 * a count text, and an image with a loader view. No binding variables or setters exist, so the
 * class binds no data. inflate builds the layout and casts the mapper's result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

/**
 * Base of PagerBinding: the views of intro_frag that it binds, by name.
 */
public abstract class PagerBaseBinding extends ViewDataBinding {
    public final android.widget.TextView countText;
    public final android.widget.ImageView image;
    public final com.rey.material.widget.ProgressView imageLoader;
    public final com.rd.PageIndicatorView indicator;
    public final android.widget.ImageView nextBtn;
    public final androidx.cardview.widget.CardView nextCard;
    /**
     * A ViewPager shows no pages until an adapter is set on it.
     */
    public final androidx.viewpager.widget.ViewPager pager;
    /**
     * skipBtn is a CardView and skipText a TextView, so the tap target and its label are separate
     * views.
     */
    public final androidx.cardview.widget.CardView skipBtn;
    public final android.widget.TextView skipText;
    public final android.widget.TextView startBtn;

    protected PagerBaseBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.TextView countText,
            android.widget.ImageView image,
            com.rey.material.widget.ProgressView imageLoader,
            com.rd.PageIndicatorView indicator,
            android.widget.ImageView nextBtn,
            androidx.cardview.widget.CardView nextCard,
            androidx.viewpager.widget.ViewPager pager,
            androidx.cardview.widget.CardView skipBtn,
            android.widget.TextView skipText,
            android.widget.TextView startBtn) {
        // The parent takes only the component, root and local field count; the ten views are
        // stored here.
        super(bindingComponent, root, localFieldCount);
        this.countText = countText;
        this.image = image;
        this.imageLoader = imageLoader;
        this.indicator = indicator;
        this.nextBtn = nextBtn;
        this.nextCard = nextCard;
        this.pager = pager;
        this.skipBtn = skipBtn;
        this.skipText = skipText;
        this.startBtn = startBtn;
    }

    /**
     * A binding of another class for intro_frag makes the cast throw ClassCastException, and a
     * null from the mapper passes through as null.
     */
    public static PagerBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (PagerBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.intro_frag, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
