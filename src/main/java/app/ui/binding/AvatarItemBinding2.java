package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binds one avatar item. A click on avatarCard goes to the handler together with the current
 * model.
 */
public class AvatarItemBinding2 extends AvatarItemBinding implements app.ui.generated.callback.ClickDispatcher.ClickHandler {

    public static final android.util.SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final android.view.View.OnClickListener avatarClickListener;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ir.garvimex.braravex3.R.id.avatarImage, 2);
    }

    public AvatarItemBinding2(a.k.d_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.j(bindingComponent, root, 3, sViewsWithIds));
    }

    private AvatarItemBinding2(a.k.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (com.google.android.material.card.MaterialCardView) bindings[1]
                , (android.widget.FrameLayout) bindings[0]
                );
        this.avatarCard.setTag(null);
        this.avatarFrame.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Listener id 1 is the only one created, so handleClick does not look at its id.
        avatarClickListener = new app.ui.generated.callback.ClickDispatcher(this, 1);
        synchronized (this) {
            // 0x4 marks the initial pass, the only time the click listener is attached. Handler
            // (0x1) and model (0x2) changes need no view update, because handleClick reads both
            // fields at click time.
            mDirtyFlags = 0x4L;
        }
        l();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.avatarCard.setOnClickListener(avatarClickListener);
        }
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
        this.mAvatarHandler = avatarHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        b(3);
        super.l();
    }

    @Override
    public void setAvatarModel(restOptions.restModel.AvatarResponseModel avatarModel) {
        this.mAvatarModel = avatarModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        b(4);
        super.l();
    }

    @Override
    public final void handleClick(int id, android.view.View view) {
        // Both fields are read once, so a single click uses one pair. With a null handler the
        // click is ignored; a null model is passed on as is.
        app.callback.AvatarClickListener avatarHandler = mAvatarHandler;
        restOptions.restModel.AvatarResponseModel avatarModel = mAvatarModel;
        boolean avatarHandlerJavaLangObjectNull = false;
        avatarHandlerJavaLangObjectNull = (avatarHandler) != (null);
        if (avatarHandlerJavaLangObjectNull) {
            avatarHandler.onClick(avatarModel);
        }
    }
}
