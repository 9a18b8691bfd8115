/*
 * Data-binding holder for the row_answer_image_check row layout: a card that holds a constraint
 * layout, a thumbnail image, a check box and a label. The static inflate creates the row with the
 * default binding component and casts it to this type, and the constructor stores the views in
 * final fields for adapters to fill in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import ir.garvimex.braravex3.R;

import androidx.databinding.DataBindingUtil;

public abstract class RowAnswerImageCheckBinding extends ViewDataBinding {

    public final MaterialCardView cardContainer;

    public final ConstraintLayout contentLayout;

    public final ImageView imageThumbnail;

    public final AppCompatCheckBox checkBox;

    public final TextView labelText;

    /**
     * A recycler adapter usually passes its parent as root with attachToRoot false, which gives
     * the row its layout parameters without adding it to the parent yet.
     */
    public static RowAnswerImageCheckBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (RowAnswerImageCheckBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_answer_image_check, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * localFieldCount is handed to ViewDataBinding. The view arguments are matched by position, so
     * their order must follow this signature.
     */
    public RowAnswerImageCheckBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView cardContainer, ConstraintLayout contentLayout, ImageView imageThumbnail, AppCompatCheckBox checkBox, TextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.cardContainer = cardContainer;
        this.contentLayout = contentLayout;
        this.imageThumbnail = imageThumbnail;
        this.checkBox = checkBox;
        this.labelText = labelText;
    }
}
