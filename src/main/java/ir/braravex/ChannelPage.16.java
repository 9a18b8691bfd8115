package ir.braravex;

import adapter.RadioCircleAdapterNew;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import app.ui.binding.PlayerLayoutBinding;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import app.util.AppUtils;
import app.config.UserPreferences;
import d.b.a.a.TextBuilder;

import fragment.AddPlaylistFrag;
import fragment.CommentFrag;
import fragment.DetailFrag;
import fragment.DownloadFrag;
import fragment.ImageGalleryFrag;
import fragment.IntroductionFrag;
import fragment.LandingFrag;
import fragment.MainWebFrag;
import fragment.MenuFrag;
import fragment.MessageFrag;
import fragment.MoreBaseFrag;
import fragment.ProfileFrag;
import fragment.ProgramFrag;
import fragment.ProgramPageFrag;
import fragment.QuestionFrag;
import fragment.QuestionListFrag;
import fragment.SettingsFrag;
import fragment.StaffFrag;
import fragment.TimeArchiveFrag;
import fragment.TypeFrag;
import fragment.remindeFrag.AllReminderFrag;

import ir.garvimex.braravex3.R;

import restOptions.restModel.MainBaseModel;
import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.RadioIconsModel;

import sendFile.SendFileFrag;
import utils.curveRecycler.HalfCurveLayoutManager;

public class ChannelPage extends DefaultActivity {

    public TrackSelection.Factory trackSelectionFactory;

    public SimpleExoPlayer player;

    public DetailFrag detailFrag;
    public ImageGalleryFrag imageGalleryFrag;
    public LandingFrag landingFrag;
    public DownloadFrag downloadFrag;
    public MoreBaseFrag moreBaseFrag;
    public IntroductionFrag introductionFrag;
    public MenuFrag menuFrag;
    public MainBaseModel mainBaseModel;
    public MainWebFrag mainWebFrag2;
    public DisplayMetrics displayMetrics;
    public View commentContainer;
    public ProgramFrag programFrag;
    public TimeArchiveFrag timeArchiveFrag;
    public boolean isPreparing;
    public TypeFrag typeFrag;
    public MessageFrag messageFrag;
    public SettingsFrag settingsFrag;
    public String currentSearch;
    public ProfileFrag profileFrag;
    public Handler handler;
    public boolean isLoading;
    public Integer lastTabPosition;
    public QuestionFrag questionFrag;
    public final int baseHeight;
    public Runnable hideRunnable;
    public final int extraHeight;
    public boolean hasPageId;
    public Integer cachedValue;
    public AddPlaylistFrag addPlaylistFrag;
    public StaffFrag staffFrag;
    public PlayerModelNew playerModel = new PlayerModelNew();
    public QuestionListFrag questionListFrag;
    public AllReminderFrag allReminderFrag;
    public View overlayView,sendFileView;
    public ServiceConnection serviceConnection,serviceConnection2;
    public HalfCurveLayoutManager layoutManager;
    public RadioCircleAdapterNew radioCircleAdapter;
    public RadioIconsModel radioIcons;
    public ChannelEventListener channelEventListener;
    public final int horizontalPadding;
    public final int marginUnit;
    public final int requestCodeShare;
    public PlayerLayoutBinding binding2;
    public ProgramPageFrag programPageFrag;
    public PlayerView playerView;
    public boolean isMoreOpened;

    @Override
    public void onDestroy() {
        // The superclass is torn down first. All the steps below share one try, so an exception in
        // any of them skips the rest and is only logged.
        super.onDestroy();
        try{
            // Pending hide callbacks and the lock-screen flag are cleared only when a player was
            // created.
            if (player != null) {
                player.stop();
                player.release();
                if (handler != null)
                    handler.removeCallbacks(hideRunnable);
                setShowOverLockScreen(false);
            }

            if (serviceConnection != null)
                unbindService(serviceConnection);

            if (serviceConnection2 != null)
                unbindService(serviceConnection2);


        }catch (Exception ex){
            TextBuilder.logError(ex,ex);
        }
    }

    /**
     * The theme must be set before super.onCreate inflates any views, or the night-mode choice
     * would not apply to this screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(UserPreferences.getNightModeState())
            setTheme(R.style.AppThemeDark);
        else
            setTheme(R.style.AppTheme);

        super.onCreate(savedInstanceState);
        try{
            // binding is available only after super.onCreate. If the cast fails, it is logged and
            // binding2 stays null for the rest of the screen.
            binding2= (PlayerLayoutBinding)binding;

            handleReferrer(getIntent());
            showLandingPage();
            initViews();

            bindListeners();
            observeViewModel();
            // Intents are handled after views, listeners and observers exist, because they may act
            // on them.
            handleDeferredActions();
            handleVoteIntent(getIntent());
            handleIntent(getIntent());

            setupSearchBar();

            // The hardware volume keys adjust the music stream while this screen is in front, even
            // when nothing is playing.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);

            // The guide is shown until the "prevGuide" preference is set. After that, the
            // version-change dialog is offered instead.
            if(!UserPreferences.getBooleanValue("prevGuide"))
                new ChannelGuideTask().execute();
            else
                showVersionChangeDialog();
        }catch (Exception ex){
            TextBuilder.logError(ex,ex);
        }

    }

    @Override
    public void onBackPressed() {
        try {
            // Leaving landscape full screen: restore the portrait preview layout
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                binding2.slidingPanel.setTouchEnabled(true);
                playerView.setBackgroundColor(Color.TRANSPARENT);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                FrameLayout.LayoutParams previewParams = (FrameLayout.LayoutParams) binding2.errorFrame.getLayoutParams();
                previewParams.height = baseHeight + extraHeight;
                float iconDimen = AppUtils.dpToPx(80);
                // The two horizontalPadding terms cancel, so the width is widthPixels - 4 *
                // marginUnit. Two units go on each side. For example, a 1080 px screen with
                // marginUnit 20 gives width 1000 with 40 px margins.
                previewParams.width = (displayMetrics.widthPixels - horizontalPadding) - marginUnit * 4 + horizontalPadding;
                previewParams.leftMargin = marginUnit * 2;
                previewParams.rightMargin = marginUnit * 2;
                // Both dp values are truncated to int separately before subtracting, so the result
                // can be off by one pixel from a single conversion.
                previewParams.topMargin = (int) iconDimen - (int) AppUtils.dpToPx(5);
                // Fit the preview to the video's "width:height" ratio when one is given
                if (playerModel != null && playerModel.getRatio() != null
                        && !playerModel.getRatio().isEmpty()) {
                    if (playerModel.getRatio().split(":").length == 2) {
                        // Worked example: ratio "16:9" and a height of 540 px give 540 * 16 / 9 =
                        // 960 px. The multiplication comes before the integer division, so
                        // precision is only lost at the end. A part that is not a number throws
                        // NumberFormatException, and a "0" height part throws ArithmeticException.
                        // Either way the outer catch finishes the activity.
                        previewParams.width = ((previewParams.height * Integer.parseInt(playerModel.getRatio().split(":")[0]))
                                / Integer.parseInt(playerModel.getRatio().split(":")[1])) - horizontalPadding + horizontalPadding;
                        // Centres the ratio-fitted preview. The same width is rebuilt from
                        // baseHeight + extraHeight, and half the leftover screen width goes on the
                        // right. With a 1080 px screen and a 960 px preview, the margin is (1080 -
                        // 960) / 2 = 60 px.
                        previewParams.rightMargin = ((displayMetrics.widthPixels - ((baseHeight + extraHeight) * Integer.parseInt(playerModel.getRatio().split(":")[0])
                        ) / Integer.parseInt(playerModel.getRatio().split(":")[1]))) / 2;


                        FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) binding2.favoriteIcon.getLayoutParams();
                        // The favorite icon follows the preview: its top is offset from the
                        // preview top by requestCodeShare minus 10 dp, and it shares the preview's
                        // right margin.
                        iconParams.topMargin = (int) (previewParams.topMargin + requestCodeShare - AppUtils.dpToPx(10));
                        iconParams.rightMargin = previewParams.rightMargin;
                    }
                }
                binding2.favoriteIcon.setVisibility(View.VISIBLE);

                // Only the string "1" shows the queue. It also lifts the bottom row to 270 dp
                // instead of 220 dp so the row clears the queue.
                if(playerModel.getGotoAudio()!=null&&playerModel.getGotoAudio().equals("1")){
                    binding2.queueFrame.setVisibility(View.VISIBLE);
                    ((FrameLayout.LayoutParams) binding2.panelBottomRow.getLayoutParams()).bottomMargin =
                            (int)(AppUtils.dpToPx(270));
                }else {
                    ((FrameLayout.LayoutParams) binding2.panelBottomRow.getLayoutParams()).bottomMargin =
                            (int)(AppUtils.dpToPx(220));
                }
                // The params are applied only once all of them are set, so the preview is laid out
                // a single time with the final size and margins.
                binding2.errorFrame.setLayoutParams(previewParams);
                // The portrait preview shows no playback controls.
                playerView.setUseController(false);
            }
            else if (introductionFrag!= null && introductionFrag.isAdded()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
                transaction.hide(introductionFrag);
                transaction.commit();
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            }
            else if (questionFrag != null && questionFrag.isAdded()) {
                // The state-loss variant does not throw IllegalStateException when back arrives
                // after the activity state has been saved.
                questionFrag.dismissAllowingStateLoss();
            }  else if (questionListFrag != null && questionListFrag.isAdded()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
                transaction.hide(questionListFrag);
                transaction.commit();

            }
            else if (addPlaylistFrag != null && addPlaylistFrag.isAdded()) {

                // An expanded panel is collapsed first. The playlist page is hidden only when it
                // reports that back is possible; otherwise the press is consumed with no change.
                if (binding2.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                else if (addPlaylistFrag.getIsBackPossible()) {
                    binding2.slidingPanel.setTouchEnabled(true);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
                    transaction.hide(addPlaylistFrag);
                    transaction.commit();

                }
            }
            else if(sendFileView!=null&&sendFileView.getVisibility()==View.VISIBLE){
                sendFileView.setVisibility(View.GONE);
                SendFileFrag sendFileFrag=(SendFileFrag)getSupportFragmentManager().findFragmentById(R.id.sendFileFrag);
                if(sendFileFrag!=null)
                    sendFileFrag.stopPlayback();
            }
            else if (commentContainer!=null&&commentContainer.getVisibility()==View.VISIBLE) {
                CommentFrag fragment=(CommentFrag)getSupportFragmentManager().findFragmentById(R.id.commentFrag);
                if(fragment!=null&&!fragment.getFileVisible()){
                    fragment.pauseAudioFile();
                    hideMiniPlayer();
                }
            }
            else if(binding2.searchView.isOpen())
                binding2.searchView.performBackClick();
            else if (binding2.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {

                if (binding2.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            }
            else if (profileFrag!= null && profileFrag.isVisible()) {
				// The menu's profile is refreshed before the profile page is hidden, and only when
				// both the edit happened and the menu is showing.
				if(profileFrag.isProfileEdited()&&menuFrag!=null&&menuFrag.isVisible())
					menuFrag.updateProfile();

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
                transaction.hide(profileFrag);
                transaction.commit();
            }
            else if (mainWebFrag2!= null && mainWebFrag2.isVisible()) {
                // While the web page can still go back, this press changes nothing here. Only at
                // the start of its history is loading stopped and the page hidden.
                if(!mainWebFrag2.getWebBackAvailable())
                {
                    mainWebFrag2.stopLoadPage();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
                    transaction.hide(mainWebFrag2);
                    transaction.commit();
                }

            }
            else if (settingsFrag != null && settingsFrag.isVisible()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
                transaction.hide(settingsFrag);
                transaction.commit();
            }
            else if (allReminderFrag != null && allReminderFrag.isVisible()) {

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
                transaction.hide(allReminderFrag);
                transaction.commit();
            }
            else if (messageFrag != null && messageFrag.isVisible()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
                transaction.hide(messageFrag);
                transaction.commit();
            }
            else if (typeFrag != null && typeFrag.isVisible()) {
                // Hiding the type page is only done when the menu page exists beneath it. Without
                // one, back closes the activity.
                if (menuFrag!=null&& menuFrag.isAdded()) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.frag_slide_up, R.anim.frag_slide_down);
                    transaction.hide(typeFrag);
                    transaction.commit();
                } else
                    finish();

            }
            else if (menuFrag!= null && menuFrag.isVisible()) {
                // The preview card comes back only when getVisible() holds and the landing page is
                // not on screen.
                if(getVisible()&&(landingFrag==null||!landingFrag.isVisible()))
                    binding2.previewCard.setVisibility(View.VISIBLE);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.frag_slide_up, R.anim.frag_slide_down);
                transaction.hide(menuFrag);
                transaction.commit();
            }
            else if (imageGalleryFrag != null && imageGalleryFrag.isVisible()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
                transaction.hide(imageGalleryFrag);
                transaction.commit();
            }
            else if (binding2.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                // In radio state with the divider shown, back exits. A drawer locked open is not
                // closed but replaced by the landing page.
                if (UserPreferences.isLastStateIsRadio()&&binding2.divider.getVisibility()==View.VISIBLE)
                    finish();
                else {

                    // A drawer locked open is pinned; back returns to the landing page instead
                    if (binding2.drawerLayout.getDrawerLockMode(Gravity.RIGHT) == DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
                        showLandingPage();

                    } else
                        binding2.drawerLayout.closeDrawer(Gravity.RIGHT, false);
                }

            }
            else if (landingFrag!= null && landingFrag.isVisible()&& landingFrag.isAdded()) {
                // While the landing page is showing, a page opened over it is closed first. If
                // there is none, back finishes the activity.
                if (downloadFrag!= null&& downloadFrag.isVisible()) {

                    binding2.previewCard.setVisibility(View.GONE);
                    getSupportFragmentManager().popBackStackImmediate();
                }
                else if (detailFrag != null && detailFrag.isVisible() && detailFrag.isAdded()) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
                    transaction.hide(detailFrag);
                    transaction.commit();

                    handleAction("landing");
                }
                else if (programPageFrag != null && programPageFrag.isVisible()) {
                    // The program page closes only when it reports that back is available;
                    // otherwise the press is consumed.
                    if (programPageFrag.getBackAvailable()) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
                        transaction.hide(programPageFrag);
                        transaction.commit();

                        handleAction("program");
                        // The year label keeps only the text before the first "_", so "x_y"
                        // becomes "x". A label with no "_" is left as is.
                        if(binding2.yearLabel.getText().toString().split("_").length>1)
                            binding2.yearLabel.setText(binding2.yearLabel.getText().toString().split("_")[0]);
                        landingFrag.hideWhiteFrame();
                    }
                }
                else if (moreBaseFrag != null && moreBaseFrag.isVisible()&& moreBaseFrag.isAdded()) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
                    transaction.hide(moreBaseFrag);
                    transaction.commit();
                    handleAction("landing");
                }
                else
                    finish();
            }
            else if (getVisible()) {

                if (radioIcons != null && radioIcons.tabs != null) {

                    // A visible divider marks the radio home state, where back exits.
                    if(binding2.divider.getVisibility()==View.VISIBLE)
                        finish();
                    else {

                        if (imageGalleryFrag != null && imageGalleryFrag.isVisible()) {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
                            transaction.hide(imageGalleryFrag);
                            transaction.commit();

                        } else if (detailFrag != null && detailFrag.isVisible() && detailFrag.isAdded()) {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
                            transaction.hide(detailFrag);
                            transaction.commit();

                            applyThemeColors(getTitle2(), PorterDuff.Mode.SRC_ATOP, true);
                        } else if (moreBaseFrag != null && moreBaseFrag.isVisible()) {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
                            transaction.hide(moreBaseFrag);
                            transaction.commit();

                        } else if (staffFrag != null && staffFrag.isVisible()) {
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
                            transaction.hide(staffFrag);
                            transaction.commit();
                        } else if (programPageFrag != null && programPageFrag.isVisible()) {
                            if (programPageFrag.getBackAvailable()) {
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
                                transaction.hide(programPageFrag);
                                transaction.commit();
                                handleAction("program");
                                if(binding2.yearLabel.getText().toString().split("_").length>1)
                                    binding2.yearLabel.setText(binding2.yearLabel.getText().toString().split("_")[0]);
                            }
                        } else if (downloadFrag != null && downloadFrag.isAdded()) {

                            binding2.previewCard.setVisibility(View.VISIBLE);
                            getSupportFragmentManager().popBackStackImmediate();
                        } else if (landingFrag != null && landingFrag.isVisible() && landingFrag.isAdded()) {
                            // An empty year label means there is nothing to return to, so back
                            // exits. Otherwise the landing page is shown again.
                            if (binding2.yearLabel.getText().toString().isEmpty()) {
                                finish();
                            } else {
                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                                transaction.show(landingFrag);
                                transaction.commit();
                                binding2.previewCard.setVisibility(View.GONE);

                                handleAction("landing");
                                // The landing margin is reset only while the sliding panel is not
                                // hidden.
                                if (binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN)
                                    landingFrag.setMarginState(0);
                            }

                        } else {
                            // Tabs are laid out in reverse, so the selected page maps from the end of the list
                            int index = radioIcons.tabs.size() - 1 - binding2.pager.getCurrentItem();
                            // Worked example: with 5 tabs and pager page 1 selected, index is 5 -
                            // 1 - 1 = 3. The last pager page (4) maps to tab 0. An empty tab list
                            // gives index -1, so get throws and the outer catch finishes the
                            // activity.
                            String type = radioIcons.tabs.get(index).getType();
                            // A null type throws NullPointerException in a String switch. That is
                            // caught below and finishes the activity.
                            switch (type) {
                                case "3":

                                    // If the program list is not added, the press does nothing.
                                    if (programFrag != null && programFrag.isAdded()) {
                                        if (programPageFrag != null && programPageFrag.isVisible()) {
                                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                                            transaction.hide(programPageFrag);
                                            transaction.commit();
                                            handleAction("program");
                                        } else if (binding2.pager.getCurrentItem() != radioIcons.tabs.size() - 1)
                                            binding2.pager.setCurrentItem(radioIcons.tabs.size() - 1, true);
                                        else if (landingFrag != null && landingFrag.isHidden()&&landingFrag.isAdded()) {
                                            // In radio state this reopens the drawer locked open
                                            // and shows the divider. The next back press then
                                            // takes the drawer branch above, where radio state
                                            // plus a visible divider finishes the activity.
                                            if(UserPreferences.isLastStateIsRadio()) {
                                                binding2.drawerLayout.openDrawer(Gravity.RIGHT,false);
                                                binding2.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
                                                binding2.divider.setVisibility(View.VISIBLE);
                                                binding2.iconImage.setVisibility(View.VISIBLE);
                                            }
                                            else{
                                                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                                                transaction.show(landingFrag);
                                                transaction.commit();
                                                binding2.previewCard.setVisibility(View.GONE);

                                                handleAction("landing");
                                                if (binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN)
                                                    landingFrag.setMarginState(0);
                                            }
                                        } else
                                            super.onBackPressed();
                                    }
                                    break;
                                case "4":
                                    if (timeArchiveFrag != null && timeArchiveFrag.isAdded()) {
                                        // A true result means the archive popped its own list and
                                        // the press is used up.
                                        if (!timeArchiveFrag.popProgListIfExist()) {
                                            if (binding2.pager.getCurrentItem() != radioIcons.tabs.size() - 1)
                                                binding2.pager.setCurrentItem(radioIcons.tabs.size() - 1, true);
                                            else if (landingFrag != null && landingFrag.isHidden()&&landingFrag.isAdded()) {
                                                if(UserPreferences.isLastStateIsRadio()) {
                                                    binding2.drawerLayout.openDrawer(Gravity.RIGHT,false);
                                                    binding2.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
                                                    binding2.divider.setVisibility(View.VISIBLE);
                                                    binding2.iconImage.setVisibility(View.VISIBLE);
                                                }
                                                else{
                                                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                                    transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                                                    transaction.show(landingFrag);
                                                    transaction.commit();
                                                    binding2.previewCard.setVisibility(View.GONE);
                                                    handleAction("landing");
                                                    if (binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN)
                                                        landingFrag.setMarginState(0);
                                                }
                                            } else
                                                super.onBackPressed();
                                        }
                                    }
                                    break;
                                case "-1":
                                    if (channelEventListener != null) {
                                        // The page fragment is taken from the pager adapter and
                                        // shadows the field of the same name. Default back runs
                                        // only when that page cannot go back in its web history.
                                        MainWebFrag mainWebFrag2 = (MainWebFrag) channelEventListener.instantiateItem(binding2.pager, binding2.pager.getCurrentItem());
                                        if (mainWebFrag2 != null && mainWebFrag2.isAdded() && !mainWebFrag2.getWebBackAvailable())
                                            super.onBackPressed();
                                    } else
                                        super.onBackPressed();
                                    break;
                                default:
                                    if (binding2.pager.getCurrentItem() != radioIcons.tabs.size() - 1)
                                        binding2.pager.setCurrentItem(radioIcons.tabs.size() - 1, true);
                                    else if (landingFrag != null && landingFrag.isHidden()) {
                                        if(UserPreferences.isLastStateIsRadio()) {
                                            binding2.drawerLayout.openDrawer(Gravity.RIGHT,false);
                                            binding2.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
                                            binding2.divider.setVisibility(View.VISIBLE);
                                            binding2.iconImage.setVisibility(View.VISIBLE);
                                        }
                                        else{
                                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                                            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                                            transaction.show(landingFrag);
                                            // Unlike the sibling branches, this commit does not
                                            // throw if state was already saved.
                                            transaction.commitAllowingStateLoss();
                                            binding2.previewCard.setVisibility(View.GONE);
                                            handleAction("landing");
                                            if (binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN)
                                                landingFrag.setMarginState(0);
                                        }
                                    } else if (radioIcons != null && radioIcons.tabs != null && binding2.pager.getCurrentItem() != radioIcons.tabs.size() - 1) {
                                        binding2.pager.setCurrentItem(radioIcons.tabs.size() - 1, true);
                                    } else {
                                        // The top back stack entry is popped synchronously before
                                        // the default handling runs.
                                        getSupportFragmentManager().popBackStackImmediate();
                                        super.onBackPressed();
                                    }
                            }
                        }
                    }
                }

            }
            else if (isMoreOpened){
                // The flag is cleared before the more page is handled. A nested page inside it is
                // popped before the page itself is hidden.
                isMoreOpened=false;
                if (moreBaseFrag != null && moreBaseFrag.isVisible() && moreBaseFrag.isAdded()) {
                    if (moreBaseFrag.getChildFragmentManager().getBackStackEntryCount() > 0) {
                        moreBaseFrag.getChildFragmentManager().popBackStack();
                    } else {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.hide(moreBaseFrag);
                        transaction.commit();
                    }
                }
            }
            else if (detailFrag != null && detailFrag.isVisible() && detailFrag.isAdded()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
                transaction.hide(detailFrag);
                transaction.commit();

                applyThemeColors(currentSearch, PorterDuff.Mode.SRC_ATOP, false);
            }

            else if (moreBaseFrag != null && moreBaseFrag.isVisible() && moreBaseFrag.isAdded()) {
                if (moreBaseFrag.getChildFragmentManager().getBackStackEntryCount() > 0) {
                    moreBaseFrag.getChildFragmentManager().popBackStack();

                } else {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.hide(moreBaseFrag);
                    transaction.commit();
                }
            }

            else if (downloadFrag != null && downloadFrag.isAdded()) {
                binding2.previewCard.setVisibility(View.GONE);
                getSupportFragmentManager().popBackStack();
            }

            else if (landingFrag!= null && landingFrag.isHidden()&& landingFrag.isAdded()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.show(landingFrag);
                transaction.commit();

                binding2.previewCard.setVisibility(View.GONE);

                handleAction("landing");
                if (binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN)
                    landingFrag.setMarginState(0);
            }
            else {
                // The base entry is never popped. With one entry or none, back closes the
                // activity.
                if(getSupportFragmentManager().getBackStackEntryCount()>1){
					getSupportFragmentManager().popBackStackImmediate();
                }else
                    finish();
            }
        }catch (Exception ex){
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(ex);
            finish();
        }
    }


}
