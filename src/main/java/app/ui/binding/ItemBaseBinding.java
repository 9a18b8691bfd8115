/*
 * Abstract binding base for a banner-row layout. It holds a card view and an image view, the
 * current box model and the click listener. The static inflate goes through the data binding
 * library with its default component, and subclasses implement the two setters.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.callback.ContainersBoxClickListener;

import ir.garvimex.braravex3.R;

import restOptions.restModel.BaseContainersBoxModel;

public abstract class ItemBaseBinding extends ViewDataBinding {
    public final CardView cardView;

    public final ImageView image;

    public BaseContainersBoxModel mBox;

    public ContainersBoxClickListener mClickListener;

    public ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.image = image;
    }

    public static ItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal creates the binding that the data binding library maps to row_banner,
        // and the result is cast to this type. The root and attachToRoot arguments mean the same
        // as in LayoutInflater.inflate.
        return (ItemBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_banner, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Subclasses decide whether setting the box stores it in mBox and triggers a rebind.
     */
    public abstract void setBox(BaseContainersBoxModel Box);

    public abstract void setClickListener(ContainersBoxClickListener ClickListener);
}
