/*
 * Dialog that presents the first question of a list: it plays the question's HLS video or audio or
 * shows its image, lists the answers, and submits the chosen answers as a vote. Setup runs from
 * onViewCreated in this order: button listeners, then question content and media, then the vote
 * observer. The next button sends the vote through the VoteViewModel's repository and adds the
 * returned LiveData as a source of votes. observeApi then reacts to the outcome: it shows a
 * results dialog through the ChannelPage activity, shows the server message, or closes. The player
 * and the answer adapter's player are released in onDetach.
 */
package fragment;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.nostra13.universalimageloader.core.ImageLoader;

import adapter.AnswerAdapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.viewmodel.VoteSourceObserver;
import app.viewmodel.VoteViewModel;
import app.callback.StringClickListener;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import d.b.a.a.TextBuilder;
import ir.braravex.ChannelPage;
import ir.braravex.DefaultActivity;
import ir.garvimex.braravex3.R;

import java.util.List;
import java.util.Objects;

import restOptions.restModel.QuestionDetailsResponseModel;
import restOptions.restModel.QuestionResultsModel;
import restOptions.restModel.VoteResponseModels;

import app.ui.binding.QuestionPlayerBaseBinding;

public class QuestionFrag extends AppCompatDialogFragment {
    public QuestionPlayerBaseBinding mBinding;
    public VoteViewModel mViewModel;
    public DefaultActivity mActivity;
    public List<QuestionDetailsResponseModel> questionList;
    public boolean isGrid;
    public boolean isFullScreen;
    public AnswerAdapter answerAdapter;
    public ExoPlayer player;
    public DefaultRenderersFactory renderersFactory;
    public DataSource.Factory dataSourceFactory;
    public DefaultTrackSelector trackSelector;
    public MediaSource videoSource;
    public ExoTrackSelection.Factory videoTrackSelectionFactory;
    public DefaultBandwidthMeter bandwidthMetera;

    /**
     * The question list and flags are kept only in fields. isFullScreen selects which of two
     * transparent dialog themes is applied.
     */
    public static QuestionFrag newInstance(List<QuestionDetailsResponseModel> questionList, boolean isGrid, boolean isFullScreen) {
        QuestionFrag fragment = new QuestionFrag();
        fragment.questionList = questionList;
        fragment.isGrid = isGrid;
        fragment.isFullScreen = isFullScreen;
        if (isFullScreen)
            fragment.setStyle(2, R.style.TransparentDialogUnFloat);
        else
            fragment.setStyle(2, R.style.TransparentDialog);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity stays null when the host is not a DefaultActivity. The media setup and the
        // listeners use it, and several of them cast it further to ChannelPage.
        if (context instanceof DefaultActivity) {
            mActivity = (DefaultActivity) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The ViewModel is obtained here, before onViewCreated, so observeApi and the next button
        // find it already set.
        mViewModel = new ViewModelProvider(this).get(VoteViewModel.class);

        if (isFullScreen) {
            AppCompatDialog dialog = new AppCompatDialog(getContext(), getTheme());
            // requireNonNull throws here if the dialog has no window, rather than failing later
            // when the flag is added.
            Objects.requireNonNull(dialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return dialog;
        } else {
            BottomSheetDialog dialog = new BottomSheetDialog(getContext(), getTheme());
            // A bottom sheet otherwise opens at its peek height; on show, it is forced fully
            // expanded.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    BottomSheetDialog d = (BottomSheetDialog) dialog;
                    FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            });
            return dialog;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = (QuestionPlayerBaseBinding) DataBindingUtil.inflate(inflater, R.layout.question_frag, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A dialog the system recreates has lost its questions: it closes itself.
        if (questionList == null) {
            dismissAllowingStateLoss();
            return;
        }
        itemListener();
        initialParams();
        observeApi();
        mBinding.executePendingBindings();
    }

    /**
     * Builds a player with adaptive track selection, attaches it to the video view, and loads the
     * first question's URL as an HLS stream. prepare with both reset flags starts from the
     * beginning with fresh state, and setPlayWhenReady starts playback as soon as it can.
     */
    private void initialVideoPlayer() {
        renderersFactory = new DefaultRenderersFactory(mActivity);
        videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        player = new SimpleExoPlayer.Builder(mActivity, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
        mBinding.player.setPlayer(player);
        bandwidthMetera = new DefaultBandwidthMeter();
        dataSourceFactory = new DefaultDataSourceFactory(mActivity, Util.getUserAgent(mActivity, "StreamAndroidApp"), bandwidthMetera);

        videoSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(questionList.get(0).getQuestionUrl()));

        player.prepare(videoSource, true, true);
        player.setPlayWhenReady(true);

    }

    /**
     * Same construction as initialVideoPlayer, but attached to the audio controller. Both write
     * the same fields; only one of them runs, because the media type branches exclude each other.
     */
    private void initialAudioPlayer() {
        renderersFactory = new DefaultRenderersFactory(mActivity);
        videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        player = new SimpleExoPlayer.Builder(mActivity, renderersFactory).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
        mBinding.playerController.setPlayer(player);
        bandwidthMetera = new DefaultBandwidthMeter();
        dataSourceFactory = new DefaultDataSourceFactory(mActivity, Util.getUserAgent(mActivity, "StreamAndroidApp"), bandwidthMetera);

        videoSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(questionList.get(0).getQuestionUrl()));

        player.prepare(videoSource, true, true);
        player.setPlayWhenReady(true);

    }

    public void initialParams() {
        // Only the first question in the list is displayed and voted on. An empty or null list
        // leaves the dialog with no content and no adapter.
        if (questionList != null && questionList.size() > 0) {
            mBinding.questionText.setText(questionList.get(0).getQuestionText());
            // Radio and program names are set only when non-empty; otherwise the layout's own text
            // stays.
            if (questionList.get(0).getRadioName() != null && !questionList.get(0).getRadioName().isEmpty()) {
                mBinding.radioName.setText(questionList.get(0).getRadioName());
            }
            if (questionList.get(0).getProgName() != null && !questionList.get(0).getProgName().isEmpty()) {
                mBinding.programName.setText(TextBuilder.create("برنامه ")
                        .append(questionList.get(0).getProgName()).toString());
            }
            ViewCompat.setNestedScrollingEnabled(mBinding.recycler, false);

            // At most one media frame is shown, chosen by type. Any other type shows no media and
            // creates no player.
            if (questionList.get(0).getType().equals("video")) {
                mBinding.videoFrame.setVisibility(View.VISIBLE);
                initialVideoPlayer();
            } else if (questionList.get(0).getType().equals("audio")) {
                mBinding.audioCard.setVisibility(View.VISIBLE);
                initialAudioPlayer();
            } else if (questionList.get(0).getType().equals("image")) {
                mBinding.imageFrame.setVisibility(View.VISIBLE);
                if (questionList.get(0).getQuestionUrl() != null) {
                    ImageLoader.getInstance().displayImage(questionList.get(0).getQuestionUrl(), mBinding.questionImage);
                }
            }

            // A server value of "1" turns grid on and any other non-null value turns it off. Null
            // keeps the flag passed to newInstance.
            if (questionList.get(0).getIsGrid() != null) {
                if (questionList.get(0).getIsGrid().equals("1"))
                    isGrid = true;
                else
                    isGrid = false;
            }

            if (isGrid) {
                //grid mode, laid out right to left
                mBinding.recycler.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
                    @Override
                    public boolean isLayoutRTL() {
                        return true;
                    }
                });
            } else {
                mBinding.recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            }
            mBinding.recycler.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(mActivity, R.anim.layout_animation_fall_down));
            // The multi-select flag is true for "1" in any letter case. Tapping an answer asks the
            // ChannelPage host to close its panel.
            answerAdapter = new AnswerAdapter(questionList.get(0).getAnswers()
                    , questionList.get(0).getAnswerType()
                    , questionList.get(0).getMultiSelect().equalsIgnoreCase("1"),
                    new StringClickListener() {
                        @Override
                        public void onClick(String item) {
                            ((ChannelPage) mActivity).tryClosePanel();
                        }
                    });
            mBinding.recycler.setAdapter(answerAdapter);
        }
    }

    private void itemListener() {
        mBinding.dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        mBinding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.loader.setVisibility(View.VISIBLE);
                mBinding.loader.start();

                VoteViewModel viewModel = QuestionFrag.this.mViewModel;
                String url = QuestionFrag.this.getString(R.string.voteApiUrl);
                // Sends the first question's id and the adapter's selected answers. Each tap adds
                // another repository LiveData as a source of votes, and the outcome is handled in
                // observeApi.
                String questionId = questionList.get(0).getQuestionId();
                String answers = answerAdapter.getSelectAnswer();

                LiveData data = viewModel.repository.vote(url, questionId, answers);
                viewModel.votes.addSource(data, new VoteSourceObserver(viewModel, data));
            }
        });

        mBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the activity's back handling rather than dismissing this dialog
                // directly.
                mActivity.onBackPressed();
            }
        });

        mBinding.programName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no program id the tap does nothing. Otherwise the activity title is set to
                // a fixed string, ChannelPage opens the program, and this dialog closes.
                if (questionList.get(0).getProgId() == null || questionList.get(0).getProgId().isEmpty()) {
                    return;
                }
                mActivity.title = "27,94,32";
                ((ChannelPage) mActivity).showProgram(questionList.get(0).getProgId());

                dismissAllowingStateLoss();
            }
        });

    }

    private void observeApi() {
        // Observed with the fragment itself as lifecycle owner. The loader is hidden on every
        // update; a null model, or a result other than "1" or "0", changes nothing else.
        mViewModel.votes.observe(this, new Observer<VoteResponseModels>() {
            @Override
            public void onChanged(VoteResponseModels voteResponseModel) {
                mBinding.loader.setVisibility(View.GONE);
                if (voteResponseModel != null) {
                    if (voteResponseModel.result.equals("1")) {
                        // Result "1" with result values: the activity's stored question dialog is
                        // dismissed and, only when one was stored, a QuestionResultFrag carrying
                        // this question's text is shown in its place. The message, if any, is
                        // shown as a toast in either case.
                        if (voteResponseModel.getQuestionResults() != null && voteResponseModel.getQuestionResults().getValues() != null) {

                            ChannelPage act = (ChannelPage) mActivity;
                            QuestionResultsModel question = voteResponseModel.getQuestionResults();
                            DialogFragment passQuestionFrag = act.questionFrag;
                            if (passQuestionFrag != null) {
                                passQuestionFrag.dismissAllowingStateLoss();
                                if (question != null) {
                                    act.setShowOverLockScreen(false);
                                    act.questionResultFrag =
                                            QuestionResultFrag.newInstance(question, false);
                                    act.questionResultFrag.questionText = questionList.get(0).getQuestionText();
                                    act.questionResultFrag.show(act.getSupportFragmentManager(), "questionResultFrag");
                                }
                            }
                            if (voteResponseModel.msg != null) {
                                Toast.makeText(mActivity, voteResponseModel.msg, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // Result "1" without values: the dialog switches to a single dismiss
                            // button and shows the server message in nameText.
                            mBinding.dismissButton.setVisibility(View.VISIBLE);
                            mBinding.closeButton.setVisibility(View.GONE);
                            mBinding.nextButton.setVisibility(View.GONE);
                            if (voteResponseModel.msg != null) {
                                mBinding.nameText.setText(voteResponseModel.getMsg());
                            }
                        }
                    } else if (voteResponseModel.result.equals("0")) {
                        // Result "0": the message, if any, is shown as a toast and the dialog
                        // closes.
                        if (voteResponseModel.msg != null) {
                            Toast.makeText(mActivity, voteResponseModel.msg, Toast.LENGTH_LONG).show();
                        }
                        dismissAllowingStateLoss();
                    }
                }
            }
        });
    }

    @Override
    public void onDetach() {
        mActivity = null;
        super.onDetach();
        // Each release is guarded because setup may not have created it, for example for an image
        // question or a recreated dialog that dismissed itself.
        if (player != null) {
            player.release();
        }
        if (answerAdapter != null) {
            answerAdapter.stopPlayer();
        }
    }
}
