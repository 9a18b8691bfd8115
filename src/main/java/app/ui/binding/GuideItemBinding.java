/*
 * Maps a guide row with a FrameLayout root onto GuideItemBaseBinding. The id table fills slots 1
 * to 3, and the root takes slot 0 and is kept here as rootLayout. Construction and invalidateAll
 * set flag 0x1 and request a rebind, and executeBindings clears that flag without touching any
 * view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

public class GuideItemBinding extends GuideItemBaseBinding {

  /**
   * View id to slot index. A slot count of 4 covers these three ids plus the root in slot 0.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideMainFrame, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.desc, 3);
  }

  // views
  public final FrameLayout rootLayout;

  /**
   * Starts at -1L and is replaced with 0x1L in the constructor body.
   */
  public long mDirtyFlags = -1L;

  // The layout's views are mapped once and handed on to the base binding.
  public GuideItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private GuideItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order is desc, card, title, matching the base parameters rather than slots 1,
    // 2, 3. Slot 3 goes first.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[3]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.TextView) bindings[2]
    );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    // The root's tag is cleared once it has been mapped.
    this.rootLayout.setTag(null);

    View view = root;

    view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    synchronized (this) {
      // Marks a pending rebind before requestRebind schedules it.
      this.mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


  @Override
  public boolean hasPendingBindings() {
    // The lock matches the one the flag writers use.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is reported as set and the value is not kept.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void executeBindings() {
    // Nothing is bound, so the rebind only resets the flags.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
