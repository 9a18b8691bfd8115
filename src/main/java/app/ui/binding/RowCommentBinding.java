/*
 * Binds a comment row with a LinearLayout root, an avatar, an image, a loader, a message and a
 * time text, passing them to RowCommentImageBinding. The public constructor maps six slots through
 * idMap. The private one casts them, clears the root's tag and registers this binding.
 * Construction sets the full-rebind bit, and executeBindings only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.rey.material.widget.ProgressView;

import androidx.databinding.DataBindingComponent;
import ir.garvimex.braravex3.R;

public class RowCommentBinding extends RowCommentImageBinding  {

    public static final SparseIntArray idMap = new SparseIntArray();
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    static {
        // Slots 1 to 5 come from view ids; the root LinearLayout takes slot 0.
        idMap.put(R.id.message, 1);
        idMap.put(R.id.commentImage, 2);
        idMap.put(R.id.loader, 3);
        idMap.put(R.id.time, 4);
        idMap.put(R.id.avatar, 5);
    }

    public RowCommentBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots: the root plus five ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, idMap));
    }

    private RowCommentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Casts are ordered for the superclass: avatar from slot 5 first, time from slot 4 last.
        super(bindingComponent, view, 0,
                (RoundedImageView) bindings[5],
                (ImageView) bindings[2],
                (ProgressView) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x1 marks a full rebind; hasPendingBindings stays true until executeBindings
            // resets it to zero.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id; no variable is stored and no rebind is requested.
        return true;
    }

}
