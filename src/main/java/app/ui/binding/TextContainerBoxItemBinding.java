/*
 * Declares a box row's title, subtitle, count text, images, card and frame, plus a model and a
 * click-handler variable set through abstract setters. inflate builds the row from
 * R.layout.row_grid_text_container_box_adapter with the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

import restOptions.restModel.BaseContainersBoxModel;

import androidx.databinding.DataBindingUtil;
import app.callback.ContainersBoxClickListener;

public abstract class TextContainerBoxItemBinding extends ViewDataBinding {
    /**
     * Public and mutable, so a direct assignment skips setBoxModel or setBoxHandler and any rebind
     * a subclass schedules there.
     */
    public BaseContainersBoxModel boxModel;
    public ContainersBoxClickListener boxHandler;

    public TextContainerBoxItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            final TextView titleText, final TextView subtitleText, final FrameLayout boxFrame, final CardView boxCard, final LinearLayout layoutLinear,
            final ImageView boxImage, final TextView countText, final ImageView arrowImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.boxFrame = boxFrame;
        this.boxCard = boxCard;
        this.boxImage = boxImage;
        this.countText = countText;
        this.arrowImage = arrowImage;
    }
    // variable values
            public abstract void setBoxHandler(ContainersBoxClickListener BoxHandler);
            public abstract void setBoxModel(BaseContainersBoxModel BoxModel);
            public final TextView titleText;
            public final TextView subtitleText;
            public final FrameLayout boxFrame;
            public final CardView boxCard;
            public final ImageView boxImage;
            public final TextView countText;
            public final ImageView arrowImage;
    // methods
        public static TextContainerBoxItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
            // The cast throws ClassCastException if the binding registered for this layout is not
            // a TextContainerBoxItemBinding. attachToRoot behaves as in LayoutInflater.
            return (TextContainerBoxItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_grid_text_container_box_adapter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
}
