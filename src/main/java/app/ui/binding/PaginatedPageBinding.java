/*
 * Holds typed references to the views of the more_base_frag layout, so callers reach each view
 * through a field instead of looking it up by id. The static inflate builds that layout through
 * the data binding library and casts the result to this type, and the concrete subclass hands
 * every view to the constructor, which stores each one once in a final field. Nothing else is
 * kept, so after construction this object only gives access to those ten views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

/**
 * Base of PaginatedPageBindingImpl: the views of more_base_frag that it binds, by name.
 */
public abstract class PaginatedPageBinding extends ViewDataBinding {
    public final com.rey.material.widget.Button backBtn;
    public final android.widget.TextView itemTitle;
    public final android.widget.ImageView loaderImage;
    public final com.rey.material.widget.ProgressView loaderProgress;
    public final android.widget.FrameLayout frameLayout;
    public final android.widget.LinearLayout mainLinear;
    public final android.view.View messageLayout;
    public final androidx.recyclerview.widget.RecyclerView paginateRecycler;
    public final androidx.core.widget.NestedScrollView progMainFrame;
    public final androidx.appcompat.widget.Toolbar toolbarFrame;

    /**
     * Each view argument goes as-is into the final field of the same name; bindingComponent, root
     * and localFieldCount pass unchanged to ViewDataBinding.
     */
    protected PaginatedPageBinding(Object bindingComponent, View root, int localFieldCount,
            com.rey.material.widget.Button backBtn,
            android.widget.TextView itemTitle,
            android.widget.ImageView loaderImage,
            com.rey.material.widget.ProgressView loaderProgress,
            android.widget.FrameLayout frameLayout,
            android.widget.LinearLayout mainLinear,
            android.view.View messageLayout,
            androidx.recyclerview.widget.RecyclerView paginateRecycler,
            androidx.core.widget.NestedScrollView progMainFrame,
            androidx.appcompat.widget.Toolbar toolbarFrame) {
        // Java requires the super call first, so the base binding is set up with its root before
        // any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.backBtn = backBtn;
        this.itemTitle = itemTitle;
        this.loaderImage = loaderImage;
        this.loaderProgress = loaderProgress;
        this.frameLayout = frameLayout;
        this.mainLinear = mainLinear;
        this.messageLayout = messageLayout;
        this.paginateRecycler = paginateRecycler;
        this.progMainFrame = progMainFrame;
        this.toolbarFrame = toolbarFrame;
    }

    /**
     * attachToRoot follows LayoutInflater: true adds the inflated view to root, false uses root
     * only for layout parameters. The cast succeeds only when the binding made for more_base_frag
     * is a subclass of this type; otherwise it throws ClassCastException.
     */
    public static PaginatedPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (PaginatedPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.more_base_frag, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
