/*
 * Abstract binding base for a small grid container row. It keeps five views, the current box model
 * and the click listener, and inflates its layout through the data binding library with the
 * default component. Subclasses implement the two setters, which decide how the model and listener
 * reach the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.callback.ContainersBoxClickListener;

import ir.garvimex.braravex3.R;

import restOptions.restModel.BaseContainersBoxModel;

public abstract class VideoBaseBinding extends ViewDataBinding {
    public final FrameLayout frmIcon;

    public final CardView image;

    public final ImageView imgLogo;

    public final TextView text;

    public final ImageView videoLogo;

    /**
     * Public and without setters in this class. Subclasses are expected to assign mBox and
     * mClickListener through setBox and setClickListener.
     */
    public BaseContainersBoxModel mBox;

    public ContainersBoxClickListener mClickListener;

    public VideoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frmIcon, CardView image, ImageView imgLogo, TextView text, ImageView videoLogo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frmIcon = frmIcon;
        this.image = image;
        this.imgLogo = imgLogo;
        this.text = text;
        this.videoLogo = videoLogo;
    }

    public static VideoBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal creates the binding that the library maps to
        // row_grid_text_container_small, and the result is cast to this type. The root and
        // attachToRoot arguments mean the same as in LayoutInflater.inflate.
        return (VideoBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_grid_text_container_small, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public abstract void setBox(BaseContainersBoxModel Box);

    public abstract void setClickListener(ContainersBoxClickListener ClickListener);
}
