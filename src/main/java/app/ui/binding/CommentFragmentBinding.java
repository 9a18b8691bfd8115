/*
 * Binds the comment screen layout. A static table maps fifteen view ids to slots in a bindings
 * array, and the public constructor fills that array in one pass over the view tree. The private
 * constructor then hands the slots to CommentInputBindingBase in that class's parameter order.
 * After that the binding is registered on the root view and marked dirty, so a rebind is
 * scheduled. mDirtyFlags is the only dirty state: invalidateAll sets it, executeBindings clears
 * it, and no view is written during a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;

import app.viewmodel.CommentPagerViewModel;
import ir.garvimex.braravex3.R;

public class CommentFragmentBinding extends CommentInputBindingBase {
    /**
     * Slot numbers start at 1 because mapBindings puts the root view in slot 0, so the public
     * constructor asks for 16 slots, one more than the highest index, 15.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messageLayout, 1);
        sViewsWithIds.put(R.id.commentFrame, 2);
        sViewsWithIds.put(R.id.commentEditText, 3);
        sViewsWithIds.put(R.id.voiceBtn, 4);
        sViewsWithIds.put(R.id.attachBtn, 5);
        sViewsWithIds.put(R.id.sendBtn, 6);
        sViewsWithIds.put(R.id.progress, 7);
        sViewsWithIds.put(R.id.recycler, 8);
        sViewsWithIds.put(R.id.loaderProgress, 9);
        sViewsWithIds.put(R.id.loader, 10);
        sViewsWithIds.put(R.id.fileLinear, 11);
        sViewsWithIds.put(R.id.sendFileLinear, 12);
        sViewsWithIds.put(R.id.sendImageLinear, 13);
        sViewsWithIds.put(R.id.sendVoiceLinear, 14);
        sViewsWithIds.put(R.id.sendRecordVoiceLinear, 15);
    }

    /**
     * Starts with every bit set and is overwritten with 0x2 at the end of construction. Any
     * nonzero value means a rebind is pending, and every access synchronizes on this.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout rootFrame;

    public CommentFragmentBinding(
            androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // The null argument means the layout has no included bindings, so only the root and the
        // id-mapped views are collected.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 16, null, sViewsWithIds));
    }

    // Views are looked up once and handed on through the bindings array
    private CommentFragmentBinding(
            androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Casts are matched by position to the CommentInputBindingBase parameters, not by slot
        // order: slot 5 becomes attachBtn and slot 3 becomes commentEditText. If a view in the
        // layout changes type, this cast throws ClassCastException.
        super(
                bindingComponent,
                view,
                0,
                (ImageView) bindings[5],
                (AppCompatEditText) bindings[3],
                (LinearLayout) bindings[2],
                (LinearLayout) bindings[11],
                (ProgressView) bindings[10],
                (ProgressView) bindings[9],
                (View) bindings[1],
                (ProgressView) bindings[7],
                (RecyclerView) bindings[8],
                (ImageView) bindings[6],
                (LinearLayout) bindings[12],
                (LinearLayout) bindings[13],
                (LinearLayout) bindings[15],
                (LinearLayout) bindings[14],
                (ImageView) bindings[4]);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // Storing the binding on the view under the dataBinding key is what lets it be found again
        // from that view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so
        // hasPendingBindings stays true until that pass runs.
        requestRebind();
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
        // Returns true only for id 17. The value is cast first, so a non-null object of another
        // type throws ClassCastException, while null passes.
        if (17 == variableId) {
            CommentPagerViewModel pagerViewModel = (CommentPagerViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}
