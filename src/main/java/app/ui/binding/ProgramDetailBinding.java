/*
 * Maps a FrameLayout-rooted screen onto ProgramDetailBaseBinding. Twenty ids take slots 1 to 20,
 * and the root, in slot 0, becomes rootLayout. Construction registers the binding on the root,
 * sets flag 0x2 and requests a rebind, and invalidateAll does the same later. setVariable accepts
 * id 40 as a FollowViewModel without binding it, and executeBindings only clears the flags. The
 * views therefore keep whatever other code sets on them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.FollowViewModel;

import ir.garvimex.braravex3.R;

public class ProgramDetailBinding extends ProgramDetailBaseBinding{

    /**
     * View id to slot index for mapBindings. The constructor passes 21 slots, one more than the
     * highest entry, leaving slot 0 for the root.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1L and is set to 0x2L in the constructor body.
     */
    public long mDirtyFlags = -1L;


    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messageLayout, 1);
        sViewsWithIds.put(R.id.mainContainer, 2);
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.colorFrame, 4);
        sViewsWithIds.put(R.id.blurImage, 5);
        sViewsWithIds.put(R.id.programName, 6);
        sViewsWithIds.put(R.id.programDetail, 7);
        sViewsWithIds.put(R.id.programName2, 8);
        sViewsWithIds.put(R.id.programState, 9);
        sViewsWithIds.put(R.id.programLiveRemainTime, 10);
        sViewsWithIds.put(R.id.liveProgress, 11);
        sViewsWithIds.put(R.id.backBtn, 12);
        sViewsWithIds.put(R.id.imageCard, 13);
        sViewsWithIds.put(R.id.programImage, 14);
        sViewsWithIds.put(R.id.loader, 15);
        sViewsWithIds.put(R.id.shortcutBtn, 16);
        sViewsWithIds.put(R.id.voteBtn, 17);
        sViewsWithIds.put(R.id.baseFrame, 18);
        sViewsWithIds.put(R.id.indicator, 19);
        sViewsWithIds.put(R.id.pager, 20);
    }

    // The layout's views are mapped once and handed on to the base binding.
    public ProgramDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings runs before the private constructor, so every view is already in the array
        // when the base fields are assigned.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    private ProgramDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base parameter order, not the slot order. For example, slot 11
        // is liveProgress and slot 15 is loader, both ProgressViews, so a swap would compile and
        // bind the wrong view.
        super(bindingComponent, root, 0, (com.google.android.material.appbar.AppBarLayout) bindings[3]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.FrameLayout) bindings[18]
                , (android.widget.ImageView) bindings[5]
                , (android.view.View) bindings[4]
                , (androidx.cardview.widget.CardView) bindings[13]
                , (utils.CustomTabLayout) bindings[19]
                , (com.rey.material.widget.ProgressView) bindings[11]
                , (com.rey.material.widget.ProgressView) bindings[15]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
                , (android.widget.FrameLayout) bindings[0]
                , (android.view.View) bindings[1]
                , (androidx.viewpager.widget.ViewPager) bindings[20]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[14]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[17]
        );
        // Only the root's tag is cleared. The twenty other views come from the id table.
        this.rootLayout.setTag(null);

        View view = root;

        // Stores this binding on the root under the library's dataBinding tag so the library can
        // find it from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 is this class's pending flag. Any nonzero value makes hasPendingBindings true.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a pending rebind, then schedules it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so changes never cause a rebind.
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock matches the one the flag writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A value of another type fails at the cast with ClassCastException. null passes and is
        // reported as set.
        if (40 == variableId) {
            // The variable is not bound to any view; only its type is checked.
            FollowViewModel viewModel = (FollowViewModel) variable;
        }
        else {
            // Ids other than 40 are reported as not belonging to this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // With nothing bound, a rebind only resets the flags to zero.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
