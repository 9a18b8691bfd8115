/*
 * Holds views of a screen with several RecyclerViews, an ImageView and three TextViews as final
 * fields, set once by a subclass constructor. The class adds no behaviour of its own to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerScreenBinding extends ViewDataBinding {
    public final RecyclerView gridRecyclerView;
    public final ImageView image;
    public final RecyclerView recyclerView;
    public final TextView footerText;
    public final TextView emptyText;
    public final TextView titleText;

    /**
     * Arguments must follow this order. Three RecyclerView parameters appear in it, so the
     * compiler cannot catch a swap between them.
     */
    public RecyclerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
            , TextView emptyText
            , FrameLayout frameLayout
            , ImageView image
            , RecyclerView listRecycler
            , RecyclerView recyclerView
            , CoordinatorLayout rootLayout
            , RecyclerView gridRecyclerView
            , TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gridRecyclerView = gridRecyclerView;
        this.image = image;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
        this.emptyText = emptyText;
        this.titleText = titleText;
    }

}
