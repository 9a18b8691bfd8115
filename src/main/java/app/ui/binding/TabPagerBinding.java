/*
 * Declares the views of a tabbed pager layout, an image, a custom tab strip, a divider line and a
 * ViewPager, which subclasses supply through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import utils.CustomTabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {

  @NonNull
  public final ImageView image;
  @NonNull
  public final CustomTabLayout tabLayout;
  @NonNull
  public final View line;
  @NonNull
  public final ViewPager pager;

  /**
   * Stores the image, tab layout, line and pager in final fields after handing the observed-field
   * count to the superclass.
   */
  public TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, CustomTabLayout tabLayout, View line, ViewPager pager,
      LinearLayout mainLinear, FrameLayout rootFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.tabLayout = tabLayout;
    this.line = line;
    this.pager = pager;
  }
}
