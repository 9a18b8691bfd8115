/*
 * Binds a layout whose root is a FrameLayout to the nineteen typed view fields that PlayerBinding
 * declares. The id table assigns those views to slots 1 to 19 and slot 0 holds the root. The
 * private constructor casts each slot to the type the base constructor expects. setVariable
 * accepts only variable id 50 and checks it as an EmptyViewModel, but nothing is drawn from it, so
 * executeBindings just clears the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.EmptyViewModel;

import ir.garvimex.braravex3.R;

public class CommentComposerBinding extends PlayerBinding {

    /**
     * The constructor passes 20 as the slot count, one more than the highest slot in this table,
     * so slot 0 stays free for the root view.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * The root view, kept here because it is not among the views PlayerBinding receives.
     */
    public final FrameLayout mboundView0;
    public long mDirtyFlags = -1L;


    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageFrame, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.audioBack, 3);
        sViewsWithIds.put(R.id.audioFrame, 4);
        sViewsWithIds.put(R.id.audioText, 5);
        sViewsWithIds.put(R.id.playerC, 6);
        sViewsWithIds.put(R.id.recordFrame, 7);
        sViewsWithIds.put(R.id.recordBtn, 8);
        sViewsWithIds.put(R.id.recordTimeText, 9);
        sViewsWithIds.put(R.id.playPauseBtn, 10);
        sViewsWithIds.put(R.id.fileFrame, 11);
        sViewsWithIds.put(R.id.fileText, 12);
        sViewsWithIds.put(R.id.titleText, 13);
        sViewsWithIds.put(R.id.sizeText, 14);
        sViewsWithIds.put(R.id.backBtn, 15);
        sViewsWithIds.put(R.id.commentEditText, 16);
        sViewsWithIds.put(R.id.voiceBtn, 17);
        sViewsWithIds.put(R.id.sendBtn, 18);
        sViewsWithIds.put(R.id.progress, 19);
    }

    // The layout's views are mapped once and handed on to the base binding.
    public CommentComposerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private CommentComposerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not the slot order. Swapping
        // two arguments of the same type would still compile but bind the wrong view; for example,
        // slots 3, 15, 17 and 18 all go in as ImageViews.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.EditText) bindings[16]
                , (android.widget.FrameLayout) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (com.github.chrisbanes.photoview.PhotoView) bindings[2]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.ImageButton) bindings[10]
                , (com.google.android.exoplayer2.ui.PlayerControlView) bindings[6]
                , (com.rey.material.widget.ProgressView) bindings[19]
                , (android.widget.ImageButton) bindings[8]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[13]
                , (android.widget.ImageView) bindings[17]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared once it has been mapped into slot 0.
        this.mboundView0.setTag(null);

        View view = root;

        // Registers this binding on the root under the library's dataBinding tag, so the library
        // can get from the view back to the binding.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // This class uses 0x2 as its pending flag. Any nonzero value makes hasPendingBindings
            // return true.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag before requesting the rebind keeps hasPendingBindings true until
            // the scheduled executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so a change never triggers a rebind.
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        // The lock matches the one in the setters and executeBindings, so the check sees the
        // latest flag value.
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
        // Only id 50 is accepted. A value of any other type throws ClassCastException at the cast,
        // while null passes and counts as set.
        if (50 == variableId) {
            // The variable is not bound to any view; only its type is checked.
            EmptyViewModel viewModel = (EmptyViewModel) variable;
        } else {
            // Returning false reports that this layout declares no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, a rebind only resets the flags to zero.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
