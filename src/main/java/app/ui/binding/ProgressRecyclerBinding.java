/*
 * Abstract data-binding holder for a screen with a RecyclerView, an empty-state view and two
 * ProgressView indicators. A concrete subclass passes the bound views to the constructor, which
 * stores each one in a final field. Unlike the other bindings here, it has no static inflate
 * method.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;

public abstract class ProgressRecyclerBinding extends ViewDataBinding {

    public final ProgressView progressTop;

    public final View emptyView;

    public final RecyclerView recycler;

    public final ProgressView progressBottom;

    /**
     * The views are matched by position, so the two ProgressView arguments must not be swapped.
     */
    public ProgressRecyclerBinding(Object bindingComponent, View root, int localFieldCount, ProgressView progressTop, View emptyView, RecyclerView recycler, ProgressView progressBottom) {
        super(bindingComponent, root, localFieldCount);
        this.progressTop = progressTop;
        this.emptyView = emptyView;
        this.recycler = recycler;
        this.progressBottom = progressBottom;
    }
}
