/*
 * Base binding for a video comment row that keeps the avatar, comment image, message, time and
 * card views. The static inflate helper inflates row_comment_video through data binding with the
 * default component and casts the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import androidx.databinding.DataBindingUtil;
import ir.garvimex.braravex3.R;

public abstract class RowCommentVideoBinding extends ViewDataBinding {
    public final RoundedImageView avatar;
    public final ImageView commentImage;
    public final CardView card;
    public final TextView message;
    public final TextView time;

    // the loader image is accepted but not kept in a field
    public RowCommentVideoBinding(Object _bindingComponent, View _root  , int _localFieldCount, RoundedImageView avatar, ImageView commentImage, 
            TextView message, ImageView loaderImage, TextView time, CardView card) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.commentImage = commentImage;
        this.message = message;
        this.time = time;
        this.card = card;
    }

    /**
     * The cast requires the layout's binding class to extend this one; root and attachToRoot act
     * as in a normal inflater call.
     */
    public static RowCommentVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (RowCommentVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_comment_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
