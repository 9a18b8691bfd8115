/*
 * Shows the comments for one channel item, loads them page by page through CommentViewModel, and
 * lets the user send a text comment, dictate one, or start a media upload through the hosting
 * ChannelPage. setParams must run after onViewCreated, because it uses both the binding and the
 * view model. It stores the channel, item and URL values, resets paging and the input UI, and
 * requests page 1. Each page arrives through the replyResult observer, which reverses it and
 * appends it to the adapter. A scroll listener then asks for the next page once the list reaches
 * its top. The isRequest flag, shared by the listener and the observer, stops a second page
 * request while one is pending. Outside callers drive the upload dialog through startProgress,
 * setCommentProgress, completeProgress and stopProgress.
 */
package fragment;

import androidx.lifecycle.ViewModelProvider;

import app.util.AppUtils;

import adapter.CommentAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.CommentObserver;
import app.viewmodel.CommentReplyObserver;
import app.viewmodel.CommentSourceObserver;
import app.viewmodel.CommentViewModel;
import app.callback.StringClickListener;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import ir.braravex.ChannelPage;
import ir.braravex.DefaultActivity;
import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

import restOptions.restModel.CommentDetailResponseModel;
import restOptions.restModel.CommentResponseModel;

import sendFile.SendFileService;

import app.channel.SendFileConnection;
import app.ui.binding.CommentScreenBinding;

@SuppressWarnings("ALL")
public class CommentFrag extends Fragment {

    /**
     * Set in onAttach only when the host is a DefaultActivity, and cleared in onDetach. Many
     * handlers cast it to ChannelPage, so those paths need that host type.
     */
    public DefaultActivity mActivity;
    public CommentAdapter commentAdapter;
    public CommentViewModel commentViewModel;
    public CommentScreenBinding commentBinding;

    public AlertDialog dialog;
    public View view;
    public TextView dialogMessage, dialogCancel, dialogOk, dialogPercText;
    public CardView dialogCard;
    public ImageView dialogImage;

    /**
     * Start as empty strings and are replaced by setParams. A non-empty commentUrl selects the
     * URL-based loader instead of the channel/item comment API.
     */
    public String channelId = "", attId = "", itemId = "", cmImage = "", fileSendUrl = "", commentUrl = "";
    public boolean isOpenSendFile = false;
    /**
     * One-based page index. setParams resets it to 1, and the scroll listener increments it before
     * each further request.
     */
    public int pageNum = 1;
    /**
     * isRequest is true while a page request is pending or after an empty page arrived, which
     * blocks the scroll listener. is_attach_active records whether the attachment panel is open,
     * so the toggle does not read view state.
     */
    public boolean isRequest = false, is_attach_active = false;
    /**
     * Handed to the adapter at construction. Later it is reassigned to each page's items by the
     * observer and to a new empty list by setParams.
     */
    public List<CommentDetailResponseModel>commentsList=new ArrayList<>();

    /**
     * Request code passed to the activity's startActivityForResult, so the recognizer result goes
     * to the activity rather than to this fragment.
     */
    public final static int COMMENT_VOICE = 123;
    public final static String LOG_TAG = "CommentTest";

    public SpeechRecognizer speech = null;
    public Intent speechIntent;
    public boolean recordStarted = false;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // For any other host type mActivity stays null.
        if (context instanceof DefaultActivity) {
            mActivity = (DefaultActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        commentBinding = DataBindingUtil.inflate(inflater, R.layout.comment_frag, container, false);
        return commentBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A failure in any setup step is reported to Crashlytics and swallowed. The view still
        // shows, but the steps after the failing one have not run.
        try {
            // Scoped to this fragment's ViewModelStore, so the same view model is returned for as
            // long as this fragment's store lives.
            commentViewModel = new ViewModelProvider(this).get(CommentViewModel.class);
            // The adapter must exist before observeApi registers the observer that calls addItems
            // on it.
            initialParams();
            itemListener();
            observeApi();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void initialParams() {
        commentBinding.commentRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        // The callback ignores the clicked string and only pauses playback on the host
        // ChannelPage.
        commentAdapter = new CommentAdapter(commentsList, new StringClickListener() {
            @Override
            public void onClick(String itemButton) {
                ((ChannelPage)mActivity).pausePlayback();
            }
        });
        commentBinding.commentRecycler.setAdapter(commentAdapter);
    }

    private void initialScrollListener()
    {
        commentBinding.commentRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Older pages are added at the top, so the next one is asked for only once the
                // list cannot scroll further up.
                if (!isRequest && commentAdapter.getItemCount() > 0 && !recyclerView.canScrollVertically(-1)) {
                    // Negative dy (upward scrolling) always passes this check. Positive dy passes
                    // only below the pixel size of 30 dp: if that is 60 px, dy = 25 requests a
                    // page but dy = 80 does not.
                    if (dy < AppUtils.dpToPx(30.0F)) {
                        // request the next page of comments
                        commentBinding.loaderProgress.setVisibility(View.VISIBLE);
                        pageNum += 1;
                        // Chooses the source the same way setParams does. Either returned LiveData
                        // is added as a source of replyResult, with an observer that receives the
                        // view model and that LiveData.
                        if (commentUrl != null && !commentUrl.isEmpty()) {
                            LiveData data = commentViewModel.repository.getCommentByUrl(commentUrl, pageNum);
                            commentViewModel.replyResult.addSource(data, new CommentSourceObserver(commentViewModel, data));
                        } else {
                            LiveData data = commentViewModel.repository.getComments(getResources().getString(R.string.getCommentApiUrl), channelId, itemId, pageNum);
                            commentViewModel.replyResult.addSource(data, new CommentReplyObserver(commentViewModel, data));
                        }
                        // Set right after the request is issued, so later scroll callbacks in the
                        // same gesture do nothing until the observer clears the flag.
                        isRequest = true;
                    }
                }
            }
        });
    }

    private void itemListener(){
        // Only hides the keyboard, resets the host background and hides the host's comment
        // container. The fragment stays attached and keeps its state.
        commentBinding.backButton.setOnClickListener(view -> {
            hideKeyboard();
            ((ChannelPage) mActivity).applyBackgroundColor(false);
            ((ChannelPage)mActivity).commentContainer.setVisibility(View.GONE);
        });

        commentBinding.sendButton.setOnClickListener(view -> {
            // Only fully empty text is rejected. The text is not trimmed, so whitespace-only input
            // is sent.
            if (!commentBinding.commentEditText.getText().toString().isEmpty()) {
                commentBinding.progress.setVisibility(View.VISIBLE);
                // The button stays disabled until the commentResult observer sees a non-null
                // response. setParams re-enables it as well.
                commentBinding.sendButton.setEnabled(false);
                // Sends an empty fourth argument, the attId from setParams, the typed text and a
                // fixed name string.
                LiveData data = commentViewModel.repository.sendComment(getResources().getString(R.string.sendCommentApiUrl), channelId, itemId, "", attId, commentBinding.commentEditText.getText().toString(), "کاربر نمونه");
                commentViewModel.commentResult.addSource(data, new CommentObserver(commentViewModel, data));
                mActivity.hideKeyboard();
            } else {
                Toast.makeText(mActivity, "متن دیدگاه نمی تواند خالی باشد", Toast.LENGTH_LONG).show();
            }
        });

        // Each upload option calls ChannelPage.selectMedia with a type key and the upload URL from
        // setParams. startProgress uses the same four keys to pick the dialog's icon and color.
        commentBinding.sendFileLinear.setOnClickListener(view ->{
            ((ChannelPage)mActivity).selectMedia("file",fileSendUrl);
        });

        commentBinding.sendImageLinear.setOnClickListener(view ->{
            ((ChannelPage)mActivity).selectMedia("image",fileSendUrl);
        });

        commentBinding.sendRecordVoiceLinear.setOnClickListener(view -> {
            ((ChannelPage)mActivity).selectMedia("record",fileSendUrl);
        });

        commentBinding.sendVoiceLinear.setOnClickListener(view ->{
            ((ChannelPage)mActivity).selectMedia("sound",fileSendUrl);

        });

        // On close, the panel is set GONE before the fade-out animation starts on it.
        commentBinding.attachButton.setOnClickListener(view -> {
            if (!is_attach_active) {
                is_attach_active = true;
                commentBinding.fileLinear.setVisibility(View.VISIBLE);
                Animation anim = AnimationUtils.loadAnimation(mActivity, R.anim.frag_slide_up);
                anim.setInterpolator(new OvershootInterpolator());
                commentBinding.fileLinear.startAnimation(anim);
                commentBinding.attachButton.setColorFilter(getResources().getColor(R.color.material_red_600));
            }
            else{
                is_attach_active = false;
                commentBinding.fileLinear.setVisibility(View.GONE);
                Animation anim = AnimationUtils.loadAnimation(mActivity, R.anim.frag_fade_out);
                anim.setInterpolator(new OvershootInterpolator());
                commentBinding.fileLinear.startAnimation(anim);
                commentBinding.attachButton.setColorFilter(getResources().getColor(R.color.white));
            }
        });

        // Launches the system speech recognizer: free-form model, one result, language "fa", a
        // 60000 ms minimum input length, and the silence lengths set below.
        commentBinding.voiceButton.setOnClickListener(view -> {
           try {
               Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
               intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "نظر شما...");
               intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
               intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS,1);
               intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");
               intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, 60000);

               // These extras are given as literal key strings, not as RecognizerIntent constants.
               intent.putExtra("android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS", 4000);
               intent.putExtra("android.speech.extras.SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS", 4000);
               intent.putExtra("android.speech.extra.DICTATION_MODE", true);
               intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, false);

               // The recognized text comes back to the activity. setCommentText is the way to put
               // text into this fragment's edit box.
               mActivity.startActivityForResult(intent, COMMENT_VOICE);
           }
           catch (Exception e) {
               FirebaseCrashlytics.getInstance().recordException(e);
               e.printStackTrace();
           }
        });
    }

    private void observeApi() {
        // Observers are bound to the fragment's lifecycle, not the view lifecycle.
        commentViewModel.replyResult.observe(this, new Observer<CommentResponseModel>() {
            @Override
            public void onChanged(CommentResponseModel commentResponseModel) {
                if (commentResponseModel != null) {
                    commentsList = commentResponseModel.items;
                    // Reverses the response's own list in place before adding it. For example,
                    // items [a, b, c] are added as [c, b, a]. Older pages load at the top as the
                    // user scrolls up.
                    Collections.reverse(commentsList);
                    commentBinding.loaderProgress.setVisibility(View.GONE);
                    if(commentsList.size()!=0){
                        commentAdapter.addItems(commentsList);
                        // Only the first page scrolls to the end of the list; later pages leave
                        // the scroll position where it is.
                        if (pageNum == 1) {
                            commentBinding.commentRecycler.smoothScrollToPosition(commentAdapter.getItemCount());
                        }
                        isRequest = false;
                        initialScrollListener();
                    }
                    else
                        // no more pages: stop requesting
                        isRequest = true;
                }
            }
        });

        // A non-null send response restores the input: progress hidden, button enabled, text
        // cleared, toast shown. A null response leaves the progress showing and the button
        // disabled.
        commentViewModel.commentResult.observe(this, new Observer<CommentResponseModel>() {
            @Override
            public void onChanged(CommentResponseModel commentResponseModel) {
                if(commentResponseModel!=null){
                    commentBinding.progress.setVisibility(View.GONE);
                    commentBinding.sendButton.setEnabled(true);
                    commentBinding.commentEditText.setText("");
                    Toast.makeText(mActivity, "دیدگاه با موفقیت ارسال شد", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Builds a new non-cancelable dialog on each call and overwrites the dialog fields, so
     * setCommentProgress and the dismiss methods act on the latest one. An unrecognized fileType
     * keeps the layout's default icon and color.
     */
    public void startProgress(String message,String fileType) {
        view = LayoutInflater.from(mActivity).inflate(R.layout.send_file_progress, null, false);
        dialogPercText = view.findViewById(R.id.perText);
        dialogMessage = view.findViewById(R.id.text);
        dialogCard = view.findViewById(R.id.cardImage);
        dialogImage = view.findViewById(R.id.image);
        dialogCancel = view.findViewById(R.id.cancel);
        dialogOk = view.findViewById(R.id.ok);
        dialog = new AlertDialog.Builder(mActivity, R.style.AlertDialogTheme)
                .setView(view)
                .create();
        dialogMessage.setText(message);

        switch (fileType){
            case "image":
                dialogImage.setImageResource(R.drawable.ic_image_black_24dp);
                dialogCard.setCardBackgroundColor(getResources().getColor(R.color.material_purple_500));
                break;
            case "sound" :
                dialogImage.setImageResource(R.drawable.ic_headset_black_24dp);
                dialogCard.setCardBackgroundColor(getResources().getColor(R.color.material_orange_600));
                break;
            case "record" :
                dialogImage.setImageResource(R.drawable.ic_mic_black_24dp);
                dialogCard.setCardBackgroundColor(getResources().getColor(R.color.material_red_700));
                break;
            case "file" :
                dialogImage.setImageResource(R.drawable.ic_insert_drive_file_black_24dp);
                dialogCard.setCardBackgroundColor(getResources().getColor(R.color.material_blue_500));
                break;

        }

        // Cancel binds to SendFileService with a SendFileConnection for the page before
        // dismissing. BIND_ADJUST_WITH_ACTIVITY ties the service's importance to the activity's
        // visibility.
        dialogCancel.setOnClickListener(view -> {
            ChannelPage channelPage=((ChannelPage)mActivity);
            channelPage.bindService(new Intent(channelPage, SendFileService.class),new SendFileConnection(channelPage),Context.BIND_ADJUST_WITH_ACTIVITY);
            dialog.dismiss();
        });
        dialogOk.setOnClickListener(view -> {
            dialog.dismiss();
        });
        // Back presses and outside taps cannot close the dialog. Only its buttons,
        // completeProgress, stopProgress or onStop can.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * For example, 42 shows "42%". The call is ignored when no dialog is showing.
     */
    public void setCommentProgress(int progressValue){
        if (dialog != null && dialog.isShowing()){
            dialogPercText.setText(progressValue+"%");
        }
    }

    public void setCommentText(String text)
    {
        commentBinding.commentEditText.setText(text);
    }

    /**
     * Besides closing the dialog, collapses an open attachment panel without animation and resets
     * its toggle state.
     */
    public void completeProgress() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        if(commentBinding.fileLinear.getVisibility() == View.VISIBLE){
            is_attach_active = false;
            commentBinding.fileLinear.setVisibility(View.GONE);
            commentBinding.attachButton.setColorFilter(getResources().getColor(R.color.white));
        }
    }

    public void stopProgress() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    /**
     * Resets the paging, attachment and input state for a new item, loads the background image,
     * and requests page 1. When sendFileStatus is true, performClick opens the panel:
     * is_attach_active was just set to false, so the toggle takes its open branch.
     */
    public void setParams(String channelId, String itemId, String attId,String cmImage,String fileSendUrl,String commentUrl, boolean sendFileStatus) {
        this.channelId = channelId;
        this.itemId = itemId;
        this.attId = attId;
        this.cmImage=cmImage;
        this.isOpenSendFile = sendFileStatus;
        this.fileSendUrl = fileSendUrl;
        this.commentUrl=commentUrl;
        commentBinding.fileLinear.setVisibility(View.GONE);
        is_attach_active = false;
        commentBinding.attachButton.setColorFilter(getResources().getColor(R.color.white));

        // The adapter keeps the list it was built with; its contents are emptied through clearAll
        // at the end of this method.
        commentsList = new ArrayList<>();
        pageNum = 1;
        if (sendFileStatus)
            commentBinding.attachButton.performClick();
        commentBinding.progress.setVisibility(View.GONE);
        commentBinding.sendButton.setEnabled(true);
        commentBinding.commentEditText.setText("");
        // Loads cmImage asynchronously. Start, failure and cancel are no-ops, so the background
        // keeps its previous image unless loading completes.
        ImageLoader.getInstance().loadImage(cmImage, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // The sheet may have been left while the image loaded.
                if (!isAdded()) return;
                // blurred copy of the image as the page background
                Blurry.Composer blurBuilder = Blurry.with(mActivity);
                // Blurs asynchronously with radius 15 and sampling 1 (no downscaling), tinted with
                // the black_transparent_20 color.
                blurBuilder.async()
                        .color(getResources().getColor(R.color.black_transparent_20))
                        .radius(15)
                        .sampling(1)
                        .from(bitmap)
                        .into(commentBinding.backDarkImage);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });

        if(commentUrl!=null && !commentUrl.isEmpty()) {
            LiveData data = commentViewModel.repository.getCommentByUrl(commentUrl, pageNum);
            commentViewModel.replyResult.addSource(data, new CommentSourceObserver(commentViewModel, data));
        }
        else {
            LiveData data = commentViewModel.repository.getComments(getResources().getString(R.string.getCommentApiUrl), this.channelId, this.itemId, pageNum);
            commentViewModel.replyResult.addSource(data, new CommentReplyObserver(commentViewModel, data));
        }
        // Blocks the scroll listener until the observer has handled the first page.
        isRequest = true;
        if(commentAdapter!=null)
        commentAdapter.clearAll();
    }

    /**
     * commentPoiesh is used only with exactly three entries: title, text and image URL. Empty
     * entries leave their views unchanged. fileSend is used only with exactly four characters. For
     * example, "1010" hides the image and record options and keeps sound and file. Nothing here
     * shows an option again once hidden.
     */
    public void setPoiesh(List<String>commentPoiesh,String fileSend){
        if(commentPoiesh!=null && commentPoiesh.size()==3){
            if(!commentPoiesh.get(0).isEmpty())
                commentBinding.commentTitle.setText(commentPoiesh.get(0));
            if(!commentPoiesh.get(1).isEmpty()) {
                commentBinding.poieshText.setVisibility(View.VISIBLE);
                commentBinding.poieshText.setText(commentPoiesh.get(1));
            }
            if(!commentPoiesh.get(2).isEmpty()) {
                commentBinding.poieshImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(commentPoiesh.get(2),commentBinding.poieshImage);
            }
        }
        // one digit per upload option (sound, image, file, record); '0' hides it
        if(fileSend.length()==4){
            if(fileSend.toCharArray()[0]=='0')
                commentBinding.sendVoiceLinear.setVisibility(View.GONE);
            if(fileSend.toCharArray()[1]=='0')
                commentBinding.sendImageLinear.setVisibility(View.GONE);
            if(fileSend.toCharArray()[2]=='0')
                commentBinding.sendFileLinear.setVisibility(View.GONE);
            if(fileSend.toCharArray()[3]=='0')
                commentBinding.sendRecordVoiceLinear.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Does nothing when the adapter has not been created yet.
     */
    public void pauseAudioFile() {
        if(commentAdapter!=null)
            commentAdapter.stopAudio();
    }

    /**
     * Returns true after collapsing an open attachment panel with a fade-out, and false when it
     * was already hidden. This tells the caller whether anything was closed.
     */
    public boolean getFileVisible(){
        if(commentBinding.fileLinear.getVisibility() == View.VISIBLE){
            is_attach_active = false;
            commentBinding.fileLinear.setVisibility(View.GONE);

                Animation anim = AnimationUtils.loadAnimation(mActivity, R.anim.frag_fade_out);
                anim.setInterpolator(new OvershootInterpolator());
                commentBinding.fileLinear.startAnimation(anim);

            commentBinding.attachButton.setColorFilter(getResources().getColor(R.color.white));
            return true;
        }
        return false;
    }

    @Override
    public void onDetach() {
        // hideKeyboard checks for this null; most other handlers dereference mActivity directly.
        mActivity = null;
        super.onDetach();
    }

    public void hideKeyboard(){
        if(mActivity!=null)
        mActivity.hideKeyboard();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses the progress dialog so it does not stay shown on the stopped activity's
        // window.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
