/*
 * Binds a layout whose root is a CoordinatorLayout. It resolves its views once into the fields
 * declared by SwipeListBinding and keeps a dirty-flag word for rebinding. The public constructor
 * has mapBindings fill a 20-slot array. The private one casts each slot to its view type, marks a
 * full rebind and requests it. executeBindings only clears the flags and writes nothing to the
 * views, so the binding's state is just whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.databinding.DataBindingComponent;
import app.viewmodel.MainPageViewModel;
import ir.garvimex.braravex3.R;

public class MainBinding extends SwipeListBinding  {

    /**
     * Maps layout view ids to slots in the bindings array. Slot 0 is the root, and slot 1 has no
     * id entry here.
     */
    public static final SparseIntArray idMap = new SparseIntArray();
    /**
     * Bit 0x2 marks a full rebind. The -1 initializer holds only until the constructor body
     * replaces it.
     */
    public long dirtyFlags = -1;
    public final CoordinatorLayout rootLayout;

    static {
        idMap.put(R.id.messageLayout, 2);
        idMap.put(R.id.swipeRefresh, 3);
        idMap.put(R.id.rowFrame, 4);
        idMap.put(R.id.toolbarText, 5);
        idMap.put(R.id.timeLineBtn, 6);
        idMap.put(R.id.menuBtn, 7);
        idMap.put(R.id.loaderImage, 8);
        idMap.put(R.id.radioTitleFrame, 9);
        idMap.put(R.id.radioTitleText, 10);
        idMap.put(R.id.mainLinear, 11);
        idMap.put(R.id.mainSubLinear, 12);
        idMap.put(R.id.radioName, 13);
        idMap.put(R.id.subLinear, 14);
        idMap.put(R.id.marginView, 15);
        idMap.put(R.id.landingWhiteBack, 16);
        idMap.put(R.id.bottomSheet, 17);
        idMap.put(R.id.createAccount, 18);
        idMap.put(R.id.guestModeBtn, 19);
    }

    public MainBinding(DataBindingComponent bindingComponent, View view) {
        // 20 slots cover indices 0 through 19, one past the highest slot number in idMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 20, null, idMap));
    }

    private MainBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (MaterialCardView) bindings[17],
                (MaterialButton) bindings[18],
                (TextView) bindings[19],
                (View) bindings[16],
                (ImageView) bindings[8],
                (FrameLayout) bindings[1],
                (LinearLayout) bindings[11],
                (LinearLayout) bindings[12],
                (View) bindings[15],
                (ImageView) bindings[7],
                (View) bindings[2],
                (TextView) bindings[13],
                (FrameLayout) bindings[9],
                (TextView) bindings[10],
                (LinearLayout) bindings[4],
                (LinearLayout) bindings[14],
                (SwipeRefreshLayout) bindings[3],
                (ImageView) bindings[6],
                (TextView) bindings[5]);
        // The frame fills slot 1 without an idMap entry, so mapBindings locates it by its layout
        // tag; clearing the tag removes that marker once the view is held in a field.
        this.frame.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging the inflated view with this object lets data binding find the existing binding
        // for that view instead of building another.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Every read and write of dirtyFlags in this class is locked on this object.
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction or invalidateAll until executeBindings has cleared the
        // flags.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 27 is accepted. The value is cast, so a non-MainPageViewModel throws
        // ClassCastException, and then it is not stored. Any other id returns false.
        switch(variableId) {
            case 27 :
                MainPageViewModel viewModel = (MainPageViewModel) variable;
                return true;
        }
        return false;
    }

}
