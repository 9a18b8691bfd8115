/*
 * Holds the five views of a download screen as public final fields, set once by a subclass such as
 * DownloadDetailBinding through the constructor; it adds no binding logic of its own to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;

public abstract class DownloadBaseBinding extends ViewDataBinding {
    public DownloadBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView downloadDetailRecycler, RecyclerView downloadProgressRecycler
        , ImageView messageImage, TextView messageText, ProgressView pv
    ) {
        // ViewDataBinding receives the component, root and local field count before any view field
        // is set; each view argument is then stored exactly as given, with no null check.
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadDetailRecycler = downloadDetailRecycler;
        this.downloadProgressRecycler = downloadProgressRecycler;
        this.messageImage = messageImage;
        this.messageText = messageText;
        this.pv = pv;
    }
    public final RecyclerView downloadDetailRecycler;
    public final RecyclerView downloadProgressRecycler;
    public final ImageView messageImage;
    public final TextView messageText;
    public final ProgressView pv;
}
