/*
 * Maps seven id-tagged views of a screen, among them a ViewPager, a PageIndicatorView and a
 * CardView, into the fields SliderBinding declares, and keeps the FrameLayout root itself. The id
 * table fills slots 1 to 7 and the root takes slot 0. Construction and invalidateAll mark flag 0x1
 * and request a rebind, which only clears the flag because no data is bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

public class IntroPagerBinding extends SliderBinding {

    /**
     * View id to slot index for mapBindings. The constructor passes 8 slots, one more than the
     * highest entry.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * The root from slot 0. It is kept here because SliderBinding does not receive it.
     */
    public final FrameLayout mboundView0;
    public long mDirtyFlags = -1L;


    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.indicator, 3);
        sViewsWithIds.put(R.id.nextCard, 4);
        sViewsWithIds.put(R.id.nextBtn, 5);
        sViewsWithIds.put(R.id.startBtn, 6);
        sViewsWithIds.put(R.id.skipBtn, 7);
    }

    // The layout's views are mapped once and handed on to the base binding.
    public IntroPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private IntroPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match both the view classes in the layout and the base parameter order.
        // Slot 6 goes in as a TextView while slots 5 and 7 go in as ImageViews, so a mismatch
        // throws ClassCastException during construction.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]
                , (com.rd.PageIndicatorView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (androidx.cardview.widget.CardView) bindings[4]
                , (androidx.viewpager.widget.ViewPager) bindings[2]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[6]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared once it has been mapped.
        this.mboundView0.setTag(null);

        View view = root;

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Marks a pending rebind before requestRebind schedules it.
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        // The lock matches the one the flag writers use.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set and the value is not kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so clearing the flags ends the rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
