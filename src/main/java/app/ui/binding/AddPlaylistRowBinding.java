/*
 * Declares the view fields of the add-to-playlist row layout (R.layout.row_add_playlist) and the
 * playlist item that is bound to it. A concrete data-binding subclass supplies setPlaylistItem and
 * fills in the views. Callers get an instance through inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import database.model.PlaylistItem_Save;

import ir.garvimex.braravex3.R;

@SuppressWarnings("unused")
public abstract class AddPlaylistRowBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView thumbnail;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView countText;
    /**
     * Holds the playlist item last handed to setPlaylistItem. It is declared here but only
     * assigned through that abstract setter, so it stays null until a subclass stores a value.
     */
    public PlaylistItem_Save mPlaylistItem;

    public AddPlaylistRowBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, RoundedImageView thumbnail, FrameLayout frame, ImageView icon, TextView titleText, TextView subtitleText, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.frame = frame;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }

    public abstract void setPlaylistItem(@Nullable PlaylistItem_Save playlistItem);

    @NonNull
    public static AddPlaylistRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.row_add_playlist with the default binding component. When attachToRoot
        // is true the inflated row is also added to root.
        return ViewDataBinding.<AddPlaylistRowBinding>inflateInternal(inflater, R.layout.row_add_playlist, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
