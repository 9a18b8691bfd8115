/*
 * Holds typed references to the views of one radio row layout, plus the click listener and radio
 * model bound into it. The static inflate method builds the view tree and returns an instance of a
 * concrete subclass, since this class is abstract and leaves the two setters unimplemented.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import app.callback.RadioIconsClickListener;

import ir.garvimex.braravex3.R;

import restOptions.restModel.RadioIconsModel;

@SuppressWarnings("unused")
public abstract class RadioMainRowBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView thumbnail;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final RoundedImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView icon;
    /**
     * These are the handler and radio model used by the layout. Both start null, and the setters
     * accept null.
     */
    public RadioIconsClickListener mHandler;
    public RadioIconsModel mRadio;

    public RadioMainRowBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundedImageView thumbnail, ProgressBar progress, FrameLayout frame, RoundedImageView image, TextView title, ImageView icon) {
        // _localFieldCount goes straight to ViewDataBinding, which uses it to size its tracking of
        // observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.progress = progress;
        this.frame = frame;
        this.image = image;
        this.title = title;
        this.icon = icon;
    }

    public abstract void setHandler(@Nullable RadioIconsClickListener handler);

    public abstract void setRadio(@Nullable RadioIconsModel radio);

    @NonNull
    public static RadioMainRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters. The binding component
        // is DataBindingUtil's process-wide default.
        return ViewDataBinding.<RadioMainRowBinding>inflateInternal(inflater, R.layout.row_radio_main_linear_with_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
