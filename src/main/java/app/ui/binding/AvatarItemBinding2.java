/*
 * Binds one avatar row. The constructor locates the views, creates a single click dispatcher and
 * schedules a first bind. The setters store the handler or the model, set a dirty bit and request
 * a rebind. executeBindings acts only on the initial-pass bit, which attaches the listener to
 * avatarCard. A click on that card reaches onClick, which reads the current handler and model and
 * passes the model to the handler. The dirty bits are read and written only while holding the
 * instance lock.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class AvatarItemBinding2 extends AvatarItemBinding implements app.ui.callback.click.ClickDispatcher.ClickHandler {

    /**
     * Maps the avatarImage id to slot 2 of the bindings array. Slots 0 and 1 hold avatarFrame and
     * avatarCard, which mapBindings finds by their binding tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 marks a new handler, 0x2 a new model and 0x4 the initial or full pass.
     */
    public long mDirtyFlags = -1L;
    public final android.view.View.OnClickListener avatarClickListener;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.avatarImage, 2);
    }

    public AvatarItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array from the root view: tagged views by their tag, and
        // avatarImage through the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private AvatarItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (com.google.android.material.card.MaterialCardView) bindings[1]
                , (android.widget.FrameLayout) bindings[0]
                );
        // Once the tagged views are found, their binding tags are cleared back to null so the tags
        // do not stay on the views.
        this.avatarCard.setTag(null);
        this.avatarFrame.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Listener id 1 is the only one created, so onClick does not look at its id.
        avatarClickListener = new app.ui.callback.click.ClickDispatcher(this, 1);
        synchronized (this) {
            // 0x4 marks the initial pass, the only time the click listener is attached. Handler
            // (0x1) and model (0x2) changes need no view update, because onClick reads both
            // fields at click time.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // The bits are copied and cleared under the lock. A setter that runs during this pass
        // therefore sets bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full pass attaches the listener. For example, with dirtyFlags = 0x3 after both
        // setters, 0x3 & 0x4 = 0, so nothing is done.
        if ((dirtyFlags & 0x4L) != 0) {
            this.avatarCard.setOnClickListener(avatarClickListener);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are reset to the initial-pass bit rather than OR-ed. That is enough
            // because 0x4 is the only bit executeBindings reads.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a change notification never triggers a rebind.
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        // Returns true from any setter call or invalidateAll until the next executeBindings clears
        // the bits.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 3 takes the handler and id 4 the model. Any other id returns false, so the
        // caller knows the value was not accepted. A value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (3 == variableId) {
            {
                setAvatarHandler((app.callback.AvatarClickListener) variable);
            }
            variableSet = true;
        } else if (4 == variableId) {
            {
                setAvatarModel((restOptions.restModel.AvatarResponseModel) variable);
            }
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAvatarHandler(app.callback.AvatarClickListener avatarHandler) {
        this.avatarHandler = avatarHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 3, then schedules executeBindings. Several setter calls
        // before that pass runs collapse into one pass because the bits are OR-ed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setAvatarModel(restOptions.restModel.AvatarResponseModel avatarModel) {
        this.avatarModel = avatarModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Same pattern as the handler setter, with bit 0x2 and property 4.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public final void onClick(int id, android.view.View view) {
        // Both fields are read at click time, so the click uses the last handler and model set,
        // even if no rebind has run since.
        app.callback.AvatarClickListener avatarHandler = this.avatarHandler;
        restOptions.restModel.AvatarResponseModel avatarModel = this.avatarModel;
        boolean avatarHandlerJavaLangObjectNull = false;
        avatarHandlerJavaLangObjectNull = (avatarHandler) != (null);
        // With no handler the click is ignored. A null model is still passed on.
        if (avatarHandlerJavaLangObjectNull) {
            avatarHandler.onClick(avatarModel);
        }
    }
}
