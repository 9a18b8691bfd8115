/*
 * Base binding that holds one RecyclerView reference; RecyclerBinding maps that view from its
 * layout and passes it to this constructor, which then stores it.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentRecyclerBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public ContentRecyclerBinding(Object _bindingComponent, View _root  , int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

}
