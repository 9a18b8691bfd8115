/*
 * Binds the archive screen's header controls to three click listeners and hands the layout's views
 * to the base class. The constructor finds views with mapBindings, creates five ClickDispatcher
 * callbacks and schedules a first bind. executeBindings attaches those callbacks to the back
 * image, command text, title text, menu image and search button, but only when the full-rebind bit
 * 0x10 is set. Each callback carries a source id, and onClick switches on it to pick listA, listB
 * or listC at click time. dirtyFlags is shared by the setters and executeBindings and is only
 * touched under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.Button;
import com.rey.material.widget.ImageView;

import ir.garvimex.braravex3.R;

import app.callback.VoidClickListener;
import app.ui.callback.click.ClickDispatcher;
import app.viewmodel.TimeArchiveViewModel;

public class ArchiveFragmentBindingImpl extends ArchiveFragmentBinding implements ClickDispatcher.ClickHandler {

    // views for binding
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        // Views with an ID fill slots 6 to 14. Slots 0 to 5 are found by their binding tags, which
        // is why the constructor clears tags only on those views.
        viewIndexMap.put(R.id.messageLayout, 6);
        viewIndexMap.put(R.id.progMainFrame, 7);
        viewIndexMap.put(R.id.timeListRecycler, 8);
        viewIndexMap.put(R.id.timeListLinear, 9);
        viewIndexMap.put(R.id.archiveRecycler, 10);
        viewIndexMap.put(R.id.timeText, 11);
        viewIndexMap.put(R.id.timePart, 12);
        viewIndexMap.put(R.id.playAllBtn, 13);
        viewIndexMap.put(R.id.backToListFrame, 14);
    }

    public final FrameLayout rootFrame2;

    // constructor
    // ------------------------------
    public ArchiveFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 slots cover every index from 0 to 14, so each slot the private constructor reads
        // exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, viewIndexMap));
    }

    private ArchiveFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional. Each cast picks its view's slot; for example, slot 10 is
        // archiveRecycler from viewIndexMap. A wrong slot fails with ClassCastException or, for
        // two views of the same type, silently swaps them.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[2],
                (RecyclerView) bindings[10], (TextView) bindings[1], (View) bindings[14], (ImageView) bindings[5],
                (Button) bindings[4], (View) bindings[6], (android.widget.ImageView) bindings[13],
                (LinearLayout) bindings[7], (FrameLayout) bindings[9], (RecyclerView) bindings[8],
                (TextView) bindings[12], (TextView) bindings[11]);
        // Resets the tags that mapBindings used to locate these views and the root frame, since
        // the fields now hold them.
        this.backImage.setTag(null);
        this.commandText.setTag(null);
        this.titleText.setTag(null);
        this.menuImage.setTag(null);
        this.searchButton.setTag(null);
        this.rootFrame2 = (FrameLayout) bindings[0];
        this.rootFrame2.setTag(null);
        // Registering on the root lets DataBindingUtil.getBinding(root) return this instance
        // later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Each dispatcher gets its own source id from 1 to 5. onClick maps 1 to listC, 2 and 3 to
        // listA, and 4 and 5 to listB.
        mCallback5 = new ClickDispatcher(this, 5);
        mCallback3 = new ClickDispatcher(this, 3);
        mCallback4 = new ClickDispatcher(this, 4);
        mCallback1 = new ClickDispatcher(this, 1);
        mCallback2 = new ClickDispatcher(this, 2);
        // mark every binding dirty
        synchronized(this) {
            // The dirtyFlags initializer runs right after the super constructor, so this write
            // replaces the -1 with just the full-rebind bit.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    // dirty flags
    // -----------------------
    public long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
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
            return dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 8, 6 and 54 go to setListB, setListA and setListC. Id 53 also returns true. Any
        // other id returns false.
        if (8 == variableId) {
            setListB((VoidClickListener) variable);
        }
        else if (53 == variableId) {
            // the view model is accepted but not bound
            TimeArchiveViewModel viewModel = (TimeArchiveViewModel) variable;
        }
        else if (6 == variableId) {
            setListA((VoidClickListener) variable);
        }
        else if (54 == variableId) {
            setListC((VoidClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // executing bindings & views
    // ------------------
    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, and the work uses the copy. A setter
        // that runs during binding therefore raises fresh bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only 0x10 is tested, so a setter's bit alone (0x1, 0x4 or 0x8) leaves the callbacks in
        // place. The callbacks read the current listener on every click, so they need no
        // reattaching.
        if ((dirtyFlags & 0x10L) != 0) {
            this.backImage.setOnClickListener(mCallback3);
            this.commandText.setOnClickListener(mCallback2);
            this.titleText.setOnClickListener(mCallback1);
            this.menuImage.setOnClickListener(mCallback5);
            this.searchButton.setOnClickListener(mCallback4);
        }
    }

    @Override
    public void setListB(VoidClickListener listB) {
        this.listB = listB;
        synchronized(this) {
            // notifyPropertyChanged uses id 8, the same id that setVariable maps to this setter.
            // setListA pairs bit 0x4 with id 6, and setListC pairs 0x8 with 54.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setListA(VoidClickListener listA) {
            this.listA = listA;
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        }

    @Override
    public void setListC(VoidClickListener listC) {
            this.listC = listC;
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(54);
            super.requestRebind();
        }



    // Listener Stub Implementations
    // -------------------------
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Example: tapping the menu image fires mCallback5, so id 5 calls listB; tapping the title
        // text fires mCallback1 and calls listC. Any other id does nothing.
        switch(sourceId) {
            case 1:
                // The field is read once into a local, so the null check and the call see the same
                // reference. A null listener turns the tap into a no-op.
                VoidClickListener eventLog_listC = listC;
                // listC != null
                boolean eventLog_listCJavaLangObjectNull = false;
                eventLog_listCJavaLangObjectNull = (eventLog_listC) != (null);
                if (eventLog_listCJavaLangObjectNull) {
                    eventLog_listC.onClick();
                }
                break;
            case 2:
                VoidClickListener eventLog_listA = listA;
                // listA != null
                boolean eventLog_listAJavaLangObjectNull = false;
                eventLog_listAJavaLangObjectNull = (eventLog_listA) != (null);
                if (eventLog_listAJavaLangObjectNull) {
                    eventLog_listA.onClick();
                }
                break;
            case 3:
                VoidClickListener eventLog_listAListenerVal = listA;
                // listA != null
                boolean eventLog_listAListenerValJavaLangObjectNull = false;
                eventLog_listAListenerValJavaLangObjectNull = (eventLog_listAListenerVal) != (null);
                if (eventLog_listAListenerValJavaLangObjectNull) {
                    eventLog_listAListenerVal.onClick();
                }
                break;
            case 4:
                VoidClickListener eventLog_listB = listB;
                // listB != null
                boolean eventLog_listBJavaLangObjectNull = false;
                eventLog_listBJavaLangObjectNull = (eventLog_listB) != (null);
                if (eventLog_listBJavaLangObjectNull) {
                    eventLog_listB.onClick();
                }
                break;
            case 5:
                VoidClickListener eventLog_listBListenerVal = listB;
                // listB != null
                boolean eventLog_listBListenerValJavaLangObjectNull = false;
                eventLog_listBListenerValJavaLangObjectNull = (eventLog_listBListenerVal) != (null);
                if (eventLog_listBListenerValJavaLangObjectNull) {
                    eventLog_listBListenerVal.onClick();
                }
                break;
        }
    }
}
