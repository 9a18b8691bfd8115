/*
 * Data-binding holder for the row_comment_file row layout, with a rounded avatar, name, time and
 * body texts, and an action button. The static inflate creates the row with the default binding
 * component and casts it to this type, and the constructor keeps the views in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.rey.material.widget.Button;

import ir.garvimex.braravex3.R;

import androidx.databinding.DataBindingUtil;

public abstract class RowCommentFileBinding extends ViewDataBinding {

    public final RoundedImageView imageAvatar;

    public final TextView nameText;

    public final TextView timeText;

    public final Button actionButton;

    public final TextView bodyText;

    public static RowCommentFileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast only succeeds when the binding created for row_comment_file is of this type.
        // Otherwise it throws ClassCastException.
        return (RowCommentFileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_comment_file, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view arguments are matched by position, so callers must pass them in this order.
     */
    public RowCommentFileBinding(Object bindingComponent, View root, int localFieldCount, RoundedImageView imageAvatar, ImageView imageFile, TextView nameText, TextView timeText, Button actionButton, TextView bodyText) {
        super(bindingComponent, root, localFieldCount);
        this.imageAvatar = imageAvatar;
        this.nameText = nameText;
        this.timeText = timeText;
        this.actionButton = actionButton;
        this.bodyText = bodyText;
    }
}
