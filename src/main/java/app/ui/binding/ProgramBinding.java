/*
 * Binds a search screen laid out under a CoordinatorLayout and fills the SearchBinding fields:
 * empty text, message view, recycler, search bar frame and search view. The public constructor
 * maps seven slots through idMap, and the private constructor casts them and hands them to the
 * superclass. Construction then sets the full-rebind bit and requests a rebind, and
 * executeBindings only clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.mauker.materialsearchview.MaterialSearchView;

import com.rey.material.widget.ProgressView;

import androidx.databinding.DataBindingComponent;
import app.viewmodel.ProgramViewModel;
import ir.garvimex.braravex3.R;

public class ProgramBinding extends SearchBinding  {

    /**
     * View ids map to slots 1 through 6; slot 0 is left for the root CoordinatorLayout.
     */
    public static final SparseIntArray idMap = new SparseIntArray();
    /**
     * Bit 0x2 means a full rebind is pending; zero means nothing is pending.
     */
    public long dirtyFlags = -1;
    public final CoordinatorLayout rootLayout;

    static {
        idMap.put(R.id.messageLayout, 1);
        idMap.put(R.id.searchBarFrame, 2);
        idMap.put(R.id.loader, 3);
        idMap.put(R.id.searchView, 4);
        idMap.put(R.id.programRecycler, 5);
        idMap.put(R.id.emptyText, 6);
    }

    public ProgramBinding(DataBindingComponent bindingComponent, View view) {
        // Seven slots: the root at index 0 plus the six ids in idMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, idMap));
    }

    private ProgramBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Casts follow SearchBinding's parameter order, not slot order. For example, slot 6
        // (emptyText) goes first and slot 3 (loader) second.
        super(bindingComponent, view, 0,
                (TextView) bindings[6],
                (ProgressView) bindings[3],
                (View) bindings[1],
                (RecyclerView) bindings[5],
                (LinearLayout) bindings[2],
                (MaterialSearchView) bindings[4]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root view so data binding can look it up again from that
        // view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 41 is accepted, as a ProgramViewModel cast that throws on another type; the
        // value is not kept, and other ids return false.
        switch(variableId) {
            case 41 :
                ProgramViewModel viewModel = (ProgramViewModel) variable;
                return true;
        }
        return false;
    }

}
