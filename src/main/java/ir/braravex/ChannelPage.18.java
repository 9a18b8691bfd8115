package ir.braravex;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import d.b.a.a.TextBuilder;
import app.calendar.PersianCalendar;
import app.calendar.TimeZoneEnum;

import app.data.task.PlayerByItemTask;

import app.di.NetworkModule;
import app.config.UserPreferences;
import app.ui.binding.PlayerLayoutBinding;

import fragment.AddPlaylistFrag;
import fragment.AutoTextFrag;
import fragment.BaseHistoryFrag;
import fragment.MainWebFrag;
import ir.garvimex.braravex3.R;
import java.util.Calendar;
import java.util.List;

import app.callback.PlayerModelClickListener;

import playBackground.BackAudioService;
import ir.talletix.network.model.IntroResponseModel;
import restOptions.restModel.PlayerModelNew;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that loads a channel's player data and drives the live seek bar from a once-a-second
 * tick. Its state lives in public fields that the response callback and the tick both update.
 */
public class ChannelPage extends DefaultActivity {
    // Fields & Properties
    public PlayerModelNew playerModel = new PlayerModelNew();
    public PlayerModelNew playlistModel = new PlayerModelNew();
    public MainWebFrag mainWebFrag2;
    public DefaultTrackSelector trackSelector;
    public PersianCalendar endCalendar;
    public Call<PlayerModelNew> playerCall;
    public String bindUrl;
    public String itemName;
    public int selectedIndex;
    public Runnable pendingRunnable;
    public List<IntroResponseModel> introResponses;

    public BaseHistoryFrag historyFrag;
    public AutoTextFrag autoTextFrag;
    public AddPlaylistFrag addPlaylistFrag;
    public String channelTitle = "";

    public PlayerLayoutBinding binding2;
    public boolean isLive2 = false;
    public Handler delayHandler;
    public PersianCalendar secondPlayerListener;
    public PersianCalendar currentCalendar;
    public PersianCalendar fourthPlayerListener;
    public PersianCalendar fifthPlayerListener;
    public float elapsedMs;

    public String channelId;
    public int elapsedPercent;
    public String durationText;
    public BackAudioService backAudioService;
    public boolean isPlaying;
    public int minHeight;
    public int bufferPercent;
    public int currentPosition;
    public String channelLogo;
    public float builderDuration;
    public boolean hasExtraControls;
    public Runnable hideRunnable2;
    public float dragDistance;
    public boolean hasStartTime;
    public Intent actionIntent;
    public String pageId;
    public String pageType;
    public Runnable controlsRunnable;
    public PlayerModelClickListener playlistLoader;

    /**
     * Starts playback of a channel only when the app's notifications are enabled. Otherwise it
     * shows a dialog that leads to the notification settings.
     */
    public void playChannel(String channelId2, String channelName, int layoutPosition, String imgUrl) {
        try {
            boolean isConnected = NotificationManagerCompat.from(this).areNotificationsEnabled();
            if (isConnected) {
                // durationText holds the image URL passed in, and populatePage later receives it
                // as such.
                durationText = imgUrl;
                bindUrl = channelId2;
                binding2.heartIcon.setVisibility(View.GONE);
                // Cancels the request for any earlier channel so its late response cannot
                // overwrite the model for this one.
                if (playerCall != null) {
                    playerCall.cancel();
                }
                binding2.spinnerProgress.show();
                // Show loader
                int runCount = UserPreferences.getInt("AppRunCount");

                String tokenValue = UserPreferences.getString("SaveUserToken");
                Call<PlayerModelNew> call = new NetworkModule(getApplication()).provideMainApi()
                        .getplayerFeature(channelId2, runCount, tokenValue, 3891);
                playerCall = call;
                call.enqueue(new Callback<PlayerModelNew>() {
                    @Override
                    public void onResponse(Call<PlayerModelNew> call, Response<PlayerModelNew> response) {
                        try {
                            if (response.isSuccessful() && response.body() != null) {
                                // Stops the previous channel's tick before a new one may be
                                // scheduled. Otherwise two loops would each advance the calendars
                                // every second.
                                if (delayHandler != null & hideRunnable2 != null){
                                    delayHandler.removeCallbacks(hideRunnable2);
                                }
                                playlistModel = response.body();
                                isLive2 = playlistModel.type.equals("live");
                                if (playlistModel.getItem_Type() != null && playlistModel.getItem_Type().equalsIgnoreCase("radio")) {
                                    visible = true;
                                    // A radio item with no channel id takes the activity's
                                    // channelId field, not the channelId2 argument.
                                    if (playlistModel.getChId() == null || playlistModel.getChId().isEmpty()) {
                                        if (channelId != null && !channelId.isEmpty()) {
                                            playlistModel.setChId(channelId);
                                        }
                                    }
                                } else {
                                    visible = false;
                                }

                                channelTitle = channelName;
                                // pageId and pageType change only when a station id is present.
                                // Otherwise the values from an earlier channel stay and go to
                                // PlayerByItemTask.
                                if (playlistModel.getStationId() != null && !playlistModel.getStationId().isEmpty()) {
                                    subtitle = playlistModel.getStationId();
                                    pageId = playlistModel.getStationId();
                                    description = playlistModel.getItem_TypeCap();
                                    pageType = playlistModel.getItem_TypeCap();
                                }

                                // Each newly loaded channel starts again at index 0.
                                selectedIndex = 0;

                                if (isLive2) {
                                    if (playlistModel.getStartTime() != null && !playlistModel.getStartTime().isEmpty()) {
                                        hasStartTime = true;
                                    } else {
                                        hasStartTime = false;
                                    }
                                    // A time-shift duration of -1 means the live stream cannot be seeked
                                    if (playlistModel.getTsDuration() != null && playlistModel.getTsDuration().equalsIgnoreCase("-1")) {
                                        // Without a time-shift window the seek, skip, sleep and
                                        // speed controls are hidden, and no tick is scheduled.
                                        hasExtraControls = false;

                                        binding2.seekBar.setVisibility(View.GONE);
                                        binding2.forwardButton.setVisibility(View.GONE);
                                        binding2.rewindButton.setVisibility(View.GONE);

                                        binding2.sleepButton.setVisibility(View.GONE);
                                        binding2.speedButton.setVisibility(View.GONE);

                                    } else {
                                        hasExtraControls = true;
                                        // Roles: secondPlayerListener is the window start,
                                        // endCalendar the window end, currentCalendar the play
                                        // position, fourthPlayerListener the live edge, and
                                        // fifthPlayerListener the earliest seekable moment. All
                                        // use GMT, so the millisecond differences and the time
                                        // texts agree.
                                        endCalendar = new PersianCalendar();
                                        secondPlayerListener = new PersianCalendar();
                                        currentCalendar = new PersianCalendar();
                                        fifthPlayerListener = new PersianCalendar();
                                        fourthPlayerListener = new PersianCalendar();

                                        endCalendar.setTimeZone(TimeZoneEnum.GMT.getTimeZone());
                                        secondPlayerListener.setTimeZone(TimeZoneEnum.GMT.getTimeZone());
                                        currentCalendar.setTimeZone(TimeZoneEnum.GMT.getTimeZone());
                                        fifthPlayerListener.setTimeZone(TimeZoneEnum.GMT.getTimeZone());
                                        fourthPlayerListener.setTimeZone(TimeZoneEnum.GMT.getTimeZone());

                                        // Ticks once a second on delayHandler. It reposts itself
                                        // only while hasExtraControls is true.
                                        hideRunnable2 = new Runnable() {
                                            @Override
                                            public void run() {


                                                if (hasExtraControls) {
                                                    if (hasStartTime) {
                                                        fourthPlayerListener.addPersianDate(Calendar.SECOND, 1);
                                                        fifthPlayerListener.addPersianDate(Calendar.SECOND, 1);
                                                        // Secondary progress is the share of the programme
                                                        // already aired. For a start at 10:00, a 3,600,000
                                                        // ms duration and a live edge at 10:15, that is
                                                        // 900,000 / 3,600,000, which gives 25.
                                                        dragDistance = (float) ((fourthPlayerListener.getTimeInMillis() - secondPlayerListener.getTimeInMillis()));
                                                        float bufferProgress = (float) (fifthPlayerListener.getTimeInMillis() - secondPlayerListener.getTimeInMillis());
                                                        // The time-shift window can begin before the
                                                        // programme started, which would make this negative.
                                                        // It is clamped to zero.
                                                        if (bufferProgress < 0){
                                                            bufferProgress = 0f;
                                                        }
                                                        minHeight = (int) Math.abs((dragDistance / builderDuration) * 100);
                                                        bufferPercent = (int) Math.abs((bufferProgress / builderDuration) * 100);
                                                        binding2.seekBar.setSecondaryProgress(minHeight);

                                                        // The play position advances only while playing and
                                                        // while trashIcon is enabled.
                                                        if (isPlaying && binding2.trashIcon.isEnabled()) {
                                                            currentCalendar.addPersianDate(Calendar.SECOND, 1);
                                                            elapsedMs = (float) ((currentCalendar.getTimeInMillis() - secondPlayerListener.getTimeInMillis()));
                                                            elapsedPercent = (int) Math.abs((elapsedMs / builderDuration) * 100);
                                                            binding2.seekBar.setProgress(elapsedPercent);
                                                            binding2.authorText.setText(currentCalendar.getTimeText());
                                                        }
                                                    } else {
                                                        // With no start time the window slides. Start and
                                                        // end both move one second, so its length stays
                                                        // tsDuration seconds.
                                                        secondPlayerListener.addPersianDate(Calendar.SECOND, 1);
                                                        endCalendar.addPersianDate(Calendar.SECOND, 1);

                                                        binding2.seekBar.setSecondaryProgress(100);

                                                        if (isPlaying && binding2.trashIcon.isEnabled()) {
                                                            currentCalendar.addPersianDate(Calendar.SECOND, 1);
                                                            elapsedMs = (float) ((currentCalendar.getTimeInMillis() - secondPlayerListener.getTimeInMillis()));
                                                            elapsedPercent = (int) Math.abs((elapsedMs / builderDuration) * 100);
                                                            binding2.seekBar.setProgress(elapsedPercent);
                                                            binding2.authorText.setText(currentCalendar.getTimeText());
                                                            binding2.speedLabel.setText("");
                                                        }
                                                    }
                                                    delayHandler.postDelayed(hideRunnable2, 1000);
                                                }
                                            }
                                        };
                                        // A new Handler is created after the old runnable was
                                        // removed. Retrofit delivers callbacks on the main thread
                                        // on Android, so the tick runs there too.
                                        delayHandler = new Handler();
                                        if (hasStartTime) {
                                            // startTime, duration and serverTime are parsed as
                                            // epoch milliseconds, while tsDuration is in seconds
                                            // and multiplied by 1000. A value that fails to parse
                                            // throws NumberFormatException, and the catch below
                                            // takes it.
                                            secondPlayerListener.setTimeInMillis(Long.parseLong(playlistModel.getStartTime()));
                                            endCalendar.setTimeInMillis(Long.parseLong(playlistModel.getStartTime()) + Long.parseLong(playlistModel.getDuration()));
                                            currentCalendar.setTimeInMillis(Long.parseLong(playlistModel.getServerTime()));
                                            fourthPlayerListener.setTimeInMillis(Long.parseLong(playlistModel.getServerTime()));
                                            // Earliest seekable moment: for serverTime 10:30 and
                                            // tsDuration 7200, this is 08:30.
                                            fifthPlayerListener.setTimeInMillis(Long.parseLong(playlistModel.getServerTime()) - (Long.parseLong(playlistModel.getTsDuration()) * 1000));
                                        } else {
                                            endCalendar.setTimeInMillis(Long.parseLong(playlistModel.getServerTime()));
                                            currentCalendar.setTimeInMillis(Long.parseLong(playlistModel.getServerTime()));
                                            secondPlayerListener.setTimeInMillis(Long.parseLong(playlistModel.getServerTime()) - (Long.parseLong(playlistModel.getTsDuration()) * 1000));
                                            // A sliding window opens at the live edge, so progress
                                            // starts full. For tsDuration 7200, builderDuration
                                            // becomes 7,200,000 ms.
                                            binding2.seekBar.setProgress(100);
                                            binding2.authorText.setText(secondPlayerListener.getTimeText());
                                            binding2.speedLabel.setText("");
                                            builderDuration = (float) (Long.parseLong(playlistModel.getTsDuration()) * 1000);
                                        }
                                        if (hasStartTime) {
                                            // For a programme with a start time, the bar shows the
                                            // elapsed share of the programme. With a start at
                                            // 10:00, a 3,600,000 ms duration and a server time of
                                            // 10:30, that is 50.
                                            elapsedMs = (float) ((currentCalendar.getTimeInMillis() - secondPlayerListener.getTimeInMillis()));
                                            builderDuration = (float) ((endCalendar.getTimeInMillis() - secondPlayerListener.getTimeInMillis()));
                                            elapsedPercent = (int) Math.abs((elapsedMs / builderDuration) * 100);
                                            binding2.seekBar.setProgress(elapsedPercent);
                                            binding2.authorText.setText(currentCalendar.getTimeText());
                                            binding2.speedLabel.setText(endCalendar.getShortTimeText());
                                        }
                                        delayHandler.postDelayed(hideRunnable2, 1000);
                                    }

                                    // Only live items record the tab position and populate the
                                    // page here.
                                    playlistModel.setTabPos(layoutPosition);
                                    ChannelPage.populatePage(ChannelPage.this, channelTitle, durationText);
                                } else {
                                    // Items that are not live are resolved by item id through
                                    // PlayerByItemTask, which reports to playlistLoader.
                                    new PlayerByItemTask(playlistModel.getItemid(), pageType, pageId, playlistLoader).execute();
                                }
                            }
                            // Unsuccessful responses also hide the spinner. They leave the
                            // previous model and controls as they were.
                            binding2.spinnerProgress.hide();
                        } catch (Exception e) {
                            TextBuilder.logException(e, e);
                        }
                    }


                    @Override
                    public void onFailure(Call<PlayerModelNew> call, Throwable t) {
                        t.printStackTrace();
                        binding2.spinnerProgress.hide();
                    }

                });
            } else {
                // Shown when the app's notifications are disabled. The only button opens the
                // settings screen for them.
                AlertDialog.Builder alert =  new AlertDialog.Builder(ChannelPage.this, R.style.AlertDialogTheme).setMessage("دسترسی به نوتیفیکیشن برای ایران صدا در گوشی شما محدود شده است. لطفا برای استفاده از خدمات ایران صدا دسترسی فوق را فعال کنید").setPositiveButton("فعالسازی", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
// Go straight to notification settings
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("app_package", getPackageName());
                            intent.putExtra("app_uid", getApplicationInfo().uid);
                        } else {
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                        }
                        startActivity(intent);
                    }
                });
                final AlertDialog value = alert.create();
                // Back or an outside tap only closes the dialog, and no playback is started.
                value.setCancelable(true);
                value.setCanceledOnTouchOutside(true);
                value.show();
            }
        } catch (Exception e) {
            // Errors while building the request or the dialog are sent to Crashlytics instead of
            // crashing the activity.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
