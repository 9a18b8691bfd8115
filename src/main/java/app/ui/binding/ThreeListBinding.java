/*
 * Abstract binding that keeps a nested scroll view and three lists in public final fields. Its
 * constructor receives six views but stores only those four; the two text views are not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ThreeListBinding extends ViewDataBinding {
  public ThreeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView footerText, NestedScrollView scroll, RecyclerView firstRecycler,
      RecyclerView secondRecycler, RecyclerView thirdRecycler, TextView trackMessage) {
    // The component, root and observable field count are passed unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.scroll = scroll;
    this.firstRecycler = firstRecycler;
    this.secondRecycler = secondRecycler;
    this.thirdRecycler = thirdRecycler;
  }

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final RecyclerView firstRecycler;

  @NonNull
  public final RecyclerView secondRecycler;

  @NonNull
  public final RecyclerView thirdRecycler;
}
