/*
 * Binding type for the row_comment_image layout. It holds a rounded thumbnail, an icon, a progress
 * view and two text views as final fields, and its static inflate() builds the concrete binding
 * for the layout through the data-binding library.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.rey.material.widget.ProgressView;

import ir.garvimex.braravex3.R;

public abstract class RowCommentImageBinding extends ViewDataBinding {
    @NonNull
    public final RoundedImageView thumbImage;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ProgressView progressView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descText;

    public RowCommentImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundedImageView thumbImage, ImageView iconImage, ProgressView progressView
        , TextView descText, TextView titleTextTextView
    ) {
        // ViewDataBinding receives the component, root and local field count before any view field
        // is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbImage = thumbImage;
        this.iconImage = iconImage;
        this.progressView = progressView;
        this.titleText = descText;
        this.descText= titleTextTextView;
    }

    @NonNull
    public static RowCommentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal() uses the default binding component. With attachToRoot false, root only
        // supplies layout parameters and the caller adds the row itself, as a RecyclerView adapter
        // does.
        return (RowCommentImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_comment_image, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
