/*
 * Binds a video answer row. Six ids map to slots 1 to 6, the MaterialCardView root sits in slot 0,
 * and all seven are passed to VideoAnswerRowBindingBase in its parameter order. Construction
 * registers the binding on the root and marks it dirty with 0x1, the only flag value this class
 * uses. A rebind only clears mDirtyFlags and writes no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;
import com.rey.material.widget.ProgressView;

import ir.garvimex.braravex3.R;

public class VideoAnswerRowBinding extends VideoAnswerRowBindingBase {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.answerContainer, 1);
        sViewsWithIds.put(R.id.radio, 2);
        sViewsWithIds.put(R.id.videoCard, 3);
        sViewsWithIds.put(R.id.playerController, 4);
        sViewsWithIds.put(R.id.loader, 5);
        sViewsWithIds.put(R.id.text, 6);
    }

    public long mDirtyFlags = -1L;

    public VideoAnswerRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Seven slots: the root plus the six id entries.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    // Views are looked up once and handed on through the bindings array
    private VideoAnswerRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is both the root view and answerContainer, so the tag cleared below is the root's
        // tag.
        super(
                bindingComponent,
                view,
                0,
                (MaterialCardView) bindings[0],
                (ConstraintLayout) bindings[1],
                (ProgressView) bindings[5],
                (PlayerView) bindings[4],
                (AppCompatRadioButton) bindings[2],
                (TextView) bindings[6],
                (CardView) bindings[3]);
        this.answerContainer.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Here 0x1 is the full-rebind value; hasPendingBindings treats any nonzero value as
            // pending.
            mDirtyFlags = 0x1L;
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
        // No observable field is tracked, so field changes never mark the row dirty.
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

    // The layout has no variables, every id is accepted
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Only the flag reset happens here, so hasPendingBindings turns false after the scheduled
        // pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
