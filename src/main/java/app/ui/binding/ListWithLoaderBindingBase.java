/*
 * Holds final public references to a list, a message layout and two progress views. They are
 * stored from constructor arguments given in alphabetical order: loaderProgress, messageLayout,
 * progress, recycler.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ListWithLoaderBindingBase extends ViewDataBinding {
    public final com.rey.material.widget.ProgressView loaderProgress;
    public final android.view.View messageLayout;
    public final com.rey.material.widget.ProgressView progress;
    public final androidx.recyclerview.widget.RecyclerView recycler;

    /**
     * ListWithLoaderBinding fills these from slots 4, 1, 3 and 2 in that order.
     */
    public ListWithLoaderBindingBase(Object bindingComponent, View root, int index, com.rey.material.widget.ProgressView loaderProgress, android.view.View messageLayout, com.rey.material.widget.ProgressView progress, androidx.recyclerview.widget.RecyclerView recycler) {
        super(bindingComponent, root, index);
        this.loaderProgress = loaderProgress;
        this.messageLayout = messageLayout;
        this.progress = progress;
        this.recycler = recycler;
    }
}
