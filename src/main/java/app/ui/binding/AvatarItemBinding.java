/*
 * Declares the avatar row's image, card and frame, plus a model and a click-handler variable whose
 * setters a subclass implements. inflate builds the row from R.layout.row_avatar_image with the
 * default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import ir.garvimex.braravex3.R;

import restOptions.restModel.AvatarResponseModel;

import androidx.databinding.DataBindingUtil;
import app.callback.AvatarClickListener;

public abstract class AvatarItemBinding extends ViewDataBinding {
    /**
     * Public and mutable, so code can assign the model or handler directly. That skips
     * setAvatarModel and setAvatarHandler and whatever a subclass does in them, such as requesting
     * a rebind.
     */
    public AvatarResponseModel avatarModel;
    public AvatarClickListener avatarHandler;

    public AvatarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            final ImageView avatarImage, final MaterialCardView avatarCard, final FrameLayout avatarFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.avatarCard = avatarCard;
        this.avatarFrame = avatarFrame;
    }
    // variable values
            public abstract void setAvatarHandler(AvatarClickListener AvatarHandler);
            public abstract void setAvatarModel(AvatarResponseModel AvatarModel);
            public final ImageView avatarImage;
            public final MaterialCardView avatarCard;
            public final FrameLayout avatarFrame;
    // methods
        public static AvatarItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
            // Throws ClassCastException if the binding registered for the layout is not an
            // AvatarItemBinding.
            return (AvatarItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_avatar_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
}
