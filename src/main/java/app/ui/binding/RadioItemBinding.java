/*
 * Declares the radio row's image, label and frame, plus a model and a click-handler variable whose
 * setters a subclass implements. inflate builds the row from R.layout.row_radio_main with the
 * default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.garvimex.braravex3.R;

import restOptions.restModel.RadioIconsModel;

import androidx.databinding.DataBindingUtil;
import app.callback.RadioIconsClickListener;

public abstract class RadioItemBinding extends ViewDataBinding {
    /**
     * Public fields can be assigned without calling setRadioModel or setRadioHandler. That
     * bypasses anything a subclass does in those setters, such as requesting a rebind.
     */
    public RadioIconsModel radioModel;
    public RadioIconsClickListener radioHandler;

    public RadioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            final RoundedImageView radioImage, final TextView radioText, final FrameLayout radioFrame
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioImage = radioImage;
        this.radioText = radioText;
        this.radioFrame = radioFrame;
    }
    // variable values
            public abstract void setRadioHandler(RadioIconsClickListener RadioHandler);
            public abstract void setRadioModel(RadioIconsModel RadioModel);
            public final RoundedImageView radioImage;
            public final TextView radioText;
            public final FrameLayout radioFrame;
    // methods
        public static RadioItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
            // Throws ClassCastException if the binding registered for this layout is not a
            // RadioItemBinding. attachToRoot behaves as in LayoutInflater.
            return (RadioItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_radio_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
}
