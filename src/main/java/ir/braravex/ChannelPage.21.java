package ir.braravex;

import adapter.RadioCircleAdapterNew;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import app.callback.PlayerItemClickListener;
import app.callback.PlayerModelClickListener;
import app.data.task.PlayerByIdTask;
import app.data.task.PlayerByItemTask;
import app.ui.binding.PlayerLayoutBinding;
import app.util.AppUtils;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import d.m.a.b.d_2;

import fragment.AddPlaylistFrag;
import fragment.CommentFrag;
import fragment.DetailFrag;
import fragment.DownloadFrag;
import fragment.ImageGalleryFrag;
import fragment.ItemDetailsFrag;
import fragment.LandingFrag;
import fragment.MenuFrag;
import fragment.MoreBaseFrag;
import fragment.OnAirFrag;
import fragment.PlayerItemsFrag;
import fragment.StaffFrag;
import fragment.remindeFrag.AllReminderFrag;
import ir.garvimex.braravex3.R;
import java.util.List;

import playBackground.BackAudioService;
import restOptions.restModel.PlayerModelItemsNew;
import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.RadioIconsModel;

import retrofit2.Call;

public class ChannelPage extends DefaultActivity {
 public PlayerLayoutBinding binding;
 public Call<PlayerModelNew> playerCall;
 public RadioCircleAdapterNew radioCircleAdapter;
 public DefaultTrackSelector trackSelector;
 public TrackSelection.Factory trackSelectionFactory;
 public DefaultRenderersFactory renderersFactory;
 public DefaultBandwidthMeter bandwidthMeter;
 public DataSource.Factory dataSourceFactory;
 public Intent serviceIntent;
 public ServiceConnection serviceConnection;
 public BackAudioService audioService;
 public AudioManager audioManager;
 public Intent secondaryIntent;
 public int refreshCounter;

 public int currentIndex;

 public boolean isAudioOnly;
 public boolean isDownloadPending;
 public int retryCount;
 public String channelTitle = "";
 public boolean isLive2;


 public List<RadioIconsModel> categoryList1;
 public PlayerModelClickListener callback;
 public AddPlaylistFrag addPlaylistFrag;
 public ItemDetailsFrag itemDetailsFrag;
 public ImageGalleryFrag imageGalleryFrag;
 public PlayerItemsFrag playerItemsFrag;
 public int currentItemIndex;
 public int lastItemIndex;
 public long lastPosition;
 public String itemName;
 public String channelLogo;
 public int currentTrackIndex;
 public int selectedIndex;
 public AllReminderFrag allReminderFrag;
 public StaffFrag staffFrag;
 public MoreBaseFrag moreBaseFrag;
 public boolean isPreparing;
 public int elapsedPercent;
 public DetailFrag detailFrag;
 public MenuFrag menuFrag;
 public LandingFrag landingFrag;

 public PlayerModelNew playerModel = new PlayerModelNew();
 public PlayerModelNew playlistModel = new PlayerModelNew();
 public PlayerModelNew channelModel;

 public PlayerItemClickListener channelRenderer;


 public String channelId2;
 public String durationText;
 public long durationMs;
 public DownloadFrag downloadFrag;

 // Reacts to player, send-file and download broadcasts and updates the player views and fragments.
 public class MessageReceiver extends BroadcastReceiver {
  /**
   * Each broadcast is handled on its own. Any exception thrown here ends up in the outer catch and
   * is only recorded, so the views may be left partly updated. That includes a missing
   * "message_extra", because a switch on a null String throws NullPointerException.
   */
  @Override
  public void onReceive(Context context, Intent intent) {
   try {
    if (intent.getAction() == "audio_mess") {
     switch (intent.getStringExtra("message_extra")) {
      case "message_update_live": {
       try {
        String cur_image = intent.getStringExtra("message_update_image");
        String cur_title = intent.getStringExtra("message_update_desc");
        d_2.f().b(cur_image, getBinding(ChannelPage.this).speakerIcon);
        getBinding(ChannelPage.this).elapsedText.setText(cur_title);
        // Pager position of the live tab; 0 when the sender omits it.
        int isLive_pos = intent.getIntExtra("pager_isLive_position", 0);

        // The adapter used depends on the visible flag, so isLive_pos must match that adapter's
        // page order.
        if (ChannelPage.this.getVisible()) {
         OnAirFrag on_air_frag = (OnAirFrag) getTabsAdapter(ChannelPage.this).instantiateItem(getBinding(ChannelPage.this).pager, isLive_pos);

         if (on_air_frag != null && on_air_frag.isAdded()) {
          on_air_frag.refreshOnAirPage();

         }
        } else {
         OnAirFrag on_air_frag = (OnAirFrag) getPagerAdapter(ChannelPage.this).instantiateItem(getBinding(ChannelPage.this).pager, isLive_pos);

         if (on_air_frag != null && on_air_frag.isAdded()) {
          on_air_frag.refreshOnAirPage();
         }

        }

        ScheduleFrag scheduleFrag = getScheduleFrag(ChannelPage.this);

        if (scheduleFrag != null && scheduleFrag.isAdded()) {
         scheduleFrag.refreshEpg();
        }
        PlayerItemsFrag playerItemsFrag = getPlayerItemsFrag(ChannelPage.this);
        if (playerItemsFrag != null && playerItemsFrag.isAdded()) {
         playerItemsFrag.refreshItemText(cur_title);
        }


       } catch (Exception e) {
        // Failures in the live update stay inside this case. Crashlytics gets an exception only if
        // printing the stack trace itself throws.
        try {
         e.printStackTrace();

        } catch (Exception e2) {
         FirebaseCrashlytics.getInstance().recordException(e2);

        }
       }

       // Nothing follows the switch, so this behaves like break.
       return;
      }
      // The three play controls stay disabled and both progress views keep running until play,
      // pause, ready, retry or close re-enables them.
      case "message_load":
       getBinding(ChannelPage.this).trashIcon.setEnabled(false);
       getBinding(ChannelPage.this).editIcon.setEnabled(false);
       getBinding(ChannelPage.this).syncIcon.setEnabled(false);
       getBinding(ChannelPage.this).uploadProgress.c();
       getBinding(ChannelPage.this).downloadProgress.c();

       break;
      case "message_play":
       getBinding(ChannelPage.this).uploadProgress.d();
       getBinding(ChannelPage.this).downloadProgress.d();
       getBinding(ChannelPage.this).trashIcon.setEnabled(true);
       getBinding(ChannelPage.this).editIcon.setEnabled(true);
       getBinding(ChannelPage.this).syncIcon.setEnabled(true);
       setPlayingState(ChannelPage.this, true);
       getBinding(ChannelPage.this).trashIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
       getBinding(ChannelPage.this).editIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
       getBinding(ChannelPage.this).syncIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);

       break;
      case "message_pause":
       getBinding(ChannelPage.this).uploadProgress.d();
       getBinding(ChannelPage.this).downloadProgress.d();
       getBinding(ChannelPage.this).trashIcon.setEnabled(true);
       getBinding(ChannelPage.this).editIcon.setEnabled(true);
       getBinding(ChannelPage.this).syncIcon.setEnabled(true);
       setPlayingState(ChannelPage.this, false);
       getBinding(ChannelPage.this).trashIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
       getBinding(ChannelPage.this).editIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
       getBinding(ChannelPage.this).syncIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);

       break;
      case "message_ready":
       getBinding(ChannelPage.this).uploadProgress.d();
       getBinding(ChannelPage.this).downloadProgress.d();
       getBinding(ChannelPage.this).trashIcon.setEnabled(true);
       getBinding(ChannelPage.this).editIcon.setEnabled(true);
       getBinding(ChannelPage.this).syncIcon.setEnabled(true);


       break;
      // Retry leaves syncIcon with its previous image; only trashIcon and editIcon show the replay
      // icon.
      case "message_retry":
       setReplayState(ChannelPage.this, true);
       setPlayingState(ChannelPage.this, false);

       getBinding(ChannelPage.this).trashIcon.setEnabled(true);
       getBinding(ChannelPage.this).editIcon.setEnabled(true);
       getBinding(ChannelPage.this).syncIcon.setEnabled(true);
       getBinding(ChannelPage.this).uploadProgress.d();
       getBinding(ChannelPage.this).downloadProgress.d();
       getBinding(ChannelPage.this).trashIcon.setImageResource(R.drawable.ic_replay_black_24dp);
       getBinding(ChannelPage.this).editIcon.setImageResource(R.drawable.ic_replay_black_24dp);


       break;
      case "message_close":
       setPlayingState(ChannelPage.this, false);
       getBinding(ChannelPage.this).trashIcon.setEnabled(true);
       getBinding(ChannelPage.this).editIcon.setEnabled(true);
       getBinding(ChannelPage.this).syncIcon.setEnabled(true);
       getBinding(ChannelPage.this).coverImage.setEnabled(true);
       setCurrentUrl(ChannelPage.this, "");
       getBinding(ChannelPage.this).slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
       // The position case collapses the panel from any state except dragging, hovered or
       // expanded, and that includes HIDDEN. A position broadcast arriving just after close would
       // therefore show the panel again, so it is checked 600 ms later and hidden again if needed.
       Handler handler = new Handler();
       handler.postDelayed(new Runnable() {
        public void run() {
         if (ChannelPage.this.binding.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
          ChannelPage.this.binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
         }

        }
       }, 600);
       getBinding(ChannelPage.this).pauseButton.setTextColor(getResources().getColor(R.color.white));
       setPlayerVisible(ChannelPage.this, false);
       if (getProgramPageFrag(ChannelPage.this) != null && getProgramPageFrag(ChannelPage.this).isVisible()) {
        getProgramPageFrag(ChannelPage.this).setRefreshPrograms(getPlayerModel(ChannelPage.this));
       }
       break;
      case "message_position":

       try {
        setStartTime(ChannelPage.this, intent.getLongExtra("message_position", 0));
        setEndTime(ChannelPage.this, intent.getLongExtra("message_tot_position", 0));
        int isLive_pos = intent.getIntExtra("pager_isLive_position", 0);
        if (!intent.getBooleanExtra("message_position_islive", false)) {
         // The division is done in float, so start × 100 cannot overflow a long and a zero total
         // does not throw. For 30 000 of 120 000 ms the bar shows 25.
         int percent = (int) ((getStartTime(ChannelPage.this) * 100f) / getEndTime(ChannelPage.this));
         getBinding(ChannelPage.this).speedLabel.setText(AppUtils.formatTime(getEndTime(ChannelPage.this)));
         getBinding(ChannelPage.this).authorText.setText(AppUtils.formatTime(getStartTime(ChannelPage.this)));
         getBinding(ChannelPage.this).sizeLabel.setText(AppUtils.formatTime(getEndTime(ChannelPage.this)));
         getBinding(ChannelPage.this).dateText.setText(AppUtils.formatTime(getStartTime(ChannelPage.this)));
         getBinding(ChannelPage.this).volumeSeekBar.setProgress(percent);
         if (getAutoTextFrag(ChannelPage.this) != null && getAutoTextFrag(ChannelPage.this).isVisible()) {
          getAutoTextFrag(ChannelPage.this).setParams(getStartTime(ChannelPage.this), getEndTime(ChannelPage.this));
         }

        } else {

         OnAirFrag on_air_frag = null;
         // Tabs are indexed from the end: with 5 tabs, pager position 0 maps to tabs[4]. Only a
         // tab of type "1" is cast to OnAirFrag. For any other type on_air_frag stays null and the
         // counter is left alone.
         if (ChannelPage.this.getVisible() && getTabsAdapter(ChannelPage.this) != null && getCurrentIcon(ChannelPage.this) != null && getCurrentIcon(ChannelPage.this).tabs.get(getCurrentIcon(ChannelPage.this).tabs.size() - 1 - isLive_pos).getType().equalsIgnoreCase("1"))
          on_air_frag = (OnAirFrag) getTabsAdapter(ChannelPage.this).instantiateItem(getBinding(ChannelPage.this).pager, isLive_pos);
         if (on_air_frag != null && on_air_frag.isVisible()) {
          // Position broadcasts are counted only while the on-air page is visible. On the 61st the
          // page reloads and the counter restarts from 0.
          incrementPageCounter(ChannelPage.this);
          if (getPageCounter(ChannelPage.this) > 60) {
           on_air_frag.setRefreshOnAir();
           setPageCounter(ChannelPage.this, 0);
          }

         }

        }


        // The panel is left alone while the user drags it, hovers over it or has it expanded.
        if (!(getBinding(ChannelPage.this).slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.DRAGGING || getBinding(ChannelPage.this).slidingPanel.isHovered() || getBinding(ChannelPage.this).slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED)) {
         getBinding(ChannelPage.this).slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }


       } catch (Exception e2) {
        try {
         e2.printStackTrace();

        } catch (Exception e3) {
         FirebaseCrashlytics.getInstance().recordException(e3);

        }
       }

       break;
      case "message_change_track":
       try {
        int position = intent.getIntExtra("message_track_pos", 0);
        // A missing extra selects track 0.
        setTrackPosition(position);

       } catch (Exception e) {
        try {
         e.printStackTrace();
        } catch (Exception e1) {
         FirebaseCrashlytics.getInstance().recordException(e1);

        }

       }
       break;
      case "message_related":
       getBinding(ChannelPage.this).extraRow.performClick();
       break;
      default:
       break;
     }
    }

    else if (intent.getAction() == "sendFile_action") {

     // Negative values are control codes, not percentages: -2 starts a transfer with its file name
     // and sort, -3 ends it, -4 completes it. Any other value is the percentage, and a missing
     // extra reads as 0.
     int progressMsg = intent.getIntExtra("message_progress",0);
     CommentFrag commentFrag = (CommentFrag) getSupportFragmentManager().findFragmentById(R.id.commentFrag);
     // When the comment screen is visible it shows the progress itself. Otherwise the activity's
     // own dialog and menu icon do.
     if (commentFrag==null || !commentFrag.isVisible()) {
      if (progressMsg==-2){
       showSendFileProgress(intent.getStringExtra("message_fileName"),intent.getStringExtra("message_sort"));
      }
     else if(progressMsg==-3){
        dismissDialog();
      }else if (progressMsg==-4){
       hideMenuIcon();
     }else
      updateProgress(progressMsg);

     }
     else{
      if(progressMsg==-2)
      commentFrag.startProgress(intent.getStringExtra("message_fileName"),intent.getStringExtra("message_sort"));
      else if(progressMsg==-3)
       commentFrag.stopProgress();
      else if(progressMsg==-4)
       commentFrag.completeProgress();
      else
       commentFrag.setCommentProgress(progressMsg);
     }
    }  else if (intent.getAction() == "download_action") {
     // This uses the same scheme as send-file: -3 and -2 are control codes, and any other value is
     // a percentage.
     int progressMsg = intent.getIntExtra("message_progress",0);
     String attachId = intent.getStringExtra("message_attachId");
     String item_id = intent.getStringExtra("message_itemId");
     Log.d("progTestRobin","prog="+ progressMsg);
     // -3 marks downloading as true and returns the current item's row to the cloud icon and size
     // label.
     if(progressMsg==-3){
      setDownloading(ChannelPage.this, true);
      if (getDownloadFrag(ChannelPage.this) != null && getDownloadFrag(ChannelPage.this).isAdded() && getDownloadFrag(ChannelPage.this).isVisible()) {
       getDownloadFrag(ChannelPage.this).setRefresh(intent.getStringExtra("message_pageId"));
      }

      if (getBinding(ChannelPage.this).slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
       if (getPlayerItemsFrag(ChannelPage.this) != null && getPlayerItemsFrag(ChannelPage.this).isAdded()) {
        getPlayerItemsFrag(ChannelPage.this).deleteInProgressItems();
       }
       getBinding(ChannelPage.this).menuIcon.setVisibility(View.VISIBLE);
       getBinding(ChannelPage.this).loadingProgress.setVisibility(View.GONE);
       getBinding(ChannelPage.this).menuIcon.setImageResource(R.drawable.ic_cloud_download_black_24dp);
       PlayerModelNew playerModel = getPlayerModel(ChannelPage.this);
       // The label changes only when the broadcast is for the item at the current index and that
       // item has at least one download entry. A blank size shows the fixed download label instead
       // of a formatted size. Long.valueOf throws on a non-numeric size, and the outer catch
       // absorbs it.
       if(playerModel.getItems().get(getCurrentIndex(ChannelPage.this)).getFileKey().equals(attachId) && playerModel.items.get(getCurrentIndex(ChannelPage.this)).download!=null && playerModel.items.get(getCurrentIndex(ChannelPage.this)).download.size() > 0) {
        getBinding(ChannelPage.this).emptyText.setText(playerModel.items.get(getCurrentIndex(ChannelPage.this)).download.get(0).getFileSize().trim().isEmpty() ? "دانلود" : AppUtils.formatFileSize(Long.valueOf(playerModel.items.get(getCurrentIndex(ChannelPage.this)).download.get(0).getFileSize())));
       }

      }
      if (getDetailFrag(ChannelPage.this) != null && getDetailFrag(ChannelPage.this).isAdded()) {
       getDetailFrag(ChannelPage.this).deleteInProgressItems();
      }
     }else if(progressMsg==-2){

      // -2 marks the file as stored. The download list, the player items, the detail page and the
      // program page each drop or update their entry for it.
      if (getDownloadFrag(ChannelPage.this) != null && getDownloadFrag(ChannelPage.this).isAdded() && getDownloadFrag(ChannelPage.this).isVisible()) {
       getDownloadFrag(ChannelPage.this).setRefresh(intent.getStringExtra("message_pageId"));
      }


      if (getBinding(ChannelPage.this).slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
       if (getPlayerItemsFrag(ChannelPage.this) != null && getPlayerItemsFrag(ChannelPage.this).isAdded()) {
        getPlayerItemsFrag(ChannelPage.this).deleteInProgressItems(attachId);
       }

      }
      if (getDetailFrag(ChannelPage.this) != null && getDetailFrag(ChannelPage.this).isAdded()) {
       getDetailFrag(ChannelPage.this).deleteInProgressItems(attachId);
      }

      if (getProgramPageFrag(ChannelPage.this) != null && getProgramPageFrag(ChannelPage.this).isVisible()) {
       getProgramPageFrag(ChannelPage.this).setDownloadComplete(item_id);
      }

      if (getBinding(ChannelPage.this).slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {
       // The first item's playlist flag decides how items are reloaded. Playlist items are
       // reloaded one at a time by file key, stopping at the first match. Otherwise the whole item
       // is reloaded by its id.
       if (getPlayerItemsFrag(ChannelPage.this).getItem().getItems().get(0).getIs_fromPlaylist()) {
        List<PlayerModelItemsNew> list2 = getPlayerItemsFrag(ChannelPage.this).getItem().getItems();
        for (int i = 0; i < list2.size(); i++)
         if (list2.get(i).getFileKey().equals(attachId)) {
          PlayerByIdTask vm = new PlayerByIdTask(list2.get(i).getFileKey(),list2.get(i).getPageType(),list2.get(i).getPageId(), channelRenderer);
          vm.execute();
          break;
         }

       }else {
        PlayerByItemTask vm = new PlayerByItemTask(getPlayerItemsFrag(ChannelPage.this).getItem().getItemid(), getPlayerItemsFrag(ChannelPage.this).getItem().getPageType(), getPlayerItemsFrag(ChannelPage.this).getItem().getPageId(), callback);
        vm.execute();
       }
       // Only the current item's row switches to the stored-on-device icon and label.
       if(getPlayerModel(ChannelPage.this).getItems().get(getCurrentIndex(ChannelPage.this)).getFileKey().equals(attachId)) {
        getBinding(ChannelPage.this).menuIcon.setVisibility(View.VISIBLE);
        getBinding(ChannelPage.this).loadingProgress.setVisibility(View.GONE);
        getBinding(ChannelPage.this).menuIcon.setImageResource(R.drawable.ic_sd_card_black_24dp);
        getBinding(ChannelPage.this).emptyText.setText("دانلود شده");
       }

      }


     }else {
      if (getDownloadFrag(ChannelPage.this) != null && getDownloadFrag(ChannelPage.this).isAdded()) {
       getDownloadFrag(ChannelPage.this).setProgress(progressMsg, intent.getStringExtra("message_pageId"), intent.getStringExtra("message_attachId"));
      }

      if (getDetailFrag(ChannelPage.this) != null && getDetailFrag(ChannelPage.this).isAdded()) {
       getDetailFrag(ChannelPage.this).setProgress(progressMsg, item_id,attachId);
      }
      PlayerModelNew playerModel = getPlayerModel(ChannelPage.this);
      if(playerModel.getItems().get(getCurrentIndex(ChannelPage.this)).getFileKey().equals(attachId)) {
       // Icon and spinner are swapped only when they are not already in the wanted state, so
       // repeated percentage broadcasts leave them alone.
       if(getBinding(ChannelPage.this).loadingProgress.getVisibility()==View.GONE) {
        getBinding(ChannelPage.this).menuIcon.setVisibility(View.GONE);
        getBinding(ChannelPage.this).loadingProgress.setVisibility(View.VISIBLE);
       }

       getBinding(ChannelPage.this).emptyText.setText(progressMsg + "%");
      }else {
       if(getBinding(ChannelPage.this).loadingProgress.getVisibility()==View.VISIBLE) {
        getBinding(ChannelPage.this).menuIcon.setVisibility(View.VISIBLE);
        getBinding(ChannelPage.this).loadingProgress.setVisibility(View.GONE);
       }
       // Here the icon follows the first item's is_downloaded flag, and null counts as not
       // downloaded.
       if (playerModel.getItems().get(0).getIs_downloaded()!= null && playerModel.getItems().get(0).getIs_downloaded()) {
        getBinding(ChannelPage.this).menuIcon.setImageResource(R.drawable.ic_sd_card_black_24dp);
       } else {
        getBinding(ChannelPage.this).menuIcon.setImageResource(R.drawable.ic_cloud_download_black_24dp);
       }
       if(playerModel.items.get(getCurrentIndex(ChannelPage.this)).download!=null &&playerModel.items.get(getCurrentIndex(ChannelPage.this)).download.size()>0){
        getBinding(ChannelPage.this).emptyText.setText(playerModel.items.get(getCurrentIndex(ChannelPage.this)).download.get(0).getFileSize().trim().isEmpty() ? "دانلود" : AppUtils.formatFileSize(Long.valueOf(playerModel.items.get(getCurrentIndex(ChannelPage.this)).download.get(0).getFileSize())));
       }

      }

      PlayerItemsFrag playerItemsFrag = getPlayerItemsFrag(ChannelPage.this);

      if (playerItemsFrag != null && playerItemsFrag.isVisible()) {

       playerItemsFrag.setProgress(progressMsg, item_id,attachId);

      }

      // At 100 the list is rebuilt even when the fragment is added but hidden. Per-percent updates
      // go only to a visible fragment.
      if (progressMsg == 100 && playerItemsFrag != null && playerItemsFrag.isAdded()) {
       playerItemsFrag.updateList();
      }

      // Downloading is true only at 0 and 100. Any value in between clears it.
      setDownloading(ChannelPage.this, progressMsg == 0 || progressMsg==100);
     }
    }
   }  catch (Exception e){
    FirebaseCrashlytics.getInstance().recordException(e);
   }
  }
 }
}
