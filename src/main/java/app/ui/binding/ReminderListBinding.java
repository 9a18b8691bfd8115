/*
 * Binds a reminder list screen through RecyclerLoaderBinding. Six ids map to slots 2 to 7, slot 0
 * holds the root layout, and slot 1 holds a content frame that mapBindings finds by its binding
 * tag because it is not in the id table. The private constructor passes the id slots to the
 * superclass, registers the binding on the root and marks it dirty. A rebind only clears
 * mDirtyFlags, and setVariable accepts only id 2.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;

import app.viewmodel.ServiceViewModel;
import ir.garvimex.braravex3.R;

public class ReminderListBinding extends RecyclerLoaderBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messageLayout, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.backBtn, 4);
        sViewsWithIds.put(R.id.addReminderBtn, 5);
        sViewsWithIds.put(R.id.recycler, 6);
        sViewsWithIds.put(R.id.loader, 7);
    }

    /**
     * Uses plain int literals where the other bindings write 0x2L; 2 is the same full-rebind
     * value.
     */
    public long mDirtyFlags = -1;
    public final LinearLayout rootLayout;
    public final FrameLayout contentFrame;

    public ReminderListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root in 0, the content frame in 1 and the six id entries in 2 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // Views are looked up once and handed on through the bindings array
    private ReminderListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass's parameter order, starting with the addReminderBtn view from
        // slot 5 and the backBtn view from slot 4.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (ImageView) bindings[4]
                , (ProgressView) bindings[7]
                , (View) bindings[2]
                , (RecyclerView) bindings[6]
                , (TextView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentFrame = (FrameLayout) bindings[1];
        // Both the root layout's and the content frame's tags are cleared, since these two views
        // were tagged for lookup.
        this.contentFrame.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 2 returns true. The cast throws ClassCastException for a non-null value that is
        // not a ServiceViewModel.
        if (2 == variableId) {
            ServiceViewModel viewModel = (ServiceViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass, so hasPendingBindings reports false afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
