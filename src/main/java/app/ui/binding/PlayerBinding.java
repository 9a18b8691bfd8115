package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.rey.material.widget.ProgressView;

/**
 * Base for the player screen. The constructor takes nineteen views, and subclasses must pass them
 * in this exact order.
 */
public abstract class PlayerBinding extends ViewDataBinding {
    public final ImageView backImage;
    public final FrameLayout controlsFrame;
    public final FrameLayout coverFrame;
    public final ImageView coverImage;
    public final TextView coverText;
    public final TextView descriptionText;
    public final TextView durationText;
    public final FrameLayout loaderFrame;
    public final ImageView nextImage;
    public final PhotoView photoView;
    public final FrameLayout playerFrame;
    public final PlayerControlView playerControl;
    public final ImageButton searchImage;
    public final EditText searchInput;
    public final ImageView shareImage;
    public final TextView subtitleText;
    public final TextView titleText;

    // the play button and the progress view are accepted but not kept in fields
    public PlayerBinding(Object _bindingComponent, View _root  , int _localFieldCount, ImageView coverImage, 
            FrameLayout coverFrame, TextView coverText, ImageView backImage, EditText searchInput, 
            FrameLayout controlsFrame, TextView descriptionText, PhotoView photoView, 
            FrameLayout playerFrame, ImageButton playerPlay, PlayerControlView playerControl, 
            ProgressView progress, ImageButton searchImage, FrameLayout loaderFrame, TextView durationText, 
            ImageView shareImage, TextView subtitleText, TextView titleText, ImageView nextImage) {
        // Arguments share types: four FrameLayouts, four ImageViews and five TextViews. A swapped
        // argument compiles and runs but fills the wrong field.
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.coverFrame = coverFrame;
        this.coverText = coverText;
        this.backImage = backImage;
        this.searchInput = searchInput;
        this.controlsFrame = controlsFrame;
        this.descriptionText = descriptionText;
        this.photoView = photoView;
        this.playerFrame = playerFrame;
        this.playerControl = playerControl;
        this.searchImage = searchImage;
        this.loaderFrame = loaderFrame;
        this.durationText = durationText;
        this.shareImage = shareImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.nextImage = nextImage;
    }

}
