/*
 * Holds the five views of row_grid_text_container_small, among them a thumbnail, title text, video
 * logo and video frame, plus the box model and click listener that subclasses store through
 * abstract setters. inflate builds the layout and casts the mapper's binding to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callback.ContainersBoxClickListener;
import restOptions.restModel.BaseContainersBoxModel;

import ir.garvimex.braravex3.R;

/**
 * Base of VideoBoxBinding: the views of row_grid_text_container_small that it binds, by name.
 */
public abstract class BaseGridItemBinding extends ViewDataBinding {
    public final android.widget.FrameLayout hasVideoFrame;
    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.ImageView thumbnail;
    public final android.widget.TextView titleText;
    public final android.widget.ImageView videoLogo;
    /**
     * Same pair as in BaseBannerBinding: a box set under BR.box = 11 and a listener under
     * BR.clickListener = 25.
     */
    protected BaseContainersBoxModel mBox;
    protected ContainersBoxClickListener mClickListener;

    protected BaseGridItemBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.FrameLayout hasVideoFrame,
            androidx.cardview.widget.CardView cardView,
            android.widget.ImageView thumbnail,
            android.widget.TextView titleText,
            android.widget.ImageView videoLogo) {
        super(bindingComponent, root, localFieldCount);
        this.hasVideoFrame = hasVideoFrame;
        this.cardView = cardView;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.videoLogo = videoLogo;
    }

    /**
     * Abstract, so how the box fills thumbnail, titleText and hasVideoFrame is left to the
     * subclass.
     */
    public abstract void setBox(BaseContainersBoxModel box);

    public abstract void setClickListener(ContainersBoxClickListener clickListener);

    /**
     * A binding of another class for this layout makes the cast throw ClassCastException.
     */
    public static BaseGridItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (BaseGridItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_grid_text_container_small, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
