/*
 * Maps an inflated image pager view tree into the base class fields and into its own rootFrame,
 * then registers itself on the root view. Its only state is dirtyFlags, which marks a pending pass
 * from construction or invalidateAll() until executeBindings() clears it. No variables are bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import ir.garvimex.braravex3.R;

public class ImagePagerBindingImpl extends ImagePagerBindingBase  {

    // index of each view with an id in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.closeBtn, 2);
        // The three ids fill slots 1 to 3 and the root frame takes slot 0, giving the size 4
        // passed to mapBindings.
        sViewsWithIds.put(R.id.imageTitle, 3);
    }
    /**
     * Slot 0 of the mapped array; the base class has no field for the root, so it is kept here.
     */
    public final FrameLayout rootFrame;

        public long dirtyFlags = -1L;
        public ImagePagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
        }
        private ImagePagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (androidx.viewpager.widget.ViewPager) bindings[1]
                );
            // Assigned only after super() returns, because Java allows no field of this class to
            // be written before the base constructor completes.
            this.rootFrame = (android.widget.FrameLayout) bindings[0];
            this.rootFrame.setTag(null);
            root.setTag(androidx.databinding.library.R.id.dataBinding, this);
            synchronized(this) {
                dirtyFlags = 0x1L;
            }
            requestRebind();
        }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Any id is accepted and ignored.
        boolean variableSet = true;
            return variableSet;
    }
}
