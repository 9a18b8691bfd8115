/*
 * Maps the layout's seven slots into TabPagerBinding's fields and keeps no state beyond one dirty
 * flag. The constructor clears the root's tag, registers the binding on the root, sets a pending
 * bit and schedules a pass. That pass, invalidateAll() and hasPendingBindings() only move the flag
 * between 0x2 and zero.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

import app.viewmodel.BareViewModel;

/**
 * Binding for the tab pager screen. No variable feeds any view, so executeBindings() only clears the dirty
 * flags.
 */
public class MainActivityBindingImpl extends TabPagerBinding   {

    /**
     * Ids fill slots 1–6; slot 0 is the root frame, held in mboundView0 because the superclass has
     * no field for it.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.messageLayout, 1);
        sViewsWithIds.put(R.id.toolbarFrame, 2);
        sViewsWithIds.put(R.id.rowFrame, 3);
        sViewsWithIds.put(R.id.backBtn, 4);
        sViewsWithIds.put(R.id.indicator, 5);
        sViewsWithIds.put(R.id.pager, 6);
    }
    /**
     * The constructor replaces this -1 with 0x2 before scheduling the first pass.
     */
    public long mDirtyFlags = -1L;
    // views
    public final android.widget.FrameLayout mboundView0;

    public MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private MainActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slot 4 comes first and slot 6, the
        // ViewPager, comes fourth.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (utils.CustomTabLayout) bindings[5]
            , (android.view.View) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings() report pending work until executeBindings() has run.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole pass, because no variable reaches a view.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            // the variable is type-checked but not bound to any view
            BareViewModel vm = (BareViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
