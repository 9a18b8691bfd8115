/*
 * Looks up the views that MainActivity works with in its window, stores each in a matching field
 * of the activity, and clears those fields again on unbind. The constructors run on the UI thread
 * once the activity's layout is in place. Each lookup goes through Butter Knife's Utils, which
 * throws IllegalStateException naming the field if an id is missing or the view has the wrong
 * type. unbind is the counterpart: it drops the link to the activity, sets the same fields back to
 * null, and can run only once per binding.
 */
package ir.garvimex.braravex3.layout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cunoraz.gifview.library.GifView;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import ir.garvimex.braravex3.CustomVideoView;
import ir.garvimex.braravex3.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. The constructor sets it and unbind sets it to null, so a
   * null value here means the binding has already been cleared.
   */
  private MainActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found. The activity must already have called setContentView, or the first required lookup
   * throws.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Every lookup below searches only inside source, so a root
   * that lacks any of these ids fails on that id.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // Stored before the lookups so that unbind can later reach the same activity.
    this.target = target;

    // findRequiredView returns the view as a plain View. findRequiredViewAsType also casts it to
    // the given class. The quoted description is the text that appears in the exception when the
    // id is absent or the cast fails.
    target.noConnectivityLayout = Utils.findRequiredView(source, R.id.noConnectivityLayout, "field 'noConnectivityLayout'");
    // The class passed here must be the class of the element declared in the layout, or a
    // superclass of it, for the cast to succeed.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.webViewProgressbar = Utils.findRequiredViewAsType(source, R.id.webViewProgressbar, "field 'webViewProgressbar'", ProgressBar.class);
    target.offlineProgressbar = Utils.findRequiredViewAsType(source, R.id.offlineProgressbar, "field 'offlineProgressbar'", ProgressBar.class);
    target.itemPlayImage = Utils.findRequiredViewAsType(source, R.id.view_item_play_image, "field 'itemPlayImage'", ImageView.class);
    target.itemPlayImageBlur = Utils.findRequiredViewAsType(source, R.id.view_item_play_imageBlur, "field 'itemPlayImageBlur'", ImageView.class);
    target.itemPlayName = Utils.findRequiredViewAsType(source, R.id.view_item_play_name, "field 'itemPlayName'", TextView.class);
    // The field name and the id differ here: itemPlayTitle is filled from the id
    // mini_player_album, so a change to that id in the layout must be matched on this line.
    target.itemPlayTitle = Utils.findRequiredViewAsType(source, R.id.mini_player_album, "field 'itemPlayTitle'", TextView.class);
    target.streamText = Utils.findRequiredViewAsType(source, R.id.streamText, "field 'streamText'", TextView.class);
    target.btnTryAgain = Utils.findRequiredViewAsType(source, R.id.btnTryAgain, "field 'btnTryAgain'", Button.class);
    target.btnOffline = Utils.findRequiredViewAsType(source, R.id.btnOffline, "field 'btnOffline'", Button.class);
    target.blackView = Utils.findRequiredView(source, R.id.blackView, "field 'blackView'");
    target.blackMenuView = Utils.findRequiredView(source, R.id.blackMenuView, "field 'blackMenuView'");
    target.preLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.view_preloading_progressBar, "field 'preLoadingProgressBar'", ProgressBar.class);
    target.preloadingBlurImage = Utils.findRequiredViewAsType(source, R.id.view_preloading_base_blurImage, "field 'preloadingBlurImage'", ImageView.class);
    target.preloadingBaseImage = Utils.findRequiredViewAsType(source, R.id.view_preloading_base_image, "field 'preloadingBaseImage'", ImageView.class);
    target.preloadingVersion = Utils.findRequiredViewAsType(source, R.id.view_preloading_version, "field 'preloadingVersion'", TextView.class);
    target.preloadingBaseName = Utils.findRequiredViewAsType(source, R.id.view_preloading_base_name, "field 'preloadingBaseName'", TextView.class);
    target.preLoadingLayout = Utils.findRequiredView(source, R.id.preLoadingLayout, "field 'preLoadingLayout'");
    target.minimizeFab = Utils.findRequiredViewAsType(source, R.id.fab_minimize, "field 'minimizeFab'", FloatingActionButton.class);
    target.downloadFab = Utils.findRequiredViewAsType(source, R.id.fab_download, "field 'downloadFab'", FloatingActionButton.class);
    target.messageFab = Utils.findRequiredViewAsType(source, R.id.fab_messages, "field 'messageFab'", FloatingActionButton.class);
    target.settingFab = Utils.findRequiredViewAsType(source, R.id.fab_setting, "field 'settingFab'", FloatingActionButton.class);
    target.exitFab = Utils.findRequiredViewAsType(source, R.id.fab_exit, "field 'exitFab'", FloatingActionButton.class);
    target.baseFab = Utils.findRequiredViewAsType(source, R.id.fab_base, "field 'baseFab'", FloatingActionButton.class);
    target.floatingActionMenu = Utils.findRequiredViewAsType(source, R.id.floatingActionMenu, "field 'floatingActionMenu'", FloatingActionMenu.class);
    target.miniPlayer = Utils.findRequiredView(source, R.id.miniPlayer, "field 'miniPlayer'");
    target.gifEqualizer = Utils.findRequiredViewAsType(source, R.id.gif_equalizer, "field 'gifEqualizer'", GifView.class);
    // SlidingUpPanelLayout comes from a third-party library. The layout element with this id must
    // be that class or a subclass of it, or the type check throws.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mLayout'", SlidingUpPanelLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_player_list, "field 'recyclerView'", RecyclerView.class);
    // image is filled from the id item_download_image. As with every lookup here, that id has to
    // exist inside this activity's window, because one missing id stops the whole binding.
    target.image = Utils.findRequiredViewAsType(source, R.id.item_download_image, "field 'image'", ImageView.class);
    target.blurImage = Utils.findRequiredViewAsType(source, R.id.fragment_player_blurImage, "field 'blurImage'", ImageView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.play, "field 'btnPlay'", ImageView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.next, "field 'btnNext'", ImageView.class);
    target.btnPrevious = Utils.findRequiredViewAsType(source, R.id.prev, "field 'btnPrevious'", ImageView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.fragment_player_mode, "field 'tvMode'", TextView.class);
    target.btnStop = Utils.findRequiredViewAsType(source, R.id.stop, "field 'btnStop'", ImageView.class);
    target.btnSync = Utils.findRequiredViewAsType(source, R.id.sync, "field 'btnSync'", ImageView.class);
    target.ivForward = Utils.findRequiredViewAsType(source, R.id.forward, "field 'ivForward'", ImageView.class);
    target.txtSeekForward = Utils.findRequiredViewAsType(source, R.id.txtSeekForward, "field 'txtSeekForward'", TextView.class);
    target.seekForwardLayout = Utils.findRequiredView(source, R.id.seekForwardLayout, "field 'seekForwardLayout'");
    target.ivBackward = Utils.findRequiredViewAsType(source, R.id.backward, "field 'ivBackward'", ImageView.class);
    target.txtSeekBackward = Utils.findRequiredViewAsType(source, R.id.txtSeekBackward, "field 'txtSeekBackward'", TextView.class);
    target.seekBackwardLayout = Utils.findRequiredView(source, R.id.seekBackwardLayout, "field 'seekBackwardLayout'");
    target.albumName = Utils.findRequiredViewAsType(source, R.id.fragment_player_album, "field 'albumName'", TextView.class);
    target.currentTrackNumber = Utils.findRequiredViewAsType(source, R.id.trackNumber, "field 'currentTrackNumber'", TextView.class);
    target.trackName = Utils.findRequiredViewAsType(source, R.id.fragment_player_name, "field 'trackName'", TextView.class);
    target.trackTag0 = Utils.findRequiredViewAsType(source, R.id.fragment_player_tag0, "field 'trackTag0'", TextView.class);
    target.songCurrentDurationLabel = Utils.findRequiredViewAsType(source, R.id.songCurrentDurationLabel, "field 'songCurrentDurationLabel'", TextView.class);
    target.songTotalDurationLabel = Utils.findRequiredViewAsType(source, R.id.songTotalDurationLabel, "field 'songTotalDurationLabel'", TextView.class);
    target.songProgressBar = Utils.findRequiredViewAsType(source, R.id.songProgressBar, "field 'songProgressBar'", SeekBar.class);
    target.mediaButtonsLayout = Utils.findRequiredView(source, R.id.mediaButtonsLayout, "field 'mediaButtonsLayout'");
    target.playListInfoLayout = Utils.findRequiredView(source, R.id.playListInfoLayout, "field 'playListInfoLayout'");
    target.seekLayout = Utils.findRequiredView(source, R.id.seekLayout, "field 'seekLayout'");
    target.playLabel = Utils.findRequiredViewAsType(source, R.id.playLabel, "field 'playLabel'", TextView.class);
    target.tagTextView = Utils.findRequiredViewAsType(source, R.id.view_info_text, "field 'tagTextView'", TextView.class);
    target.playProgressBar = Utils.findRequiredViewAsType(source, R.id.playProgressBar, "field 'playProgressBar'", ProgressBar.class);
    // CustomVideoView is the app's own class. The element with id video must be declared as that
    // class or a subclass for the type check to pass.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'videoView'", CustomVideoView.class);
    target.videoLayout = Utils.findRequiredView(source, R.id.video_layout, "field 'videoLayout'");
    target.fullscreen = Utils.findRequiredViewAsType(source, R.id.fullscreen, "field 'fullscreen'", ImageView.class);
    target.videoProgressBar = Utils.findRequiredViewAsType(source, R.id.videoProgressBar, "field 'videoProgressBar'", ProgressBar.class);
    target.layoutBottomSheet = Utils.findRequiredView(source, R.id.bottom_sheet, "field 'layoutBottomSheet'");
    target.btnBottomSheet = Utils.findRequiredViewAsType(source, R.id.btn_bottom_sheet, "field 'btnBottomSheet'", ImageView.class);
    target.slidingHeader = Utils.findRequiredView(source, R.id.slidingHeader, "field 'slidingHeader'");
    target.closeBottomSheet = Utils.findRequiredView(source, R.id.closeBottomSheet, "field 'closeBottomSheet'");
    // Last lookup. Any field added to MainActivity for binding needs a line here and a matching
    // null assignment in unbind; without the first it stays null, and without the second it keeps
    // its view after unbinding.
    target.timerIcon = Utils.findRequiredViewAsType(source, R.id.btn_timer, "field 'timerIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target null and throws, so each binding can be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself no longer holds the activity either.
    this.target = null;

    // Every field set in the constructor is reset to null here, so the activity keeps no view
    // references after unbind. Any use of one of these views after this point throws a
    // NullPointerException.
    target.noConnectivityLayout = null;
    target.webView = null;
    target.webViewProgressbar = null;
    target.offlineProgressbar = null;
    target.itemPlayImage = null;
    target.itemPlayImageBlur = null;
    target.itemPlayName = null;
    target.itemPlayTitle = null;
    target.streamText = null;
    target.btnTryAgain = null;
    target.btnOffline = null;
    target.blackView = null;
    target.blackMenuView = null;
    target.preLoadingProgressBar = null;
    target.preloadingBlurImage = null;
    target.preloadingBaseImage = null;
    target.preloadingVersion = null;
    target.preloadingBaseName = null;
    target.preLoadingLayout = null;
    target.minimizeFab = null;
    target.downloadFab = null;
    target.messageFab = null;
    target.settingFab = null;
    target.exitFab = null;
    target.baseFab = null;
    target.floatingActionMenu = null;
    target.miniPlayer = null;
    target.gifEqualizer = null;
    target.mLayout = null;
    target.recyclerView = null;
    target.image = null;
    target.blurImage = null;
    target.btnPlay = null;
    target.btnNext = null;
    target.btnPrevious = null;
    target.tvMode = null;
    target.btnStop = null;
    target.btnSync = null;
    target.ivForward = null;
    target.txtSeekForward = null;
    target.seekForwardLayout = null;
    target.ivBackward = null;
    target.txtSeekBackward = null;
    target.seekBackwardLayout = null;
    target.albumName = null;
    target.currentTrackNumber = null;
    target.trackName = null;
    target.trackTag0 = null;
    target.songCurrentDurationLabel = null;
    target.songTotalDurationLabel = null;
    target.songProgressBar = null;
    target.mediaButtonsLayout = null;
    target.playListInfoLayout = null;
    target.seekLayout = null;
    target.playLabel = null;
    target.tagTextView = null;
    target.playProgressBar = null;
    target.videoView = null;
    target.videoLayout = null;
    target.fullscreen = null;
    target.videoProgressBar = null;
    target.layoutBottomSheet = null;
    target.btnBottomSheet = null;
    target.slidingHeader = null;
    target.closeBottomSheet = null;
    target.timerIcon = null;
  }
}
