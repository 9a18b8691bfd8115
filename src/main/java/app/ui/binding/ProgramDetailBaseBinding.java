/*
 * Holds the views of a screen built around a CoordinatorLayout, with an AppBarLayout, a
 * CustomTabLayout, a ViewPager, two ProgressViews and several TextViews and ImageViews. They are
 * final fields, assigned once by a subclass through the constructor. The class adds no behaviour
 * to ViewDataBinding; the subclass maps the views and drives the rebinds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.rey.material.widget.ProgressView;

import utils.CustomTabLayout;

public abstract class ProgramDetailBaseBinding extends ViewDataBinding {
  public final AppBarLayout appBar;
  public final ImageView backBtn;
  /**
   * Typed as plain View, so callers must cast it before using anything beyond View methods.
   */
  public final View colorFrame;
  public final CardView imageCard;
  public final CustomTabLayout indicator;
  public final ProgressView liveProgress;
  public final ProgressView loader;
  public final CoordinatorLayout mainContainer;
  public final FrameLayout rootLayout;
  /**
   * Also typed as plain View; any more specific use needs a cast.
   */
  public final View messageLayout;
  public final ViewPager pager;
  public final TextView programDetail;
  public final ImageView programImage;
  public final TextView programLiveRemainTime;
  public final TextView programName;
  public final TextView programName2;
  public final TextView programState;
  public final ImageView shortcutBtn;
  public final ImageView voteBtn;

  /**
   * Callers pass all twenty-one views in this order. liveProgress and loader are adjacent
   * ProgressViews, and the compiler cannot catch them being swapped.
   */
  public ProgramDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppBarLayout appBar
      , ImageView backBtn
      , FrameLayout baseFrame
      , ImageView blurImage
      , View colorFrame
      , CardView imageCard
      , CustomTabLayout indicator
      , ProgressView liveProgress
      , ProgressView loader
      , CoordinatorLayout mainContainer
      , FrameLayout rootLayout
      , View messageLayout
      , ViewPager pager
      , TextView programDetail
      , ImageView programImage
      , TextView programLiveRemainTime
      , TextView programName
      , TextView programName2
      , TextView programState
      , ImageView shortcutBtn
      , ImageView voteBtn
  ) {
    // The component, root and field count go to ViewDataBinding. Each field below is then set
    // exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.backBtn = backBtn;
    this.colorFrame = colorFrame;
    this.imageCard = imageCard;
    this.indicator = indicator;
    this.liveProgress = liveProgress;
    this.loader = loader;
    this.mainContainer = mainContainer;
    this.rootLayout = rootLayout;
    this.messageLayout = messageLayout;
    this.pager = pager;
    this.programDetail = programDetail;
    this.programImage = programImage;
    this.programLiveRemainTime = programLiveRemainTime;
    this.programName = programName;
    this.programName2 = programName2;
    this.programState = programState;
    this.shortcutBtn = shortcutBtn;
    this.voteBtn = voteBtn;
  }

}
