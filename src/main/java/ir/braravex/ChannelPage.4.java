package ir.braravex;

import adapter.RadioCircleAdapterNew;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import app.ui.binding.PlayerLayoutBinding;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import app.callback.RadioIconsClickListener;
import app.config.UserPreferences;

import download.DownloadReceiver;

import fragment.DownloadFrag;
import fragment.LandingFrag;
import fragment.MainWebFrag;
import fragment.ProgramPageFrag;
import ir.garvimex.braravex3.R;
import java.util.ArrayList;
import java.util.List;

import playBackground.BackAudioService;
import ir.talletix.network.model.IntroResponseModel;
import restOptions.restModel.MainBaseModel;
import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.RadioIconsModel;
import app.ui.layout.b_2;

public class ChannelPage extends DefaultActivity  {

    public PlayerModelNew playerModel = new PlayerModelNew();
    public int lastPosition2;
    public BackAudioService audioService;
    public String lastAction;
    public int currentIndex;
    public String pageType;
    public String pageId;
    public String channelId;
    public String imageUrl;
    public String dislike;
    public String durationText;
    public boolean hasPlaylist;
    public String currentId;
    public boolean isPlaying;
    public boolean isLive;
    public long endTime;
    public List<RadioIconsModel> currentRadioIcons;
    public boolean hasPageId;
    public List<RadioIconsModel> categoryRadioList;
    public List<RadioIconsModel> categoryList1;
    public List<RadioIconsModel> categoryList2;
    public RadioCircleAdapterNew radioCircleAdapter;
    public b_2 recyclerView;
    public RadioIconsModel radioIcons;
    public boolean isReminderOpen;
    public DownloadFrag downloadFrag;
    public LandingFrag landingFrag;
    public PlayerLayoutBinding binding2;
    public int lastPageCount;
    public Runnable pendingRunnable;
    public boolean hasPending;
    public ProgramPageFrag programPageFrag;
    public List<IntroResponseModel> introResponses;
    public MainBaseModel mainBaseModel;
    public boolean isFromDownload;
    public boolean hasPendingPlay;
    public DefaultBandwidthMeter bandwidthMeter;
    public DefaultRenderersFactory renderersFactory;
    
    public final void handleIntent(Intent intent) {
        String action = intent.getAction();
        Uri data = intent.getData();

        if (radioCircleAdapter == null || radioCircleAdapter.getItemCount() <= 0) {
                        ArrayList<RadioIconsModel> radioList = new ArrayList<>();
                        RadioIconsModel localMenuItem = new RadioIconsModel();
                        radioList.add(localMenuItem);
                        radioCircleAdapter = new RadioCircleAdapterNew(radioList, new RadioIconsClickListener() {
                            @Override
                            public void onClick(RadioIconsModel s) {                               
                            }
                        });
                        recyclerView.setAdapter(radioCircleAdapter);
        }
        
        if (data != null && data.toString().contains("radioportal.example") && data.toString().contains("-player")) {
            String urlString = data.toString();
            // the player expects the ApiNew variant of the link
            urlString = urlString.replace("-player/" , "-player/ApiNew/");
            if (isServiceRunning(BackAudioService.class.getName())) {
                lastAction = "openCurrent";
                if (audioService != null) {
                    audioService.openChannelActivity();
                } else {
                    bindAudioService();
                }
            }

            String findAttachIdFromPlayUrl =  MainWebFrag.findAttachIdFromPlayUrl(urlString);
            playChannel(urlString,"",0, findAttachIdFromPlayUrl);

        } else {
            if (data != null) {

                String urlString = data.toString();
                if (data != null && data.toString().contains("downloadfile")) {
                    urlString = urlString.replace("downloadfile/" , "downloadfile/ApiNew/");
                    loadPlayerFromLink(urlString);
                    String pageIdKey = DownloadReceiver.pageIdKey;
                    String pageId = getIntent().getStringExtra("pageIdKey");
                    showDownloadFrag(pageId);
                }
                else if (data != null && data.toString().contains("downloadFile")) {
                    urlString = urlString.replace("downloadFile/" , "downloadFile/ApiNew/");
                    loadPlayerFromLink(urlString);
                    String pageIdKey = DownloadReceiver.pageIdKey;
                    String pageId = getIntent().getStringExtra("pageIdKey");
                    showDownloadFrag(pageId);
                }
                else if (data != null && data.toString().contains("downloadmp3")) {
                    urlString = urlString.replace("downloadmp3/" , "downloadmp3/ApiNew/");
                    loadPlayerFromLink(urlString);
                    String pageIdKey = DownloadReceiver.pageIdKey;
                    String pageId = getIntent().getStringExtra("pageIdKey");
                    showDownloadFrag(pageId);
                }

            }
            String pageIdIntent = intent.getStringExtra("pageId");
            hasPageId = pageIdIntent != null;

            if (intent.getStringExtra("notifPlay") != null) {

                if (intent.getStringExtra("messageUrl") != null) {

                    if (String.valueOf(intent.getStringExtra("notifPlay")).equals("audio")) {
                        String messageUrl = intent.getStringExtra("messageUrl");
                        if (messageUrl.contains("-player")){
                            messageUrl = messageUrl.replace("-player/","-player/ApiNew/");
                            String findAttachId =  MainWebFrag.findAttachIdFromPlayUrl(messageUrl);
                            playChannel(messageUrl,"",0, findAttachId);
                        }
                        else {
                            playChannel(messageUrl,"",0,null);
                        }
                        expandPlayerPanel();
                    } else if (String.valueOf(intent.getStringExtra("notifPlay")).equals("video")) {
                        String messageUrl = intent.getStringExtra("messageUrl");
                        if (messageUrl.contains("-vplayer")){
                            messageUrl = messageUrl.replace(".aspx","").replace("-vplayer","-vplayer/ApiNew/");
                            loadPlayer(messageUrl,"");
                        }
                        else {
                            loadPlayer(messageUrl, "");
                        }
                    } else if (String.valueOf(intent.getStringExtra("notifPlay")).equals("web")) {
                        showWebPage(intent.getStringExtra("messageUrl"), intent.getStringExtra("messageTitle"));
                    }  else if (String.valueOf(intent.getStringExtra("notifPlay")).equals("radio")) {
                        background = "27,94,32";
                        isMiniPlayer = Boolean.TRUE;
                        if (currentRadioIcons != null && currentRadioIcons.size() > 0) {

                            for (int i = 0; i < categoryRadioList.size(); i++ ) {
                                if (categoryRadioList.get(i).getId().equals(intent.getStringExtra("messageUrl"))) {
                                    openChannelWithTabs(categoryRadioList, categoryList1, categoryList2, 1, i);
                                    break;
                                }
                            }
                            for (int i = 0; i < categoryList1.size(); i++ ) {
                                if (categoryList1.get(i).getId().equals(intent.getStringExtra("messageUrl"))) {
                                    openChannelWithTabs(categoryRadioList, categoryList1, categoryList2, 2, i);
                                    break;
                                }
                            }
                            for (int i = 0; i < categoryList2.size(); i++ ) {
                                if (categoryList2.get(i).getId().equals(intent.getStringExtra("messageUrl"))) {
                                    openChannelWithTabs(categoryRadioList, categoryList1, categoryList2, 3, i);
                                    break;
                                }
                            }
                        }
                    } else if (String.valueOf(intent.getStringExtra("notifPlay")).equals("program")) {
                        background = "27,94,32";
                        isMiniPlayer = Boolean.TRUE;
                        showProgram(intent.getStringExtra("messageUrl"));
                    } else if (String.valueOf(intent.getStringExtra("notifPlay")).equals("download")) {
                        loadPlayerFromLink(intent.getStringExtra("messageUrl"));
                    }
                    else if (String.valueOf(intent.getStringExtra("notifPlay")).equals("question")) {
                        showProgressAndLoad(intent.getStringExtra("messageUrl"), true);
                    }
                }

            }
            else if (intent.getStringExtra("messageUrl") != null) {
                showWebPage(intent.getStringExtra("messageUrl"), intent.getStringExtra("messageTitle"));
            }

            if (hasPageId) {

                channelId = intent.getStringExtra("channelId");

                pageId = intent.getStringExtra("pageId");
                pageType = intent.getStringExtra("pageType");
                isPlaying = intent.getBooleanExtra("is_playing", true);
                pageIdDelegate = pageId;
                itemName = intent.getStringExtra("pageType");

                currentIndex = intent.getIntExtra("bindUrlPos", 0);
                playerModel = (PlayerModelNew) intent.getSerializableExtra("itemObject");


                if (radioCircleAdapter == null || radioCircleAdapter.getItemCount() <= 0) {
                    ArrayList<RadioIconsModel> radioList = new ArrayList<>();
                    RadioIconsModel localMenuItem = new RadioIconsModel();
                    radioList.add(localMenuItem);
                    radioCircleAdapter = new RadioCircleAdapterNew(radioList, new RadioIconsClickListener() {
                        @Override
                        public void onClick(RadioIconsModel s) {
                        }
                    });
                   recyclerView.setAdapter(radioCircleAdapter);
                }
                playerModel.setPageType(pageType);
                playerModel.setPageId(pageId);

                if (!intent.getStringExtra("bindUrl").isEmpty())
                    playChannel(intent.getStringExtra("bindUrl"), "",0,null);
                else {
                    if (playerModel != null) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                playWithResumeDialog(playerModel, currentIndex, "", false, false);
                            }
                        }, 100);

                    }
                }
                isLive = intent.getBooleanExtra("is_live", true);
            }
            else {
                ArrayList<RadioIconsModel> radioList = new ArrayList<>();
                RadioIconsModel localMenuItem = new RadioIconsModel();
                radioList.add(localMenuItem);
                radioCircleAdapter = new RadioCircleAdapterNew(radioList, new RadioIconsClickListener() {
                    @Override
                    public void onClick(RadioIconsModel s) {
                    }
                });
                recyclerView.setAdapter(radioCircleAdapter);
                if (isServiceRunning(BackAudioService.class.getName())) {
                    lastAction = "openCurrent";
                    if (audioService != null) {
                        audioService.openChannelActivity();
                    } else {
                        bindAudioService();
                    }
                }
            }
        }

    }

    public void requestStoragePermission() {

        {
            if (Build.VERSION.SDK_INT >= 23) {

                hasPendingPlay = false;
                if (a.h.b.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {


                    // Permission is missing and must be requested.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 83);
                }
                else {
                    showDownloadFrag("");

                }

            } else {
                showDownloadFrag("");

            }
        }

    }

    public final void handleDeferredActions() {
        String formDownloadKey = DownloadReceiver.formDownloadKey;
        isFromDownload = getIntent().getBooleanExtra("is_formDownload", false);
        boolean isOpenReminder = getIntent().getBooleanExtra("is_openReminder", false);
        boolean isOpenPlaylist = getIntent().getBooleanExtra("is_openPlaylist", false);
        if (isFromDownload) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String pageIdKey = DownloadReceiver.pageIdKey;
                    String pageId = getIntent().getStringExtra("pageIdKey");
                    showDownloadFrag(pageId);
                }
            }, 500);
        }
        if (isOpenPlaylist) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showPlaylist();
                }
            }, 500);
        }
        if (isOpenReminder) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showReminderFragment();
                }
            }, 500);
        }

    }


    public void showDownloadFrag(String pageId){
        binding2.previewCard.setVisibility(View.GONE);
        a.n.a.h_2 fragmentManager = (a.n.a.h_2) p();
        a.n.a.n_2 transaction = new a.n.a.a_2(fragmentManager);
        downloadFrag = DownloadFrag.newInstance(pageId);
        transaction.l(R.anim.frag_fade_in, R.anim.frag_fade_out,R.anim.frag_fade_in, R.anim.frag_fade_out);
        transaction.h(R.id.mainFrame, downloadFrag, "downloadFrag",1);
        transaction.d("");
        transaction.f();
        if (introResponses != null && introResponses.size() > 0 && !UserPreferences.getBooleanValue("versionIntrooffline3.8.91")) {
            List<IntroResponseModel> response = new ArrayList();
            for (int i = 0 ; i< introResponses.size(); i++){
                if (introResponses.get(i).getType().equalsIgnoreCase("offline")){
                    response.add(introResponses.get(i));
                }
            }
            if (response.size() > 0)
                showIntro(response, "offline");
        }

    }

    public final void handleReferrer(Intent intent) {
        try{
        boolean isFromReferrer = intent.getBooleanExtra("isFromReferrer",false);
                if (isFromReferrer) {

                    UserPreferences.sharedPreferences.edit().putBoolean("isFromReferrer", isFromReferrer).apply();

                    String referrerText = intent.getStringExtra("isFromReferrer");
                    UserPreferences.sharedPreferences.edit().putString("referrerText", referrerText).apply();
                    if (landingFrag != null && landingFrag.isVisible())
                        landingFrag.setRefreshPage();
                }
        }
            catch (Exception e){
                e.printStackTrace();
            }
    }

}
