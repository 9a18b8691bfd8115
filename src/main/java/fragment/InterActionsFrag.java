/*
 * Shows a paged list of comments for one item and lets the user post a text comment, attach media
 * through the host activity, or dictate by speech. onViewCreated restores the url fields from the
 * arguments, then initialParams builds the adapter, itemListener wires the input controls and
 * scroll paging, and observeApi subscribes to the view model's commentResult and commentAddResult
 * LiveData. The first page is requested by startLoadPage or by the retry button; later pages are
 * requested by the scroll listener. pageNum, isRequest and is_firstUse are shared between the
 * scroll listener and the result observer so that only one scroll-triggered request is pending at
 * a time. Several handlers cast mActivity to ChannelPage, so the host must be that activity.
 */
package fragment;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.util.AppUtils;

import adapter.InterActionAdapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import database.model.InterActionItem_Save;

import app.data.task.InterActionItemsTask;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.CommentInputBindingBase;

import app.ui.BaseViewModelFragment;
import app.callback.InterActionItemListClickListener;
import app.callback.StringClickListener;
import app.viewmodel.CommentPagerViewModel;
import app.viewmodel.ReplySourceObserver;

import restOptions.restModel.CommentDetailResponseModel;
import restOptions.restModel.CommentResponseModel;

public class InterActionsFrag extends BaseViewModelFragment<CommentInputBindingBase, CommentPagerViewModel> {
   /**
    * Request code for the speech intent. The intent is started from mActivity, so the activity's
    * onActivityResult receives the result; setCommentText lets it put text into the input box.
    */
   public static final int INTERACTION_VOICE = 53;
   public CommentInputBindingBase mBinding;
   public List<CommentDetailResponseModel> commentsList = new ArrayList<>();
   /**
    * Only the adapter built first in initialParams gets this list. The task callback's parameter
    * has the same name and shadows it.
    */
   public List<InterActionItem_Save> iActionItems = new ArrayList<>();
   public InterActionAdapter commentAdapter;
   /**
    * 1-based number of the last requested page. It is reset to 1 by initialParams and
    * startLoadPage, and raised by one for each scroll-triggered request.
    */
   public int pageNum = 1;
   public CommentPagerViewModel mViewModel;
   public String url;
   public String itemId;
   /**
    * Set by the scroll listener when it requests a page. Every commentResult, null included,
    * clears it.
    */
   public boolean isRequest = false;
   public boolean is_attach_active = false;
   public String commentUrl;
   public String sendFileUrl;
   /**
    * Stays true until the first commentResult arrives. While true, startLoadPage may load and the
    * scroll listener does nothing; afterwards the reverse holds.
    */
   public boolean is_firstUse = true;


   /**
    * Resets paging state and attaches an adapter right away, so the recycler has one before any
    * data arrives. When InterActionItemsTask reports the stored interaction items, a second
    * adapter is built with those items and replaces the first one on the recycler.
    */
   private void initialParams() {
      is_attach_active = false;
      commentsList = new ArrayList<>();
      pageNum = 1;
      // commentAdapter is null on the first call, so only a previous adapter is cleared.
      if (commentAdapter != null)
         commentAdapter.clearAll();
      mBinding.recycler.setLayoutManager(new LinearLayoutManager(mActivity));
      commentAdapter = new InterActionAdapter(commentsList, itemId, iActionItems, new StringClickListener() {
         @Override
         public void onClick(String item) {
            ((ChannelPage) mActivity).pausePlayback();
         }
      });
      mBinding.recycler.setAdapter(commentAdapter);
      // execute runs the task asynchronously, so the replacement adapter arrives after this method
      // has returned.
      new InterActionItemsTask(itemId, new InterActionItemListClickListener() {
         @Override
         public void onClick(List<InterActionItem_Save> iActionItems) {
            commentAdapter = new InterActionAdapter(commentsList, itemId, iActionItems, new StringClickListener() {
               @Override
               public void onClick(String item) {
                  ((ChannelPage) mActivity).pausePlayback();
               }
            });
            mBinding.recycler.setAdapter(commentAdapter);

         }
      }).execute();
   }


   private void initialScrollListener() {

      mBinding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrolled(RecyclerView rv, int dx, int dy) {
            super.onScrolled(rv, dx, dy);
            // Skipping scroll events before the first result keeps them from requesting page 2
            // while startLoadPage's page-1 request is still pending.
            if (!is_firstUse) {
               // canScrollVertically(1) is false only at the bottom edge. With isRequest set, no
               // second page is requested until the observer clears the flag.
               if (commentAdapter.getItemCount() > 0 && !isRequest && !rv.canScrollVertically(1)) {
                  // A scroll event that reaches the list end while no page is pending increments
                  // pageNum and issues a request.
                  if (dy < AppUtils.dpToPx(30)) {
                     // Reached only when dy, the pixel delta of this scroll event, is below
                     // AppUtils.dpToPx(30).
                     isRequest = true;
                     mBinding.loaderProgress.start();
                     pageNum++;
                     mViewModel.loadComments(url, pageNum);
                  }
               }
            }


         }
      });
   }

   private void itemListener() {

      // Hides the message panel with a fade and asks again for page 1. pageNum is left unchanged,
      // so the observer's page-1 branches apply only if pageNum is still 1.
      mBinding.messageLayout.findViewById(R.id.retryBtn).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if (mBinding.messageLayout.getVisibility() == View.VISIBLE) {
               mBinding.messageLayout.setVisibility(View.GONE);
               mBinding.messageLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
            }

            mBinding.loaderProgress.start();
            mViewModel.loadComments(url, 1);
         }
      });

      mBinding.commentEditText.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {

         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {


         }

         @Override
         public void afterTextChanged(Editable s) {
            // A non-empty box uses the 90 background colour and an empty box uses the 50 one, so
            // the frame changes as the user types.
            if (s.length() > 0)
               mBinding.commentFrame.setBackgroundColor(getResources().getColor(R.color.black_transparent_90));
            else
               mBinding.commentFrame.setBackgroundColor(getResources().getColor(R.color.black_transparent_50));

         }
      });

      mBinding.sendBtn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Only a zero-length text is rejected; text made only of spaces is still sent.
            if (!mBinding.commentEditText.getText().toString().isEmpty()) {
               // The progress indicator stays visible and send stays disabled until
               // commentAddResult delivers a result, null included.
               mBinding.progress.setVisibility(View.VISIBLE);
               mBinding.sendBtn.setEnabled(false);
               CommentPagerViewModel viewModel = mViewModel;
               // The text is URL-encoded and appended, so commentUrl must already hold
               // a query string. For example, "…?id=5" with text "hi" becomes "…?id=5&bd=hi".
               String commentRequestUrl = commentUrl + "&bd=" + Uri.encode(mBinding.commentEditText.getText().toString());
               // Each click adds a new source to commentAddResult, which must be a
               // MediatorLiveData for addSource to exist. ReplySourceObserver is handed both the
               // view model and the request's LiveData.
               LiveData data = viewModel.repository.sendComment(commentRequestUrl);
               viewModel.commentAddResult.addSource(data, new ReplySourceObserver(viewModel, data));
               mActivity.hideKeyboard();
            } else
               Toast.makeText(mActivity, "متن دیدگاه نمی تواند خالی باشد", Toast.LENGTH_LONG).show();
         }
      });


      // The four attachment buttons differ only in the type string they pass to
      // ChannelPage.selectMedia. Each one also passes sendFileUrl.
      mBinding.sendFileLinear.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            ((ChannelPage) mActivity).selectMedia("file", sendFileUrl);
         }
      });


      mBinding.sendImageLinear.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            ((ChannelPage) mActivity).selectMedia("image", sendFileUrl);

         }
      });

      mBinding.sendRecordVoiceLinear.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            ((ChannelPage) mActivity).selectMedia("record", sendFileUrl);
         }
      });

      mBinding.sendVoiceLinear.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            ((ChannelPage) mActivity).selectMedia("sound", sendFileUrl);
         }
      });

      mBinding.attachBtn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // is_attach_active mirrors whether fileLinear is shown. Each click flips it, shows or
            // hides the panel with an animation, and tints the button red while the panel is open
            // and white once it is closed.
            if (!is_attach_active) {
               is_attach_active = true;
               mBinding.fileLinear.setVisibility(View.VISIBLE);
               Animation frag_slide_up = AnimationUtils.loadAnimation(mActivity, R.anim.frag_slide_up);
               frag_slide_up.setInterpolator(new OvershootInterpolator());
               mBinding.fileLinear.startAnimation(frag_slide_up);
               mBinding.attachBtn.setColorFilter(getResources().getColor(R.color.material_red_600));
            } else {
               is_attach_active = false;
               mBinding.fileLinear.setVisibility(View.GONE);
               Animation frag_fade_out = AnimationUtils.loadAnimation(mActivity, R.anim.frag_fade_out);
               frag_fade_out.setInterpolator(new OvershootInterpolator());
               mBinding.fileLinear.startAnimation(frag_fade_out);
               mBinding.attachBtn.setColorFilter(getResources().getColor(R.color.white));
            }

         }
      });


      mBinding.voiceBtn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            try {
               // Requests free-form dictation in the "fa" language with one result, a 60000 ms
               // minimum input length and a 4000 ms silence limit.
               Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
               intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "نظر شما...");
               intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
               intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
               intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");
               intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, 60000);
               intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, 4000);
               intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, 4000);
               intent.putExtra("android.speech.extra.DICTATION_MODE", true);
               intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, false);
               mActivity.startActivityForResult(intent, INTERACTION_VOICE);
            } catch (Exception e) {
               // An exception such as ActivityNotFoundException, thrown when no speech recognizer
               // is installed, is reported instead of crashing.
               FirebaseCrashlytics.getInstance().recordException(e);
               e.printStackTrace();
            }
         }
      });
      // Each call to itemListener adds one more scroll listener; onViewCreated calls it once for
      // each view.
      initialScrollListener();

   }


   /**
    * Values are kept in plain fields and in the arguments Bundle, so an instance the system
    * recreates restores them when its view is created.
    */
   public static InterActionsFrag newInstance(String url, String itemId, String commentUrl, String sendFileUrl) {
      InterActionsFrag interActionsFrag = new InterActionsFrag();
      Bundle args = new Bundle();
      args.putString("url", url);
      args.putString("itemId", itemId);
      args.putString("commentUrl", commentUrl);
      args.putString("sendFileUrl", sendFileUrl);
      interActionsFrag.setArguments(args);
      interActionsFrag.url = url;
      interActionsFrag.itemId = itemId;
      interActionsFrag.commentUrl = commentUrl;
      interActionsFrag.sendFileUrl = sendFileUrl;
      return interActionsFrag;
   }

   /**
    * Both observers are tied to the view's lifecycle owner, so they are removed when the view is
    * destroyed and added again by the next onViewCreated.
    */
   private void observeApi() {
      mViewModel.commentAddResult.observe(getViewLifecycleOwner(), new Observer<CommentResponseModel>() {
         @Override
         public void onChanged(CommentResponseModel result) {
            mBinding.progress.setVisibility(View.GONE);
            mBinding.sendBtn.setEnabled(true);
            if (result != null) {
               // Any result restores the send button. Only a non-null result clears the box.
               mBinding.commentEditText.setText("");
               Toast.makeText(mActivity, "دیدگاه با موفقیت ارسال شد", Toast.LENGTH_LONG).show();
            }
         }
      });
      mViewModel.commentResult.observe(getViewLifecycleOwner(), new Observer<CommentResponseModel>() {
         @Override
         public void onChanged(CommentResponseModel result) {
            try {
               // Any result, success or null, ends first use and releases isRequest, so scrolling
               // can request the next page again.
               is_firstUse = false;
               isRequest = false;
               mBinding.loaderProgress.stop();
               mBinding.loader.stop();
               if (result != null) {

                  if (result.items != null && result.items.size() > 0) {
                     // The field is replaced by this page's items and those items are appended to
                     // the adapter, so commentsList holds only the latest page.
                     commentsList = result.items;
                     // The message panel is hidden only when page 1 brings items, which covers the
                     // case where a retry succeeds.
                     if (pageNum == 1 && mBinding.messageLayout.getVisibility() == View.VISIBLE) {
                        mBinding.messageLayout.setVisibility(View.GONE);
                        mBinding.messageLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
                     }
                     commentAdapter.addItems(commentsList);

                  } else if (pageNum == 1) {
                     // An empty first page shows the empty-state message with the retry button
                     // hidden. An empty later page changes nothing, and the next scroll at the
                     // bottom asks for the page after it. For example, if page 3 is empty, the
                     // next request is for page 4.
                     setOfflineMessage(mBinding.messageLayout, R.string.emptyInterActionMessage, R.drawable.empty_holder);
                     mBinding.messageLayout.findViewById(R.id.retryBtn).setVisibility(View.GONE);

                  }
               } else if (pageNum == 1)
                  setOfflineMessage(mBinding.messageLayout, R.string.problemText, R.drawable.problem_holder);
            } catch (Exception e) {
               // Exceptions while applying a result are only printed, not reported to Crashlytics.
               e.printStackTrace();
            }
         }
      });
   }

   /**
    * Stops only loaderProgress, not loader. The fade-in runs only when the panel is not already
    * visible, so repeated calls update the text and image without replaying the animation.
    */
   private void setOfflineMessage(View messageLayout, int string, int drawable) {
      mBinding.loaderProgress.stop();
      if (messageLayout.getVisibility() != View.VISIBLE) {
         messageLayout.setVisibility(View.VISIBLE);
         messageLayout.startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in));
      }
      ((TextView) messageLayout.findViewById(R.id.messageText)).setText(string);
      ((ImageView) messageLayout.findViewById(R.id.messageImage)).setImageResource(drawable);
   }


   @Override
   public void onStop() {
      super.onStop();

   }

   @Override
   public int getLayoutId() {
      return R.layout.interactions_frag;
   }

   @Override
   public String getPageTitle() {
      return null;
   }

   @Override
   public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      try {
         Bundle args = getArguments();
         if (args != null) {
            url = args.getString("url");
            itemId = args.getString("itemId");
            commentUrl = args.getString("commentUrl");
            sendFileUrl = args.getString("sendFileUrl");
         }
         mBinding = getViewDataBinding();
         initialParams();
         itemListener();
         observeApi();
      } catch (Exception e) {
         FirebaseCrashlytics.getInstance().recordException(e);
      }

   }

   @Override
   public CommentPagerViewModel getViewModel() {
      // ViewModelProvider(this) scopes the model to this fragment. mViewModel is assigned only
      // here, so the other methods rely on getViewModel having run before them.
      mViewModel = new ViewModelProvider(this).get(CommentPagerViewModel.class);
      return mViewModel;
   }

   @Override
   public int getBindingVariables() {
      return 17;
   }

   /**
    * The null check allows calling this before the adapter exists.
    */
   public void pauseAudioFile() {
      if (commentAdapter != null)
         commentAdapter.stopAudio();
   }

   /**
    * Needs mBinding, so it works only after onViewCreated has run.
    */
   public void setCommentText(String s) {
      mBinding.commentEditText.setText(s);
   }

   /**
    * Does nothing once a first result has arrived. Without a network it shows the offline message
    * instead of requesting, and the retry button stays available.
    */
   public void startLoadPage() {
      if (is_firstUse) {
         pageNum = 1;
         mBinding.loader.start();
         if (AppUtils.isNetworkConnected(mActivity))
            mViewModel.loadComments(url, pageNum);
         else
            setOfflineMessage(mBinding.messageLayout, R.string.noInternet, R.drawable.offline_holder);
      }
   }


}
