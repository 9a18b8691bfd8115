/*
 * Holds the views of a playlist bottom sheet, four text actions and a list, and offers a static
 * inflate that builds the binding from its layout. Callers inflate through that method and then
 * read the public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ir.garvimex.braravex3.R;

public abstract class PlaylistBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final TextView deleteText;

    @NonNull
    public final TextView renameText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView shareText;

    @NonNull
    public final RecyclerView playlistRecycler;

    /**
     * Arguments are matched by position. deleteText, renameText, titleText and shareText are all
     * TextView, so a swapped pair compiles but binds the wrong view.
     */
    public PlaylistBottomSheetBinding(final Object bindingComponent, final View root,
                                      final int localFieldCount, final TextView deleteText, final TextView renameText,
                                      final TextView titleText, final TextView shareText,
                                      final RecyclerView playlistRecycler) {
        super(bindingComponent, root, localFieldCount);
        this.deleteText = deleteText;
        this.renameText = renameText;
        this.titleText = titleText;
        this.shareText = shareText;
        this.playlistRecycler = playlistRecycler;
    }

    @NonNull
    public static PlaylistBottomSheetBinding inflate(@NonNull final LayoutInflater inflater,
                                                     @Nullable final ViewGroup root, final boolean attachToRoot) {
        // The cast assumes the playlist_bottomsheet layout yields this binding type. attachToRoot
        // follows LayoutInflater, so with false the caller must add the view itself.
        return (PlaylistBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.playlist_bottomsheet, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
