package ir.braravex;

import a.b.a.j_2;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import jp.wasabeef.blurry.Blurry;

import database.model.ProgramFollow_Save;

import app.data.task.ProgramFollowSaveTask;
import fragment.ItemDetailsFrag;
import fragment.LandingFrag;
import fragment.MainWebFrag;
import fragment.MenuFrag;
import fragment.MessageFrag;
import fragment.MoreBaseFrag;
import fragment.PlayerItemsFrag;
import fragment.QuestionFrag;
import fragment.QuestionResultFrag;
import fragment.TypeFrag;
import fragment.remindeFrag.AllReminderFrag;
import ir.garvimex.braravex3.R;
import java.util.List;

import app.channel.PlayerOptionClickListener;
import app.channel.SecondaryOptionClickListener;
import app.callback.StringClickListener;
import app.viewmodel.FavoritesViewModel;
import app.ui.binding.PlayerLayoutBinding;
import app.config.UserPreferences;
import d.b.a.a.TextBuilder;

import playBackground.BackAudioService;
import restOptions.restModel.FavoritesResponseModel;
import restOptions.restModel.FollowResponseModel;
import ir.talletix.network.model.IntroResponseModel;
import restOptions.restModel.PlayerModelItemsNew;
import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.QuestionResultsModel;
import restOptions.restModel.RadioIconsModel;
import restOptions.restModel.VoteResponseModels;
import utils.curveRecycler.HalfCurveLayoutManager;

public class ChannelPage extends DefaultActivity {
    public RadioIconsModel radioIcons;
    public Dialog dialog;
    public QuestionFrag questionFrag;
    public QuestionResultFrag questionResultFrag;
    public List<IntroResponseModel> introResponses;
    public PlayerItemsFrag playerItemsFrag;

    public ItemDetailsFrag itemDetailsFrag;
    public View overlayView;
    public View bottomBarView;
    public View commentContainer;
    public View sendFileView;
    public MessageFrag messageFrag;
    public LandingFrag landingFrag;
    public MainWebFrag mainWebFrag;
    public MenuFrag menuFrag;
    public AllReminderFrag allReminderFrag;
    public MoreBaseFrag moreBaseFrag;

    public TypeFrag typeFrag;
    public boolean isEnded;
    public FavoritesViewModel viewModel2;

    public PlayerModelNew playerModel = new PlayerModelNew();


    public int currentIndex;
    public int currentTrackIndex;

    public boolean isPlaying;
    public AudioManager audioManager;
    public Integer cachedValue;
    public DisplayMetrics displayMetrics;
    public PlayerModelNew playlistModel = new PlayerModelNew();
    public SimpleExoPlayer exoPlayer;
    public Intent serviceIntent;
    public ServiceConnection serviceConnection;
    public BackAudioService backAudioService;
    public String channelId;
    public String currentSearch;
    public int currentPosition;
    public String lastAction;
    public boolean hasNavBar;
    public int selectedIndex;
    public boolean hasPending;
    public long bufferedTimestamp;
    public HalfCurveLayoutManager layoutManager;
    public List<RadioIconsModel> categoryRadioList;
    public List<RadioIconsModel> categoryList2;
    public List<RadioIconsModel> categoryList1;
    public Integer lastTabPosition;
    public boolean dialogCancelable;
    public String itemName;
    public PlayerLayoutBinding binding2;
    public ChannelStateListener channelStateListener;
    public j_2 loadingDialog;
    public int retryCount = 0;

    /**
     * Adds the type picker over mainFrame. On a click the picker and any open menu are removed,
     * and the choice is stored as lastStateIsRadio.
     */
    public void showTypeFragment(boolean radio) {
        typeFrag = TypeFrag.newInstance(radio, new StringClickListener() {
            @Override
            public void onClick(String clickedItem) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(typeFrag);
                ft.commit();
                if (menuFrag != null && menuFrag.isAdded()) {
                    if (visible)
                        binding2.previewCard.setVisibility(View.VISIBLE);
                    ft = getSupportFragmentManager().beginTransaction();
                    ft.remove(menuFrag);
                    ft.commit();
                }
                // clickedItem must not be null, since equalsIgnoreCase is called on it.
                if (clickedItem.equalsIgnoreCase("radio")) {
                    TextBuilder.putBoolean(UserPreferences.preferences, "lastStateIsRadio", true);
                    // The radio channel opens only when the radio category list is non-empty.
                    // Otherwise the choice is only stored.
                    if (categoryRadioList != null && categoryRadioList.size() > 0)
                        openChannelFromLists("3", "رادیو", categoryRadioList, categoryList1, categoryList2, 0);

                } else {
                    TextBuilder.putBoolean(UserPreferences.preferences, "lastStateIsRadio", false);
                }
            }
        });
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.mainFrame, typeFrag, "typeFrag");
        ft.commit();
    }


    public final void loadImage(final boolean fromItem) {
        // With fromItem, currentIndex must be a valid index into playerModel's items. Otherwise
        // the channel's own image is loaded.
        ImageLoader.getInstance().loadImage(fromItem ? ((PlayerModelItemsNew) playerModel.getItems().get(currentIndex)).getImage() : playerModel.getImage(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                Log.d("sajadImageTest", "start");

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                Log.d("sajadImageTest", "failed");
                // The blurred background is cleared so an earlier image does not stay behind the
                // placeholder.
                binding2.speakerIcon.setImageResource(R.drawable.e_holder);
                binding2.tabIcon.setImageBitmap(null);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                Log.d("sajadImageTest", "complete");
                new BitmapColorTask(bitmap).execute();
                binding2.speakerIcon.setImageBitmap(bitmap);
                new BitmapColorTask(bitmap).execute();
                // The blur runs asynchronously with a tint, radius 15 and sampling 1, so the
                // bitmap is not downscaled before blurring.
                Blurry.Composer blurBuilder = Blurry.with(ChannelPage.this);
                blurBuilder.async();
                int color = getResources().getColor(R.color.black_transparent_20);
                blurBuilder.color(color);
                blurBuilder.radius(15);
                blurBuilder.sampling(1);
                blurBuilder.from(bitmap).into(binding2.tabIcon);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                setAudioFlag(ChannelPage.this, fromItem);
                Log.d("sajadImageTest", "cancel");
            }
        });
    }

    /**
     * Returns true only while the panel is not hidden and audio is playing. The panel state itself
     * is not changed here, only a delayed pause is queued.
     */
    public boolean tryClosePanel() {
        if (binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN && isPlaying) {
            // The Handler binds to the calling thread's Looper, so this must run on a looper
            // thread. pausePlayback checks isPlaying again after the 300 ms, so nothing happens if
            // playback stopped in the meantime.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pausePlayback();
                }
            }, 300);
            return true;

        } else {
            return false;
        }
    }

    /**
     * binding2 must be set before this runs. The panel starts hidden, and the playlist, detail,
     * comment and send-file containers start gone.
     */
    public final void initViews() {
        binding2.previewCard.setVisibility(View.GONE);
        binding2.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        binding2.drawerLayout.setFocusableInTouchMode(false);
        setupCurveList();
        displayMetrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        display.getRealMetrics(realMetrics);
        int realHeight = realMetrics.heightPixels,
                realWidth = realMetrics.widthPixels;


        realMetrics = new DisplayMetrics();
        display.getMetrics(realMetrics);
        int displayHeight = realMetrics.heightPixels,
                displayWidth = realMetrics.widthPixels;

        // a navigation bar is present when the real size exceeds the usable size
        hasNavBar = ((realWidth - displayWidth) > 0) ||
                ((realHeight - displayHeight) > 0);
        // With a navigation bar, displayMetrics takes the real size including the bar. Without
        // one, both readings are equal.
        if (hasNavBar) {
            getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        } else {
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        binding2.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        // setNestedScrollingEnabled exists on View only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        binding2.slidingPanel.setNestedScrollingEnabled(true);
        }

        playerItemsFrag = (PlayerItemsFrag) getSupportFragmentManager()
                .findFragmentById(R.id.playlistFrag);
        itemDetailsFrag = (ItemDetailsFrag) getSupportFragmentManager()
                .findFragmentById(R.id.itemDetailFrag);
        // overlayView is the playlist fragment's container and bottomBarView is the item detail
        // container.
        overlayView = findViewById(R.id.playlistFrag);
        overlayView.setVisibility(View.GONE);
        bottomBarView = findViewById(R.id.itemDetailFrag);
        bottomBarView.setVisibility(View.GONE);
        // Both seek bars use a 0–100 scale to match the percentage gain set below.
        binding2.volumeSeekBar.setMax(100);
        binding2.seekBar.setMax(100);
        commentContainer = findViewById(R.id.commentFrag);
        commentContainer.setVisibility(View.GONE);

        sendFileView = findViewById(R.id.sendFileFrag);
        sendFileView.setVisibility(View.GONE);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Float division turns the stream volume into a 0–100 gain, truncated by the cast: 7 of 15
        // gives 0.4667 and a gain of 46. A max of 0 with a current of 0 gives NaN, which the cast
        // turns into 0.
        float volumePercent = (float) currentVolume / maxVolume;

        int gain = (int) (volumePercent * 100);
        binding2.gainSeekBar.setProgress(gain);
    }
    /**
     * Does nothing when the loading dialog is null or not showing.
     */
    public void dismissDialog()
    {
        if(loadingDialog!=null&&loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
    }
    /**
     * Each call adds a new set of observers bound to this activity's lifecycle, so calling it
     * twice would handle every response twice.
     */
    public final void observeViewModel() {
        viewModel2.follow.observe(this, new Observer<FollowResponseModel>() {
            @Override
            public void onChanged(@Nullable FollowResponseModel dataModels) {
                if (dataModels != null) {
                    binding2.bufferProgress.d();

                    // A responseValue of "1" means the follow request succeeded. The response
                    // message toast below is shown for every non-null response, including
                    // failures.
                    if (dataModels.getResponseValue().equalsIgnoreCase("1")) {
                        // Only "1" counts as followed. Null or any other value takes the unfollow
                        // branch.
                        if (dataModels.getIsFollowed() != null && dataModels.getIsFollowed().equalsIgnoreCase("1")) {
                              binding2.downloadIcon.setImageResource(R.drawable.ic_bookmark_black_24dp);
                              isEnded = true;
                              radioIcons.setIsFollowed("1");
                            if (radioIcons.getCreateShortcut().equalsIgnoreCase("1"))
                                showDeleteDialog(ChannelPage.this);
                            // The topic name is the prefix joined to the channel id, for example
                            // "Radio_" with id 12 gives "Radio_12". The unfollow branch must use
                            // the same pair to leave the topic.
                            subscribeTopic("Radio_", radioIcons.getId(), true);
                            ProgramFollow_Save saveData = new ProgramFollow_Save();
                            saveData.setId(radioIcons.getId());
                            saveData.setRadioName(radioIcons.getTitle());
                            saveData.setProgramName(radioIcons.getName());
                            saveData.setImageurl(radioIcons.getLogo());
                            // Both branches build the same record, and only the flag passed to the
                            // task differs (TRUE here, FALSE when unfollowing).
                            new ProgramFollowSaveTask(saveData, "radio", Boolean.TRUE, new PlayerOptionClickListener(this)).execute();
                        } else {
                            radioIcons.setIsFollowed("0");
                              binding2.downloadIcon.setImageResource(R.drawable.ic_bookmark_border_black_24dp);
                            isEnded = false;
                            subscribeTopic("Radio_", radioIcons.getId(), false);
                            ProgramFollow_Save saveData = new ProgramFollow_Save();
                            saveData.setId(radioIcons.getId());
                            saveData.setRadioName(radioIcons.getTitle());
                            saveData.setProgramName(radioIcons.getName());
                            saveData.setImageurl(radioIcons.getLogo());
                            new ProgramFollowSaveTask(saveData, "radio", Boolean.FALSE, new SecondaryOptionClickListener(this)).execute();
                        }
                    }
                    Toast.makeText(ChannelPage.this, dataModels.getResponseMsg(), Toast.LENGTH_LONG).show();
                }
            }
        });
        viewModel2.addedFavorites.observe(this, new Observer<FavoritesResponseModel>() {
            @Override
            public void onChanged(@Nullable FavoritesResponseModel dataModels) {
                // Any exception in this handler, such as a count that is not a number, is reported
                // to Crashlytics. The UI may then be left half updated.
                try {
                    // For non-radio items the like and dislike buttons are enabled again once a
                    // response arrives, even a null one.
                    if (!playerModel.getItem_Type().equals("radio")) {
                          binding2.likeIcon.setEnabled(true);
                          binding2.castIcon.setEnabled(true);
                    }
                    if (dataModels != null) {
                        // Acceptance is the literal string "true". A null or any other value shows
                        // the already-voted message.
                        if (dataModels.getAccepted() != null && dataModels.getAccepted().equals("true")) {
                            Toast.makeText(ChannelPage.this, "علاقه مندی با موفقیت ثبت شد", Toast.LENGTH_SHORT).show();
                            if (dataModels.getLikeCnt() != null && !dataModels.getLikeCnt().isEmpty()) {
                                  binding2.lyricsText.setText(a.w.r_2.I0(Long.valueOf(dataModels.getLikeCnt())));
                                  binding2.countText.setText(a.w.r_2.I0(Long.valueOf(dataModels.getDisLikeCnt())));
                                // The dislike animation plays only when the model's dislike flag
                                // goes from "1" to "0". Any other change swaps no icon here.
                                if (playerModel.getIsdisliked() != null && playerModel.getIsdisliked().equals("1") && dataModels.getIsdisliked().equals("0")) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        if (UserPreferences.getNightModeState()) {
                                            AnimatedVectorDrawable drawable1 = (AnimatedVectorDrawable) getDrawable(R.drawable.fill_dislike_white_anim);
                                              binding2.likeIcon.setImageDrawable(drawable1);
                                            drawable1.start();
                                        } else {
                                            AnimatedVectorDrawable drawable2 = (AnimatedVectorDrawable) getDrawable(R.drawable.fill_dislike_anim);
                                              binding2.likeIcon.setImageDrawable(drawable2);
                                            drawable2.start();
                                        }
                                    } else {
                                        if (UserPreferences.getNightModeState()) {
                                              binding2.likeIcon.setImageResource(R.drawable.ic_dislike);
                                        } else {
                                              binding2.likeIcon.setImageResource(R.drawable.ic_dislike_gray);
                                        }
                                    }
                                }

                                // The new like state is copied only after the old and new flags
                                // have been compared, so these two setters must stay below the
                                // animation check.
                                playerModel.setIsliked(dataModels.getIsliked());
                                playerModel.setIsdisliked(dataModels.getIsdisliked());

                            } else {
                                  // A missing like count is shown as "0".
                                  binding2.lyricsText.setText("0");
                            }
                        } else {
                            Toast.makeText(ChannelPage.this, "شما قبلا اعمال نظر نموده اید", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        });
        viewModel2.favorites.observe(this, new Observer<FavoritesResponseModel>() {
            @Override
            public void onChanged(@Nullable FavoritesResponseModel dataModels) {
                try {
                    if (!playerModel.getItem_Type().equals("radio")) {
                          binding2.likeIcon.setEnabled(true);
                          binding2.castIcon.setEnabled(true);
                    }
                    if (dataModels != null) {
                        if (dataModels.getAccepted() != null && dataModels.getAccepted().equals("true")) {
                            Toast.makeText(ChannelPage.this, "علاقه مندی با موفقیت ثبت شد", Toast.LENGTH_SHORT).show();
                            if (dataModels.getDisLikeCnt() != null && !dataModels.getDisLikeCnt().isEmpty()) {
                                  binding2.lyricsText.setText(a.w.r_2.I0(Long.valueOf(dataModels.getLikeCnt())));
                                  binding2.countText.setText(a.w.r_2.I0(Long.valueOf(dataModels.getDisLikeCnt())));
                                // The like animation plays on castIcon only when the model's like
                                // flag goes from "1" to "0". In this observer castIcon carries the
                                // like drawables, and likeIcon carries the dislike ones.
                                if (playerModel.getIsliked() != null && playerModel.getIsliked().equals("1") && dataModels.getIsliked().equals("0")) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        if (UserPreferences.getNightModeState()) {
                                            AnimatedVectorDrawable drawable1 = (AnimatedVectorDrawable) getDrawable(R.drawable.fill_like_white_anim);
                                              binding2.castIcon.setImageDrawable(drawable1);
                                            drawable1.start();

                                        } else {
                                            AnimatedVectorDrawable drawable2 = (AnimatedVectorDrawable) getDrawable(R.drawable.fill_like_anim);
                                              binding2.castIcon.setImageDrawable(drawable2);
                                            drawable2.start();
                                        }
                                    } else {
                                        if (UserPreferences.getNightModeState()) {
                                              binding2.castIcon.setImageResource(R.drawable.ic_like);
                                        } else {
                                              binding2.castIcon.setImageResource(R.drawable.ic_like_gray);
                                        }
                                    }
                                }
                                // The flags are overwritten only after the comparison above, which
                                // needs the old isliked value.
                                playerModel.setIsliked(dataModels.getIsliked());
                                playerModel.setIsdisliked(dataModels.getIsdisliked());
                            } else {
                                  // A missing dislike count is shown as "0".
                                  binding2.countText.setText("0");
                            }

                        } else {
                            Toast.makeText(ChannelPage.this, "شما قبلا اعمال نظر نموده اید", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        });
        viewModel2.votes.observe(this, new Observer<VoteResponseModels>() {
            @Override
            public void onChanged(@Nullable VoteResponseModels dataModels) {
                try {
                    if (dialog != null)
                        dialog.dismiss();
                    // Results are shown only when the vote response holds at least one value. The
                    // progress dialog is closed either way.
                    if (dataModels != null && dataModels.questionResults != null && dataModels.questionResults.values != null && dataModels.questionResults.values.size() > 0) {

                        QuestionResultsModel questionResults = dataModels.getQuestionResults();
                        // Lock-screen display is turned off before the result sheet is shown.
                        ChannelPage.this.setShowOverLockScreen(false);

                        questionResultFrag = QuestionResultFrag.newInstance(questionResults, false);
                        questionResultFrag.show(getSupportFragmentManager(), "questionResultFrag");
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        });
        viewModel2.questions.observe(this, new Observer<List>() {
            @Override
            public void onChanged(@Nullable List dataModels) {
                try {
                    if (dialog != null)
                        dialog.dismiss();
                    if (dataModels != null && dataModels.size() > 0) {
                        // Cancelability is read from dialogCancelable when the questions arrive,
                        // not when they were requested.
                        boolean cancelable = dialogCancelable;
                        ChannelPage.this.setShowOverLockScreen(false);
                        // Any question sheet still visible is dismissed first, so only one is
                        // shown at a time. dismissAllowingStateLoss avoids the
                        // IllegalStateException raised after the state has been saved.
                        if (questionFrag != null && questionFrag.isVisible()) {
                            questionFrag.dismissAllowingStateLoss();
                        }
                        questionFrag = QuestionFrag.newInstance(dataModels, cancelable, false);
                        questionFrag.show(getSupportFragmentManager(), "questionFrag");
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        });
    }

    /**
     * Only failures are observed, and they are reported asynchronously with "subs" or "unsubs".
     * Exceptions thrown while starting the call are logged here instead.
     */
    public void subscribeTopic(final String topicName, final String id, boolean subscribe) {
        try {
            if (subscribe)
                FirebaseMessaging.getInstance().subscribeToTopic(topicName + id).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        reportTopicFailure(ChannelPage.this, topicName, id, "subs");
                    }
                });
            else
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topicName + id).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        reportTopicFailure(ChannelPage.this, topicName, id, "unsubs");
                    }
                });
        } catch (Exception ignored) {
            TextBuilder.logException(ignored, ignored);
        }
    }

    /**
     * Does nothing unless isPlaying is set. lastAction is recorded before the branch, so it is set
     * even when the service still has to be bound and no pause command is sent.
     */
    public void pausePlayback() {
        if (isPlaying) {
            lastAction = "pause";
            if (backAudioService != null) {
                backAudioService.handleControlCommand("pause");
            } else {
                // BIND_ADJUST_WITH_ACTIVITY ties the service's process importance to this
                // activity's visibility.
                bindService(serviceIntent, serviceConnection, Context.BIND_ADJUST_WITH_ACTIVITY);
            }
            isPlaying = false;
            binding2.trashIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
            binding2.editIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
            binding2.syncIcon.setImageResource(R.drawable.ic_play_circle_outline_black_24dp);
        }
    }
}
