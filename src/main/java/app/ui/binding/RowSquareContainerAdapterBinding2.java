/*
 * Shows one container box's image and title, and sends a click on its card to a listener along
 * with that container. The setters store their values, set dirty bits (0x1 container, 0x2
 * listener) and request a rebind, and invalidateAll sets 0x4 for a full pass. executeBindings
 * takes and clears the bits, then loads the image and title whenever 0x1 or 0x4 is set, and
 * attaches the click listener only on 0x4. A click reaches onClick through a ClickDispatcher with
 * source id 1, and onClick reads the current listener and container at that moment.
 */
package app.ui.binding;

import app.util.AppUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.garvimex.braravex3.R;

import restOptions.restModel.BaseContainersBoxModel;

import app.callback.ContainersBoxClickListener;
import app.ui.callback.click.ClickDispatcher;

/**
 * Binds one square container box: its image and title, and a click on the card to the container
 * listener with that container.
 */
public class RowSquareContainerAdapterBinding2 extends RowSquareContainerAdapterBinding implements ClickDispatcher.ClickHandler {

    /**
     * The six ids map to indexes 1 to 6 of the bindings array, and index 0 holds the root
     * CardView; the constructor casts each index in this same order.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chezText, 1);
        sViewsWithIds.put(R.id.desc, 2);
        sViewsWithIds.put(R.id.frame, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.textView, 5);
        sViewsWithIds.put(R.id.typeImg, 6);
    }

    @NonNull
    public final CardView mboundView0;
    @NonNull
    public final View.OnClickListener mCallback1;
    /**
     * Starts at all bits set, but invalidateAll in the constructor overwrites it with 0x4.
     */
    public long mDirtyFlags = -1L;

    public RowSquareContainerAdapterBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 sizes the bindings array: the root plus the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private RowSquareContainerAdapterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast depends on the index order above. If an id sits at an index whose view is a
        // different type, the cast throws ClassCastException here.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (FrameLayout) bindings[3],
                (RoundedImageView) bindings[4], (TextView) bindings[5], (ImageView) bindings[6]);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        // This lets DataBindingUtil.getBinding(root) find this object again from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        mCallback1 = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x4 is set, which makes the next executeBindings do everything: attach the
            // click listener, load the image and set the title.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false and changes nothing.
        boolean variableSet = true;
        if (BR.container == variableId) {
            setContainer((BaseContainersBoxModel) variable);
        } else if (BR.containerItem == variableId) {
            setContainerItem((ContainersBoxClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContainer(@Nullable BaseContainersBoxModel Container) {
        this.mContainer = Container;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.container);
        super.requestRebind();
    }

    @Override
    public void setContainerItem(@Nullable ContainersBoxClickListener ContainerItem) {
        // Bit 0x2 matches no test in executeBindings; the new listener takes effect because
        // onClick reads mContainerItem at click time.
        this.mContainerItem = ContainerItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.containerItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags under one lock keeps a setter that runs during binding
        // from losing its bit.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseContainersBoxModel container = mContainer;
        String containerImage = null;
        String containerTitle = null;
        // A null container leaves both image URL and title null, and both are still passed on
        // below.
        if ((dirtyFlags & 0x5L) != 0 && container != null) {
            containerImage = container.getImage();
            containerTitle = container.getTitle();
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The image and title are refreshed together. For example, flags of 0x2 alone give 0x2
            // & 0x5 == 0, so neither is touched; flags of 0x1 refresh both without re-attaching
            // the listener.
            AppUtils.loadImage(this.image, containerImage);
            TextViewBindingAdapter.setText(this.textView, containerTitle);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        ContainersBoxClickListener containerItem = mContainerItem;
        // With no listener set, the click is dropped; a container that was never set reaches the
        // listener as null.
        if (containerItem != null) {
            containerItem.onClick(mContainer);
        }
    }
}
