/*
 * Data-binding holder for the frag_auto_text layout. The static inflate builds the layout through
 * ViewDataBinding.inflateInternal with the default binding component and returns the result cast
 * to this type. The constructor stores the layout's views in final fields, so callers reach them
 * without looking views up. Because the class is abstract, the object inflateInternal returns is a
 * concrete subclass that supplies the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

import androidx.databinding.DataBindingUtil;

public abstract class AutoTextFragmentBinding extends ViewDataBinding {

    public final ImageView imageHeader;

    public final TextView titleText;

    public final ImageView imageNext;

    public final TextView subtitleText;

    public final ImageView imagePrev;

    public final ImageView imagePlay;

    public final TextView dateText;

    public final ImageView imageShare;

    public final ImageView imageClose;

    public final AppCompatTextView labelText;

    public final ScrollView scrollContainer;

    public final ImageView imageBadge;

    public final ImageView imageOverlay;

    public final LinearLayout rootLayout;

    /**
     * As with LayoutInflater, root supplies layout parameters, and attachToRoot decides whether
     * the inflated view is added to root.
     */
    public static AutoTextFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast only succeeds if the binding created for frag_auto_text is of this type.
        // Otherwise it throws ClassCastException.
        return (AutoTextFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.frag_auto_text, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observable
     * fields. The view arguments must arrive in the order of this signature, because they are
     * matched by position and not by type alone.
     */
    public AutoTextFragmentBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageHeader, TextView titleText, ImageView imageNext, ImageView imagePrev, ImageView imagePlay, ImageView extraImage, View extraView, ImageView imageShare, ImageView otherImage, ImageView imageClose, AppCompatTextView labelText, ScrollView scrollContainer, ImageView imageBadge, ImageView imageOverlay, LinearLayout rootLayout, TextView subtitleText, TextView dateText, TextView extraText, TextView otherText) {
        super(bindingComponent, root, localFieldCount);
        this.imageHeader = imageHeader;
        this.titleText = titleText;
        this.imageNext = imageNext;
        this.imagePrev = imagePrev;
        this.imagePlay = imagePlay;
        this.imageShare = imageShare;
        this.imageClose = imageClose;
        this.labelText = labelText;
        this.scrollContainer = scrollContainer;
        this.imageBadge = imageBadge;
        this.imageOverlay = imageOverlay;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
    }
}
