/*
 * Declares the views of the history screen: the recycler that lists entries, a loader image, and a
 * message layout. A concrete subclass finds the three views and passes them to this constructor,
 * which stores each one unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("unused")
public abstract class HistoryLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView historyRecycler;
    @NonNull
    public final ImageView loaderImage;
    @NonNull
    public final View messageLayout;

    public HistoryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView historyRecycler, ImageView loaderImage, View messageLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.historyRecycler = historyRecycler;
        this.loaderImage = loaderImage;
        this.messageLayout = messageLayout;
    }

}
