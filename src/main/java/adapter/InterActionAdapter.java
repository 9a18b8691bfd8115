/*
 * Turns a list of comment records into RecyclerView rows. getItemViewType reads each comment's
 * type and intType codes, onCreateViewHolder inflates the matching binding, and onBindViewHolder
 * passes the position to that holder's onBind. Every row shows the author name and text as one
 * styled line, plus the date and avatar; image, video, audio and file rows then add their media.
 * Audio rows build ExoPlayer instances and share the player field so that only one plays at a
 * time. File rows download through PRDownloader, store the local path through SaveInteractionTask
 * and rebind, and the callback receives "pause" when a video is opened or an audio row starts
 * playing.
 */
package adapter;

import app.util.AppUtils;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RowCommentAudioBinding;
import app.ui.binding.RowCommentBinding2;
import app.ui.binding.RowCommentFileBinding;
import app.ui.binding.RowCommentImageBinding;
import app.ui.binding.RowCommentVideoBinding;
import app.callback.BitmapReceiver;
import app.callback.StringClickListener;
import app.config.UserPreferences;
import app.data.task.SaveInteractionTask;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.rey.material.widget.ProgressView;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequestBuilder;

import database.model.InterActionItem_Save;

import ir.braravex.ChannelPage;
import ir.braravex.ImageActivity;
import ir.garvimex.braravex3.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import restOptions.restModel.CommentDetailResponseModel;

/**
 * Adapter for a comment list that shows each comment as a text, image, audio, video or file row,
 * picked by getItemViewType. Each audio row has its own player; the player field holds the one
 * that last started playing.
 */
public class InterActionAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Rows read from this list by position. The constructor stores the caller's list here, so
     * addItems writes into that same list until clearAll swaps in a fresh one.
     */
    public List<CommentDetailResponseModel> commentList = new ArrayList<>();
    /**
     * Codes compared against the numeric text in a comment's type and intType, and also used as
     * view type values. 9 and 99 never reach onCreateViewHolder, because getItemViewType maps them
     * on to other codes.
     */
    public static int TEXT_TYPE = 5;
    public static int FILE_TYPE = 9;
    public static int FILE_TEXT_TYPE = 99;
    public static int FILE_IMAGE_TYPE = 100;
    public static int FILE_AUDIO_TYPE = 102;
    public static int FILE_VIDEO_TYPE = 101;
    public static int FILE_FILE_TYPE = 103;

    /**
     * Rebuilt by initialVoicePlayer on every audio bind, so these hold the objects of the most
     * recent bind rather than those of any one row.
     */
    public DataSource.Factory dataSourceFactory;
    public DefaultBandwidthMeter bandwidthMetera;
    public MediaSource videoSource;
    public ExoTrackSelection.Factory videoTrackSelectionFactory;
    public DefaultRenderersFactory renderersFactory;
    /**
     * The player that last switched to playing. Only a player's own listener sets it, and
     * stopAudio and onViewDetachedFromWindow act on it; it stays null until some audio row plays.
     */
    public ExoPlayer player;
    public DefaultTrackSelector trackSelector;

    /**
     * Receives "pause" when a video card is tapped, and when an audio player reaches the ready
     * state while set to play.
     */
    public StringClickListener callback;
    /**
     * Passed with each downloaded comment to SaveInteractionTask.
     */
    public String itemId;
    /**
     * Records of files already on disk. A file row whose comment id matches one, ignoring case,
     * takes its path and shows the open button. The list may be null.
     */
    public List<InterActionItem_Save> interActionItemSaves;

    /**
     * Keeps the given lists as they are, so later changes by either side are seen by both.
     */
    public InterActionAdapter(List<CommentDetailResponseModel> commentList, String itemId, List<InterActionItem_Save> interActionItemSaves, StringClickListener callback) {
        this.commentList = commentList;
        this.callback = callback;
        this.itemId = itemId;
        this.interActionItemSaves = interActionItemSaves;
    }

    /**
     * Appends and announces only the new range, so existing rows are not rebound. For example,
     * with 20 rows and 10 new ones, positions 20 to 29 are reported as inserted.
     */
    public void addItems(List<CommentDetailResponseModel> commentList) {
        // Read before addAll so that it is the first new position.
        int insertIndex = this.commentList.size();
        this.commentList.addAll(commentList);
        this.notifyItemRangeInserted(insertIndex, commentList.size());
    }

    /**
     * Replaces the list reference instead of clearing it, so the list the caller passed in keeps
     * its contents.
     */
    public void clearAll() {
        commentList = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    /**
     * Type "5" gives a text row. Type "9" is decided by intType: "100" image, "101" video, "102"
     * audio, "103" file, and anything else (including "99", null or empty) a text row. Any other,
     * null or empty type also gives a text row; for example, type "9" with intType "102" returns
     * 102 and gets an AudioObjectHolder.
     */
    @Override
    public int getItemViewType(int position) {
        // Both codes must be numeric text when present, since Integer.valueOf throws
        // NumberFormatException for anything else. Each result is unboxed for the == comparison
        // with the int codes.
        if (commentList.get(position).getType() != null && !commentList.get(position).getType().isEmpty()) {
            if (Integer.valueOf(commentList.get(position).getType()) == TEXT_TYPE)
                return TEXT_TYPE;
            else if (Integer.valueOf(commentList.get(position).getType()) == FILE_TYPE) {
                if (commentList.get(position).getIntType() != null && !commentList.get(position).getIntType().isEmpty()) {
                    if (Integer.valueOf(commentList.get(position).getIntType()) == FILE_TEXT_TYPE) {
                        return TEXT_TYPE;
                    } else if (Integer.valueOf(commentList.get(position).getIntType()) == FILE_IMAGE_TYPE) {
                        return FILE_IMAGE_TYPE;
                    } else if (Integer.valueOf(commentList.get(position).getIntType()) == FILE_AUDIO_TYPE) {
                        return FILE_AUDIO_TYPE;
                    } else if (Integer.valueOf(commentList.get(position).getIntType()) == FILE_VIDEO_TYPE) {
                        return FILE_VIDEO_TYPE;
                    } else if (Integer.valueOf(commentList.get(position).getIntType()) == FILE_FILE_TYPE) {
                        return FILE_FILE_TYPE;
                    } else {
                        return TEXT_TYPE;
                    }
                } else {
                    return TEXT_TYPE;
                }
            } else {
                return TEXT_TYPE;
            }
        } else
            return TEXT_TYPE;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Plain text row, also used for every unmatched type.
     */
    public class ObjectHolder extends BaseViewHolder {
        public RowCommentBinding2 mBinding;

        public ObjectHolder(RowCommentBinding2 mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }

        /**
         * Any exception while filling the row, such as a null name or text whose length is read,
         * is recorded to Crashlytics and leaves the row partly filled. executePendingBindings
         * still runs after the catch.
         */
        @Override
        public void onBind(int position) {
            try {
                String firstText = commentList.get(position).getUserName();
                String secondText = commentList.get(position).getText();
                // The name and text are joined with " :", so the name part is firstText.length() +
                // 2 characters long. For name "Ali" and text "hi" the string is "Ali :hi"; the
                // name spans cover 0 to 5 ("Ali :") and the text spans cover 5 to 7.
                SpannableStringBuilder ssBuilder = new SpannableStringBuilder(firstText + " :" + secondText);
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                StyleSpan normalSpan = new StyleSpan(Typeface.NORMAL);

                // The name part is bold and 16 dp (the true flag makes the size
                // density-independent). It is white in night mode and black otherwise.
                ssBuilder.setSpan(boldSpan, 0, firstText.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                if (UserPreferences.getNightModeState())
                    ssBuilder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, firstText.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                else
                    ssBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, firstText.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                ssBuilder.setSpan(new AbsoluteSizeSpan(16, true), 0, firstText.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                // The text part is normal weight and 14 dp, colored gray_10 in night mode and
                // gray_80 otherwise.
                ssBuilder.setSpan(normalSpan, firstText.length() + 2, firstText.length() + 2 + secondText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                if (UserPreferences.getNightModeState())
                    ssBuilder.setSpan(new ForegroundColorSpan(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_10)), firstText.length() + 2, firstText.length() + 2 + secondText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                else
                    ssBuilder.setSpan(new ForegroundColorSpan(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_80)), firstText.length() + 2, firstText.length() + 2 + secondText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                ssBuilder.setSpan(new AbsoluteSizeSpan(14, true), firstText.length() + 2, firstText.length() + 2 + secondText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                mBinding.message.setText(ssBuilder);
                mBinding.timeText.setText(commentList.get(position).getInsertedDate());
                // The image loader fetches the avatar and sets it asynchronously, so the bind does
                // not wait for it.
                ImageLoader.getInstance().displayImage(commentList.get(position).getAvatar(), mBinding.avatar);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            mBinding.executePendingBindings();
        }
    }

    /**
     * Image comment row. It puts the same styled line into titleText and the date into descText.
     */
    public class ImageObjectHolder extends BaseViewHolder {
        public RowCommentImageBinding mBinding;

        public ImageObjectHolder(RowCommentImageBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }

        @Override
        public void onBind(int position) {
            try {
                String firstText = commentList.get(position).getUserName();
                String secondText = commentList.get(position).getText();
                SpannableStringBuilder ssBuilder = new SpannableStringBuilder(firstText + " :" + secondText);
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                StyleSpan normalSpan = new StyleSpan(Typeface.NORMAL);

                ssBuilder.setSpan(boldSpan, 0, firstText.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                if (UserPreferences.getNightModeState())
                    ssBuilder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, firstText.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                else
                    ssBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, firstText.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                ssBuilder.setSpan(new AbsoluteSizeSpan(16, true), 0, firstText.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                ssBuilder.setSpan(normalSpan, firstText.length() + 2, firstText.length() + 2 + secondText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                if (UserPreferences.getNightModeState())
                    ssBuilder.setSpan(new ForegroundColorSpan(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_10)), firstText.length() + 2, firstText.length() + 2 + secondText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                else
                    ssBuilder.setSpan(new ForegroundColorSpan(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_80)), firstText.length() + 2, firstText.length() + 2 + secondText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                ssBuilder.setSpan(new AbsoluteSizeSpan(14, true), firstText.length() + 2, firstText.length() + 2 + secondText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                mBinding.titleText.setText(ssBuilder);
                mBinding.descText.setText(commentList.get(position).getInsertedDate());
                // In this layout the avatar goes into thumbImage and the attached picture into
                // iconImage.
                ImageLoader.getInstance().displayImage(commentList.get(position).getAvatar(), mBinding.thumbImage);

                // A one-element array lets the listener callbacks change the flag from inside the
                // anonymous class. It starts false on every bind.
                final boolean[] isLoaded = {false};
                // The progress view spins from the start of the load until the load completes,
                // fails or is cancelled.
                ImageLoader.getInstance().displayImage(commentList.get(position).getFileurl(), mBinding.iconImage, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        mBinding.progressView.start();
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        mBinding.progressView.stop();
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        isLoaded[0] = true;
                        mBinding.progressView.stop();
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        mBinding.progressView.stop();
                    }

                });

                // Taps do nothing until the picture has loaded; after that, ImageActivity opens
                // with the url and type "image". FLAG_ACTIVITY_NEW_TASK lets startActivity work
                // from whatever context the row holds.
                mBinding.iconImage.setOnClickListener(view -> {
                    if (isLoaded[0]) {
                        Intent intent = new Intent(mBinding.getRoot().getContext(), ImageActivity.class);
                        intent.putExtra("url", commentList.get(position).getFileurl());
                        intent.putExtra("type", "image");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mBinding.getRoot().getContext().startActivity(intent);
                    }
                });
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            mBinding.executePendingBindings();
        }
    }

    /**
     * Video comment row. Besides the styled line, date and avatar, it shows a thumbnail made off
     * the main thread and a card that opens the video.
     */
    public class VideoObjectHolder extends BaseViewHolder {
        public RowCommentVideoBinding mBinding;

        public VideoObjectHolder(RowCommentVideoBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }

        @Override
        public void onBind(int position) {
            try {
                String firstText = commentList.get(position).getUserName();
                String secondText = commentList.get(position).getText();
                SpannableStringBuilder ssBuilder = new SpannableStringBuilder(firstText + " :" + secondText);
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                StyleSpan normalSpan = new StyleSpan(Typeface.NORMAL);

                ssBuilder.setSpan(boldSpan, 0, firstText.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                if (UserPreferences.getNightModeState())
                    ssBuilder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, firstText.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                else
                    ssBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, firstText.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                ssBuilder.setSpan(new AbsoluteSizeSpan(16, true), 0, firstText.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                ssBuilder.setSpan(normalSpan, firstText.length() + 2, firstText.length() + 2 + secondText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                if (UserPreferences.getNightModeState())
                    ssBuilder.setSpan(new ForegroundColorSpan(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_10)), firstText.length() + 2, firstText.length() + 2 + secondText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                else
                    ssBuilder.setSpan(new ForegroundColorSpan(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_80)), firstText.length() + 2, firstText.length() + 2 + secondText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                ssBuilder.setSpan(new AbsoluteSizeSpan(14, true), firstText.length() + 2, firstText.length() + 2 + secondText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                mBinding.message.setText(ssBuilder);
                mBinding.time.setText(commentList.get(position).getInsertedDate());
                ImageLoader.getInstance().displayImage(commentList.get(position).getAvatar(), mBinding.avatar);

                //video thumbnail
                final Object thumbToken = new Object();
                // A fresh token is tagged on the image view at each bind. A thumbnail that arrives
                // later is shown only if the tag is still this token, so a recycled row never
                // shows the frame of an earlier comment.
                mBinding.commentImage.setTag(thumbToken);
                // Clears the old picture while the new frame is fetched.
                mBinding.commentImage.setImageDrawable(null);
                AsyncCreateVideoBitmap asyncCreateVideoBitmap = new AsyncCreateVideoBitmap(
                        commentList.get(position).getFileurl(), false, new BitmapReceiver() {
                    @Override
                    public void onReceive(Bitmap bitmap) {
                        if (bitmap != null && mBinding.commentImage.getTag() == thumbToken)
                            mBinding.commentImage.setImageBitmap(bitmap);
                    }
                });
                // Runs on AsyncTask's executor. The receiver then runs on the main thread, with
                // the frame or with null if the fetch failed.
                asyncCreateVideoBitmap.execute();
                // Opens ImageActivity with the url and type "video", then sends "pause" to the
                // callback.
                mBinding.card.setOnClickListener(view -> {
                    Intent intent = new Intent(mBinding.getRoot().getContext(), ImageActivity.class);
                    intent.putExtra("url", commentList.get(position).getFileurl());
                    intent.putExtra("type", "video");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mBinding.getRoot().getContext().startActivity(intent);
                    callback.onClick("pause");
                });
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            mBinding.executePendingBindings();
        }
    }

    /**
     * Fetches one video frame on a background thread and hands it to the receiver in onPostExecute
     * on the main thread. With isSaved true the path is read as a local file through
     * ThumbnailUtils at mini size; otherwise retrieveVideoFrameFromVideo reads it as an address.
     * This adapter always passes false.
     */
    public static class AsyncCreateVideoBitmap extends AsyncTask<Void, Void, Void> {
        public String saveFilePath;
        public BitmapReceiver callback;
        public boolean isSaved;
        public Bitmap bitmap;

        public AsyncCreateVideoBitmap(String saveFilePath, boolean isSaved, BitmapReceiver callback) {
            this.isSaved = isSaved;
            this.saveFilePath = saveFilePath;
            this.callback = callback;
        }

        @Override
        public Void doInBackground(Void... params) {
            if (isSaved) {
                bitmap = ThumbnailUtils.createVideoThumbnail(
                        saveFilePath,
                        MediaStore.Images.Thumbnails.MINI_KIND);
            } else {
                try {
                    bitmap = retrieveVideoFrameFromVideo(saveFilePath);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Called even when bitmap is null, so every receiver has to handle null.
            callback.onReceive(bitmap);
        }
    }

    /**
     * Opens the address with MediaMetadataRetriever, using the overload that takes request headers
     * (here an empty map). It returns the frame that getFrameAtTime picks when no time is given.
     * Any exception is recorded to Crashlytics and rethrown as a Throwable carrying its message.
     */
    public static Bitmap retrieveVideoFrameFromVideo(String videoPath) throws Throwable {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            throw new Throwable("Exception in retriveVideoFrameFromVideo(String videoPath)" + e.getMessage());
        } finally {
            if (mediaMetadataRetriever != null) {
                // The retriever holds native resources, so it is released whether a frame came
                // back or not.
                mediaMetadataRetriever.release();
            }
        }
        return bitmap;
    }

    /**
     * Row for an audio comment. It wires its player view to its own player through
     * initialVoicePlayer.
     */
    public class AudioObjectHolder extends BaseViewHolder {
        /**
         * Holds the player controller, whose player is replaced on every bind.
         */
        public RowCommentAudioBinding mBinding;

        public AudioObjectHolder(RowCommentAudioBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }

        @Override
        public void onBind(int position) {
            try {
                String firstText = commentList.get(position).getUserName();
                String secondText = commentList.get(position).getText();
                SpannableStringBuilder ssBuilder = new SpannableStringBuilder(firstText + " :" + secondText);
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                StyleSpan normalSpan = new StyleSpan(Typeface.NORMAL);

                ssBuilder.setSpan(boldSpan, 0, firstText.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                if (UserPreferences.getNightModeState())
                    ssBuilder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, firstText.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                else
                    ssBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, firstText.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                ssBuilder.setSpan(new AbsoluteSizeSpan(16, true), 0, firstText.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                ssBuilder.setSpan(normalSpan, firstText.length() + 2, firstText.length() + 2 + secondText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                if (UserPreferences.getNightModeState())
                    ssBuilder.setSpan(new ForegroundColorSpan(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_10)), firstText.length() + 2, firstText.length() + 2 + secondText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                else
                    ssBuilder.setSpan(new ForegroundColorSpan(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_80)), firstText.length() + 2, firstText.length() + 2 + secondText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                ssBuilder.setSpan(new AbsoluteSizeSpan(14, true), firstText.length() + 2, firstText.length() + 2 + secondText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                mBinding.message.setText(ssBuilder);
                mBinding.time.setText(commentList.get(position).getInsertedDate());
                ImageLoader.getInstance().displayImage(commentList.get(position).getAvatar(), mBinding.avatar);

                // Builds a new player on every bind of this holder. Scrolling an audio row back
                // into view therefore creates a fresh player and releases the previous one.
                initialVoicePlayer(mBinding, Uri.parse(commentList.get(position).getFileurl()),
                        mBinding.getRoot().getContext());
                // The spinner shows from bind until the player's listener sees a state other than
                // buffering.
                mBinding.loader.start();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            mBinding.executePendingBindings();
        }
    }

    /**
     * Each audio row gets its own player; binding a row again releases the one its controller
     * held. The player field follows the row that last started playing, so stopAudio and a
     * detached audio row pause that one, and starting another row pauses it.
     */
    private void initialVoicePlayer(RowCommentAudioBinding mBinding, Uri audioUri, Context context) {
        // Releasing this controller's previous player frees its resources before a new one takes
        // over the view.
        if (mBinding.playerController.getPlayer() != null)
            mBinding.playerController.getPlayer().release();

        renderersFactory = new DefaultRenderersFactory(context);
        bandwidthMetera = new DefaultBandwidthMeter();
        videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        // Fresh renderers, track selector and load control each time, so no two rows share player
        // components.
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        DefaultLoadControl loadControl = new DefaultLoadControl();
        final ExoPlayer player = new SimpleExoPlayer.Builder(context, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).build();

        mBinding.playerController.setPlayer((SimpleExoPlayer) player);
        // The fast-forward and rewind buttons jump 30000 ms, which is 30 seconds.
        mBinding.playerController.setFastForwardIncrementMs(30000);
        mBinding.playerController.setRewindIncrementMs(30000);

        // The data source factory below uses this meter, built from the context.
        bandwidthMetera = new DefaultBandwidthMeter.Builder(context).build();

        // Every media request carries a user agent that Util.getUserAgent builds from the context
        // and "KyAndroidApp".
        dataSourceFactory = new DefaultDataSourceFactory(
                context, Util.getUserAgent(context, "KyAndroidApp"), bandwidthMetera);

        // A progressive source fetches the audio as one plain file rather than as an adaptive
        // stream.
        videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory).
                createMediaSource(audioUri);

        // Preparing starts buffering while play-when-ready stays false. Nothing plays until the
        // user presses play on the controller.
        player.prepare(videoSource);
        player.setPlayWhenReady(false);
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // When this player is asked to play and is not the tracked one, the tracked one is
                // paused and this player becomes tracked. For example, playing row A and then row
                // B pauses A and leaves player pointing at B.
                if (playWhenReady && InterActionAdapter.this.player != player) {
                    if (InterActionAdapter.this.player != null)
                        InterActionAdapter.this.player.setPlayWhenReady(false);
                    InterActionAdapter.this.player = player;
                }
                // Runs on every state change, so the spinner follows buffering both at first load
                // and during playback.
                if (playbackState == Player.STATE_BUFFERING) {
                    mBinding.loader.start();
                } else {
                    mBinding.loader.stop();
                }

                // Fires each time this player reaches READY while set to play, for example after
                // play is pressed or when a buffering stall ends.
                if (playbackState == Player.STATE_READY && player.getPlayWhenReady()) {
                    callback.onClick("pause");
                }
            }
        });
    }

    /**
     * File comment row. It shows the styled line in timeText, the date in bodyText and the size in
     * nameText, plus one action button that either downloads the file or opens the copy already on
     * disk.
     */
    public class FileObjectHolder extends BaseViewHolder {
        public RowCommentFileBinding mBinding;

        public FileObjectHolder(RowCommentFileBinding mBinding) {
            super(mBinding.getRoot());
            this.mBinding = mBinding;
        }

        @Override
        public void onBind(int position) {
            try {
                String firstText = commentList.get(position).getUserName();
                String secondText = commentList.get(position).getText();
                SpannableStringBuilder ssBuilder = new SpannableStringBuilder(firstText + " :" + secondText);
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                StyleSpan normalSpan = new StyleSpan(Typeface.NORMAL);

                ssBuilder.setSpan(boldSpan, 0, firstText.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                if (UserPreferences.getNightModeState())
                    ssBuilder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, firstText.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                else
                    ssBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, firstText.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                ssBuilder.setSpan(new AbsoluteSizeSpan(16, true), 0, firstText.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                ssBuilder.setSpan(normalSpan, firstText.length() + 2, firstText.length() + 2 + secondText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                if (UserPreferences.getNightModeState())
                    ssBuilder.setSpan(new ForegroundColorSpan(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_10)), firstText.length() + 2, firstText.length() + 2 + secondText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                else
                    ssBuilder.setSpan(new ForegroundColorSpan(mBinding.getRoot().getContext().getResources().getColor(R.color.gray_80)), firstText.length() + 2, firstText.length() + 2 + secondText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                ssBuilder.setSpan(new AbsoluteSizeSpan(14, true), firstText.length() + 2, firstText.length() + 2 + secondText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                mBinding.timeText.setText(ssBuilder);
                mBinding.bodyText.setText(commentList.get(position).getInsertedDate());
                ImageLoader.getInstance().displayImage(commentList.get(position).getAvatar(), mBinding.imageAvatar);

                // The loop copies the path of every matching saved record onto the comment, so
                // with several matches the last one wins. A path set earlier by a finished
                // download stays unless a record overrides it.
                boolean isExist = false;
                if (interActionItemSaves != null)
                    for (int i = 0; i < interActionItemSaves.size(); i++) {
                        if (interActionItemSaves.get(i).getId().equalsIgnoreCase(commentList.get(position).getId()))
                            commentList.get(position).setPath(interActionItemSaves.get(i).getPath());
                    }
                // A null or empty path means there is no local copy, so the button gets the
                // download label and a framed look. Otherwise it is filled and gets the open
                // label.
                if (commentList.get(position).getPath() == null || commentList.get(position).getPath().isEmpty()) {
                    mBinding.actionButton.setText("دانلود فایل");
                    if (UserPreferences.getNightModeState())
                        mBinding.actionButton.setTextColor(mBinding.getRoot().getContext().getResources().getColor(R.color.white));
                    else
                        mBinding.actionButton.setTextColor(mBinding.getRoot().getContext().getResources().getColor(R.color.black));

                    mBinding.actionButton.setBackgroundResource(R.drawable.rect_frame);
                    isExist = false;
                } else {
                    mBinding.actionButton.setTextColor(Color.WHITE);
                    isExist = true;
                    mBinding.actionButton.setBackgroundResource(R.drawable.dl_btn_frame);
                    mBinding.actionButton.setText("باز کردن فایل");
                }

                // Filesize must be numeric text, since Long.parseLong throws otherwise. The catch
                // then records the error, and the click listener below is never set for that bind.
                if (commentList.get(position).getFilesize() != null && !commentList.get(position).getFilesize().isEmpty())
                    mBinding.nameText.setText(AppUtils.sizeText(Long.parseLong(commentList.get(position).getFilesize())));

                // Copied into an effectively final local so the click lambda can capture it. The
                // button's mode is fixed until the next bind.
                boolean finalIsExist = isExist;
                // The lambda runs after onBind returns, outside its try block. It uses the
                // position captured at bind time.
                mBinding.actionButton.setOnClickListener(view -> {
                    if (!finalIsExist) {
                        // From Android 6 the storage permission is checked at run time. Without
                        // it, the request goes to the hosting ChannelPage with request code 83 and
                        // this tap starts no download. The row's context must be a ChannelPage for
                        // that cast.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            if (ContextCompat.checkSelfPermission(mBinding.getRoot().getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                                ((ChannelPage) mBinding.getRoot().getContext()).requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 83);
                            else {
                                downloadItemProcess(position);
                            }
                        else
                            downloadItemProcess(position);
                    } else {
                        // Opens the stored local path in an app the user picks from a chooser.
                        File file = new File(commentList.get(position).getPath());
                        // getMimeTypeFromExtension returns null for an extension it does not know,
                        // which leaves the intent without a type.
                        String mimeString = MimeTypeMap.getSingleton().getMimeTypeFromExtension(commentList.get(position).getExtension());

                        Intent intent = new Intent();
                        intent.setAction(android.content.Intent.ACTION_VIEW);
                        // A content URI, as a file URI handed to another app throws from API 24.
                        intent.setDataAndType(FileProvider.getUriForFile(mBinding.getRoot().getContext(), mBinding.getRoot().getContext().getPackageName() + ".fileprovider", file), mimeString);
                        // Lets the chosen app read this content URI for this one intent.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        mBinding.getRoot().getContext().startActivity(Intent.createChooser(intent, "برنامه برای باز کردن را انتخاب گنید."));
                    }
                });
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            mBinding.executePendingBindings();
        }

        /**
         * Shows a progress dialog and downloads the comment's file into Braravex/radioFile on
         * external storage. On success the local path is stored on the comment, saved, and the row
         * is rebound.
         */
        private void downloadItemProcess(int position) {
            // Inflated without a parent because it becomes the dialog's content view.
            View root = LayoutInflater.from(mBinding.getRoot().getContext()).inflate(R.layout.download_file_progress, null,
                    false);

            TextView fileNameText = root.findViewById(R.id.perText);
            TextView cancelButton = root.findViewById(R.id.cancel);
            TextView openButton = root.findViewById(R.id.open);
            ProgressView progressBar = root.findViewById(R.id.progress);
            TextView statusText = root.findViewById(R.id.text);

            //create directory if not exist
            File saveDirectory = new File(Environment.getExternalStorageDirectory(), "//Braravex");
            // The File constructor collapses the extra slashes in "//Braravex", so this is the
            // Braravex folder at the root of external storage. mkdirs also creates any missing
            // parent folders.
            if (!saveDirectory.exists()) {
                saveDirectory.mkdirs();
            }

            // In the same way, downloads go into Braravex/radioFile, which is created if absent.
            final File outFile = new File(saveDirectory.getPath(), "/radioFile");
            if (!outFile.exists()) {
                outFile.mkdirs();
            }

            Dialog dialog = new AlertDialog.Builder(mBinding.getRoot().getContext(), R.style.AlertDialogTheme).
                    setView(root).
                    create();
            // Not cancelable, so back presses and outside taps leave it open. Only the cancel
            // button, a download error or the cancel listener closes it.
            dialog.setCancelable(false);
            dialog.show();

            // The saved name is the comment id followed by the extension as stored. With no id, a
            // random number from 0 to 9999 is used instead, so two files without an id may get the
            // same name.
            String fileName = "";
            if (commentList.get(position).getId() != null && !commentList.get(position).getId().isEmpty())
                fileName = commentList.get(position).getId();
            else
                fileName = String.valueOf(new Random().nextInt(10000));

            fileName += commentList.get(position).getExtension();
            String url = commentList.get(position).getFileurl();

            // Builds a request that writes the url into outFile under fileName.
            DownloadRequestBuilder request = new DownloadRequestBuilder(url, outFile.getPath(), fileName);

            //download file *======================================*
            final String finalFileName = fileName;
            com.downloader.request.DownloadRequest downloadTask = request.build();

            // Closes the dialog when PRDownloader reports the download as cancelled.
            downloadTask.setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel() {
                    try {
                        if (dialog != null)
                            dialog.dismiss();
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            });
            downloadTask.setOnProgressListener(new com.downloader.OnProgressListener() {
                @Override
                public void onProgress(com.downloader.Progress progress) {
                    try {
                        // The percentage is computed in long arithmetic before the int cast; for
                        // example, 512 of 2048 bytes gives 51200 / 2048 = 25. A zero total throws
                        // ArithmeticException, which is recorded and leaves the label unchanged.
                        int progressCount = (int) (progress.currentBytes * 100 / progress.totalBytes);
                        fileNameText.setText(progressCount +
                                "%");

                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            });

            // start returns the download id that the cancel button passes to PRDownloader.cancel.
            int id = downloadTask.start(new OnDownloadListener() {
                @Override
                public void onDownloadComplete() {
                    try {
                        // On success the dialog stays up and switches to a finished state, with
                        // the open button shown and cancel relabelled as close.
                        fileNameText.setText("");
                        statusText.setText("دریافت فایل کامل شد");
                        progressBar.stop();
                        openButton.setVisibility(View.VISIBLE);
                        cancelButton.setText("بستن پنجره");

                        //save downloaded item
                        commentList.get(position).setPath(outFile.getPath() + "/" + finalFileName);
                        // The path is set on the comment first so that SaveInteractionTask stores
                        // it with itemId. notifyItemChanged then rebinds the row, so its button
                        // turns into open.
                        new SaveInteractionTask(commentList.get(position), itemId).execute();
                        notifyItemChanged(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }

                @Override
                public void onError(com.downloader.Error error) {
                    try {
                        // On error the dialog is cancelled and a toast asks the user to retry; no
                        // path is saved.
                        dialog.cancel();
                        Toast.makeText(mBinding.getRoot().getContext(), "در دریافت فایل مشکلی پیش آمده، دوباره امتحان کنید",
                                Toast.LENGTH_LONG).
                                show();
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            });

            // Opens the file just downloaded, in the same way as the row's open button.
            openButton.setOnClickListener(view -> {
                File file = new File(outFile, finalFileName);
                String mimeString = MimeTypeMap.getSingleton().getMimeTypeFromExtension(commentList.get(position).getExtension());
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                intent.setDataAndType(FileProvider.getUriForFile(mBinding.getRoot().getContext(), mBinding.getRoot().getContext().getPackageName() + ".fileprovider", file), mimeString);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mBinding.getRoot().getContext().startActivity(Intent.createChooser(intent, "برنامه برای باز کردن را انتخاب گنید."));
            });

            // Closes the dialog and cancels the transfer using the id returned by start.
            cancelButton.setOnClickListener(view -> {
                dialog.cancel();
                PRDownloader.cancel(id);
            });

        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Each holder binds itself from the position. Which holder type is used was already chosen
        // by getItemViewType when the holder was created.
        holder.onBind(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type not matched below also gets a text row, so a new code needs a branch both
        // here and in getItemViewType.
        if (viewType == TEXT_TYPE) {
            RowCommentBinding2 rowCommentBinding = RowCommentBinding2.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);

            return new ObjectHolder(rowCommentBinding);
        } else if (viewType == FILE_IMAGE_TYPE) {
            RowCommentImageBinding rowCommentBinding = RowCommentImageBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);

            return new ImageObjectHolder(rowCommentBinding);
        } else if (viewType == FILE_AUDIO_TYPE) {
            RowCommentAudioBinding rowCommentBinding = RowCommentAudioBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);

            return new AudioObjectHolder(rowCommentBinding);
        } else if (viewType == FILE_VIDEO_TYPE) {
            RowCommentVideoBinding rowCommentBinding = RowCommentVideoBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);

            return new VideoObjectHolder(rowCommentBinding);
        } else if (viewType == FILE_FILE_TYPE) {
            RowCommentFileBinding rowCommentBinding = RowCommentFileBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false);

            return new FileObjectHolder(rowCommentBinding);
        } else
            return new ObjectHolder(RowCommentBinding2.inflate(LayoutInflater.from(parent.getContext()),
                    parent, false));

    }

    /**
     * Stops the player that last started playing but keeps it, so its row's next bind still
     * releases it before making a new one.
     */
    public void stopAudio() {
        if (player != null) {
            // Only the tracked player is stopped; players of other rows keep their state.
            player.stop();
        }
    }

    /**
     * An audio row leaving the window pauses the player that last started playing.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        // The check is only that the detached holder is an audio row. For example, if row B is
        // playing and row A scrolls away, B is paused.
        if (player != null && holder instanceof AudioObjectHolder)
            player.setPlayWhenReady(false);
        super.onViewDetachedFromWindow(holder);
    }

}
