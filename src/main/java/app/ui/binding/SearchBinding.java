/*
 * Base binding for a search screen that keeps the empty text, message view, recycler, search bar
 * frame and search view. ProgramBinding maps these views from its layout and passes them to the
 * constructor in parameter order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.mauker.materialsearchview.MaterialSearchView;

import com.rey.material.widget.ProgressView;

public abstract class SearchBinding extends ViewDataBinding {
    /**
     * Shown or hidden by callers when the recycler has no rows; nothing here changes its
     * visibility.
     */
    public final android.widget.TextView emptyText;
    public final android.view.View messageView;
    public final androidx.recyclerview.widget.RecyclerView programRecycler;
    public final android.widget.LinearLayout searchBarFrame;
    public final br.com.mauker.materialsearchview.MaterialSearchView searchView;

    // the loader view is accepted but not kept in a field
    public SearchBinding(Object _bindingComponent, View _root  , int _localFieldCount, TextView emptyText, 
            ProgressView loader, android.view.View messageView, androidx.recyclerview.widget.RecyclerView programRecycler, android.widget.LinearLayout searchBarFrame, 
            br.com.mauker.materialsearchview.MaterialSearchView searchView) {
        // The parameter order here fixes the cast order in ProgramBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
        this.messageView = messageView;
        this.programRecycler = programRecycler;
        this.searchBarFrame = searchBarFrame;
        this.searchView = searchView;
    }

}
