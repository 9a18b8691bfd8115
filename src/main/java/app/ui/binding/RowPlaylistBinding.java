/*
 * Abstract binding for the row_playlist layout. It holds the row's thirteen views as final fields
 * and leaves three setters, setItem(), setPlaying() and setProgress(), to the concrete binding,
 * each taking a nullable value. Callers get an instance from inflate(), which asks the
 * data-binding library for the binding registered for the layout.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.rey.material.widget.LinearLayout;
import com.rey.material.widget.ProgressView;

import eu.gsottbauer.equalizerview.EqualizerView;

import ir.garvimex.braravex3.R;

import restOptions.restModel.PlayerModelItemsNew;

public abstract class RowPlaylistBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView descText;
    /**
     * This is the material library's LinearLayout, while linearContent below is the platform
     * class.
     */
    public final LinearLayout playerLayout;
    public final EqualizerView equalizer;
    public final ProgressView progressView;
    public final ProgressBar loadingBar;
    public final CardView cardView;
    public final ImageView thumbImage;
    public final android.widget.LinearLayout linearContent;
    public final ImageView iconImage;
    public final FrameLayout frameLayout;
    public final TextView durationText;
    public final TextView countText;

    /**
     * Starts null, and nothing in this class assigns it, since setItem() is abstract here.
     */
    @Nullable
    public PlayerModelItemsNew item;
    public abstract void setItem(@Nullable PlayerModelItemsNew item);

    public RowPlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText, TextView descText, LinearLayout playerLayout
        , EqualizerView equalizer, ProgressView progressView, ProgressBar loadingBar,
                                 CardView cardView, ImageView thumbImage,
                                 android.widget.LinearLayout linearContent
            , ImageView iconImage, FrameLayout frameLayout, TextView durationText
            , TextView countText
    ) {
        // Each view argument is stored in the field of the same name, without a null check.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.descText = descText;
        this.playerLayout = playerLayout;
        this.equalizer = equalizer;
        this.progressView = progressView;
        this.loadingBar = loadingBar;
        this.cardView = cardView;
        this.thumbImage = thumbImage;
        this.linearContent = linearContent;
        this.iconImage = iconImage;
        this.frameLayout = frameLayout;
        this.durationText = durationText;
        this.countText = countText;
    }
    /**
     * The wrapper types let a caller pass null; how a null value is shown is left to the subclass.
     */
    public abstract void setPlaying(@Nullable Boolean b);
    public abstract void setProgress(@Nullable Integer i);

    @NonNull
    public static RowPlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal() uses the default binding component, and the cast relies on the binding
        // registered for R.layout.row_playlist extending this type. With attachToRoot false, root
        // only supplies layout parameters.
        return (RowPlaylistBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_playlist, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
