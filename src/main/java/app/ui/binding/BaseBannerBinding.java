/*
 * Holds the card and image views of the row_banner layout, plus the box model and click listener
 * that concrete subclasses receive through the abstract setBox and setClickListener. inflate
 * builds the layout and casts the mapper's binding to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.callback.ContainersBoxClickListener;
import restOptions.restModel.BaseContainersBoxModel;

import ir.garvimex.braravex3.R;

/**
 * Base of CardBoxBinding: the views of row_banner that it binds, by name.
 */
public abstract class BaseBannerBinding extends ViewDataBinding {
    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.ImageView imageView;
    /**
     * Protected state that the setters store into; BR.box is 11 and BR.clickListener is 25.
     */
    protected BaseContainersBoxModel mBox;
    protected ContainersBoxClickListener mClickListener;

    protected BaseBannerBinding(Object bindingComponent, View root, int localFieldCount,
            androidx.cardview.widget.CardView cardView,
            android.widget.ImageView imageView) {
        // The parent gets no view arguments; both views are stored only here.
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
    }

    public abstract void setBox(BaseContainersBoxModel box);

    public abstract void setClickListener(ContainersBoxClickListener clickListener);

    public static BaseBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (BaseBannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_banner, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
