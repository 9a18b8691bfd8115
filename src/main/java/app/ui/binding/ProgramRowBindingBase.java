/*
 * Holds the views of one program list row (an icon, a rounded cover, a frame, and title, subtitle,
 * tag and duration texts) and inflates that row from row_programlist. Each view passed to the
 * constructor is kept in a final public field, so it can be used without a lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

public abstract class ProgramRowBindingBase extends ViewDataBinding {
    public final android.widget.ImageView iconImage;
    public final android.widget.TextView titleText;
    public final com.rey.material.widget.FrameLayout itemFrame;
    public final android.widget.TextView tagText;
    public final com.makeramen.roundedimageview.RoundedImageView coverImage;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView durationText;

    public ProgramRowBindingBase(Object bindingComponent, View root, int index, android.widget.ImageView iconImage, android.widget.TextView titleText, com.rey.material.widget.FrameLayout itemFrame, android.widget.TextView tagText, com.makeramen.roundedimageview.RoundedImageView coverImage, android.widget.TextView subtitleText, android.widget.TextView durationText) {
        super(bindingComponent, root, index);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.itemFrame = itemFrame;
        this.tagText = tagText;
        this.coverImage = coverImage;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
    }

    /**
     * With attachToRoot false, the row only takes its layout params from root and is not added to
     * it, which is how a list adapter needs it. The cast fails unless this layout's binding class
     * extends this one.
     */
    public static app.ui.binding.ProgramRowBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (app.ui.binding.ProgramRowBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.row_programlist, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
