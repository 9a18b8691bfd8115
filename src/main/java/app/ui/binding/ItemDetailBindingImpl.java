/*
 * Caches the views of the item detail layout and fills none of them in. The public constructor has
 * mapBindings walk the inflated tree once into a 47-slot array. The private constructor casts
 * those slots into the super call and keeps slot 0 as the root frame. A single dirty bit, 0x2,
 * marks a bind as outstanding: the constructor and invalidateAll set it and call requestRebind,
 * executeBindings clears it, and hasPendingBindings reads it, all under the lock on this object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.garvimex.braravex3.R;

import app.viewmodel.PlayerFavoritesViewModel;

/**
 * Binding for the item detail screen. It caches view references and tracks pending-bind state, and
 * executeBindings() writes no view.
 */
public class ItemDetailBindingImpl extends DetailFragBinding  {

    /**
     * Maps each view id to its slot in the array the constructor reads. Slot 0 is the root frame,
     * so 46 ids plus the root give the 47 slots requested below.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // mapBindings looks up each view's id here to pick its array slot, so a view whose id is
        // absent gets no slot by id and no cached reference.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.messageLayout, 1);
        sViewsWithIds.put(R.id.appBar, 2);
        sViewsWithIds.put(R.id.collapseLayout, 3);
        sViewsWithIds.put(R.id.bannerImage, 4);
        sViewsWithIds.put(R.id.imageGallery, 5);
        sViewsWithIds.put(R.id.gradientTop, 6);
        sViewsWithIds.put(R.id.imageGalleryFrame, 7);
        sViewsWithIds.put(R.id.imageGalleryCount, 8);
        sViewsWithIds.put(R.id.playFrame, 9);
        sViewsWithIds.put(R.id.playBtn, 10);
        sViewsWithIds.put(R.id.playLogo, 11);
        sViewsWithIds.put(R.id.playText, 12);
        sViewsWithIds.put(R.id.downloadLinear, 13);
        sViewsWithIds.put(R.id.downloadCount, 14);
        sViewsWithIds.put(R.id.playLinear, 15);
        sViewsWithIds.put(R.id.visitCount, 16);
        sViewsWithIds.put(R.id.commentLinear, 17);
        sViewsWithIds.put(R.id.commentCount, 18);
        sViewsWithIds.put(R.id.likeBtn, 19);
        sViewsWithIds.put(R.id.likeCount, 20);
        sViewsWithIds.put(R.id.dislikeBtn, 21);
        sViewsWithIds.put(R.id.dislikeCount, 22);
        sViewsWithIds.put(R.id.toolbar, 23);
        sViewsWithIds.put(R.id.backBtn, 24);
        sViewsWithIds.put(R.id.itemTitle, 25);
        sViewsWithIds.put(R.id.menuBtn, 26);
        sViewsWithIds.put(R.id.nestedScroll, 27);
        sViewsWithIds.put(R.id.mainLinear, 28);
        sViewsWithIds.put(R.id.detailTextLinear, 29);
        sViewsWithIds.put(R.id.titleInDetail, 30);
        sViewsWithIds.put(R.id.mainTagLinear, 31);
        sViewsWithIds.put(R.id.itemDesc, 32);
        sViewsWithIds.put(R.id.descArrow, 33);
        sViewsWithIds.put(R.id.audioLinear, 34);
        sViewsWithIds.put(R.id.partLine, 35);
        sViewsWithIds.put(R.id.recycler, 36);
        sViewsWithIds.put(R.id.playlistArrow, 37);
        sViewsWithIds.put(R.id.videoLinear, 38);
        sViewsWithIds.put(R.id.videoLine, 39);
        sViewsWithIds.put(R.id.videoRecycler, 40);
        sViewsWithIds.put(R.id.detailLinear, 41);
        sViewsWithIds.put(R.id.detailArrow, 42);
        sViewsWithIds.put(R.id.recomTitle, 43);
        sViewsWithIds.put(R.id.recomLine, 44);
        sViewsWithIds.put(R.id.recomRecycler, 45);
        sViewsWithIds.put(R.id.headerLayout, 46);
    }
    /**
     * The root frame from slot 0, held here because the super call receives only slots 1 to 46.
     */
    @NonNull
    public final android.widget.FrameLayout rootView;

    // pending rebind flags; non-zero means bindings are outstanding
    public long mDirtyFlags = -1L;

    /**
     * 47 must equal the highest slot in sViewsWithIds plus one. Adding a view means extending both
     * the map and the cast list.
     */
    public ItemDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns the 47-slot array the private
        // constructor unpacks, so later access to any view needs no lookup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, null, sViewsWithIds));
    }
    private ItemDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super call gets 0 observed fields and then the views by position, not in slot order,
        // so each cast must match the view type the layout holds in that slot, or a
        // ClassCastException is thrown here. For example slot 2, the app bar, is passed first,
        // while slot 1, the message layout, is passed as a plain View near the end.
        super(bindingComponent, root, 0,(com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[34]
            , (com.rey.material.widget.Button) bindings[24]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.ImageView) bindings[26]
            , (android.view.View) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[27]
            , (android.view.View) bindings[35]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[37]
            , (android.view.View) bindings[44]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (android.widget.TextView) bindings[43]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (android.widget.TextView) bindings[30]
            , (androidx.appcompat.widget.Toolbar) bindings[23]
            , (android.view.View) bindings[39]
            , (android.widget.LinearLayout) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            , (android.widget.TextView) bindings[16]
            );
        this.rootView = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag once the view is held in slot 0.
        this.rootView.setTag(null);
        // lets the binding be looked up from its root view
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Starts with the initial-bind bit set, so hasPendingBindings() reports a pending pass until executeBindings() runs.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings rather than running it, so hasPendingBindings
        // stays true until that pass happens.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Uses the same lock as invalidateAll and hasPendingBindings, so after this reset
        // hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Returns true while any flag is set, which holds from construction until the first executeBindings().
     */
    @Override
    public void invalidateAll() {
        // Assigns 0x2 rather than OR-ing it in, so any other bit is dropped; 0x2 is the only
        // non-zero value the constructor and this method assign, so the state after the call
        // matches the state right after construction.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields passed to the superclass there is nothing to react to, so it
        // reports that no rebind was requested.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are checked; no nested bindings are consulted. Right after
        // construction the flags are 0x2 and this returns true; after executeBindings they are 0
        // and it returns false.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 13 is accepted; any other id leaves variableSet false, telling the
        // caller the variable was not taken.
        if (13 == variableId) {
            // A non-null value of another type throws ClassCastException here, while null passes
            // the cast.
            PlayerFavoritesViewModel viewModel = (PlayerFavoritesViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
