/*
 * Binding for a web text screen that finds five views once, passes four to WebPageBaseBinding and
 * keeps the root layout itself. It binds no data. Dirty bit 0x2 is set by the constructor and
 * invalidateAll, and executeBindings only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

import app.viewmodel.MainViewModel;

public class WebTextBinding extends WebPageBaseBinding {
  /**
   * Slot 0, the root, is found by its layout tag; the other four slots come from these ids.
   */
  public static final SparseIntArray VIEW_IDS;
  static {
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(R.id.backBtn, 1);
      VIEW_IDS.put(R.id.webText, 2);
      VIEW_IDS.put(R.id.webView, 3);
      VIEW_IDS.put(R.id.pv, 4);
  }
  public long mDirtyFlags = -1L;
  public final android.widget.LinearLayout rootLayout;

  public WebTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
  }
  private WebTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The view with the backBtn id in slot 1 is what the base class stores as thumbImage, and
      // the pv view becomes loadingView.
      super(bindingComponent, root, 0
              , (android.widget.ImageView) bindings[1]
              , (com.rey.material.widget.ProgressView) bindings[4]
              , (android.widget.TextView) bindings[2]
              , (android.webkit.WebView) bindings[3]
              );
      this.rootLayout = (android.widget.LinearLayout) bindings[0];
      this.rootLayout.setTag(null);
      // Putting the binding on the root under the dataBinding key lets it be fetched from the view
      // later.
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
      // Only variable id 56 is accepted and any other id returns false. A value that is not a
      // MainViewModel throws ClassCastException.
      if (56 == variableId) {
          // the view model is only type-checked; nothing in this layout is bound to it
          MainViewModel vm = (MainViewModel) variable;
      }
      else {
          variableSet = false;
          }
      return variableSet;
  }
}
