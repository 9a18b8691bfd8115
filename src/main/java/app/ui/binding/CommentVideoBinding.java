/*
 * Maps the six id-tagged views of a comment row into the fields RowCommentVideoBinding declares,
 * and keeps the LinearLayout root itself. The id table fills slots 1 to 6 and the root takes slot
 * 0. After mapping, the binding registers itself on the root and schedules one rebind. No
 * variables or fields are bound, so that rebind only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

public class CommentVideoBinding extends RowCommentVideoBinding {

    /**
     * View id to slot index for mapBindings. The slot count of 7 passed by the constructor leaves
     * slot 0 for the root.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * The root, taken from slot 0, has its own field because the base class does not receive it.
     */
    public final LinearLayout mboundView0;
    public long mDirtyFlags = -1L;


    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message, 1);
        sViewsWithIds.put(R.id.videoContainer, 2);
        sViewsWithIds.put(R.id.commentImage, 3);
        sViewsWithIds.put(R.id.playLogo, 4);
        sViewsWithIds.put(R.id.time, 5);
        sViewsWithIds.put(R.id.avatar, 6);
    }

    // The layout's views are mapped once and handed on to the base binding.
    public CommentVideoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private CommentVideoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base parameter order. Slot 6 comes first as a RoundedImageView,
        // and slots 3 and 4 are both ImageViews, so swapping them would compile unnoticed.
        super(bindingComponent, root, 0, (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (androidx.cardview.widget.CardView) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared once the root has been mapped.
        this.mboundView0.setTag(null);

        View view = root;

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // 0x1 is the only flag used here. hasPendingBindings stays true until executeBindings
            // zeroes it.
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
        // No observable fields are bound, so no change ever requests a rebind.
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that the flag writers use.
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
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the rebind only resets the flags.
            mDirtyFlags = 0;
        }
    }
}
