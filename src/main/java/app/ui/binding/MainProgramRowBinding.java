/*
 * Declares the view fields of the main program row (R.layout.row_main_program): a cover image, a
 * logo image, a container and a title. It also holds the bound item and click handler, whose
 * setters a concrete subclass implements.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import app.callback.MainBaseClickListener;

import ir.garvimex.braravex3.R;

import restOptions.restModel.MainBaseModel;

@SuppressWarnings("unused")
public abstract class MainProgramRowBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView coverImage;
    @NonNull
    public final RoundedImageView logoImage;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView titleText;
    /**
     * Populated only through the abstract setItem and setHandler, so both stay null until those
     * are called.
     */
    public MainBaseModel mItem;
    public MainBaseClickListener mClickHandler;

    public MainProgramRowBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView coverImage, RoundedImageView logoImage, FrameLayout container, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.logoImage = logoImage;
        this.container = container;
        this.titleText = titleText;
    }

    public abstract void setItem(@Nullable MainBaseModel item);

    public abstract void setHandler(@Nullable MainBaseClickListener handler);

    @NonNull
    public static MainProgramRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attach, so the returned root is not added to any view
        // group, and layout_ attributes on the row's root are not resolved against a parent.
        return ViewDataBinding.<MainProgramRowBinding>inflateInternal(inflater, R.layout.row_main_program, null, false, DataBindingUtil.getDefaultComponent());
    }

}
