/*
 * Holds the views of a voice search screen without binding data. These are a record image over a
 * ripple background, retry, help and close images, two search mode buttons, a title, a command
 * text, and two lists inside a nested scroll. mapBindings fills fifteen slots, fourteen by id plus
 * the tagged root at slot 0, and the constructor passes the fourteen to the base class. Rebinding
 * only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.skyfishjy.library.RippleBackground;

import ir.garvimex.braravex3.R;

public class SearchBinding2 extends VoiceRecordBindingBase {

    /**
     * Slot numbers into the mapBindings array; the root FrameLayout takes slot 0.
     */
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.nestedScroll, 1);
        viewIds.put(R.id.commandText, 2);
        viewIds.put(R.id.recycler, 3);
        viewIds.put(R.id.hRecycler, 4);
        viewIds.put(R.id.chooseMusicKidsFrame, 5);
        viewIds.put(R.id.chooseLine, 6);
        viewIds.put(R.id.searchMusicBtn, 7);
        viewIds.put(R.id.searchKidsBtn, 8);
        viewIds.put(R.id.rippleImage, 9);
        viewIds.put(R.id.recordImage, 10);
        viewIds.put(R.id.retry, 11);
        viewIds.put(R.id.helpBtn, 12);
        viewIds.put(R.id.closeBtn, 13);
        viewIds.put(R.id.title, 14);

    }

    @NonNull
    public final FrameLayout mboundView0;
    public long mDirtyFlags = -1L;

    public SearchBinding2(@NonNull androidx.databinding.DataBindingComponent mListener, @NonNull View root) {
        this(mListener, root, mapBindings(mListener, root, 15, null, viewIds));
    }

    private SearchBinding2(Object mListener, View root,
                           Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example,
        // R.id.recordImage, slot 10, is the eighth view argument, and R.id.rippleImage, slot 9, is
        // the RippleBackground.
        super(mListener, root, 0
                , (View) bindings[6]
                , (LinearLayout) bindings[5]
                , (ImageView) bindings[13]
                , (TextView) bindings[2]
                , (RecyclerView) bindings[4]
                , (ImageView) bindings[12]
                , (androidx.core.widget.NestedScrollView) bindings[1]
                , (ImageView) bindings[10]
                , (RecyclerView) bindings[3]
                , (ImageView) bindings[11]
                , (RippleBackground) bindings[9]
                , (com.google.android.material.button.MaterialButton) bindings[8]
                , (com.google.android.material.button.MaterialButton) bindings[7]
                , (TextView) bindings[14]
        );
        // Keeps the root, clears its layout tag, and tags the root with this binding for lookup.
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
        // Every id is reported as handled and the value is discarded.
        boolean variableSet = true;
        return variableSet;
    }
}
