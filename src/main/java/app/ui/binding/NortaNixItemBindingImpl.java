/*
 * Shows a NortaNixModel's name and description in the row's two text views. setHelp stores the
 * model and raises bit 0x1, while invalidateAll raises 0x4. executeBindings reads the stored model
 * whenever either bit is set and writes both texts in one step. The loader, record button, state
 * button and other mapped views are only handed to the base class.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rey.material.widget.ProgressView;

import ir.garvimex.braravex3.R;

import restOptions.restModel.NortaNixModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.NortaNixListener;

/**
 * Binds an NortaNixModel's name and description into the row. The handler variable is accepted
 * but dropped.
 */
public class NortaNixItemBindingImpl extends NortaNixRowBinding  {

    // views for binding
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        // ID-mapped views fill slots 3 to 8. The root frame and the two text views sit in slots 0
        // to 2 and are found by tag, hence the three setTag(null) calls.
        viewIndexMap.put(R.id.loader, 3);
        viewIndexMap.put(R.id.recordBtn, 4);
        viewIndexMap.put(R.id.textFrame, 5);
        viewIndexMap.put(R.id.checkView, 6);
        viewIndexMap.put(R.id.tryName, 7);
        viewIndexMap.put(R.id.stateBtn, 8);
    }

    // constructor
    // ------------------------------
    public NortaNixItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIndexMap));
    }

    private NortaNixItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (View) bindings[6], (TextView) bindings[2],
                (ProgressView) bindings[3], (TextView) bindings[1], (ImageView) bindings[4],
                (ImageView) bindings[8], (FrameLayout) bindings[5], (TextView) bindings[7]);
        this.rootFrame.setTag(null);
        this.titleText.setTag(null);
        this.descText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // mark every binding dirty
        synchronized(this) {
            // 0x4 is the full-rebind bit. It falls inside the 0x5 mask in executeBindings, so the
            // first pass fills the texts.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // dirty flags
    // -----------------------
    public long dirtyFlags = -1;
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
            return dirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 12 stores the model and id 7 returns true without keeping anything. Any other id
        // returns false, telling the caller the variable belongs elsewhere.
        if (12 == variableId) {
            setHelp((NortaNixModel) variable);
        }
        else if (7 == variableId) {
            // the handler is accepted but not bound
            NortaNixListener handler = (NortaNixListener) variable;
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setHelp during binding raises
            // 0x1 again and triggers a new pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String helpDesc = null;
        String helpTitle = null;

        NortaNixModel help = this.mNortaNix;

        // Mask 0x5 combines 0x1 (model changed) and 0x4 (full rebind). Example: after setHelp
        // alone the flags are 0x1, and 0x1 & 0x5 is 1, so the texts are refreshed.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null model both strings stay null, and the text adapter clears both views.
            if (help != null) {
                helpDesc = help.getDesc();
                helpTitle = help.getName();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, helpDesc);
            TextViewBindingAdapter.setText(this.descText, helpTitle);
        }
    }

    @Override
    public void setHelp(NortaNixModel Help) {
        this.mNortaNix = Help;
        synchronized(this) {
            // Bit 0x1 is what executeBindings treats as a model change. Property id 12 is the same
            // id setVariable uses.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
}
