/*
 * Holds the views of a program list card without binding data: a thumbnail, title, day and time
 * texts, and an end image and text. mapBindings gathers seven views by id plus the tagged CardView
 * root into eight slots. The constructor passes the seven to the base class and keeps the root
 * itself. A rebind only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.makeramen.roundedimageview.RoundedImageView;
import com.rey.material.widget.FrameLayout;

import ir.garvimex.braravex3.R;

public class ProgramItemBinding extends ProgramRowBindingBase {

    /**
     * Slot numbers into the mapBindings array; the root CardView takes slot 0.
     */
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.mainFrame, 1);
        viewIds.put(R.id.programThumb, 2);
        viewIds.put(R.id.endImage, 3);
        viewIds.put(R.id.endText, 4);
        viewIds.put(R.id.programTitle, 5);
        viewIds.put(R.id.programDay, 6);
        viewIds.put(R.id.programTime, 7);

    }

    @NonNull
    public final androidx.cardview.widget.CardView cardRoot;
    public long mDirtyFlags = -1L;

    public ProgramItemBinding(@NonNull androidx.databinding.DataBindingComponent mListener, @NonNull View root) {
        this(mListener, root, mapBindings(mListener, root, 8, null, viewIds));
    }

    private ProgramItemBinding(Object mListener, View root,
                               Object[] bindings) {
        // For example, R.id.programThumb is slot 2 and goes in as the RoundedImageView argument,
        // and R.id.mainFrame, slot 1, is the FrameLayout argument.
        super(mListener, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (FrameLayout) bindings[1]
                , (TextView) bindings[6]
                , (RoundedImageView) bindings[2]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
        );
        // Keeps the root card, clears its layout tag, and tags the root with this binding for
        // lookup.
        this.cardRoot = (androidx.cardview.widget.CardView) bindings[0];
        this.cardRoot.setTag(null);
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
        // Every id is reported as handled and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }
}
