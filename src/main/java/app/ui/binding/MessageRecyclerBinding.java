/*
 * Binding for a message list screen that finds eight views once. It hands six to the base list
 * binding and keeps the root and a loader frame itself. It binds no data: the constructor and
 * invalidateAll raise dirty bit 0x2, and executeBindings only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

import app.viewmodel.MessageViewModel;

public class MessageRecyclerBinding extends BaseListBinding {
  /**
   * Slots 0 and 1 are missing here because mapBindings finds those two views by their binding tags
   * rather than by id.
   */
  public static final SparseIntArray VIEW_IDS;
  static {
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(R.id.messageLayout, 2);
      VIEW_IDS.put(R.id.backBtn, 3);
      VIEW_IDS.put(R.id.messageTitle, 4);
      VIEW_IDS.put(R.id.loaderFrame, 5);
      VIEW_IDS.put(R.id.progress, 6);
      VIEW_IDS.put(R.id.recycler, 7);
  }
  public long mDirtyFlags = -1L;
  public final android.widget.LinearLayout rootLayout;
  public final android.widget.FrameLayout loaderFrame;

  public MessageRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
  }
  private MessageRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Arguments go to the base constructor by position: back button, loader frame from slot 5,
      // message layout, title, progress and recycler.
      super(bindingComponent, root, 0
              , (android.widget.ImageView) bindings[3]
              , (android.widget.FrameLayout) bindings[5]
              , (android.view.View) bindings[2]
              , (android.widget.TextView) bindings[4]
              , (com.rey.material.widget.ProgressView) bindings[6]
              , (androidx.recyclerview.widget.RecyclerView) bindings[7]
              );
      this.rootLayout = (android.widget.LinearLayout) bindings[0];
      this.rootLayout.setTag(null);
      // This field comes from slot 1, a tagged view, and is separate from the slot 5 frame with
      // the loaderFrame id that goes to the base class.
      this.loaderFrame = (android.widget.FrameLayout) bindings[1];
      this.loaderFrame.setTag(null);
      // Storing the binding on the root under the dataBinding key lets it be retrieved from the
      // view later.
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
      // Variable id 30 is the only one accepted; any other id returns false.
      if (30 == variableId) {
          // the view model is only type-checked; nothing in this layout is bound to it
          MessageViewModel vm = (MessageViewModel) variable;
      }
      else {
          variableSet = false;
          }
      return variableSet;
  }
}
