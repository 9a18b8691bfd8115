/*
 * Data-binding holder for the row_notif_item layout, which holds a title text and a material
 * switch. The static inflate creates the row with the default binding component and casts it to
 * this type, and the constructor keeps both views in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ir.garvimex.braravex3.R;

import androidx.databinding.DataBindingUtil;

public abstract class RowNotifItemBinding extends ViewDataBinding {

    public final TextView titleText;

    public final SwitchMaterial toggleSwitch;

    public static RowNotifItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater, root supplies layout parameters, and attachToRoot decides
        // whether the row is added to root straight away.
        return (RowNotifItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_notif_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public RowNotifItemBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, SwitchMaterial toggleSwitch) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.toggleSwitch = toggleSwitch;
    }
}
