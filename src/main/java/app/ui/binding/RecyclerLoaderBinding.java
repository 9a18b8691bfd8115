/*
 * Abstract binding that keeps a screen's back and close buttons, a loader with its surrounding
 * layout, and a RecyclerView as final fields, filled from the views a subclass passes to the
 * constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class RecyclerLoaderBinding extends ViewDataBinding {
        public RecyclerLoaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ImageView backButton, android.widget.ImageView closeButton, com.rey.material.widget.ProgressView loader, android.view.View loaderLayout, androidx.recyclerview.widget.RecyclerView recycler, android.widget.TextView titleText) {
            super(_bindingComponent, _root, _localFieldCount);
                    this.backButton = backButton;
                    this.closeButton = closeButton;
                    this.loader = loader;
                    this.loaderLayout = loaderLayout;
                    this.recycler = recycler;

        }
    public final android.widget.ImageView backButton;
    public final android.widget.ImageView closeButton;
    public final com.rey.material.widget.ProgressView loader;
    /**
     * loaderLayout is a plain View, so showing or hiding the loading area works through View
     * methods such as setVisibility.
     */
    public final android.view.View loaderLayout;
    public final androidx.recyclerview.widget.RecyclerView recycler;
}
