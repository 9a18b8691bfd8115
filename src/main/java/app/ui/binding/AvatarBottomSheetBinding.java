/*
 * Holds the action button and list recycler of the avatar bottom sheet for a concrete subclass,
 * and inflates that layout through the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import ir.garvimex.braravex3.R;

import androidx.databinding.DataBindingUtil;

public abstract class AvatarBottomSheetBinding extends ViewDataBinding {
    public AvatarBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            final MaterialButton actionButton, final RecyclerView listRecycler, final CardView rootCard
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.listRecycler = listRecycler;
    }
            public final MaterialButton actionButton;
            public final RecyclerView listRecycler;
    // methods
        public static AvatarBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
            // The cast assumes the binding registered for R.layout.avatar_bottom_sheet extends
            // this class; otherwise it throws ClassCastException. attachToRoot behaves as in
            // LayoutInflater.
            return (AvatarBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.avatar_bottom_sheet, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
}
