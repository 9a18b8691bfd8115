package ir.braravex;

import adapter.RadioCircleAdapterNew;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AnimationUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.config.UserPreferences;
import app.ui.binding.PlayerLayoutBinding;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageOptions;
import com.theartofdev.edmodo.cropper.CropImageView;

import fragment.CommentFrag;
import fragment.LandingFrag;
import fragment.MainWebFrag;
import fragment.ProfileFrag;
import fragment.ProgramPageFrag;
import ir.garvimex.braravex3.R;
import java.util.ArrayList;
import java.util.List;

import playBackground.BackAudioService;
import ir.talletix.network.model.IntroResponseModel;
import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.RadioIconsModel;

import sendFile.SendFileFrag;
import utils.curveRecycler.HalfCurveLayoutManager;

/**
 * Activity that hosts the sliding player panel and its fragments. It routes incoming intents and
 * deep links, handles permission results by request code, and applies playback speed and pitch to
 * exoPlayer.
 */
public class ChannelPage extends DefaultActivity {

    public PlayerLayoutBinding binding2;

    public String channelId2;
    public boolean isPlaying;


    public ProgramPageFrag programPageFrag;

    public RadioCircleAdapterNew radioCircleAdapter;


    public boolean hasPendingPlay;
    public boolean isReminderOpen;



    public PlayerModelNew channelModel;
    public int currentItemIndex;
    public String channelLogo;
    public String titleText;
    public String subTitle;
    public String pageImage;
    public String playUrl;
    public String currentQuality;


    public HalfCurveLayoutManager layoutManager;



    public Runnable pendingRunnable;



    public String lastAction;


    public int lastPosition2;

    public RadioIconsModel radioIcons;



    public LandingFrag landingFrag;





    public ProfileFrag profileFrag;



    public View sendFileView,commentContainer,overlayView;

    public ChannelBroadcastReceiver playerReceiver;





    public BackAudioService backAudioService;

    public DefaultRenderersFactory renderersFactory;
    public SimpleExoPlayer exoPlayer;
    public PlayerModelNew playerModel= new PlayerModelNew();

    public Integer cachedValue;
    public int currentIndex;
    public boolean hasPending;
    public boolean isPlayerExpanded;


    public boolean hasPlaylist;

    public List<IntroResponseModel> introResponses;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reset on every new intent, before any branch below runs.
        cachedValue = 0;
        handleReferrer(intent);
        handleVoteIntent(intent);


        // Only the first matching extra in this chain is handled. The data Uri check further down
        // runs independently, so one intent can trigger both.
        if (intent.getStringExtra("pageId") != null) {

            // Only a collapsed panel is expanded; a hidden panel is left as it is.
            if (binding2.slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }

            handleIntent(intent);
        }
        else if(intent.getBooleanExtra("is_formDownload",false)){
            showDownloadFrag(intent.getStringExtra("pageIdKey"));
        }
        else if(intent.getBooleanExtra("is_openPlaylist",false)){
            showPlaylist();
        }
        else if(intent.getBooleanExtra("is_openReminder",false)){
            showReminderFragment();
        }
        else if(intent.getBooleanExtra("isFrom_shortcut",false)){
            // Pops once per current back-stack entry, so the new landing fragment starts from an
            // empty stack.
            for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++) {
                getSupportFragmentManager().popBackStack();
            }
            // Removes the old landing fragment before adding a new one under the same
            // "landingFrag" tag, so only one is attached.
            if(landingFrag!=null && landingFrag.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(landingFrag).commit();
            }

            landingFrag = new LandingFrag();
            getSupportFragmentManager().beginTransaction().add(R.id.mainFrame, landingFrag, "landingFrag").commit();
            if(intent.getBooleanExtra("shortcut_page_type",false)) {
                landingFrag.setSwitchToPageFromShortcut(true,intent.getStringExtra("shortcut_page_id"),intent.getStringExtra("shortcut_page_title"),intent.getStringExtra("shortcut_radio_id"),intent.getBooleanExtra("shortcut_is_program",false),intent.getStringExtra("voiceSearchText"));

            }
            else{
                landingFrag.setSwitchToPageFromShortcut(false,intent.getStringExtra("shortcut_page_id"),intent.getStringExtra("shortcut_page_title"),"",intent.getBooleanExtra("shortcut_is_program",false),intent.getStringExtra("voiceSearchText"));

            }
        }

        Uri data = intent.getData();



        // Player links are rewritten to the ApiNew form before loading, for example "abc-player/5"
        // becomes "abc-player/ApiNew/5".
        if (data != null && data.toString().contains("braravex.ir") && data.toString().contains("-player")) {
            String url= data.toString().replace("-player/","-player/ApiNew/");

            // If the background service is already running, the current item is reopened through
            // it, or the service is bound first. playChannel runs on either path.
            if(isServiceRunning(BackAudioService.class.getName())){
                lastAction = "openCurrent";
                if (backAudioService!=null){
                    backAudioService.openChannelActivity();
                }else{
                    bindAudioService();
                }
            }


            playChannel(url,"",0, MainWebFrag.findAttachIdFromPlayUrl(url));
        }else if(data!= null){
            String url=data.toString();

            // contains() is case-sensitive, so "downloadfile" and "downloadFile" are separate
            // branches, each rewritten with its own casing.
            if(data.toString().contains("downloadfile")){
                url=url.replace("downloadfile/","downloadfile/ApiNew/");
                loadPlayerFromLink(url);
                showDownloadFrag(getIntent().getStringExtra("pageIdKey"));
            }else if(data.toString().contains("downloadFile")){
                url=url.replace("downloadFile/","downloadFile/ApiNew/");
                loadPlayerFromLink(url);
                showDownloadFrag(getIntent().getStringExtra("pageIdKey"));
            } else if(data.toString().contains("downloadmp3")){
                url=url.replace("downloadmp3/","downloadmp3/ApiNew/");
                loadPlayerFromLink(url);
                showDownloadFrag(getIntent().getStringExtra("pageIdKey"));
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Undoes the registerReceiver() call in onResume, so the receiver is registered only
            // while the activity is resumed.
            if(playerReceiver!=null){
                LocalBroadcastManager.getInstance(this).unregisterReceiver(playerReceiver);
            }
            if(exoPlayer!=null){
                // Pauses local playback without releasing the player, so it can resume later.
                exoPlayer.setPlayWhenReady(false);
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // An empty grantResults, as from a cancelled request, makes grantResults[0] throw. The
        // outer catch absorbs that and records it.
        try {
            switch (requestCode) {
                case 85:

                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        try {
                            CropImageOptions options = new CropImageOptions();
                            options.cropShape = CropImageView.CropShape.RECTANGLE;
                            options.activityTitle = "\u0628\u0631\u0634 \u0639\u06a9\u0633";
                            options.cropMenuCropButtonTitle = "\u062a\u0627\u06cc\u06cc\u062f";
                            options.outputCompressFormat = Bitmap.CompressFormat.PNG;
                            options.guidelines = CropImageView.Guidelines.ON;
                            // validate() runs before the intent is built, so invalid options stop
                            // the launch and end in the catch below.
                            options.validate();
                            Intent intent = new Intent();
                            intent.setClass(this, CropImageActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null);
                            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                            intent.putExtra("bundle", bundle);
                            // The crop result comes back under request code 87.
                            startActivityForResult(intent, 87);
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);

                        }

                    }
                    break;
                case 83:

                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        try {


                            // A download that was pending when permission was asked resumes with
                            // the stored channelModel and currentItemIndex. Otherwise the download
                            // fragment opens with an empty page id.
                            if(hasPendingPlay) {
                                downloadItem(channelModel,currentItemIndex);
                            } else{
                                showDownloadFrag("");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);

                        }
                    }
                    break;
                case 32:
                    // This result is forwarded only while profileFrag is visible; otherwise it is
                    // dropped. The grant check is left to the fragment.
                    if (profileFrag != null && profileFrag.isVisible()) {
                        profileFrag.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    }
                    break;

                case 75:

                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        try {
                            sendFileView.setVisibility(View.VISIBLE);
                            sendFileView.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_in));
                            SendFileFrag sendFileFrag = (SendFileFrag) getSupportFragmentManager().findFragmentById(R.id.sendFileFrag);
                            if (sendFileFrag != null) {
                                // The selected file is handed over with the "record" type and the
                                // current channelId2.
                                sendFileFrag.showSelectedFile("record", null, channelId2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);

                        }
                    }
                    break;



                case 78:

                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        try {
                            Intent intent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                            // The picked audio returns under request code 89.
                            startActivityForResult(intent, 89);
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                    break;
                default:
                    // Unlisted request codes go to the superclass unchanged.
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            registerReceiver();
            // Hardware volume keys control the music stream while the activity is in the
            // foreground. onStop restores the default.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            // binding2 must be set by now; a null binding throws and is caught below. A hidden
            // panel skips the icon refresh entirely.
            if (hasPending && binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN) {

                // lastAction is set on both paths, including when the service still has to be
                // bound.
                lastAction = "refreshPlayIcon";

                // All three icons get the same enabled state and drawable, mirroring whether the
                // service reports playback.
                if (backAudioService != null) {
                    if(backAudioService.isPlaying()){
                        binding2.trashIcon.setEnabled(true);
                        binding2.editIcon.setEnabled(true);
                        binding2.syncIcon.setEnabled(true);
                        isPlaying=true;




                        binding2.trashIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                        binding2.editIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                        binding2.syncIcon.setImageResource(R.drawable.ic_pause_circle_outline_black_24dp);
                    }else{
                        binding2.trashIcon.setEnabled(true);
                        binding2.editIcon.setEnabled(true);
                        binding2.syncIcon.setEnabled(true);
                        isPlaying=false;

                        binding2.trashIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                        binding2.editIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                        binding2.syncIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
                    }


                }
                else{
                    bindAudioService();
                }




            }
        }catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setShowOverLockScreen(true);

    }

    @Override
    public void onStop() {
        super.onStop();
        setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);

    }

    /**
     * Starts background playback of playerModel.items at currentIndex, but only if audio focus is
     * granted; otherwise nothing happens. currentIndex must be a valid index into items, or get()
     * throws here.
     */
    public final void requestAudioFocusAndPlay() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int i) {

            }
        };

        int result = audioManager.requestAudioFocus(focusChangeListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);
        // A refused focus request leaves playback stopped without any further action.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // Start playback
            new BackAudioStarter(playerModel.items.get(currentIndex).getPlayUrl(),playerModel.getTitle(),playerModel.items.get(currentIndex).getName(),playerModel.getImage(),false,null).execute();
        }
    }

    // pitch level 0..6 maps to a pitch from 1.18 down to 0.82
    public final void applyPlaybackParameters(float speed, int pitchLevel, boolean skipSilence) {
        // A null player, or a level outside 0..6, leaves both the playback parameters and the
        // skip-silence setting unchanged.
        if (exoPlayer != null) {
            switch (pitchLevel) {
                // Each level moves the pitch by 0.06, and level 3 is the unshifted 1.0. For
                // example, level 1 gives 1.12 and level 5 gives 0.88. Speed is passed through
                // unchanged.
                case 0: {
                    PlaybackParameters parameters = new PlaybackParameters(speed, 1.18F);
                    exoPlayer.setPlaybackParameters(parameters);
                    exoPlayer.setSkipSilenceEnabled(skipSilence);
                    break;
                }
                case 1: {
                    PlaybackParameters parameters = new PlaybackParameters(speed, 1.12F);
                    exoPlayer.setPlaybackParameters(parameters);
                    exoPlayer.setSkipSilenceEnabled(skipSilence);
                    break;
                }
                case 2: {
                    PlaybackParameters parameters = new PlaybackParameters(speed, 1.06F);
                    exoPlayer.setPlaybackParameters(parameters);
                    exoPlayer.setSkipSilenceEnabled(skipSilence);
                    break;
                }
                case 3: {
                    PlaybackParameters parameters = new PlaybackParameters(speed, 1.0F);
                    exoPlayer.setPlaybackParameters(parameters);
                    exoPlayer.setSkipSilenceEnabled(skipSilence);
                    break;
                }
                case 4: {
                    PlaybackParameters parameters = new PlaybackParameters(speed, 0.94F);
                    exoPlayer.setPlaybackParameters(parameters);
                    exoPlayer.setSkipSilenceEnabled(skipSilence);
                    break;
                }
                case 5: {
                    PlaybackParameters parameters = new PlaybackParameters(speed, 0.88F);
                    exoPlayer.setPlaybackParameters(parameters);
                    exoPlayer.setSkipSilenceEnabled(skipSilence);
                    break;
                }
                case 6: {
                    PlaybackParameters parameters = new PlaybackParameters(speed, 0.82F);
                    exoPlayer.setPlaybackParameters(parameters);
                    exoPlayer.setSkipSilenceEnabled(skipSilence);
                    break;
                }
                default:
                    break;
            }
        }
    }






    /**
     * Shows the comment container and passes the page details to the comment fragment. On first
     * use, it may also show intro entries of the "comment" type.
     */
    public void showCommentSheet(String pageTitle,String itemTitle,String pageImage,String channelLogo,String channelId,String durationText,boolean isPublic,List<String>poiestPageIDs,String poieshTypeNew){
        applyBackgroundColor(true);

        commentContainer.setVisibility(View.VISIBLE);
        commentContainer.startAnimation(AnimationUtils.loadAnimation(ChannelPage.this, android.R.anim.fade_in));
        CommentFrag commentFrag = (CommentFrag) getSupportFragmentManager().findFragmentById(R.id.commentFrag);
        if (commentFrag != null) {
            commentFrag.setParams(pageTitle,itemTitle,pageImage,channelLogo,channelId,durationText,isPublic);
            commentFrag.setPoiesh(poiestPageIDs,poieshTypeNew);

            // Intro entries are shown only when introResponses is non-empty and the
            // "versionIntrocomment3.8.91" preference is false. Nothing in this method sets that
            // flag.
            if(introResponses!=null && introResponses.size()>0 && !UserPreferences.getBooleanValue("versionIntrocomment3.8.91")) {
                List<IntroResponseModel> commentResponses =new ArrayList<>();

                for (int i = 0; i < introResponses.size(); i++) {
                    // The type match ignores case. An entry with a null type would throw here.
                    if (introResponses.get(i).getType().equalsIgnoreCase("comment") ) {
                        commentResponses.add(introResponses.get(i));
                    }
                }
                // showIntro is skipped when no entry has the comment type.
                if(commentResponses.size()>0) {
                    showIntro(commentResponses,"comment");
                }
            }

        }
    }


}
