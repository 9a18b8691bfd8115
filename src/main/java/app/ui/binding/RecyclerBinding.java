/*
 * Binds a layout with a LinearLayout root and a single RecyclerView, passing the recycler to
 * ContentRecyclerBinding. The public constructor maps two slots through idMap, and the private one
 * casts them and registers this binding on the root view. Construction sets the full-rebind bit
 * and requests a rebind. executeBindings only clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import app.viewmodel.AppViewModel;
import ir.garvimex.braravex3.R;

public class RecyclerBinding extends ContentRecyclerBinding  {

    public static final SparseIntArray idMap = new SparseIntArray();
    /**
     * Bit 0x2 means a full rebind is pending.
     */
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    static {
        idMap.put(R.id.recycler, 1);
    }

    public RecyclerBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots: the root LinearLayout at index 0 and the recycler at index 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, idMap));
    }

    private RecyclerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (RecyclerView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is found by its layout tag, which is cleared once it is held in a field.
        this.rootLayout.setTag(null);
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
        switch(variableId) {
            // Only id 37 is accepted, as an AppViewModel cast that throws on another type; the
            // value is not stored, and other ids return false.
            case 37 :
                AppViewModel viewModel = (AppViewModel) variable;
                return true;
        }
        return false;
    }

}
