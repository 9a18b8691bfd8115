/*
 * Shows a chosen file or a new voice recording for review, then hands it to SendFileService for
 * upload. The host calls showSelectedFile with a type, a Uri and a target url. That call picks a
 * layout, checks the file size against limits read from UserPreferences, may compress an image,
 * and builds an ExoPlayer for audio. For the "record" type, the mic button toggles a MediaRecorder
 * that writes to one cache file, while a Handler timer updates the clock each second. The send
 * button packs path, description, url, name, type and size into an Intent for the service and goes
 * back.
 */
package sendFile;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import id.zelory.compressor.Compressor;

import app.util.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ui.binding.PlayerBinding;
import app.config.UserPreferences;
import app.viewmodel.EmptyViewModel;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ir.braravex.ChannelPage;
import ir.braravex.DefaultActivity;
import ir.garvimex.braravex3.R;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

public class SendFileFrag extends Fragment {
    public PlayerBinding binding;
    /**
     * fileType is the type last passed to showSelectedFile, and the send button branches on it.
     * recordPath stays empty until initialParams builds it.
     */
    private String fileType = "", url, recordPath = "";
    private DefaultActivity activity;
    private File file, recordFile;
    private Uri fileUri;
    private SimpleExoPlayer player;
    private DataSource.Factory dataSourceFactory;
    private MediaSource mediaSource;
    /**
     * Set only once recorder.start() has succeeded, and cleared on every stop path. The mic button
     * and stopPlayback both branch on it.
     */
    private boolean recording = false;
    private MediaRecorder recorder;
    private int elapsedSeconds = 0;
    private Handler handler;
    /**
     * maxSize is in kilobytes and maxDuration in seconds. The default 50 * 1024 = 51200 KB shows
     * as 50 MB in the size toast, and 120 s shows as two minutes on the clock.
     */
    private long fileSizeKb, maxSize = 0, maxDuration = 120;
    private String maxSizeText = "", maxDurationText = "";
    private Runnable timerRunnable;
    /**
     * Only the record branch of the send button assigns this field. The other branch builds its
     * own local Intent.
     */
    private Intent sendIntent;
    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout is inflated without attaching it to container, and its root becomes the
        // fragment's view.
        binding = (PlayerBinding) DataBindingUtil.inflate(layoutInflater, R.layout.send_file_frag, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            EmptyViewModel viewModel = new ViewModelProvider(this).get(EmptyViewModel.class);

            // initialParams reads activity, which onAttach set earlier. A failure here, such as a
            // non-numeric limit, skips itemListener, so no button gets a listener; the exception
            // goes to Crashlytics.
            initialParams();

            itemListener();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The player is only paused here and in onPause. It is released in onDetach.
        if (player != null)
            player.setPlayWhenReady(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null)
            player.setPlayWhenReady(false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the host is not a DefaultActivity, activity stays null, and every later call through
        // it throws.
        if (context instanceof DefaultActivity)
            activity = (DefaultActivity) context;
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
        if (player != null)
            player.release();
        // The page is gone: a recording in progress ends here, and its clock with it.
        if (handler != null)
            handler.removeCallbacks(timerRunnable);
        // When stop() throws inside stopRecorder, the recorder is neither released nor nulled
        // there, so the next lines release it.
        stopRecorder();
        if (recorder != null)
            recorder.release();
    }

    /**
     * Entry point from the host. type selects the layout: "record", "image", "sound" or "file".
     * data is the picked content and address is the upload url passed on to the service.
     */
    public void showSelectedFile(String type, Uri data, String address) {
        try {
            CharSequence builder;
            fileType = type;
            fileUri = data;
            url = address;
            binding.coverText.setText("");

            //-- default properties
            binding.durationText.setText("برای شروع کلید را لمس کنید");
            binding.subtitleText.setText("");
            // The limits are read again only if the first read in initialParams found no stored
            // value. If the preference is still empty, the defaults apply again.
            if (maxSizeText.isEmpty()) {
                maxSizeText = UserPreferences.getStringValue("maxUploadSize");
                maxSize = maxSizeText.isEmpty() ? 50 * 1024 : Long.valueOf(maxSizeText);

                maxDurationText = UserPreferences.getStringValue("maxRecordDuration");
                maxDuration = maxDurationText.isEmpty() ? 120 : Long.valueOf(maxDurationText);
            }

            //-- reset description text
            binding.searchInput.setText("");

            // Recording needs no source file. It shows the loader and prepares a recorder, and the
            // mic button later prepares a fresh one anyway.
            if (type.equals("record")) {
                binding.searchImage.setImageResource(R.drawable.ic_mic_black_24dp);
                binding.titleText.setText("فایل ضبط شده");
                binding.playerFrame.setVisibility(View.GONE);

                binding.coverImage.setVisibility(View.VISIBLE);
                binding.coverFrame.setVisibility(View.GONE);
                binding.loaderFrame.setVisibility(View.VISIBLE);
                binding.loaderFrame.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));

                prepareRecorder();

            } else {
                // requireNonNull throws when the Uri cannot be resolved to a path. The catch at
                // the end of this method logs that error.
                file = new File(Objects.requireNonNull(AppUtils.getPath(activity, fileUri)));

                // A missing file returns quietly, with the texts already reset and the frames left
                // as they were.
                if (!file.exists()) return;

                builder = AppUtils.formatFileSize(file.length());

                binding.subtitleText.setText(builder);
                // Bytes are turned into whole kilobytes by integer division. For example,
                // 5,242,880 bytes becomes 5120 KB.
                fileSizeKb = Integer.parseInt(String.valueOf(file.length() / 1024));
                long maxUpload = maxSize / 1024;
                // The size is compared in kilobytes, and only sizes strictly below maxSize pass. A
                // 5120 KB file passes the default 51200 KB limit.
                if (fileSizeKb < maxSize) {
                    switch (type) {
                        case "image":
                            try {
                                // The image is scaled to fit within 800 x 400 at quality 75 and
                                // written into the app folder.
                                Compressor compressor = new Compressor(activity);
                                compressor.setMaxWidth(800);
                                compressor.setMaxHeight(400);
                                compressor.setQuality(75);
                                compressor.setDestinationDirectoryPath(AppUtils.getAppFolderPath());
                                // From here on, file and fileUri are the compressed copy, so the
                                // size shown and the file sent belong to the copy rather than the
                                // original.
                                file = compressor.compressToFile(file, "aks.jpg");
                                fileUri = Uri.fromFile(file);

                                binding.photoView.setImageURI(null);
                                binding.photoView.setImageURI(Uri.parse(file.getPath()));

                                builder = AppUtils.formatFileSize(file.length());
                                binding.subtitleText.setText(builder);
                            } catch (IOException e) {
                                // If compression fails, file and fileUri still point at the
                                // original, and the original size stays on screen.
                                e.printStackTrace();
                            }
                            binding.titleText.setText("عکس");
                            binding.coverFrame.setVisibility(View.GONE);
                            binding.coverImage.setVisibility(View.GONE);
                            binding.loaderFrame.setVisibility(View.GONE);
                            binding.playerFrame.setVisibility(View.VISIBLE);
                            binding.controlsFrame.setVisibility(View.GONE);
                            binding.playerFrame.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
                            break;
                        case "sound":
                            binding.titleText.setText("صدا");
                            binding.coverImage.setVisibility(View.VISIBLE);
                            binding.playerFrame.setVisibility(View.GONE);
                            binding.loaderFrame.setVisibility(View.GONE);
                            binding.controlsFrame.setVisibility(View.GONE);
                            binding.coverFrame.setVisibility(View.VISIBLE);
                            binding.coverFrame.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));

                            binding.coverText.setText(file.getName());

                            ((ChannelPage) activity).tryClosePanel();

                            // Playback of the chosen audio starts at once. Any earlier player is
                            // released first.
                            initialAudioPlayer();
                            break;
                        case "file":
                            binding.titleText.setText("فایل");
                            binding.playerFrame.setVisibility(View.GONE);

                            // Extension matching is case-sensitive. For example, "a.MP3" falls to
                            // the generic branch below.
                            if (file.getName().endsWith(".m4a") || file.getName().endsWith(".mp4") || file.getName().endsWith(".mp3") || file.getName().endsWith(".3gp")) {
                                binding.loaderFrame.setVisibility(View.GONE);
                                binding.coverFrame.setVisibility(View.VISIBLE);
                                binding.coverFrame.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
                                binding.coverImage.setVisibility(View.VISIBLE);
                                binding.controlsFrame.setVisibility(View.GONE);

                                binding.coverText.setText(file.getName());

                                ((ChannelPage) activity).tryClosePanel();

                                initialAudioPlayer();
                            } else if (file.getName().endsWith(".png") || file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg")) {
                                binding.coverFrame.setVisibility(View.GONE);
                                binding.coverImage.setVisibility(View.GONE);
                                binding.loaderFrame.setVisibility(View.GONE);
                                binding.controlsFrame.setVisibility(View.GONE);
                                binding.playerFrame.setVisibility(View.VISIBLE);
                                binding.playerFrame.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));

                                // The image is shown from the original Uri, not from file; no
                                // compression is done in this branch.
                                binding.photoView.setImageURI(data);
                            } else {
                                binding.coverFrame.setVisibility(View.GONE);
                                binding.coverImage.setVisibility(View.GONE);
                                binding.loaderFrame.setVisibility(View.GONE);
                                binding.playerFrame.setVisibility(View.GONE);
                                binding.controlsFrame.setVisibility(View.VISIBLE);

                                binding.playerFrame.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));

                                binding.descriptionText.setText(file.getName());
                            }
                            break;
                    }
                } else {
                    binding.coverFrame.setVisibility(View.GONE);
                    binding.coverImage.setVisibility(View.GONE);
                    binding.loaderFrame.setVisibility(View.GONE);
                    binding.playerFrame.setVisibility(View.GONE);
                    binding.controlsFrame.setVisibility(View.GONE);
                    // The limit is shown in megabytes, as maxSize / 1024; 51200 KB shows as 50.
                    Toast.makeText(activity, "حجم فایل باید کمتر از " + maxUpload + " مگابایت باشد", Toast.LENGTH_LONG).show();

                    // An oversized file never reaches the send button, because the screen is left
                    // here.
                    activity.onBackPressed();
                }
            }
        } catch (Exception e) {
            // Any failure in the steps above, including a non-numeric limit, is logged here. The
            // layout stays in whatever state it had reached.
            d.b.a.a.TextBuilder.logError(e, e);
        }
    }

    /**
     * MediaRecorder needs this order: source, then format, then output file and encoder, then
     * prepare(). A new recorder is created on every call.
     * The one before is released first.
     */
    private void prepareRecorder() {
        if (recorder != null)
            recorder.release();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setOutputFile(recordPath);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // Seconds to milliseconds. The default 120 becomes 120000, after which the recorder stops
        // writing by itself.
        recorder.setMaxDuration((int)(maxDuration * 1000));
        // Kilobytes to bytes. The default 51200 KB becomes 52,428,800 bytes, the recorder's own
        // file size cap.
        recorder.setMaxFileSize(maxSize * 1024);

        try {
            recorder.prepare();
        } catch (IOException e) {
            // Only logged; start() on a recorder that failed to prepare throws
            // IllegalStateException, which the start task catches.
            Log.e("sendFileErr", "prepare() failed");
        }
    }

    private void itemListener() {
        // Hides the keyboard when an activity is attached, then navigates back. Other handlers
        // reuse this button through performClick to leave the screen.
        binding.backImage.setOnClickListener(view -> {
            if (activity != null) activity.hideKeyboard();
            activity.onBackPressed();
        });

        binding.nextImage.setOnClickListener(view -> {
            // Starts speech input for the description, in Persian ("fa"), with one result. The
            // activity's startActivityForResult is used, so the result goes to that activity's
            // onActivityResult under request code 125.
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "نظر شما...");
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");
            // Input lasts at least 60 s, and 4 s of silence marks it as complete.
            intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, 60000);
            intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, 4000);
            intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, 4000);
            intent.putExtra("android.speech.extra.DICTATION_MODE", true);
            intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, false);

            ((ChannelPage) activity).startActivityForResult(intent, 125);
        });

        // Toggles recording. recording is set only inside the delayed task, so a second tap before
        // that task runs takes the start path again.
        // Its task then finds recording already set and returns.
        binding.searchImage.setOnClickListener(view -> {
            if (!recording) {
                boolean isClose = ((ChannelPage) activity).tryClosePanel();

                // Playback of an earlier take is stopped, and its cover is hidden before a new
                // take starts.
                if (player != null)
                    player.stop();

                binding.coverFrame.setVisibility(View.GONE);

                // When tryClosePanel reports that it closed something, recording waits 800 ms
                // instead of 100 ms.
                int delay = isClose ? 800 : 100;

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (recording) return;

                        // A fresh recorder is made for every take, and it writes over the same
                        // recordPath file.
                        prepareRecorder();

                        try {
                            recorder.start();
                        } catch (IllegalStateException e) {
                            // prepare() failed, so nothing records and the button stays as it was.
                            Log.e("sendFileErr", "start() failed");
                            recorder.release();
                            return;
                        }

                        binding.searchImage.setImageResource(R.drawable.ic_stop_black_24dp);

                        elapsedSeconds = 0;

                        // The first clock tick comes one second after start.
                        handler.postDelayed(timerRunnable, 1000);

                        recording = true;
                    }
                }, delay);
            } else {
                // Stop path. The timer is cancelled before the recorder stops, so no tick can
                // click this button again in the middle of the stop.
                binding.loaderFrame.setVisibility(View.GONE);
                elapsedSeconds = 0;
                handler.removeCallbacks(timerRunnable);
                stopRecorder();
                recording = false;
                binding.searchImage.setImageResource(R.drawable.ic_mic_black_24dp);

                // recordPath is a plain file path, not a content Uri. The delayed task turns it
                // back into a File through toString().
                fileUri = Uri.parse(recordPath);

                binding.coverFrame.setVisibility(View.VISIBLE);

                // The size of the finished take is read two seconds after stopping.
                int delay = 2000;

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        CharSequence builder;

                        file = new File(fileUri.toString());
                        builder = AppUtils.formatFileSize(file.length());
                        binding.subtitleText.setText(builder);
                        fileSizeKb = Integer.parseInt(String.valueOf(file.length() / 1024));
                        // A take over maxSize pauses playback and hides coverFrame. The send
                        // button treats a hidden coverFrame as "nothing recorded", so such a take
                        // cannot be sent.
                        if (fileSizeKb > maxSize) {
                            if (player != null) {
                                player.setPlayWhenReady(false);
                            }
                            binding.coverFrame.setVisibility(View.GONE);

                            long maxUpload = maxSize / 1024;
                            Toast.makeText(activity, "حجم فایل باید کمتر از " + maxUpload + " مگابایت باشد", Toast.LENGTH_LONG).show();
                        }
                    }
                }, delay);

                // The new take starts playing at once, before the delayed size check runs.
                initialAudioPlayer();
            }
        });

        binding.shareImage.setOnClickListener(view -> {
            String desc;
            // searchInput holds the user's description. An empty one is sent as "-".
            if (!binding.searchInput.getText().toString().isEmpty()) {
                desc = binding.searchInput.getText().toString();
            } else {
                desc = "-";
            }

            if (fileType.equals("record")) {
                // In record mode, coverFrame visibility marks a finished take within the size
                // limit. It is made visible on stop and hidden by the mic button or the oversize
                // check.
                if (binding.coverFrame.getVisibility() == View.VISIBLE) {
                    Toast.makeText(activity, "ارسال فایل آغاز شد", Toast.LENGTH_LONG).show();

                    sendIntent = new Intent(activity, SendFileService.class);
                    sendIntent.putExtra("path", fileUri.toString());
                    sendIntent.putExtra("desc", desc);
                    sendIntent.putExtra("url", url);
                    // recordFile points at the same path as recordPath, so its name and length are
                    // those of the latest take.
                    sendIntent.putExtra("fileName", recordFile.getName());
                    sendIntent.putExtra("sort", fileType);

                    String fileSize = AppUtils.sizeText(recordFile.length());
                    double fileLen = AppUtils.sizeInMb(recordFile.length());

                    sendIntent.putExtra("videoSize", fileSize);
                    sendIntent.putExtra("videoSizeDec", fileLen);

                    activity.startService(sendIntent);
                    // Leaves the screen as soon as the service has been started, without waiting
                    // for the upload.
                    binding.backImage.performClick();
                } else {
                    Toast.makeText(activity, "ابتدا صدا را ضبط نمایید", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(activity, "ارسال فایل آغاز شد", Toast.LENGTH_LONG).show();

                Intent sendIntent = new Intent(activity, SendFileService.class);
                sendIntent.putExtra("path", fileUri.toString());
                sendIntent.putExtra("desc", desc);
                sendIntent.putExtra("url", url);
                // For a compressed image, the name and size sent are those of the copy made in
                // showSelectedFile.
                sendIntent.putExtra("fileName", file.getName());
                sendIntent.putExtra("sort", fileType);

                String fileSize = AppUtils.sizeText(file.length());
                double fileLen = AppUtils.sizeInMb(file.length());

                sendIntent.putExtra("videoSize", fileSize);
                sendIntent.putExtra("videoSizeDec", fileLen);

                activity.startService(sendIntent);
                binding.backImage.performClick();
            }
        });
    }

    /**
     * Public stop for playback and for any recording in progress. It resets the mic icon, but the
     * player is kept for later reuse or release.
     */
    public void stopPlayback() {
        if (player != null) {
            player.stop();
        }
        // Closing the screen also ends a recording in progress, and its clock.
        if (recording) {
            handler.removeCallbacks(timerRunnable);
            stopRecorder();
            recording = false;
            binding.searchImage.setImageResource(R.drawable.ic_mic_black_24dp);
        }
    }

    /**
     * Builds a new player for fileUri on every call and starts playback at once, at normal speed
     * and pitch with silence skipping off. The activity must be attached.
     * The player before is released first.
     */
    private void initialAudioPlayer() {
        if (player != null)
            player.release();
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        player = new SimpleExoPlayer.Builder(activity).setTrackSelector(trackSelector).build();
        // DefaultDataSourceFactory serves file, content and network Uris, so the same path plays
        // picked files, the cache recording and remote audio.
        dataSourceFactory = new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, "braravexApp"), bandwidthMeter);

        mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy())
                .createMediaSource(fileUri);

        PlaybackParameters pbp = new PlaybackParameters(1f, 1f);
        player.setPlaybackParameters(pbp);

        player.setSkipSilenceEnabled(false);

        // prepare must come before the player is bound to playerControl and told to play.
        player.prepare(mediaSource);

        binding.playerControl.setPlayer(player);

        player.setPlayWhenReady(true);
    }

    /**
     * MediaRecorder.stop() throws when called with no valid data, for example right after start().
     * The exception is printed, and the recorder then stays non-null and unreleased.
     */
    private void stopRecorder() {
        try {
            if (recorder != null) {
                recorder.stop();
                recorder.release();
                recorder = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once from onViewCreated. It needs an attached activity for the cache directory, and
     * it must run before any click uses handler or timerRunnable.
     */
    private void initialParams() {
        maxSizeText = UserPreferences.getStringValue("maxUploadSize");
        maxSize = maxSizeText.isEmpty() ? 50 * 1024 : Long.valueOf(maxSizeText);

        maxDurationText = UserPreferences.getStringValue("maxRecordDuration");
        maxDuration = maxDurationText.isEmpty() ? 120 : Long.valueOf(maxDurationText);

        // requireNonNull throws if external cache storage is unavailable, and onViewCreated's
        // catch then records the error.
        recordPath = Objects.requireNonNull(activity.getExternalCacheDir()).getAbsolutePath();
        recordPath += "/audioRecord.mp4";

        recordFile = new File(recordPath);
        // Any take left from an earlier screen is deleted, so recordFile starts out absent.
        if (recordFile.exists()) {
            recordFile.delete();
        }

        // The Handler is created on the thread running onViewCreated, the main thread, so ticks
        // can touch views.
        handler = new Handler();

        // ticks every second while recording and stops at the maximum duration
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                // Ticks while no recorder exists change nothing, but they still repost below.
                if (recorder != null) {
                    elapsedSeconds++;
                    long durationMilli = elapsedSeconds * 1000;
                    // Shows elapsed over maximum time. Both values are converted from seconds to
                    // milliseconds for formatTime.
                    binding.durationText.setText(AppUtils.formatTime(durationMilli) + " / " + AppUtils.formatTime(maxDuration * 1000));

                    // With maxDuration 120, the 121st tick (elapsed 121 > 120) clicks the mic
                    // button, which takes the stop path.
                    if (elapsedSeconds > maxDuration) {
                        binding.searchImage.performClick();
                    }
                }

                // The task reposts itself every second until removeCallbacks cancels it on stop,
                // in stopPlayback or in onDetach.
                handler.postDelayed(this, 1000);
            }
        };
    }
}
