/*
 * Abstract base that keeps an image, a content frame, an overlay view and a recycler from a row
 * layout as final fields. They are assigned once in the constructor for the concrete bindings that
 * extend this class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;

public abstract class RowBaseBinding extends ViewDataBinding {
    public final ImageView image;

    public final FrameLayout contentFrame;

    public final View overlayFrame;

    public final RecyclerView recycler;

    public RowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image, FrameLayout contentFrame, View overlayFrame, TextView title, ProgressView progress, RecyclerView recycler) {
        // The local field count goes directly to ViewDataBinding, which uses it to size its
        // tracking of observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.contentFrame = contentFrame;
        this.overlayFrame = overlayFrame;
        this.recycler = recycler;
    }
}
