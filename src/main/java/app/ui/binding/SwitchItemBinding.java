/*
 * Holds an icon, a nested recycler, a toggle switch and a card view for a subclass, with no
 * variables and no inflate method.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SwitchItemBinding extends ViewDataBinding {
    public SwitchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                final ImageView iconImage, final RecyclerView itemRecycler, final SwitchCompat toggleSwitch, final CardView cardView
    ) {
        // Each view is stored in a final field after the base constructor, so the references
        // cannot change later.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.itemRecycler = itemRecycler;
        this.toggleSwitch = toggleSwitch;
        this.cardView = cardView;
    }
    public final ImageView iconImage;
    public final RecyclerView itemRecycler;
    public final SwitchCompat toggleSwitch;
    public final CardView cardView;
}
