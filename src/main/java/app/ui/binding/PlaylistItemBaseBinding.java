/*
 * Declares the views of a playlist row and the PlaylistItem_Save it shows. setItem is left to a
 * subclass, which writes the item's text into the views. inflate builds the row_detail_playlist
 * layout through the data binding library and returns it as this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import database.model.PlaylistItem_Save;

import ir.garvimex.braravex3.R;

public abstract class PlaylistItemBaseBinding extends ViewDataBinding {
    public final ImageView deleteBtn;
    public final TextView descText;
    public final RoundedImageView image;

    /**
     * Not final, because setItem replaces it and the subclass reads it during executeBindings. It
     * is null until an item is assigned.
     */
    public PlaylistItem_Save mPlaylistItem;
    public final TextView nameText;
    public final TextView plDuration;
    public final FrameLayout rootLayout;
    public final ImageView sdLogo;
    public final TextView titleText;

    /**
     * The parameter order differs from the field order. A subclass must pass the views in this
     * order; for example, four TextViews sit among the parameters, and a swap between them would
     * compile.
     */
    public PlaylistItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView deleteBtn
            , RoundedImageView image
            , FrameLayout rootLayout
            , TextView nameText
            , TextView descText
            , TextView plDuration
            , TextView titleText
            , ImageView sdLogo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteBtn = deleteBtn;
        this.descText = descText;
        this.image = image;
        this.nameText = nameText;
        this.plDuration = plDuration;
        this.rootLayout = rootLayout;
        this.sdLogo = sdLogo;
        this.titleText = titleText;
    }

    /**
     * The cast holds only when the binding the library creates for row_detail_playlist extends
     * this class.
     */
    public static PlaylistItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root
            , boolean attachToRoot) {
        return (PlaylistItemBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_detail_playlist
                , root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The subclass stores the item and schedules a rebind, so the texts change on the next
     * executeBindings rather than immediately.
     */
    public abstract void setItem(PlaylistItem_Save item);

}
