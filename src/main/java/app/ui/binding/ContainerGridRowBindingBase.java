/*
 * Holds the views of one grid row for a container box: a frame, a card, a rounded cover image and
 * an arrow. It also carries two variables, a click listener and the box model, and a concrete
 * subclass implements their setters. The static inflate builds the row from
 * row_grid_container_adapter using the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.callback.ContainersBoxClickListener;
import ir.garvimex.braravex3.R;

import restOptions.restModel.BaseContainersBoxModel;

public abstract class ContainerGridRowBindingBase extends ViewDataBinding {
    public final android.widget.FrameLayout containerFrame;
    public final androidx.cardview.widget.CardView cardView;
    public final com.makeramen.roundedimageview.RoundedImageView coverImage;
    public final android.widget.ImageView arrowImage;
    /**
     * Public and not final. setCategory and setContainer are abstract, so how these fields get
     * filled depends on the subclass.
     */
    public ContainersBoxClickListener category;
    public BaseContainersBoxModel container;

    public ContainerGridRowBindingBase(Object bindingComponent, View root, int index, android.widget.FrameLayout containerFrame, androidx.cardview.widget.CardView cardView, android.widget.LinearLayout item, com.makeramen.roundedimageview.RoundedImageView coverImage, android.widget.ImageView arrowImage) {
        super(bindingComponent, root, index);
        this.containerFrame = containerFrame;
        this.cardView = cardView;
        this.coverImage = coverImage;
        this.arrowImage = arrowImage;
    }

    /**
     * The cast succeeds only if the binding created for this layout extends this class.
     * attachToRoot is passed straight through, so with true the row is added to root immediately.
     */
    public static app.ui.binding.ContainerGridRowBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (app.ui.binding.ContainerGridRowBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.row_grid_container_adapter, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public abstract void setCategory(ContainersBoxClickListener Category);

    public abstract void setContainer(BaseContainersBoxModel Container);
}
