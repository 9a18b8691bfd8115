package ir.braravex;

import a.b.a.j_2;
import adapter.RadioCircleAdapterNew;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import app.data.callback.DetailLoadedListener;
import app.di.NetworkModule;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import d.b.a.a.TextBuilder;
import app.config.UserPreferences;
import fragment.AddPlaylistFrag;
import fragment.BaseFrag;
import fragment.BaseHistoryFrag;
import fragment.DetailFrag;
import fragment.IntroductionFrag;
import fragment.ItemDetailsFrag;
import fragment.MainWebFrag;
import fragment.MenuFrag;
import fragment.OnAirFrag;
import fragment.ProfileFrag;
import fragment.ProgramFrag;
import fragment.ProgramPageFrag;
import fragment.ScheduleFrag;
import fragment.StaffFrag;
import ir.garvimex.braravex3.R;
import java.util.ArrayList;
import java.util.List;
import playBackground.BackAudioService;
import ir.talletix.network.model.IntroResponseModel;
import restOptions.restModel.MBaseDetailsModel;
import restOptions.restModel.MainBaseModel;
import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.RadioIconsModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.data.task.PlayerByItemTask;
import app.ui.binding.PlayerLayoutBinding;

/**
 * Channel screen: tabbed pager, player panel, introduction overlays and
 * playback, download and playlist flows.
 */
public class ChannelPage extends DefaultActivity {

    public PlayerLayoutBinding binding2;

    public PlayerModelNew channelModel;

    public String pageType, pageId;

    public long endTime;

    public Integer lastTabPosition;

    public String cachedColor;

    public boolean isPreparing;
    public SimpleExoPlayer exoPlayer;
    public DefaultRenderersFactory renderersFactory;
    public DefaultBandwidthMeter bandwidthMeter;
    public TrackSelection.Factory trackSelectionFactory;
    public DefaultTrackSelector trackSelector;
    public DataSource.Factory dataSourceFactory;

    public j_2 loadingDialog;

    public List<IntroResponseModel> introResponses;

    public IntroductionFrag introductionFrag;

    public long durationMs; public String durationText;

    public RadioIconsModel radioIcons;


    public List<RadioIconsModel> currentRadioIcons;

    public List<RadioIconsModel> categoryRadioList;

    public boolean hasPending;

    public RadioCircleAdapterNew radioCircleAdapter;

    public ProgramPageFrag programPageFrag  ;
    public ProfileFrag profileFrag  ;
    public AddPlaylistFrag addPlaylistFrag;
    public MenuFrag menuFrag ;
    public StaffFrag staffFrag;
    public DetailFrag detailFrag;
    public ItemDetailsFrag itemDetailsFrag;
    public ScheduleFrag scheduleFrag;
    public ProgramFrag programFrag;
    public MainWebFrag mainWebFrag , mainWebFrag2;

    public String itemName;

    public MainBaseModel mainBaseModel;

    public BackAudioService backAudioService;

    public View commentContainer;

    public int currentItemIndex;

    public ChannelStateListener channelStateListener;

    public ChannelEventListener channelEventListener;


    public String channelLogo;

    public DetailLoadedListener crashReporter;

    public void showIntro(List<IntroResponseModel> introResponses, String type) {

        // Control the intro appearance
        final boolean isMenu = type.equalsIgnoreCase("intro") || type.equalsIgnoreCase("menu");

        // Intro fragment
        introductionFrag = IntroductionFrag.newInstance(introResponses, type , null);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // The intro and menu types fade, and every other type slides up and down.
        fragmentTransaction.setCustomAnimations(
                isMenu ? R.anim.fast_fade_in : R.anim.slow_slide_up,
                isMenu ? R.anim.fast_fade_out : R.anim.slow_slide_down);

        //  Put the intro fragment into the main container
        fragmentTransaction.replace(R.id.mainContainer, introductionFrag);

        // Switch to fullscreen once the transaction is committed
        Runnable afterViewRemoved = new Runnable() {
            public void run() {
                Window window = ChannelPage.this.getWindow();
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        };

        // Fullscreen is applied only after the replace has been committed, not when it is
        // scheduled.
        fragmentTransaction.runOnCommit(afterViewRemoved);
        fragmentTransaction.commit();
    }

    /**
     * Dismisses the loading dialog and hides the player controls row if it is shown.
     */
    public void hideMenuIcon() {

        if (loadingDialog!=null && loadingDialog.isShowing())
            loadingDialog.dismiss();

        // isPreparing is reset and the thumb tint updated only when the controls row was visible.
        // A second call only dismisses the dialog.
        if (binding2.controlsRow.getVisibility()==View.VISIBLE) {

            binding2.controlsRow.setVisibility(View.GONE);
            isPreparing = false;

            // The thumb tint follows night mode: gray_5 at night and gray_80 otherwise.
            if (UserPreferences.getNightModeState()) {

                binding2.thumbImage.setColorFilter(getResources().getColor(R.color.gray_5));

            } else {
                binding2.thumbImage.setColorFilter(getResources().getColor(R.color.gray_80));
            }
        }
    }

    // Open the link in an external viewer
    public void openUrl(String url) {

        // Fix url
        if ( !(url.startsWith("http://") || url.startsWith("https://"))) {
            url = "http://" + url;
        }

        Intent openLink = new Intent(Intent.ACTION_VIEW , Uri.parse(url));
        // Throws ActivityNotFoundException if no app can handle the URI.
        startActivity(openLink);
    }

    /**
     * Turns off the player background colour and hides the comment container. The sliding panel
     * state is left unchanged.
     */
    public void hideMiniPlayer() {

        // Hide player layout
        applyBackgroundColor(false);

        // Hide player
        commentContainer.setVisibility(View.GONE);
    }

    public void showWebPage(String url, String title) {

        mainWebFrag2 = new MainWebFrag();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        mainWebFrag2.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fast_fade_in , R.anim.fast_fade_out);

        // Mind that the fragment is not added yet!
        fragmentTransaction.replace(R.id.mainFrame,mainWebFrag2);
        // Back returns to the previous content of mainFrame.
        fragmentTransaction.addToBackStack("");
        fragmentTransaction.commit();

        // Start loading once the animation has finished
        new Handler().postDelayed(()-> mainWebFrag2.startLoadPage() , 500);

    }

    public void loadPlayerFromLink(final String feature) {

        String attiId = "";

        // The attachment id is the text between "attid=" and the next "&". For example,
        // "a?attid=42&b=1" gives "42". Without "attid=" the id stays empty and playback starts at
        // item 0.
        String[] array = feature.split("attid=");
        if (array.length>1) {
            String attiId2 = array[1];
            String[] array2 = attiId2.split("&");
            if (array2.length>0) {
                attiId = array2[0];
            }
        }

        // Custom final values
        final String id = attiId;
        final int appRunCount = UserPreferences.getIntValue("AppRunCount");
        final String SaveUserToken = UserPreferences.getStringPreference("SaveUserToken");

        new NetworkModule(this.getApplication()).provideMainApi()
                .getplayerFeature(feature , appRunCount , SaveUserToken , 3891)
                .enqueue(new Callback<PlayerModelNew>() {
                    @Override public void onResponse(Call<PlayerModelNew> call, Response<PlayerModelNew> response) {

                        // An unsuccessful response and a network failure both end with no visible
                        // change and no message.
                        if (response.isSuccessful()) {

                            // Get fixed model
                            PlayerModelNew modelNew = response.body();

                            // The page id and page type are filled from the station id and item
                            // type, so later flows such as requestDownload see them as already
                            // set.
                            modelNew.setPageId(modelNew.stationId);
                            modelNew.setPageType(modelNew.item_TypeCap);

                            // Start playing the item
                            channelModel = modelNew;

                            // Reset to 0 first, so an id that is missing or not found plays the
                            // first item.
                            currentItemIndex = 0;
                            if (!id.isEmpty() && modelNew.items != null ) {
                                for (int i = 0; i < modelNew.items.size() ;i++) {
                                    if (id.equals(modelNew.items.get(i).getFileID()) ) {
                                        currentItemIndex = i;
                                        break;
                                    }
                                }
                            }

                            PlayerByItemTask task = new PlayerByItemTask(modelNew.getItemid() , modelNew.getItem_TypeCap() , modelNew.stationId,  crashReporter);
                            task.execute();

                        }
                    }

                    @Override
                    public void onFailure(Call<PlayerModelNew> call, Throwable t) {
                    }
                });
    }

    public void showMenu() {

        // Hides the preview card so it does not show above the menu.
        binding2.previewCard.setVisibility(View.GONE);

        menuFrag = new MenuFrag();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Add custom animations (transitions))
        fragmentTransaction.setCustomAnimations(R.anim.frag_slide_up, R.anim.frag_slide_down, R.anim.frag_slide_up, R.anim.frag_slide_down);

        // Adding new
        fragmentTransaction.add(R.id.mainFrame ,menuFrag,"menuFrag");

        fragmentTransaction.addToBackStack("");
        fragmentTransaction.commit();

    }

    public void requestDownload(PlayerModelNew modelNew , int position) {

        // A model that has no page id takes the activity's current page id and type.
        if (modelNew.getPageId()==null || modelNew.getPageId().isEmpty()) {
            modelNew.setPageType(pageType);
            modelNew.setPageId(pageId);
        }

        // These are stored before any permission prompt, so the chosen item stays on the activity
        // while the request is pending.
        this.channelModel = modelNew;
        this.currentItemIndex = position;

        // Below Android 6.0, storage permission is granted at install time, so the download starts
        // directly.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            downloadItem(modelNew , position);
            return;
        }

        String permission = "android.permission.WRITE_EXTERNAL_STORAGE";

        // If we don't have permission so prompt the user
        if(ContextCompat.checkSelfPermission(this,permission)!= PackageManager.PERMISSION_GRANTED) {

            // The user's answer comes back with request code 83. Downloading then depends on that
            // result.
            requestPermissions(
                    new String[]{ permission },
                    83
            );
        } else {

            downloadItem(modelNew , position);
        }
    }

    // Show the playlist management frag
    public void showPlaylist() {

        // Collapse the player panel
        if (binding2.slidingPanel.getPanelState()!= SlidingUpPanelLayout.PanelState.HIDDEN) {
            binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }

        addPlaylistFrag = AddPlaylistFrag.newInstance(false);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Add custom animations (transitions))
        fragmentTransaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);

        // Adding new
        fragmentTransaction.replace(R.id.mainFrame,addPlaylistFrag);
        fragmentTransaction.commit();
    }

    // Expand with delay
    public void expandPlayerPanel() {

        // Expands after an 800 ms delay. If the panel is already expanded by then, nothing
        // changes.
        new Handler().postDelayed(() -> {

            if (binding2.slidingPanel.getPanelState()!= SlidingUpPanelLayout.PanelState.EXPANDED) {
                binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }

        } , 800);
    }

    public void showProfile() {

        profileFrag = ProfileFrag.newInstance(UserPreferences.isUserLoggedIn());

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Add custom animations
        fragmentTransaction.setCustomAnimations(R.anim.fast_fade_in , R.anim.fast_fade_out);
        fragmentTransaction.replace(R.id.mainFrame,profileFrag);

        fragmentTransaction.commit();
    }

    public final void setupTabs(final MainBaseModel mainBaseModel, MBaseDetailsModel mBaseDetailsModel) {

        try {

            // Empty list of tabs
            ArrayList fixedList = new ArrayList<>();

            // get tabs arrays
            final int clientFragmentsCount = mainBaseModel.tabs.size();

            // Reverse the tab order for the pager
            for (int i = 0; i < clientFragmentsCount; i++) {
                // The pager shows tabs in reverse order, so pager position p holds tabs[size-1-p].
                // With 4 tabs, position 0 is tabs[3] and position 3 is tabs[0]. Every lookup by
                // position below must use the same mapping.
                final int index = clientFragmentsCount-i-1;
                fixedList.add(mainBaseModel.tabs.get(index));
            }

            // Set new one
            ChannelPage.this.mainBaseModel = mainBaseModel;

            // Create fragment adapter
           channelStateListener = new ChannelStateListener(getSupportFragmentManager() , fixedList , mBaseDetailsModel);

            binding2.pager.setAdapter(channelStateListener);

            // Must
            binding2.pager.clearOnPageChangeListeners();

            // Add listener
            binding2.tabLayout.setupWithViewPager(binding2.pager);
            // The titles are added again by hand in the reversed order, so tab k shows the title
            // of tabs[size-1-k] and matches pager page k.
            binding2.tabLayout.removeAllTabs();

            binding2.tabLayout.setBackgroundColor(getResources().getColor(R.color.gray_40));
            binding2.sheetFrame.setBackgroundColor(getResources().getColor(R.color.gray_40));

            // Add tabs items
            for (int i = 0; i < mainBaseModel.tabs.size(); i++) {
                // The titles use the same reversed index as fixedList, so each tab label matches
                // its pager page.
                binding2.tabLayout.addTab(binding2.tabLayout.newTab().setText(mainBaseModel.tabs.get(clientFragmentsCount-i-1).getTitle()));
            }

            // Centered, scrollable tabs
            binding2.tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
            binding2.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

            if (clientFragmentsCount > 0) {
                // The last pager page holds tabs[0], so the screen opens on the server's first
                // tab.
                binding2.pager.setCurrentItem(clientFragmentsCount - 1);
                binding2.tabLayout.getTabAt(clientFragmentsCount - 1).select();
            }

            // Only above API 21, neighbouring pages are kept alive up to 3 positions on each side
            // of the current one.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                binding2.pager.setOffscreenPageLimit(3);
            }

            // Selects the same tab again after 500 ms. An exception here is only logged, so the
            // rest of the setup is not affected.
            new Handler().postDelayed(() -> {
                try {
                    if (clientFragmentsCount > 0) {
                        binding2.tabLayout.getTabAt(clientFragmentsCount - 1).select();
                    }
                } catch (Exception e) {
                    TextBuilder.logError(e, e);
                }
            } , 500);

            binding2.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });

            /*
             * Starts loading the fragment of the selected page
             * */
            binding2.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }

                @Override
                public void onPageSelected(final int i) {

                    if (mainBaseModel!=null) {
                        // Runs 300 ms after selection. A tab whose fragment is not the expected
                        // type throws ClassCastException, which is recorded. In that case
                        // lastTabPosition is not updated.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    int size = mainBaseModel.tabs.size();
                                    if (i >= 0) {
                                        // Pager position i maps back to tabs[size-1-i], the same
                                        // reversal used for the adapter's list. With 3 tabs, page
                                        // 0 reads the URL type of tabs[2].
                                        String currentTabUrl = mainBaseModel.tabs.get(size - 1 - i).getURLType();

                                        switch (currentTabUrl) {

                                            // Refresh Frag
                                            case "1":
                                                // Only fragments that are already added start
                                                // loading. A page that is not attached yet does not
                                                // load here.
                                                final OnAirFrag onAirFrag = (OnAirFrag) channelStateListener.instantiateItem(binding2.pager, binding2.pager.getCurrentItem());

                                                if (onAirFrag != null) {
                                                    if (onAirFrag.isAdded()) {
                                                        onAirFrag.startLoadPage();
                                                    }
                                                }

                                                break;

                                            case "5":

                                                final BaseFrag baseFrag = (BaseFrag) channelStateListener.instantiateItem(binding2.pager, binding2.pager.getCurrentItem());


                                                if (baseFrag != null && baseFrag.isAdded()) {

                                                    baseFrag.startLoadPage();
                                                }

                                                break;
                                            case "-1":

                                                MainWebFrag mainWebFrag = (MainWebFrag)channelEventListener.instantiateItem(binding2.pager, binding2.pager.getCurrentItem());

                                                if (mainWebFrag!=null && mainWebFrag.isAdded()) {
                                                    mainWebFrag.startLoadPage();
                                                    ChannelPage.this.mainWebFrag = mainWebFrag;
                                                }

                                                break;

                                            // Refresh Frag
                                            case "10":
                                                BaseHistoryFrag historyFrag = (BaseHistoryFrag)channelStateListener.instantiateItem(binding2.pager, binding2.pager.getCurrentItem());

                                                if (historyFrag!=null && historyFrag.isAdded() ) {
                                                    historyFrag.startLoadPage();
                                                }

                                                break;
                                        }

                                    }
                                    lastTabPosition = i;
                                } catch (Exception e) {
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                }
                            }
                        }, 300);
                    }
                }
            });

            // On an empty tab list, get(0) throws and the outer catch records the exception, after
            // the adapter and listeners are already set. Position size-1 is tabs[0], which is the
            // tab checked here.
            if(mainBaseModel.tabs.get(0).getURLType().equals("1")) {

                new Handler().postDelayed(()-> {

                    final OnAirFrag onAirFrag = (OnAirFrag) channelStateListener.instantiateItem(binding2.pager, clientFragmentsCount-1 );

                    if (onAirFrag != null && onAirFrag.isAdded() && onAirFrag.isVisible()) {
                        onAirFrag.startLoadPage();
                    }
                } , 1000);
            }

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Show the Program Frag
     * Program: is the program of a publish post
     * */
    public void showProgram(final String id) {

        // An empty or null id shows a message and opens nothing.
        if (id==null || id.isEmpty()) {
            Toast.makeText(ChannelPage.this, "لیست برنامه موجود نیست", Toast.LENGTH_LONG).show();
            return;
        }

        // Visible detail, staff and program pages are each removed in their own transaction before
        // the new program page is shown.
        if (detailFrag!=null && detailFrag.isVisible()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(detailFrag);
            fragmentTransaction.commit();
        }

        if (staffFrag!=null && staffFrag.isVisible()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(staffFrag);
            fragmentTransaction.commit();
        }

        if (programPageFrag!=null && programPageFrag.isVisible()) {

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.frag_fade_in , R.anim.frag_fade_out);
            fragmentTransaction.remove(programPageFrag);
            fragmentTransaction.commit();
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding2.pager.getLayoutParams();
        // The program page gets 0 when the pager has no bottom margin. Otherwise it gets the value
        // a.w.r_2.x returns for 56.
        if (params.bottomMargin==0) {
            programPageFrag = ProgramPageFrag.newInstance(id , 0, pageId , pageType);
        } else {
            programPageFrag = ProgramPageFrag.newInstance(id , (int) a.w.r_2.x(56.0F) , pageId , pageType);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.frag_fade_in , R.anim.frag_fade_out);
        fragmentTransaction.replace(R.id.mainFrame, programPageFrag );
        // Back returns to the page shown before the program page.
        fragmentTransaction.addToBackStack("");
        fragmentTransaction.commit();
    }
}
