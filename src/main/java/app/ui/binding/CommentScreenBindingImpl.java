/*
 * Concrete binding for the comment screen. It finds the screen's views once, hands them to
 * CommentScreenBinding and registers itself on the root view. No view depends on a variable, so a
 * rebind pass only clears the pending flag. dirtyFlags is the one piece of shared state:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each under the
 * object lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.viewmodel.CommentViewModel;

import ir.garvimex.braravex3.R;

public class CommentScreenBindingImpl extends CommentScreenBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slots run from 1 to 17; slot 0 is the
     * root, which the constructor reads from bindings[0] without a map entry.
     */
    public static final SparseIntArray commentViewIds = new SparseIntArray();
    static {
        commentViewIds.put(R.id.backDarkImage, 1);
        commentViewIds.put(R.id.commentTitle, 2);
        commentViewIds.put(R.id.backBtn, 3);
        commentViewIds.put(R.id.loaderProgress, 4);
        commentViewIds.put(R.id.commentRecycler, 5);
        commentViewIds.put(R.id.commentEditText, 6);
        commentViewIds.put(R.id.voiceBtn, 7);
        commentViewIds.put(R.id.attachBtn, 8);
        commentViewIds.put(R.id.sendBtn, 9);
        commentViewIds.put(R.id.progress, 10);
        commentViewIds.put(R.id.fileLinear, 11);
        commentViewIds.put(R.id.poieshImage, 12);
        commentViewIds.put(R.id.poieshText, 13);
        commentViewIds.put(R.id.sendFileLinear, 14);
        commentViewIds.put(R.id.sendImageLinear, 15);
        commentViewIds.put(R.id.sendVoiceLinear, 16);
        commentViewIds.put(R.id.sendRecordVoiceLinear, 17);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;

    public CommentScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the slot count, one more than the highest index, 17, in the map. An id added with
        // a higher index needs this raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, commentViewIds));
    }
    private CommentScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (com.rey.material.widget.ProgressView) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.rey.material.widget.ProgressView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);

        // Storing the binding under the dataBinding tag lets later lookups on the root view return
        // this same object instead of binding again.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough to make hasPendingBindings report work until the next
                // pass, since no variable has its own flag.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A wrong-type argument for id 10 throws ClassCastException from the cast; null passes the
        // cast and is accepted. Any other id returns false so the caller knows it was not taken.
        if (10 == variableId) {
            // the view model is only type-checked, nothing is bound to it
            CommentViewModel vm = (CommentViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
