/*
 * Concrete binding for the question player layout. It finds eighteen views by id and the root by
 * its tag, passes them to QuestionPlayerBaseBinding, and marks a rebind as pending. Nothing is
 * bound to the views: each rebind only clears the dirty flag. setVariable accepts a vote view
 * model under id 43 and returns false for every other id.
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

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.rey.material.widget.ProgressView;

import ir.garvimex.braravex3.R;

import app.viewmodel.VoteViewModel;

public class QuestionPlayerBinding extends QuestionPlayerBaseBinding {

    /**
     * Slots 1 to 18 come from these ids; the root FrameLayout takes slot 0 by its tag.
     */
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.mainLinear, 1);
        viewIds.put(R.id.nameFrame, 2);
        viewIds.put(R.id.radioName, 3);
        viewIds.put(R.id.programName, 4);
        viewIds.put(R.id.questionText, 5);
        viewIds.put(R.id.videoFrame, 6);
        viewIds.put(R.id.player, 7);
        viewIds.put(R.id.audioCard, 8);
        viewIds.put(R.id.playerController, 9);
        viewIds.put(R.id.loader, 10);
        viewIds.put(R.id.imageFrame, 11);
        viewIds.put(R.id.questionImage, 12);
        viewIds.put(R.id.recycler, 13);
        viewIds.put(R.id.message, 14);
        viewIds.put(R.id.dismissBtn, 15);
        viewIds.put(R.id.closeBtn, 16);
        viewIds.put(R.id.nextBtn, 17);
        viewIds.put(R.id.loaderProgress, 18);

    }

    public long mDirtyFlags = -1L;

    public QuestionPlayerBinding(@NonNull androidx.databinding.DataBindingComponent mListener, @NonNull View root) {
        // 19 slots: the root plus the eighteen ids.
        this(mListener, root, mapBindings(mListener, root, 19, null, viewIds));
    }

    private QuestionPlayerBinding(Object mListener, View root,
                                  Object[] bindings) {
        // Traced: R.id.loaderProgress is slot 18 and goes in as the loader2 argument, so it ends
        // up in the base class's loader field. R.id.message, slot 14, ends up in nameText.
        super(mListener, root, 0
                , (androidx.cardview.widget.CardView) bindings[8]
                , (FrameLayout) bindings[0]
                , (com.google.android.material.button.MaterialButton) bindings[16]
                , (com.google.android.material.button.MaterialButton) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (ProgressView) bindings[10]
                , (ProgressView) bindings[18]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[14]
                , (FrameLayout) bindings[2]
                , (com.google.android.material.button.MaterialButton) bindings[17]
                , (PlayerView) bindings[7]
                , (PlayerControlView) bindings[9]
                , (TextView) bindings[4]
                , (ImageView) bindings[12]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (RecyclerView) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        );
        // The root was passed in as rootFrame, so this clears the layout tag mapBindings read from
        // the root before the root is tagged with this binding.
        this.rootFrame.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        synchronized (this) {
            // A nonzero value keeps hasPendingBindings true until the scheduled pass clears it.
            mDirtyFlags = 0x2L;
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 43 is cast to VoteViewModel, so a value of another type throws ClassCastException
        // while null passes.
        if (43 == variableId) {
            // the view model is accepted but not bound to any view
            VoteViewModel viewModel = (VoteViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
