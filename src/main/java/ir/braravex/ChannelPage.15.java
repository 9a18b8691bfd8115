package ir.braravex;

import adapter.SquareGridWithTextAdapter;
import app.base.dialog.AlertDialog2;
import app.util.AppUtils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.theartofdev.edmodo.cropper.CropImage;
import app.config.UserPreferences;
import diagnostics.core.app.log.AppLogger;

import fragment.AutoTextFrag;
import fragment.CommentFrag;
import fragment.ItemDetailsFrag;
import fragment.LandingFrag;
import fragment.PlayerItemsFrag;
import fragment.ProgramFrag;
import fragment.ProgramPageFrag;
import ir.garvimex.braravex3.R;
import java.util.List;
import app.ui.binding.PlayerLayoutBinding;

import playBackground.BackAudioService;
import ir.talletix.network.model.IntroResponseModel;
import restOptions.restModel.PlayerModelNew;
import restOptions.restModel.RadioIconsModel;

import sendFile.SendFileFrag;

public class ChannelPage  extends DefaultActivity {
public PlayerLayoutBinding binding2;
    public AutoTextFrag autoTextFrag;
    public BackAudioService backAudioService;
    public String channelId2;
    public String channelLogo,channelImage;
    public String channelDescription;
    public PlayerModelNew playerModel = new PlayerModelNew();
    public ProgramFrag programFrag;
    public ProgramPageFrag programPageFrag;
    public String pageId;
    public String pageType;
    public LandingFrag landingFrag;
    public String itemName;
    public ItemDetailsFrag itemDetailsFrag;
    public PlayerItemsFrag playerItemsFrag;
    public String playUrl;

    public String imageUrl;
    public String titleText;
    public AlertDialog2 loadingDialog;
    public int retryCount;
    public TextView percentText;
    public RadioIconsModel radioIcons;
    public SquareGridWithTextAdapter gridAdapter;

    public String channelId;

    public boolean isActive;
    public int currentIndex;
    public boolean isPlaying;
    public String lastAction;
    public boolean isPreparing;
    public long lastPosition;
    public List<IntroResponseModel>  introResponses;

    public int lastPosition2;

    // Tints the bars for the given screen; colors are stored as "r,g,b"
    public void handleAction(String action) {
        if (action.equals("program")) {
            visible = true;
            String title = programColor;
            // Only this branch checks for exactly three parts. A value with any other count leaves
            // the bars unchanged. The other branches index parts 0 to 2 without this check, so
            // their strings must hold at least three comma-separated integers.
            String[] colors = title.split(",");
            if (colors.length == 3) {
                // Integer.valueOf does not accept spaces, so color strings must be written like
                // "12,34,56", not "12, 34, 56".
                AppUtils.setBarColor(ChannelPage.this, Color.rgb(Integer.valueOf(colors[0]), Integer.valueOf(colors[1]), Integer.valueOf(colors[2])));
            }
        } else if (action.equals("landing")) {

            int startColor = this.getResources().getColor(R.color.material_green_900);
            AppUtils.setBarColor(ChannelPage.this, startColor);
            visible = false;
        }
        else if (action.equals("download")) {
            // Prefers the channel color from radioIcons, then currentSearch, then plain green.
            // visible ends false on every path.
            if (radioIcons != null && radioIcons.getColor() != null && !radioIcons.getColor().isEmpty()) {

                final String title = radioIcons.getColor();

            String[] colors = title.split(",");
            final int color = Color.rgb(Integer.valueOf(colors[0]), Integer.valueOf(colors[1]), Integer.valueOf(colors[2]));
            ValueAnimator colorAnimation =
                ObjectAnimator.ofFloat(0, 1).setDuration(1000);
            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    float alpha = (float) animator.getAnimatedValue();
                    AppUtils.setBlendedBarColor(ChannelPage.this, color, ChannelPage.this.getResources().getColor(R.color.material_green_900), alpha);
                }
            });
            // The later setDuration overrides the 1000 ms set when the animator was created, so
            // this blend runs for 500 ms. The 400 ms and 200 ms calls below work the same way.
            colorAnimation.setDuration(500).start();
                visible = false;
            } else {
                if (currentSearch != null && !currentSearch.isEmpty()) {


                    final String title = currentSearch;

                    visible = false;
                    String[] colors = title.split(",");
                    final int color = Color.rgb(Integer.valueOf(colors[0]), Integer.valueOf(colors[1]), Integer.valueOf(colors[2]));
                    ValueAnimator colorAnimation =
                            ObjectAnimator.ofFloat(0, 1).setDuration(1000);
                    colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            float alpha = (float) animator.getAnimatedValue();
                            AppUtils.setBlendedBarColor(ChannelPage.this, color, ChannelPage.this.getResources().getColor(R.color.material_green_900), alpha);
                        }
                    });
                    colorAnimation.setDuration(400).start();
                } else {
                    AppUtils.setBarColor(ChannelPage.this, getResources().getColor(R.color.material_green_900));
                    visible = false;
                }
            }
        } else if (action.equals("return")) {

            // Recolors only while the landing screen is absent or hidden. This branch never
            // changes visible.
            if (landingFrag == null || !landingFrag.isVisible()) {

                // A color that is non-null but empty skips both the animation and the
                // currentSearch fallback, so the bars stay unchanged.
                if (radioIcons != null && radioIcons.getColor() != null) {
                    if (radioIcons.getColor() != null && !radioIcons.getColor().isEmpty()) {

                        String title = radioIcons.getColor();

                        String[] colors = title.split(",");
                        final int color = Color.rgb(Integer.valueOf(colors[0]), Integer.valueOf(colors[1]), Integer.valueOf(colors[2]));
                        ValueAnimator colorAnimation =
                                ObjectAnimator.ofFloat(0, 1).setDuration(1000);
                        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                float alpha = (float) animator.getAnimatedValue();
                                // The arguments are in the opposite order to the "download"
                                // branch, so this blend runs the other way between green and the
                                // channel color.
                                AppUtils.setBlendedBarColor(ChannelPage.this, ChannelPage.this.getResources().getColor(R.color.material_green_900), color, alpha);
                            }
                        });
                        colorAnimation.setDuration(200).start();
                    }
                } else {
                    if (currentSearch != null && !currentSearch.isEmpty()) {


                        final String title = currentSearch;

                        String[] colors = title.split(",");
                        final int color = Color.rgb(Integer.valueOf(colors[0]), Integer.valueOf(colors[1]), Integer.valueOf(colors[2]));
                        ValueAnimator colorAnimation =
                                ObjectAnimator.ofFloat(0, 1).setDuration(1000);
                        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                float alpha = (float) animator.getAnimatedValue();
                                AppUtils.setBlendedBarColor(ChannelPage.this, ChannelPage.this.getResources().getColor(R.color.material_green_900), color, alpha);
                            }
                        });
                        colorAnimation.setDuration(200).start();
                    } else {
                        AppUtils.setBarColor(ChannelPage.this, getResources().getColor(R.color.material_green_900));
                    }
                }
            }
        }
    }

    public View sendFileView;

    public void showItem(final int index) {
        // Any failure below, such as an index outside items or a non-numeric count, is recorded to
        // Crashlytics and skips the remaining updates. currentIndex has already been assigned by
        // then.
        try {
        currentIndex = index;

            binding2.trashIcon.setEnabled(true);
            binding2.editIcon.setEnabled(true);
            binding2.syncIcon.setEnabled(true);

        binding2.uploadProgress.d();
        binding2.downloadProgress.d();

            playerModel.getImage();


        playUrl = playerModel.items.get(currentIndex).getPlayUrl();

        titleText = playerModel.getTitle();
        itemName = playerModel.items.get(currentIndex).getName();

        imageUrl = playerModel.getImage();

            binding2.speedLabel.setText("");
            binding2.authorText.setText("");
            binding2.sizeLabel.setText("");
            binding2.dateText.setText("");

            binding2.volumeSeekBar.setProgress(0);

            if(autoTextFrag!=null && autoTextFrag.isVisible()) {
                autoTextFrag.setParams(0L, 0L);
            }
            startPlayer();
            itemDetailsFrag.setDetailParams(playerModel, currentIndex);
        playerItemsFrag.setDetailParams(playerModel, currentIndex, true,pageType,pageId);

            // Once an item is shown, the loading spinner gives way to the menu icon.
            if (binding2.loadingProgress.getVisibility() == View.VISIBLE) {
                binding2.menuIcon.setVisibility(View.VISIBLE);
                binding2.loadingProgress.setVisibility(View.GONE);
            }

            if (playerModel.getItems().get(currentIndex).getIs_downloaded() != null && playerModel.getItems().get(currentIndex).getIs_downloaded()) {
                binding2.menuIcon.setImageResource(R.drawable.ic_sd_card_black_24dp);
            } else {
                binding2.menuIcon.setImageResource(R.drawable.ic_cloud_download_black_24dp);
            }


            binding2.panelTitleText.setText(AppUtils.formatTitle(playerModel.playlistTitle));
            binding2.remainingText.setText(AppUtils.formatTitle(playerModel.items.get(currentIndex).getName()));

            binding2.panelSubtitleText.setText(AppUtils.formatTitle(playerModel.playlistTitle));
            binding2.elapsedText.setText(AppUtils.formatTitle(playerModel.items.get(currentIndex).getName()));



            // Integer addition runs before the string concatenation, so the position shown is
            // 1-based: index 2 of 5 items gives "3/5".
            String time = currentIndex + 1 + "/" + playerModel.items.size();
            binding2.timeText.setText(time);




        // Counts are shown only when the like count is non-empty and both counts are non-null.
        // Otherwise both fields read "0".
        if (playerModel.getLikeCnt() != null && playerModel.getDisLikeCnt() != null && !playerModel.getLikeCnt().isEmpty()) {
            binding2.lyricsText.setText(AppUtils.formatCount(Long.valueOf(playerModel.getLikeCnt())));

            binding2.countText.setText(AppUtils.formatCount(Long.valueOf(playerModel.getDisLikeCnt())));

            if (playerModel.getIsliked() != null && !playerModel.getIsliked().isEmpty()) {
                if (UserPreferences.getNightModeState()) {
                    // A "0" flag picks the outline icon and any other value the filled one. Night
                    // mode uses the plain outline icons and day mode the gray ones.
                    binding2.castIcon.setImageResource(playerModel.getIsliked().equals("0") ? R.drawable.ic_like : R.drawable.ic_fill_like);
                    binding2.likeIcon.setImageResource(playerModel.getIsdisliked().equals("0") ? R.drawable.ic_dislike : R.drawable.ic_fill_dislike);
                } else {
                    binding2.castIcon.setImageResource(playerModel.getIsliked().equals("0") ? R.drawable.ic_like_gray : R.drawable.ic_fill_like);
                    binding2.likeIcon.setImageResource(playerModel.getIsdisliked().equals("0") ? R.drawable.ic_dislike_gray : R.drawable.ic_fill_dislike);
                }
            } else {
                if (UserPreferences.getNightModeState()) {
                    binding2.castIcon.setImageResource(R.drawable.ic_like);
                    binding2.likeIcon.setImageResource(R.drawable.ic_dislike);
                } else {
                    binding2.castIcon.setImageResource(R.drawable.ic_like_gray);
                    binding2.likeIcon.setImageResource(R.drawable.ic_dislike_gray);
                }
            }

        }
        else
        {
            binding2.countText.setText("0");
            binding2.lyricsText.setText("0");
        }

        if (playerModel.getCommentCnt() == null) {
            binding2.durationText.setText("نظر");
        } else if (playerModel.getCommentCnt().equalsIgnoreCase("-1") || playerModel.getCommentCnt().isEmpty()) {
            binding2.durationText.setText("نظر");
        } else {

            binding2.durationText.setText(AppUtils.formatCount(Long.valueOf(playerModel.getCommentCnt())));
        }


        // Only the first download entry is used. A blank file size shows the text label instead of
        // a formatted size.
        if(playerModel.items.get(currentIndex).download!=null&&playerModel.items.get(currentIndex).download.size()>0)
        {
            binding2.emptyText.setText(playerModel.items.get(currentIndex).download.get(0).getFileSize().trim().isEmpty() ? "دانلود" : AppUtils.formatFileSize(Long.valueOf(playerModel.items.get(currentIndex).download.get(0).getFileSize())));
        }
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    public void updateProgress(int progress) {
        if (loadingDialog != null && loadingDialog.isShowing()) {

            // percentText is written only while the loading dialog is showing.
            percentText.setText(progress+"%");
        }
    }

    public String currentSearch;

    /**
     * Animates the bars toward the channel color when load is true, taking radioIcons first and
     * falling back to currentSearch. When load is false it replays cachedColor in the reverse
     * direction. Failures are only logged.
     */
    public void applyBackgroundColor(boolean load) {
        try {
            if (load) {
                if (radioIcons != null && radioIcons.getColor() != null && !radioIcons.getColor().isEmpty()) {



                    String title = radioIcons.getColor();

                    // The chosen string is cached so that a later call with load false can blend
                    // back from it.
                    cachedColor = title;

                    String[] colors = title.split(",");
                    final int color = Color.rgb(Integer.valueOf(colors[0]), Integer.valueOf(colors[1]), Integer.valueOf(colors[2]));
                    ValueAnimator colorAnimation =
                            ObjectAnimator.ofFloat(0, 1).setDuration(1000);
                    colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animator) {
                            float alpha = (float) animator.getAnimatedValue();
                            AppUtils.setBlendedBarColor(ChannelPage.this, color, ChannelPage.this.getResources().getColor(R.color.black_transparent_70), alpha);
                        }
                    });
                    colorAnimation.setDuration(500).start();
                }
                else
                {
                    if (currentSearch != null && !currentSearch.isEmpty()) {



                        String title = currentSearch;

                        cachedColor = title;


                        String[] colors = title.split(",");
                        final int color = Color.rgb(Integer.valueOf(colors[0]), Integer.valueOf(colors[1]), Integer.valueOf(colors[2]));
                        ValueAnimator colorAnimation =
                                ObjectAnimator.ofFloat(0, 1).setDuration(1000);
                        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animator) {
                                float alpha = (float) animator.getAnimatedValue();
                                AppUtils.setBlendedBarColor(ChannelPage.this, color, ChannelPage.this.getResources().getColor(R.color.black_transparent_70), alpha);
                            }
                        });
                        colorAnimation.setDuration(400).start();
                    } else {
                        // cachedColor keeps its previous value here. A later call with load false
                        // therefore replays the last color that was found, not this solid color.
                        AppUtils.setBarColor(ChannelPage.this, getResources().getColor(R.color.black_transparent_70));
                    }
                }
            } else if (cachedColor != null && !cachedColor.isEmpty()) {

                String title = cachedColor;

                String[] colors = title.split(",");
                final int color = Color.rgb(Integer.valueOf(colors[0]), Integer.valueOf(colors[1]), Integer.valueOf(colors[2]));
                ValueAnimator colorAnimation =
                        ObjectAnimator.ofFloat(0, 1).setDuration(1000);
                colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        float alpha = (float) animator.getAnimatedValue();
                        // The argument order is reversed relative to the load path, so this blend
                        // runs back the other way over 200 ms.
                        AppUtils.setBlendedBarColor(ChannelPage.this, ChannelPage.this.getResources().getColor(R.color.black_transparent_70), color, alpha);
                    }
                });
                colorAnimation.setDuration(200).start();
            }
        } catch (Exception e) {
            AppLogger.logException(e, e);
        }
    }
    public String cachedColor;




    /**
     * Stores the list as JSON under "introPageImage". The list must not be null. An empty list
     * still replaces the field, but leaves any JSON saved earlier untouched.
     */
    public void saveIntroPages(List<IntroResponseModel> pageResponses) {
        introResponses=pageResponses;

        Gson gson = new Gson();

        if (introResponses.size() > 0) {

            String introPageListJson = gson.toJson(introResponses, new TypeToken<List<IntroResponseModel>>(){}.getType());
                        AppLogger.saveString(UserPreferences.sharedPreferences,"introPageImage", introPageListJson);

        }



    }

    public void setTouchLocked(boolean isLocked) {
        if (isLocked) {
            binding2.slidingPanel.setTouchEnabled(false);
        } else {
            binding2.slidingPanel.setTouchEnabled(true);
        }
    }

    // Mutes playback, starting the audio service first if it is not bound yet
    public void muteAudio() {
        // Does nothing unless playing. lastAction is recorded on both paths. When no service is
        // bound, the mute is not sent from here; only the service is started.
        if (isPlaying) {
            lastAction = "mute";
            BackAudioService service = backAudioService;
            if (service != null) {
                service.performAction("mute");
            } else {
                startAudioService();
            }
        }
    }


    /**
     * Delivers speech recognition results and picked files to the screen that requested them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
        // Codes 42 and 86 return early and never reach super.onActivityResult. Every other code,
        // including one whose handling threw into the outer catch, falls through to it.
        if (requestCode == 42 && resultCode == RESULT_OK) {

            List<String> speechResult = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (speechResult != null && speechResult.size() > 0) {

                String query = speechResult.get(0);
                if (!TextUtils.isEmpty(query)) {
                    binding2.searchView.setQuery(query, true);
                }
            }
            return;
        }

            else if (requestCode == 125 && resultCode == RESULT_OK) {

                List<String> speechResult = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (speechResult != null && speechResult.size() > 0) {

                    String query = speechResult.get(0);
                    if (!TextUtils.isEmpty(query)) {

                        SendFileFrag fragment=(SendFileFrag)
                                getSupportFragmentManager().findFragmentById(R.id.sendFileFrag);
                        if(fragment!=null)
                        {
                            fragment.binding.messageText.setText(query);
                        }
                    }
                }
            }
            else if (requestCode == 123 && resultCode == RESULT_OK) {

                List<String> speechResult = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (speechResult != null && speechResult.size() > 0) {

                    String query = speechResult.get(0);
                    if (!TextUtils.isEmpty(query)) {


                        CommentFrag fragment=(CommentFrag)
                                getSupportFragmentManager().findFragmentById(R.id.commentFrag);
                        if(fragment!=null)
                        {
                            fragment.setCommentText(query);
                        }


                    }
                }
            }

            else if (requestCode == 173 && resultCode == RESULT_OK) {


               // The speech result is dropped when programFrag is absent or hidden.
               if (programFrag != null && programFrag.isVisible()) {
                    List<String> speechResult = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (speechResult != null && speechResult.size() > 0) {

                        String query = speechResult.get(0);
                        if (!TextUtils.isEmpty(query)) {

                            programFrag.setCommentText(query);
                        }
                    }
                }
            }

            else if (requestCode == 53 && resultCode == RESULT_OK) {

                List<String> speechResult = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (speechResult != null && speechResult.size() > 0) {

                    String query = speechResult.get(0);
                    if (!TextUtils.isEmpty(query)) {

                        // The query is dropped when programPageFrag is absent or hidden.
                        if(programPageFrag!=null && programPageFrag.isVisible()) {
                            programPageFrag.setSearchText(query);
                        }
                    }
                }
            }



        // This chain is separate from the one above, so it is tested for every request code,
        // including those already handled there.
        if (requestCode == 87 && resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    Uri resultUri = ((CropImage.ActivityResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT")).c;

                    // The send-file panel is shown and faded in before the file reaches the
                    // fragment. Errors in these three branches are only printed, not recorded to
                    // Crashlytics.
                    sendFileView.setVisibility(View.VISIBLE);
                    Animation a = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
                    sendFileView.startAnimation(a);

                    SendFileFrag fragment=(SendFileFrag)
                            getSupportFragmentManager().findFragmentById(R.id.sendFileFrag);
                    if(fragment!=null)
                    {
                        // The fragment receives the kind label "image", "sound" or "file"
                        // according to the request code: 87, 89 or 91.
                        fragment.showSelectedFile("image",resultUri,channelId2);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 89 && resultCode == RESULT_OK) {

            if (data != null) {
                try {
                    Uri resultUri = data.getData();

                    sendFileView.setVisibility(View.VISIBLE);
                    Animation a = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
                    sendFileView.startAnimation(a);

                    SendFileFrag fragment=(SendFileFrag)
                            getSupportFragmentManager().findFragmentById(R.id.sendFileFrag);
                    if(fragment!=null)
                    {
                        fragment.showSelectedFile("sound",resultUri,channelId2);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        }

        else if (requestCode == 91 && resultCode == RESULT_OK) {

            try {
                Uri resultUri = data.getData();

                    sendFileView.setVisibility(View.VISIBLE);
                    Animation a = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
                    sendFileView.startAnimation(a);

                    SendFileFrag fragment=(SendFileFrag)
                            getSupportFragmentManager().findFragmentById(R.id.sendFileFrag);
                    if(fragment!=null)
                    {
                        fragment.showSelectedFile("file",resultUri,channelId2);
                    }

            } catch (Exception e) {
                e.printStackTrace();
            }




        }
        else if (requestCode == 86 && resultCode == RESULT_OK) {

            List<String> speechResult = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (speechResult != null && speechResult.size() > 0) {

                String query = speechResult.get(0);
                if (!TextUtils.isEmpty(query)) {
                    if(programFrag!=null && programFrag.isVisible()) {
                        programFrag.setSearchWord(query);
                    }
                }
            }
            return;
        }



        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    }
