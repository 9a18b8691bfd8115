/*
 * Wires a program card's three tappable views, the inner MaterialCardView and two buttons, to
 * listeners supplied as binding variables. The constructor maps the views, creates one
 * ClickDispatcher per tappable view and triggers a full refresh; executeBindings attaches the
 * dispatchers on that refresh. Each tap arrives in onClick with its dispatcher's action number,
 * and onClick reads the stored listener fields at that moment. As a result, setPrimary and
 * setSecondary only store a listener and set a flag. No text or image is bound from data.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import app.ui.callback.click.ClickDispatcher;
import app.viewmodel.CurrentProgramViewModel;
import app.callback.VoidClickListener;

import ir.garvimex.braravex3.R;

public class ProgramCardBindingImpl extends ProgramCardBinding implements ClickDispatcher.ClickHandler  {

    /**
     * Slots 4 to 23 are found by id. Slots 0 to 3 are absent from the map; they hold the root, the
     * inner card and the two buttons, whose tags are cleared below.
     */
    public static final SparseIntArray programCardViewIds = new SparseIntArray();
    static {
        programCardViewIds.put(R.id.messageLayout, 4);
        programCardViewIds.put(R.id.mainCard, 5);
        programCardViewIds.put(R.id.currentProgramTime, 6);
        programCardViewIds.put(R.id.imageThumb, 7);
        programCardViewIds.put(R.id.currentTitle, 8);
        programCardViewIds.put(R.id.currentDesc, 9);
        programCardViewIds.put(R.id.currentTime, 10);
        programCardViewIds.put(R.id.progressElapse, 11);
        programCardViewIds.put(R.id.onAirLinear, 12);
        programCardViewIds.put(R.id.voteBtn, 13);
        programCardViewIds.put(R.id.interActionCard, 14);
        programCardViewIds.put(R.id.comTitle, 15);
        programCardViewIds.put(R.id.fileLinear, 16);
        programCardViewIds.put(R.id.sendFileLinear, 17);
        programCardViewIds.put(R.id.sendImageLinear, 18);
        programCardViewIds.put(R.id.sendVoiceLinear, 19);
        programCardViewIds.put(R.id.sendRecordVoiceLinear, 20);
        programCardViewIds.put(R.id.sendCommentBtn, 21);
        programCardViewIds.put(R.id.bottomView, 22);
        programCardViewIds.put(R.id.contentLayout, 23);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;
    /**
     * Read from bindings[1]. It receives mCallback5, so taps on it arrive as action 1.
     */
    @NonNull
    public final MaterialCardView mboundView1;
    // listeners
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback5;

    public ProgramCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots cover indexes 0 to 23. A new index above 23 needs this raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, programCardViewIds));
    }
    private ProgramCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views in its own parameter order, not in slot order. Each bindings
        // index must stay paired with its matching parameter, and several neighbours share a type,
        // so a misplaced index compiles and binds the wrong view.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (com.rey.material.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.rey.material.widget.ProgressView) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.card.MaterialCardView) bindings[1];
        this.mboundView1.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Each dispatcher carries the action number onClick switches on: mCallback5 is 1,
        // mCallback6 is 2, mCallback7 is 3. They are built before invalidateAll, so they are set
        // by the time a pass attaches them.
        mCallback6 = new ClickDispatcher(this, 2);
        mCallback7 = new ClickDispatcher(this, 3);
        mCallback5 = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit executeBindings tests, so the flags set by setPrimary and
                // setSecondary never cause view work on their own.
                dirtyFlags = 0x8L;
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
        // Ids 33 and 34 match the ids the two setters notify. A wrong-type value throws from its
        // cast, and any id not listed returns false.
        if (32 == variableId) {
            // the view model is only type-checked, nothing is bound to it
            CurrentProgramViewModel vm = (CurrentProgramViewModel) variable;
        }
        else if (33 == variableId) {
            setPrimary((VoidClickListener) variable);
        }
        else if (34 == variableId) {
            setSecondary((VoidClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrimary(@Nullable VoidClickListener primary) {
        // Traced through onClick: the listener given here is stored in secondaryHandler, which
        // action 3 calls. Action 3 is mCallback7 on primaryButton, so this listener handles
        // primaryButton taps.
        this.secondaryHandler = primary;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setSecondary(@Nullable VoidClickListener secondary) {
        // Stored in primaryHandler, which actions 1 and 2 call. Those are mCallback5 on
        // mboundView1 and mCallback6 on secondaryButton, so this listener handles taps on both the
        // inner card and secondaryButton.
        this.primaryHandler = secondary;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after setPrimary alone the flags are 0x2, and 0x2 & 0x8 is 0, so no listener is
        // reattached. The dispatchers already attached read the new handler at tap time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback5);
            this.primaryButton.setOnClickListener(mCallback7);
            this.secondaryButton.setOnClickListener(mCallback6);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): primary
        flag 2 (0x4L): secondary
        flag 3 (0x8L): click listeners
    flag mapping end*/
    @Override
    public final void onClick(int action, View v) {
        // Both handlers are copied to locals once per tap, so each case tests and calls the same
        // reference.
        VoidClickListener secondaryHandler = this.secondaryHandler;
        VoidClickListener primaryHandler = this.primaryHandler;
        boolean primaryHandlerJavaLangObjectNull = false;
        boolean secondaryHandlerJavaLangObjectNull = false;

        // An action number outside 1 to 3 matches no case, and the tap is ignored. A null handler
        // is also skipped without error.
        switch(action) {
            case 1: {
                primaryHandlerJavaLangObjectNull = (primaryHandler) != (null);
                if (primaryHandlerJavaLangObjectNull) {
                    primaryHandler.onClick();
                }
                break;
            }
            case 2: {
                primaryHandlerJavaLangObjectNull = (primaryHandler) != (null);
                if (primaryHandlerJavaLangObjectNull) {
                    primaryHandler.onClick();
                }
                break;
            }
            case 3: {
                secondaryHandlerJavaLangObjectNull = (secondaryHandler) != (null);
                if (secondaryHandlerJavaLangObjectNull) {
                    secondaryHandler.onClick();
                }
                break;
            }
        }
    }
}
