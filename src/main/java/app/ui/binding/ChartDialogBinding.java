/*
 * Binding for a chart dialog layout that looks up its views once and exposes them through the base
 * class; it binds no data. The six-slot array from mapBindings holds the root at index 0 and the
 * other views at the indices in VIEW_IDS. Its only dirty bit, 0x2, is raised by the constructor
 * and invalidateAll, and executeBindings clears it without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

import app.viewmodel.VoteViewModel;

public class ChartDialogBinding extends BaseChartBinding {
  /**
   * Maps each layout view id to its slot in the bindings array. Index 0 is absent because the root
   * is found by its layout tag.
   */
  public static final SparseIntArray VIEW_IDS;
  static {
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(R.id.mainLinear, 1);
      VIEW_IDS.put(R.id.questionText, 2);
      VIEW_IDS.put(R.id.pieChart, 3);
      VIEW_IDS.put(R.id.barChart, 4);
      VIEW_IDS.put(R.id.closeBtn, 5);
  }
  public long mDirtyFlags = -1L;
  public final android.widget.FrameLayout rootLayout;

  public ChartDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
  }
  private ChartDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
              , (com.github.mikephil.charting.charts.BarChart) bindings[4]
              , (com.google.android.material.button.MaterialButton) bindings[5]
              , (android.widget.LinearLayout) bindings[1]
              , (com.github.mikephil.charting.charts.PieChart) bindings[3]
              , (android.widget.TextView) bindings[2]
              );
      // Slot 0 holds the root frame, which the base constructor does not take, so it is kept here.
      this.rootLayout = (android.widget.FrameLayout) bindings[0];
      this.rootLayout.setTag(null);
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
      // Only variable id 43 is accepted; a value that is not a VoteViewModel throws
      // ClassCastException.
      if (43 == variableId) {
          // the votes are only type-checked; nothing in this layout is bound to them
          VoteViewModel votes = (VoteViewModel) variable;
      }
      else {
          variableSet = false;
          }
      return variableSet;
  }
}
