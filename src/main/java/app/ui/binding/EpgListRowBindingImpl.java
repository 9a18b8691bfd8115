/*
 * Builds the epg list row binding from an already inflated root. mapBindings fills an eleven-slot
 * array, the private constructor hands each slot to the base class by type, and the binding
 * attaches itself to the root. With no variables, dirtyFlags is the only state. It is set to 0x1
 * on construction and by invalidateAll(), cleared by executeBindings() and read by
 * hasPendingBindings(), each under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import ir.garvimex.braravex3.R;

public class EpgListRowBindingImpl extends EpgListRowBindingBase  {

    // index of each view with an id in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainLinear, 1);
        sViewsWithIds.put(R.id.topFrame, 2);
        sViewsWithIds.put(R.id.epgTime, 3);
        sViewsWithIds.put(R.id.allProgramCard, 4);
        sViewsWithIds.put(R.id.allProgram, 5);
        sViewsWithIds.put(R.id.mainFrame, 6);
        sViewsWithIds.put(R.id.epgThumb, 7);
        sViewsWithIds.put(R.id.playIcon, 8);
        sViewsWithIds.put(R.id.epgTitle, 9);
        // The ten ids take slots 1 to 10 and the root card takes slot 0, which is why 11 is passed
        // as the array size.
        sViewsWithIds.put(R.id.epgDesc, 10);
    }

        public long dirtyFlags = -1L;
        public EpgListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
        }
        private EpgListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Arguments follow the base constructor's parameter order, not slot order; for
            // example, slot 5 goes first as allProgram and slot 0 becomes mainCard.
            super(bindingComponent, root, 0
                , (com.rey.material.widget.Button) bindings[5]
                , (androidx.cardview.widget.CardView) bindings[4]
                , (android.widget.TextView) bindings[10]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[9]
                , (com.google.android.material.card.MaterialCardView) bindings[0]
                , (com.rey.material.widget.FrameLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.ImageView) bindings[8]
                , (android.view.View) bindings[2]
                );
            this.mainCard.setTag(null);
            root.setTag(androidx.databinding.library.R.id.dataBinding, this);
            // Replaces the -1 from the field initializer, which runs before this constructor body;
            // any nonzero value marks bindings as pending.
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
        // requestRebind() schedules a later executeBindings() instead of running it now, so
        // hasPendingBindings() stays true until then.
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
        boolean variableSet = true;
            return variableSet;
    }
}
