/*
 * Abstract holder that stores seven views of a progress list screen for subclasses and callers and
 * adds no binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;

public abstract class ProgressListBinding2 extends ViewDataBinding {

  public ProgressListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView loaderImage, ProgressView loaderView, FrameLayout frameLayout,
        LinearLayout loaderProgress, View messageLayout, RecyclerView recyclerView,
        NestedScrollView progMainFrame) {
      super(_bindingComponent, _root, _localFieldCount);
      this.loaderImage = loaderImage;
      this.loaderView = loaderView;
      // Several parameters are stored under other names: frameLayout becomes messageFrame,
      // loaderProgress becomes mainLinear, messageLayout becomes progressFrame, recyclerView
      // becomes paginateRecycler and progMainFrame becomes contentScroll.
      this.messageFrame = frameLayout;
      this.mainLinear = loaderProgress;
      this.progressFrame = messageLayout;
      this.paginateRecycler = recyclerView;
      this.contentScroll = progMainFrame;
  }

  public final ImageView loaderImage;
  /**
   * The ProgressView handed in by the subclass, which there comes from the slot with the
   * loaderProgress id.
   */
  public final ProgressView loaderView;
  public final FrameLayout messageFrame;
  public final LinearLayout mainLinear;
  public final View progressFrame;
  public final RecyclerView paginateRecycler;
  public final NestedScrollView contentScroll;

}
