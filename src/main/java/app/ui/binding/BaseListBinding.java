/*
 * Holds the six views of message_frag: a back button, loader frame, progress view, message layout
 * and title, and a recycler. It has no binding variables, so it sets no data on them itself.
 * inflate builds the layout and casts the mapper's result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

/**
 * Base of MessageRecyclerBinding: the views of message_frag that it binds, by name.
 */
public abstract class BaseListBinding extends ViewDataBinding {
    public final android.widget.ImageView backBtn;
    public final android.widget.FrameLayout loaderFrame;
    public final android.view.View messageLayout;
    public final android.widget.TextView messageTitle;
    public final com.rey.material.widget.ProgressView progress;
    public final androidx.recyclerview.widget.RecyclerView recycler;

    protected BaseListBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.ImageView backBtn,
            android.widget.FrameLayout loaderFrame,
            android.view.View messageLayout,
            android.widget.TextView messageTitle,
            com.rey.material.widget.ProgressView progress,
            androidx.recyclerview.widget.RecyclerView recycler) {
        // The parent receives no views; each is stored only in this class's final fields.
        super(bindingComponent, root, localFieldCount);
        this.backBtn = backBtn;
        this.loaderFrame = loaderFrame;
        this.messageLayout = messageLayout;
        this.messageTitle = messageTitle;
        this.progress = progress;
        this.recycler = recycler;
    }

    /**
     * A null from the mapper passes the cast as null; a binding of another class throws
     * ClassCastException.
     */
    public static BaseListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (BaseListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.message_frag, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
