/*
 * Holds the views of a paged screen without binding data: a pager, page indicator, image with
 * loader, count text, and next, start and skip controls. mapBindings fills an 11-slot array, ten
 * slots by id and slot 0 from the tagged root, and the constructor passes ten of them to the base
 * class. Rebinding just clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;
import com.rey.material.widget.ProgressView;

import ir.garvimex.braravex3.R;

public class PagerBinding extends PagerBaseBinding {

    /**
     * Slot numbers into the mapBindings array; the root takes slot 0.
     */
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.image, 1);
        viewIds.put(R.id.imageLoader, 2);
        viewIds.put(R.id.pager, 3);
        viewIds.put(R.id.indicator, 4);
        viewIds.put(R.id.countText, 5);
        viewIds.put(R.id.nextCard, 6);
        viewIds.put(R.id.nextBtn, 7);
        viewIds.put(R.id.startBtn, 8);
        viewIds.put(R.id.skipBtn, 9);
        viewIds.put(R.id.skipText, 10);

    }

    @NonNull
    public final FrameLayout mboundView0;
    public long mDirtyFlags = -1L;

    public PagerBinding(@NonNull androidx.databinding.DataBindingComponent mListener, @NonNull View root) {
        this(mListener, root, mapBindings(mListener, root, 11, null, viewIds));
    }

    private PagerBinding(Object mListener, View root,
                         Object[] bindings) {
        // Arguments follow the base constructor's order. For example, the ViewPager sits in slot 3
        // (R.id.pager) but is the seventh view argument.
        super(mListener, root, 0
                , (TextView) bindings[5]
                , (ImageView) bindings[1]
                , (ProgressView) bindings[2]
                , (PageIndicatorView) bindings[4]
                , (ImageView) bindings[7]
                , (androidx.cardview.widget.CardView) bindings[6]
                , (ViewPager) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[8]
        );
        // Keeps the root, clears the layout tag that mapBindings read, and tags the root with this
        // binding so it can be looked up from the view.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        synchronized (this) {
            // A nonzero value keeps hasPendingBindings true until the scheduled pass clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as handled and the value is discarded, so callers never
        // see false here.
        boolean variableSet = true;
        return variableSet;
    }
}
