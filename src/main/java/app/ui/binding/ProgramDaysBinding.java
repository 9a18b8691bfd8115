/*
 * Binds a day-picker layout with seven day text views, an app bar, a recycler and a button whose
 * clicks go to a VoidClickListener. The constructor maps 12 slots and wraps this binding in a
 * ClickDispatcher used as the button's listener. It then sets the full-rebind bit and requests a
 * rebind. executeBindings attaches the listener on a full rebind, and onClick reads clickHandler
 * at click time, so a handler set later takes effect without reattaching anything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.rey.material.widget.Button;

import androidx.databinding.DataBindingComponent;
import app.ui.callback.click.ClickDispatcher;
import app.viewmodel.EpgViewModel;
import app.callback.VoidClickListener;
import ir.garvimex.braravex3.R;

public class ProgramDaysBinding extends ProgramDaysBaseBinding implements  ClickDispatcher.ClickHandler  {

    /**
     * Day views map in reverse: day7 is slot 4 and day1 is slot 10. The button takes slot 1, which
     * has no id entry.
     */
    public static final SparseIntArray idMap = new SparseIntArray();
    /**
     * Bit 0x1 means the click handler changed; bit 0x4 means a full rebind.
     */
    public long dirtyFlags = -1;
    public final FrameLayout rootFrame;
    /**
     * Created once in the constructor and reused on every full rebind.
     */
    public final android.view.View.OnClickListener clickListener;

    static {
        idMap.put(R.id.messageLayout, 2);
        idMap.put(R.id.appbar, 3);
        idMap.put(R.id.day7, 4);
        idMap.put(R.id.day6, 5);
        idMap.put(R.id.day5, 6);
        idMap.put(R.id.day4, 7);
        idMap.put(R.id.day3, 8);
        idMap.put(R.id.day2, 9);
        idMap.put(R.id.day1, 10);
        idMap.put(R.id.recycler, 11);
    }

    public ProgramDaysBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, null, idMap));
    }

    private ProgramDaysBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The day TextViews are passed from slot 10 (day1) down to slot 4 (day7).
        super(bindingComponent, view, 0,
                (AppBarLayout) bindings[3],
                (TextView) bindings[10],
                (TextView) bindings[9],
                (TextView) bindings[8],
                (TextView) bindings[7],
                (TextView) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (Button) bindings[1],
                (View) bindings[2],
                (RecyclerView) bindings[11]);
        // The button is found through its layout tag in slot 1, and the tag is cleared once the
        // view is held in a field.
        this.button.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Callback id 1 is given to the dispatcher; onClick below does not inspect the id or the
        // view.
        this.clickListener = new ClickDispatcher(this, 1);
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means bits set by setClickHandler during binding
            // survive for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // the click listener is attached only on a full rebind
        if ((dirtyFlags & 0x4L) != 0) {
            // With flags 0x1 only, 0x1 & 0x4 is 0 and this is skipped, which does not matter
            // because onClick reads the handler on each click.
            this.button.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onClick(int callbackId, View view) {

        // Read once into a local so that the null check and the call use the same reference.
        VoidClickListener handler = this.clickHandler;
        // With no handler set, the click does nothing.
        boolean hasClickHandler = (handler) != (null);
        if (hasClickHandler) {


            handler.onClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 6 stores the click handler. Id 49 is cast to EpgViewModel and not kept. Other ids
        // return false.
        switch(variableId) {
            case 6 :
                setClickHandler((VoidClickListener) variable);
                return true;
            case 49 :
                EpgViewModel viewModel = (EpgViewModel) variable;
                return true;
        }
        return false;
    }

    @Override
    public void setClickHandler(VoidClickListener ClickHandler) {
        // Sets bit 0x1, notifies observers of property 6, then requests a rebind.
        this.clickHandler = ClickHandler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

}
