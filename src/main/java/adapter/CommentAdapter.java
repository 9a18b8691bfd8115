/*
 * Backs a RecyclerView of comments, choosing one of four row layouts per item from the numeric
 * type strings on each CommentDetailResponseModel. getItemViewType maps the model to a view-type
 * code, onCreateViewHolder inflates the matching binding and holder, and onBindViewHolder hands
 * the position to that holder's onBind. Each onBind formats the name and text into one styled
 * line, loads the avatar and then does its media work. Image rows load the picture with progress
 * feedback, video rows fetch a preview frame on a background task, and audio rows each build an
 * ExoPlayer, with the adapter's player field tracking the one playing so the others can be paused.
 * Every onBind catches its exceptions and records them to Crashlytics.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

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

import ir.braravex.ImageActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.RowCommentImageBinding;
import app.ui.binding.RowCommentVideoBinding;
import app.ui.binding.RowCommentAudioBinding;
import app.ui.binding.RowCommentBinding2;

import app.callback.BitmapReceiver;
import app.callback.StringClickListener;

import restOptions.restModel.CommentDetailResponseModel;

public class CommentAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * View-type codes double as the values parsed from the model: TEXT_TYPE and FILE_TYPE are
     * matched against getType, and the FILE_* codes against getIntType when the type is FILE_TYPE.
     */
    public static int TEXT_TYPE = 5;
    public static int FILE_TYPE = 9;
    /**
     * FILE_TEXT_TYPE is only read as input; getItemViewType turns it into TEXT_TYPE, so view type
     * 99 never reaches onCreateViewHolder.
     */
    public static int FILE_TEXT_TYPE = 99;
    public static int FILE_IMAGE_TYPE = 100;
    public static int FILE_VIDEO_TYPE =101;
    public static int FILE_AUDIO_TYPE =102;
    /**
     * FILE_FILE_TYPE is returned as its own view type, but onCreateViewHolder has no branch for
     * it, so such rows get the plain text layout.
     */
    public static int FILE_FILE_TYPE =103;
    /**
     * The constructor replaces this initial list with the caller's list itself, not a copy, and it
     * stays in use until clearAll swaps in a new one; addItems writes into whichever list is
     * current.
     */
    public List<CommentDetailResponseModel> commentList = new ArrayList<>();
    public StringClickListener callback;
    /**
     * The player of the audio row that most recently started playing, or null until one does; only
     * the listener in initialVoicePlayer assigns it.
     */
    public ExoPlayer player;
    /**
     * These fields hold the objects built by the most recent initialVoicePlayer call and are
     * overwritten on each audio bind; each player keeps its own references to what it was built
     * with.
     */
    public DefaultRenderersFactory renderersFactory;
    public DefaultBandwidthMeter bandwidthMetera;
    public ExoTrackSelection.Factory videoTrackSelectionFactory;
    public DefaultTrackSelector trackSelector;
    public DataSource.Factory dataSourceFactory;
    public MediaSource videoSource;

    public CommentAdapter(List<CommentDetailResponseModel> commentList, StringClickListener callback) {
        this.commentList = commentList;
        this.callback = callback;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each branch inflates with attachToParent false because RecyclerView attaches the row
        // itself; any other view type, FILE_FILE_TYPE included, reaches the text layout at the
        // end.
        if (viewType == TEXT_TYPE) {
            RowCommentBinding2 itemBinding = RowCommentBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ObjectHolder(itemBinding);
        } else if (viewType == FILE_IMAGE_TYPE) {
            RowCommentImageBinding itemBinding = RowCommentImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ImageObjectHolder(itemBinding);
        }else if (viewType == FILE_AUDIO_TYPE) {
            RowCommentAudioBinding itemBinding = RowCommentAudioBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new AudioObjectHolder(itemBinding);
        }else if (viewType == FILE_VIDEO_TYPE) {
            RowCommentVideoBinding itemBinding = RowCommentVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new VideoObjectHolder(itemBinding);
        }
        RowCommentBinding2 itemBinding = RowCommentBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ObjectHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Each holder type formats its own row, so only the position is passed and the holder
        // reads commentList itself.
        holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty type gives TEXT_TYPE; otherwise the type must be a numeric string, since
        // Integer.valueOf throws NumberFormatException and nothing here catches it. Example: type
        // "9" with intType "101" returns FILE_VIDEO_TYPE, so onCreateViewHolder builds a
        // VideoObjectHolder, while type "9" with intType "7" returns TEXT_TYPE.
        if (commentList.get(position).getType()!=null && !commentList.get(position).getType().isEmpty()) {

            // Integer.valueOf yields an Integer that is unboxed for the == against the int
            // constant, so this compares values, not references.
            if (Integer.valueOf(commentList.get(position).getType()) == TEXT_TYPE) {

                return TEXT_TYPE;
            }else if (Integer.valueOf(commentList.get(position).getType()) == FILE_TYPE) {

                // A file comment with no intType, or with an unknown one, is shown as plain text.
                if (commentList.get(position).getIntType()!=null && !commentList.get(position).getIntType().isEmpty()) {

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
            }else {

                return TEXT_TYPE;
            }
        } else {
            return TEXT_TYPE;
        }

    }

    /**
     * Prepends, so the new comments go above the existing ones and the inserted range always
     * starts at 0. Example: 3 existing rows plus 2 new ones put the new pair at positions 0 and 1
     * and shift the old rows to 2 through 4. The parameter shadows the field, so this.commentList
     * is the target and the parameter's size is the count.
     */
    public void addItems(List<CommentDetailResponseModel> commentList) {
        this.commentList.addAll(0, commentList);
        notifyItemRangeInserted(0, commentList.size());
    }

    public void clearAll() {
        // Assigns a new list rather than clearing the old one, so the list the constructor
        // received keeps its contents; the whole-set notification makes RecyclerView rebind
        // against the empty list.
        this.commentList = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        // This pauses the player that last started playing when an audio row leaves the window.
        if (player!=null && holder instanceof AudioObjectHolder) {
            player.setPlayWhenReady(false);

        }
        super.onViewDetachedFromWindow(holder);
    }

    public void stopAudio() {
        // Acts only on the tracked player; other audio rows' players are left as they are.
        if (player!=null) player.stop();
    }

    /**
     * Each audio row gets its own player; binding a row again releases the one its controller
     * held. The player field follows the row that last started playing, so stopAudio and a
     * detached audio row pause that one, and starting another row pauses it.
     */
    private void initialVoicePlayer(RowCommentAudioBinding mBinding,Uri url,Context context) {
        // Releasing the player the controller still holds from this row's previous bind frees it
        // before a replacement is built; without it, every rebind of a recycled audio row would
        // leave one more player alive.
        if (mBinding.playerController.getPlayer()!=null) mBinding.playerController.getPlayer().release();

        renderersFactory = new DefaultRenderersFactory(context);
        bandwidthMetera = new DefaultBandwidthMeter();
        videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        DefaultLoadControl loadControl = new DefaultLoadControl();

        // This local player shadows the field, and the listener below compares the two to decide
        // whether this row has taken over playback.
        final ExoPlayer player = new SimpleExoPlayer.Builder(context, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).build();

        // Attaching the player lets the controller's buttons drive it, and the seek buttons jump
        // 30000 ms, that is 30 seconds, either way.
        mBinding.playerController.setPlayer((SimpleExoPlayer) player);
        mBinding.playerController.setFastForwardIncrementMs(30000);
        mBinding.playerController.setRewindIncrementMs(30000);

        // This context-built meter replaces the one assigned above, and it is the one handed to
        // the data source factory as its transfer listener.
        bandwidthMetera = new DefaultBandwidthMeter.Builder(context).build();

        // Util.getUserAgent builds the HTTP user agent for the download from the given name plus
        // app version and platform details.
        dataSourceFactory = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context, "KyAndroidApp"), bandwidthMetera);

        // A progressive source reads a single file by URL with no manifest, built here straight
        // from the row's parsed file URI.
        videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(url);

        player.setMediaSource(videoSource);
        // prepare starts loading so the row can buffer and report readiness, while playWhenReady
        // false keeps it silent until play is pressed on the controller.
        player.prepare();
        player.setPlayWhenReady(false);

        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // When this row's player starts and is not the tracked one, the previously tracked
                // player is paused and this one becomes tracked, so starting one audio row pauses
                // whichever row was playing before.
                if (playWhenReady && CommentAdapter.this.player != player) {
                    if (CommentAdapter.this.player != null) CommentAdapter.this.player.setPlayWhenReady(false);
                    CommentAdapter.this.player = player;
                }
                // The row's loader spins only while buffering; every other state, idle and ended
                // included, stops it.
                if (playbackState == Player.STATE_BUFFERING) {
                    mBinding.loader.start();
                } else {
                    mBinding.loader.stop();
                }
                // STATE_READY also arrives after the prepare above with playWhenReady false, so
                // binding an audio row sends "pause" to the callback once its media has loaded, as
                // well as on each later return to ready.
                if (playbackState == Player.STATE_READY) {
                    callback.onClick("pause");
                }
            }
        });

    }

    /**
     * Row for video comments: the styled line, date, avatar and a preview frame taken from the
     * video URL; tapping the card opens ImageActivity in video mode.
     */
    public class VideoObjectHolder extends BaseViewHolder {


        public RowCommentVideoBinding mBinding;

        public VideoObjectHolder(RowCommentVideoBinding bindContainer) {
            super(bindContainer.getRoot());
            this.mBinding = bindContainer;
        }

        @Override
        public void onBind(final int position) {
            try {
                String userName = commentList.get(position).getUserName();
                String text = commentList.get(position).getText();

                // The name part covers userName plus the two-character " :" separator. Example:
                // userName "abc" and text "hi" give "abc :hi"; indices 0 to 5 get bold white 16dp,
                // and 5 to 7 get normal light gray 14dp.
                SpannableStringBuilder sps = new SpannableStringBuilder(userName + " :" + text);
                StyleSpan normalText = new StyleSpan(Typeface.NORMAL);
                StyleSpan boldText = new StyleSpan(Typeface.BOLD);
                // A null userName throws here and skips
                // the rest of the binding, leaving whatever the recycled row last showed.
                sps.setSpan(boldText, 0, userName.length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sps.setSpan(new ForegroundColorSpan(Color.WHITE), 0, userName.length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sps.setSpan(new AbsoluteSizeSpan(16, true), 0, userName.length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // A null text throws here at text.length(), even though the concatenation above
                // had already rendered it as the four characters of "null".
                int textEnd = (userName.length() + 2) + text.length();
                sps.setSpan(normalText, userName.length() + 2, textEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sps.setSpan(new ForegroundColorSpan(Color.LTGRAY), userName.length() + 2, textEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sps.setSpan(new AbsoluteSizeSpan(14, true), userName.length() + 2, textEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                mBinding.message.setText(sps);
                mBinding.time.setText(commentList.get(position).getInsertedDate());
                ImageLoader.getInstance().displayImage(commentList.get(position).getAvatar(), mBinding.avatar);

                // The frame is fetched off the UI thread on every bind. The earlier row's frame is
                // cleared first, so a null result leaves the image empty.
                final Object thumbToken = new Object();
                // A fresh token per bind lets the callback tell whether the view still belongs to
                // this bind; a recycled row rebound before the task finishes carries a newer
                // token, so the stale frame is dropped.
                mBinding.commentImage.setTag(thumbToken);
                mBinding.commentImage.setImageDrawable(null);
                // isSaved false selects the remote path, where the frame is read from the URL
                // through MediaMetadataRetriever rather than from a local file.
                AsyncCreateVideoBitmap asyncCreateVideoBitmap = new AsyncCreateVideoBitmap(commentList.get(position).getFileurl(), false, new BitmapReceiver() {
                    @Override
                    public void onReceive(Bitmap bitmap) {

                        if (bitmap != null && mBinding.commentImage.getTag() == thumbToken) {

                            mBinding.commentImage.setImageBitmap(bitmap);
                        }
                    }
                });

                // AsyncTask.execute runs tasks one at a time on the shared serial executor, so
                // fast scrolling queues one frame fetch per bind.
                asyncCreateVideoBitmap.execute();

                mBinding.card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from the row's context
                        // even when that context is not an Activity; afterwards "pause" is sent to
                        // the callback.
                        Intent intent = new Intent(mBinding.getRoot().getContext(), ImageActivity.class);
                        intent.putExtra("url", commentList.get(position).getFileurl());
                        intent.putExtra("type", "video");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        mBinding.getRoot().getContext().startActivity(intent);
                        callback.onClick("pause");

                    }
                });
            } catch (Exception e) {
                // Any binding failure is recorded and swallowed, and executePendingBindings below
                // still runs with whatever was set before the throw.
                FirebaseCrashlytics.getInstance().recordException(e);

            }
            mBinding.executePendingBindings();
        }


    }

    /**
     * Row for audio comments; each bind builds a fresh player for the row's file URL through
     * initialVoicePlayer, which also releases the player from the previous bind.
     */
    public class AudioObjectHolder extends BaseViewHolder {


        public RowCommentAudioBinding mBinding;

        public AudioObjectHolder(RowCommentAudioBinding bindContainer) {
            super(bindContainer.getRoot());
            this.mBinding = bindContainer;
        }

        @Override
        public void onBind(final int position) {
            try {
                String userName = commentList.get(position).getUserName();
                String text = commentList.get(position).getText();

                SpannableStringBuilder sps = new SpannableStringBuilder(userName + " :" + text);
                StyleSpan normalText = new StyleSpan(Typeface.NORMAL);
                StyleSpan boldText = new StyleSpan(Typeface.BOLD);
                sps.setSpan(boldText, 0, userName.length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sps.setSpan(new ForegroundColorSpan(Color.WHITE), 0, userName.length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sps.setSpan(new AbsoluteSizeSpan(16, true), 0, userName.length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                int textEnd = (userName.length() + 2) + text.length();
                sps.setSpan(normalText, userName.length() + 2, textEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sps.setSpan(new ForegroundColorSpan(Color.LTGRAY), userName.length() + 2, textEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sps.setSpan(new AbsoluteSizeSpan(14, true), userName.length() + 2, textEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                mBinding.message.setText(sps);
                mBinding.time.setText(commentList.get(position).getInsertedDate());
                ImageLoader.getInstance().displayImage(commentList.get(position).getAvatar(), mBinding.avatar);
                // The row's root view supplies the context for the player and its data source.
                initialVoicePlayer(mBinding,Uri.parse(commentList.get(position).getFileurl()),mBinding.getRoot().getContext());
                // Starting the loader here keeps it visible until the player's first state change,
                // which stops it unless that state is buffering.
                mBinding.loader.start();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);

            }
            mBinding.executePendingBindings();
        }


    }

    /**
     * Row for image comments: the styled line goes to titleText, the date to descText, the avatar
     * to thumbImage and the picture to iconImage; tapping the picture opens ImageActivity in image
     * mode once it has loaded.
     */
    public class ImageObjectHolder extends BaseViewHolder {


        public RowCommentImageBinding mBinding;

        public ImageObjectHolder(RowCommentImageBinding bindContainer) {
            super(bindContainer.getRoot());
            this.mBinding = bindContainer;
        }

        @Override
        public void onBind(final int position) {
            try {
                String userName = commentList.get(position).getUserName();
                String text = commentList.get(position).getText();

                SpannableStringBuilder sps = new SpannableStringBuilder(userName + " :" + text);
                StyleSpan normalText = new StyleSpan(Typeface.NORMAL);
                StyleSpan boldText = new StyleSpan(Typeface.BOLD);
                sps.setSpan(boldText, 0, userName.length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sps.setSpan(new ForegroundColorSpan(Color.WHITE), 0, userName.length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sps.setSpan(new AbsoluteSizeSpan(16, true), 0, userName.length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                int textEnd = (userName.length() + 2) + text.length();
                sps.setSpan(normalText, userName.length() + 2, textEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sps.setSpan(new ForegroundColorSpan(Color.LTGRAY), userName.length() + 2, textEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sps.setSpan(new AbsoluteSizeSpan(14, true), userName.length() + 2, textEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                mBinding.titleText.setText(sps);
                mBinding.descText.setText(commentList.get(position).getInsertedDate());
                ImageLoader.getInstance().displayImage(commentList.get(position).getAvatar(), mBinding.thumbImage);
                // A one-element array gives the anonymous listeners a mutable flag they can share,
                // since captured locals must be effectively final; a new array per bind keeps a
                // recycled row from inheriting an earlier load's state.
                final boolean[] isLoaded = {false};
                ImageLoader.getInstance().displayImage(commentList.get(position).getFileurl(), mBinding.iconImage, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                        // progressView runs from the start of the load until a completed, failed
                        // or cancelled load stops it.
                        mBinding.progressView.start();

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        mBinding.progressView.stop();
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                        // Only success sets the flag, so after a failed or cancelled load the
                        // picture stays unclickable.
                        isLoaded[0] = true;

                        mBinding.progressView.stop();
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                        mBinding.progressView.stop();
                    }
                });

                mBinding.iconImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Taps before the picture has finished loading are ignored.
                        if (isLoaded[0]) {
                            Intent intent = new Intent(mBinding.getRoot().getContext(), ImageActivity.class);
                            intent.putExtra("url", commentList.get(position).getFileurl());
                            intent.putExtra("type", "image");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            mBinding.getRoot().getContext().startActivity(intent);
                        }

                    }
                });
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);

            }
            mBinding.executePendingBindings();
        }


    }

    /**
     * Plain text row, used for text comments and as the fallback for every unmatched type and for
     * FILE_FILE_TYPE; it shows the styled line, the date in timeText and the avatar.
     */
    public class ObjectHolder extends BaseViewHolder {
        public RowCommentBinding2 mBinding;

        public ObjectHolder(RowCommentBinding2 bindContainer) {
            super(bindContainer.getRoot());
            mBinding = bindContainer;
        }

        @Override
        public void onBind(int position) {

            try {
                String userName = commentList.get(position).getUserName();
                String text = commentList.get(position).getText();

                SpannableStringBuilder sps = new SpannableStringBuilder(userName + " :" + text);
                StyleSpan normalText = new StyleSpan(Typeface.NORMAL);
                StyleSpan boldText = new StyleSpan(Typeface.BOLD);
                sps.setSpan(boldText, 0, userName.length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sps.setSpan(new ForegroundColorSpan(Color.WHITE), 0, userName.length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sps.setSpan(new AbsoluteSizeSpan(16, true), 0, userName.length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                int textEnd = (userName.length() + 2) + text.length();
                sps.setSpan(normalText, userName.length() + 2, textEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sps.setSpan(new ForegroundColorSpan(Color.LTGRAY), userName.length() + 2, textEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sps.setSpan(new AbsoluteSizeSpan(14, true), userName.length() + 2, textEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                mBinding.message.setText(sps);
                mBinding.timeText.setText(commentList.get(position).getInsertedDate());
                ImageLoader.getInstance().displayImage(commentList.get(position).getAvatar(), mBinding.avatar);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);

            }
            mBinding.executePendingBindings();

        }
    }

    /**
     * Extracts a video frame on AsyncTask's background thread and hands it to the receiver on the
     * main thread in onPostExecute; the result is null when extraction fails or yields no frame.
     */
    public static class AsyncCreateVideoBitmap extends AsyncTask<Void, Void, Void> {

        public Bitmap bitmap;

        public String saveFilePath;
        public BitmapReceiver callback;
        public boolean isSaved;

        public AsyncCreateVideoBitmap(String saveFilePath, boolean isSaved, BitmapReceiver callback) {
            super();
            this.isSaved = isSaved;
            this.saveFilePath = saveFilePath;
            this.callback = callback;

        }

        @Override
        public Void doInBackground(Void... params) {
            // isSaved true treats saveFilePath as a local file path and asks ThumbnailUtils for a
            // MINI_KIND thumbnail; otherwise the path goes to retrieveVideoFrameFromVideo, whose
            // thrown failure is caught so bitmap stays null.
            if (isSaved) {
                bitmap = ThumbnailUtils.createVideoThumbnail(saveFilePath, MediaStore.Images.Thumbnails.MINI_KIND);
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

            // The receiver is called with a null bitmap too, so it has to check for null itself,
            // as the video row's receiver does.
            callback.onReceive(bitmap);

        }

    }

    /**
     * Reads one frame from a video path or URL; passing a header map selects the setDataSource
     * overload that accepts remote URLs, and getFrameAtTime with no time returns a representative
     * frame chosen by the retriever.
     */
    public static Bitmap retrieveVideoFrameFromVideo(String videoPath)
            throws Throwable {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            throw new Throwable(
                    "Exception in retriveVideoFrameFromVideo(String videoPath)" + e.getMessage());
        } finally {
            if (mediaMetadataRetriever != null) {
                mediaMetadataRetriever.release();
            }

        }
        return bitmap;
    }

}
