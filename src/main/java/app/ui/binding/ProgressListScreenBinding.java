/*
 * Binding for a progress list screen that finds seven views once and passes all of them to
 * ProgressListBinding2, storing the root frame as messageFrame. It binds no data. Dirty bit 0x2 is
 * set by the constructor and invalidateAll, and executeBindings only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

import app.viewmodel.BaseDetailsPageViewModel;

public class ProgressListScreenBinding extends ProgressListBinding2 {
  /**
   * Layout ids map to slots 1 to 6; slot 0 is the root, found by its layout tag.
   */
  public static final SparseIntArray VIEW_IDS;
  static {
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(R.id.messageLayout, 1);
      VIEW_IDS.put(R.id.progMainFrame, 2);
      VIEW_IDS.put(R.id.mainLinear, 3);
      VIEW_IDS.put(R.id.paginateRecycler, 4);
      VIEW_IDS.put(R.id.loaderImage, 5);
      VIEW_IDS.put(R.id.loaderProgress, 6);
  }
  public long mDirtyFlags = -1L;

  public ProgressListScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
  }
  private ProgressListScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Because the base class renames its parameters, field names differ from ids. Slot 6
      // (loaderProgress id) becomes loaderView, slot 3 (mainLinear) becomes mainLinear, slot 1
      // (messageLayout) becomes progressFrame and slot 2 (progMainFrame) becomes contentScroll.
      super(bindingComponent, root, 0
              , (android.widget.ImageView) bindings[5]
              , (com.rey.material.widget.ProgressView) bindings[6]
              , (android.widget.FrameLayout) bindings[0]
              , (android.widget.LinearLayout) bindings[3]
              , (android.view.View) bindings[1]
              , (androidx.recyclerview.widget.RecyclerView) bindings[4]
              , (androidx.core.widget.NestedScrollView) bindings[2]
              );
      // messageFrame is the root from slot 0, the only tagged view, so it is the only tag cleared.
      this.messageFrame.setTag(null);
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      synchronized(this) {
              mDirtyFlags = 0x2L;
      }
      requestRebind();
  }

  @Override
  public void executeBindings() {
      synchronized(this) {
          mDirtyFlags = 0L;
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
      // Reports true from construction until the first executeBindings pass clears the flag.
      synchronized(this) {
          if (mDirtyFlags != 0) {
              return true;
          }
      }
      return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
      boolean variableSet = true;
      // Only variable id 5 is accepted; a value of another type throws ClassCastException.
      if (5 == variableId) {
          // the view model is only type-checked; nothing in this layout is bound to it
          BaseDetailsPageViewModel vm = (BaseDetailsPageViewModel) variable;
      }
      else {
          variableSet = false;
          }
      return variableSet;
  }
}
