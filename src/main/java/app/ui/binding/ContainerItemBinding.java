/*
 * Binds one grid row card: it loads the container's image into the cover image and sends card
 * clicks to a category listener. The setters store a model or listener, set a dirty bit and
 * schedule a rebind. executeBindings later reads and clears the bits under the object lock and
 * does only the work those bits select. Clicks need no rebind, because onClick reads the current
 * listener and container when the click happens.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.garvimex.braravex3.R;

import restOptions.restModel.BaseContainersBoxModel;

import app.ui.callback.click.ClickDispatcher;
import app.util.AppUtils;
import app.callback.ContainersBoxClickListener;

public class ContainerItemBinding extends ContainerGridRowBindingBase  implements ClickDispatcher.ClickHandler{


    /**
     * Values are slot numbers in the array built by mapBindings. Slots 0 and 1 are absent because
     * the card and the cover image are found by their binding tags.
     */
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.mainLinear, 2);
        viewIds.put(R.id.videoLogo, 3);
        viewIds.put(R.id.hasVideoFrame, 4);

    }

    /**
     * Created once in the constructor with this as handler and id 1, then attached to the card
     * whenever bit 0x4 is set, so the same listener object is reused across rebinds.
     */
    @NonNull
    public final View.OnClickListener mCallback1;
    public long mDirtyFlags = -1L;

    public ContainerItemBinding(@NonNull androidx.databinding.DataBindingComponent mListener, @NonNull View root) {
        // Five slots: the two tagged views at 0 and 1 plus the three ids in viewIds.
        this(mListener, root, mapBindings(mListener, root, 5, null, viewIds));
    }

    private ContainerItemBinding(Object mListener, View root,
                                 Object[] bindings) {
        super(mListener, root, 0
                , (FrameLayout) bindings[4]
                , (CardView) bindings[0]
                , (LinearLayout) bindings[2]
                , (RoundedImageView) bindings[1]
                , (ImageView) bindings[3]
        );
        // Clears the layout tags that mapBindings read; the root then carries this binding under
        // the dataBinding key so it can be looked up from the view.
        this.cardView.setTag(null);
        this.coverImage.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        mCallback1 = new ClickDispatcher(this, 1);
        synchronized (this) {
            // Only the listener bit is set here, but 0x4 also matches the 0x5 mask. The first pass
            // therefore attaches the listener and calls loadImage, with null if no container has
            // been set yet.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // callbacks implementations (dispatch listener methods)
    @Override
    public final void onClick(int listener, View view) {
        // callback 1

        // container
        BaseContainersBoxModel container = this.container;
        // category
        ContainersBoxClickListener category = this.category;
        // category != null
        boolean categoryJavaLangObjectNull = false;



        // A null category makes the click do nothing; the container, which may be null, is passed
        // on as is.
        categoryJavaLangObjectNull = (category) != (null);
        if (categoryJavaLangObjectNull) {


            category.onClick(container);
        }
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock, so a setter that runs during binding marks its bit
        // again for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field container
        BaseContainersBoxModel container = this.container;
        String containerImage = null;
        // Mask 0x5 means container or full invalidation. After setContainer alone the flags are
        // 0x1: 0x1 & 0x5 reloads the image, while 0x1 & 0x4 is zero, so the listener is left as
        // is. The category bit 0x2 matches neither mask.
        if ((dirtyFlags & 0x5L) != 0) {


            if (container != null) {
                // read container.image
                containerImage = container.getImage();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.cardView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            AppUtils.loadImage(this.coverImage, containerImage);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a change to
        // react to.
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
        // Id 11 is the same id setContainer passes to notifyPropertyChanged, and 25 matches
        // setCategory. Any other id returns false, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (11 == variableId) {
            setContainer((BaseContainersBoxModel) variable);
        }
        else if (25 == variableId) {
            setCategory((ContainersBoxClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContainer(@Nullable BaseContainersBoxModel Container) {
        // Stores first, then marks dirty and notifies. The image changes only when the scheduled
        // executeBindings runs and reads this.container.
        this.container = Container;
        synchronized(this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(11);

        super.requestRebind();
    }

    @Override
    public void setCategory(@Nullable ContainersBoxClickListener Category) {
        this.category = Category;
        synchronized(this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(25);

        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): container
        flag 1 (0x2L): category
        flag 2 (0x4L): click listener setup
    flag mapping end*/
}
