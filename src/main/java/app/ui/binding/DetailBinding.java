/*
 * Holds the views of a detail screen with a collapsing header, a description area and a list, and
 * binds no data to them. mapBindings collects twenty views by id plus the tagged root into a
 * 21-slot array, and the constructor passes them to the base class and schedules one rebind. That
 * rebind, like every later one, only clears the dirty flags. So invalidateAll's only effect is to
 * make hasPendingBindings report true until the next pass.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ir.garvimex.braravex3.R;

import app.viewmodel.PlayerViewModel;

public class DetailBinding extends CollapsingHeaderBindingBase {

    /**
     * Values are slot numbers in the mapBindings array; slot 0 is left for the root, which is
     * found by its tag.
     */
    @Nullable
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.messageLayout, 1);
        viewIds.put(R.id.appBar, 2);
        viewIds.put(R.id.collapseLayout, 3);
        viewIds.put(R.id.bannerImage, 4);
        viewIds.put(R.id.mainImage, 5);
        viewIds.put(R.id.titleInDetail, 6);
        viewIds.put(R.id.mainTagLinear, 7);
        viewIds.put(R.id.toolbar, 8);
        viewIds.put(R.id.backBtn, 9);
        viewIds.put(R.id.itemTitle, 10);
        viewIds.put(R.id.menuBtn, 11);
        viewIds.put(R.id.nestedScroll, 12);
        viewIds.put(R.id.mainLinear, 13);
        viewIds.put(R.id.detailTextLinear, 14);
        viewIds.put(R.id.itemDesc, 15);
        viewIds.put(R.id.descArrow, 16);
        viewIds.put(R.id.programLinear, 17);
        viewIds.put(R.id.partLine, 18);
        viewIds.put(R.id.recycler, 19);
        viewIds.put(R.id.playlistArrow, 20);

    }

    @NonNull
    public final FrameLayout mboundView0;
    public long mDirtyFlags = -1L;

    /**
     * 21 slots: the root at 0 plus the twenty ids numbered 1 to 20.
     */
    public DetailBinding(@NonNull androidx.databinding.DataBindingComponent mListener, @NonNull View root) {
        this(mListener, root, mapBindings(mListener, root, 21, null, viewIds));
    }

    private DetailBinding(Object mListener, View root,
                          Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. For example,
        // the back button comes from slot 9 (R.id.backBtn) and the banner image from slot 4.
        super(mListener, root, 0
                , (AppBarLayout) bindings[2]
                , (com.rey.material.widget.Button) bindings[9]
                , (ImageView) bindings[4]
                , (CollapsingToolbarLayout) bindings[3]
                , (ImageView) bindings[16]
                , (LinearLayout) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[10]
                , (RoundedImageView) bindings[5]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[7]
                , (ImageView) bindings[11]
                , (View) bindings[1]
                , (androidx.core.widget.NestedScrollView) bindings[12]
                , (View) bindings[18]
                , (ImageView) bindings[20]
                , (LinearLayout) bindings[17]
                , (androidx.recyclerview.widget.RecyclerView) bindings[19]
                , (TextView) bindings[6]
                , (androidx.appcompat.widget.Toolbar) bindings[8]
        );
        // The root is kept in this class's own field; its layout tag is cleared and the root is
        // tagged with this binding for lookup.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        synchronized (this) {
            // Any nonzero value marks a rebind as pending, and 0x2 is the only bit this class ever
            // sets.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so a pass just clears the flags.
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
        // Id 52 is accepted and cast, so a value of another type throws ClassCastException while
        // null passes. Every other id returns false.
        if (52 == variableId) {
            // the view model is accepted but not bound to any view
            PlayerViewModel viewModel = (PlayerViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
