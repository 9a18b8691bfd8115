/*
 * Builds the landing screen from a server-supplied main-page response. Tiles, banners, horizontal
 * carousels and a curved radio-channel picker are created in code and added to the bound content
 * layout. onViewCreated shows a skeleton loader, requests the main page and the radio list through
 * the view model, and then registers observers; from then on the mainPage, radios, baseModels and
 * details LiveData drive the screen. The main-page and radio responses can arrive in either order,
 * so both observers check shared fields (channelList, mpm, isRadioRecyclerAdded) before they hide
 * the skeleton or insert the radio picker. A target set through setSwitchToPageFromShortcut is
 * opened by the next page build, and many response values are copied into UserPreferences under
 * fixed keys.
 */
package fragment;

import adapter.MainPageAdapter;
import adapter.RadioCircleAdapterLinear;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import app.ui.BaseViewModelFragment;
import app.di.NetworkModule;
import app.viewmodel.MainPageAltSourceObserver;
import app.viewmodel.MainPageSourceObserver;
import app.viewmodel.MainPageViewModel;
import app.callback.MainBaseClickListener;
import app.callback.PlayerSaveListClickListener;
import app.callback.RadioIconsClickListener;
import app.util.AppUtils;
import app.config.UserPreferences;
import app.ui2.FontManager;
import app.data.task.ListenedItemsTask;
import app.data.task.UpdateListenTimeTask;
import app.channel.SearchQueryRunnable;
import app.channel.TabSelectRunnable;
import app.ui.binding.SwipeListBinding;

import database.model.PlayerModelNew_Save;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;

import ir.talletix.network.model.DeviceFeature;
import restOptions.restModel.AudioCommandModel;
import restOptions.restModel.MBaseDetailsModel;
import restOptions.restModel.MBaseModels;
import restOptions.restModel.MainBaseModel;
import restOptions.restModel.MainPageModels;
import restOptions.restModel.PlaySecondDetailRequest;
import restOptions.restModel.PlaySecondRequest;
import restOptions.restModel.PlayerModelTags;
import restOptions.restModel.RadioIconsModel;
import restOptions.restModel.RadioModels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.curveRecycler.TurnLayoutManager;

/**
 * Landing fragment bound to SwipeListBinding and backed by MainPageViewModel. Its state sits in
 * public fields because the observers, click listeners and delayed runnables created here all read
 * and write the same values. A page build, a radio load and a shortcut jump each depend on what
 * the others have already stored.
 */
public class LandingFrag extends BaseViewModelFragment<SwipeListBinding, MainPageViewModel> {
    /**
     * Assigned in getViewModel. Every request and LiveData used by this fragment goes through this
     * instance.
     */
    public MainPageViewModel landingViewModel;
    /**
     * channelList holds every channel of the last radio response; the other three hold only the
     * channels typed "Radio", "ostani" and "nama" in response order. All four are replaced on each
     * radio response. An empty or null channelList is the signal, used in several places, that
     * radios have not loaded yet.
     */
    public List<RadioIconsModel> channelList = new ArrayList<>(), mainChannelList = new ArrayList<>(), ostaniChannelList = new ArrayList<>(), namaChannelList = new ArrayList<>();
    /**
     * radioTag is rebuilt from the "Radio" channels and centerTag from the main page's tile items.
     * Each is stored as JSON in preferences when non-empty.
     */
    public List<PlayerModelTags> radioTag, centerTag;
    public SwipeListBinding activityFirstPageBinding;
    /**
     * Shown while the details of a base page are requested, and dismissed by the details observer
     * when they arrive.
     */
    public Dialog progressDialog;
    /**
     * Last non-null main-page response. When the last state is not radio, the radio observer hides
     * the skeleton only once this is set, so the loader stays up until both responses exist.
     */
    public MainPageModels mpm;
    public MBaseModels mBaseModels = new MBaseModels();
    /**
     * Base item whose details were last requested. The details observer passes it, with lImage and
     * lColor, to bindChannel, so these three must be set together before loadDetails returns data.
     */
    public MainBaseModel mainBaseModel = new MainBaseModel();
    /**
     * lImage and lColor are taken from the same base item as mainBaseModel. The sh-prefixed fields
     * hold the shortcut target given to setSwitchToPageFromShortcut.
     */
    public String lImage, lColor, shPageId = "", shRadioId = "", shPageType = "";
    public boolean shIsRadio = false, shIsProgram = false;
    /**
     * Running sum of the width percentages of the tiles in the current grid row. It is reset to 0
     * by callLandingApi and by a full-width tile, so the next tile starts a new row.
     */
    public int itemSize = 0;

    public LinearLayout horizontalLinear;
    public HorizontalScrollView horizontalScrollView;

    /**
     * mainRecycler and mainPageAdapter refer to the horizontal carousel created most recently.
     * Horizontal items that have no header title are appended to it.
     */
    public RadioCircleAdapterLinear radioCircleAdapter;
    public RecyclerView mainRecycler;
    public MainPageAdapter mainPageAdapter;
    public List<MainBaseModel> mainModels;

    /**
     * isRadioRecyclerAdded keeps the radio picker from being inserted twice into one build. The
     * main-page observer resets it to false just before rebuilding the content. is_fromShortcut is
     * cleared at the end of createMainPage, so a shortcut target is handled by one build only.
     */
    public boolean isRadioRecyclerAdded = false, is_radioAdded = false, is_fromShortcut = false;
    public String voiceSearchText = "";

    /**
     * Child index of contentLayout where the radio picker frame is inserted. createMainPage sets
     * it from the layout's child count when it places a top strip.
     */
    public int radioItemsChoosedPos = 0, radioBannerPosition = 0;
    /**
     * Handler for the delayed retries in setRefreshPage.
     */
    public Handler refreshHandler;
    public PopupWindow popupWindow;
    /**
     * Handler and runnable that refresh the listened-time popup every second. The popup's dismiss
     * listener and onStop remove the pending runnable.
     */
    public Handler timeLineHandler;
    public Runnable timeLineRunnable;
    /**
     * Makes sure the type screen is opened automatically at most once for this fragment instance.
     */
    public boolean isFirstShowOfTypeFrag = true;
    /**
     * Created by initialParams. The observers hide it once enough data has arrived.
     */
    public SkeletonScreen skeletonScreen;

    /**
     * Registers four observers with this fragment as lifecycle owner. mainPage stores settings,
     * rebuilds the content and uploads listening stats. radios splits the channel list into three
     * groups. baseModels requests the details of its first tab. details binds the channel page in
     * the activity. None of these calls starts a request itself; callLandingApi, the click
     * handlers and the shortcut branch do that.
     */
    private void apiObservers() {
        // The whole handler runs inside one try block. Any exception, such as a failed number
        // parse or a null field, is printed and recorded to Crashlytics, and the remaining steps
        // for that response are skipped.
        landingViewModel.mainPage.observe(LandingFrag.this, new Observer<MainPageModels>() {
            @Override
            public void onChanged(MainPageModels mainPageModels) {
                try {
                    // When the app last stopped on radio, the radio screen is reopened. If
                    // channels are not loaded yet, they are requested again and the radio observer
                    // opens the screen and hides the skeleton. Otherwise the screen opens at once
                    // unless the last state was the type screen. When the last state was not
                    // radio, the skeleton is hidden straight away.
                    if (UserPreferences.isLastStateIsRadio()) {
                        if (channelList == null || channelList.size() == 0) {
                            landingViewModel.loadRadios(getString(R.string.radioApiUrl));
                        } else {
                            if (!UserPreferences.isLastStateFirstType()) {
                                ((ChannelPage) mActivity).openChannelFromLists("3", "رادیو", mainChannelList, ostaniChannelList, namaChannelList, 0);
                            }
                            skeletonScreen.hide();
                        }
                    } else {
                        skeletonScreen.hide();
                    }
                    // A null response skips every step below and shows the problem message on the
                    // overlay instead.
                    if (mainPageModels != null) {
                        mpm = mainPageModels;
                        // The registration id is stored as SaveUserToken. callLandingApi picks
                        // register or loadMainPage by whether this token is empty, so after the
                        // first good response later launches use the main-page call. The same
                        // token is sent with the listening-stats upload below.
                        String regid = mainPageModels.getRegID();
                        UserPreferences.sharedPreferences.edit().putString("SaveUserToken", regid).apply();
                        UserPreferences.setStringValue("about_us_link", mainPageModels.getAboutuslink());
                        UserPreferences.setStringValue("force_update_url", mainPageModels.getUrlDownload());
                        UserPreferences.setStringValue("SaveLiveUpdateKey", mainPageModels.getLiveMetaInterval());
                        UserPreferences.setStringValue("maxUploadSize", mainPageModels.getMaxUploadSize());
                        UserPreferences.setStringValue("maxRecordDuration", mainPageModels.getMaxRecordDuration());
                        UserPreferences.setStringValue("agreementUrl", mainPageModels.getAgreementURL());

                        // Theme titles, descriptions and images are copied into preferences under
                        // fixed keys for screens that read them later.
                        String rAdiotext = mainPageModels.getRadiotext();
                        UserPreferences.sharedPreferences.edit().putString("radioThemeTitle", rAdiotext).apply();
                        String rAdioDesc = mainPageModels.getRadiodesc();
                        UserPreferences.sharedPreferences.edit().putString("radioThemeDesc", rAdioDesc).apply();
                        String baseText = mainPageModels.getBasetext();
                        UserPreferences.sharedPreferences.edit().putString("baseThemeTitle", baseText).apply();
                        String baseDesc = mainPageModels.getBasedesc();
                        UserPreferences.sharedPreferences.edit().putString("baseThemeDesc", baseDesc).apply();
                        String baseImage = mainPageModels.getBaseimg();
                        UserPreferences.sharedPreferences.edit().putString("baseThemeImage", baseImage).apply();
                        String radioImage = mainPageModels.getRadioimg();
                        UserPreferences.sharedPreferences.edit().putString("radioThemeImage", radioImage).apply();
                        // Only the exact string "1" turns rememberTheme on; any other value turns
                        // it off. A null rembox throws here and is caught by the surrounding
                        // catch.
                        boolean remBoxBool = (mainPageModels.getRembox().equals("1"));
                        UserPreferences.sharedPreferences.edit().putBoolean("rememberTheme", remBoxBool).apply();

                        // Opens the type screen on the first response only, when the last state
                        // was that screen. Clearing the flag stops each refresh from opening it
                        // again.
                        if (UserPreferences.isLastStateFirstType() && isFirstShowOfTypeFrag) {
                            ((ChannelPage) mActivity).showTypeFragment(false);
                            isFirstShowOfTypeFrag = false;
                        }
                        // The radio box title is stored only when non-empty. Otherwise the earlier
                        // stored value, or the default in initialRecyclerCircle, is used for the
                        // picker caption.
                        if (mainPageModels.getRadioBoxTitle() != null && !mainPageModels.getRadioBoxTitle()
                                .isEmpty()) {
                            UserPreferences.setStringValue("radioTitleText", mainPageModels.getRadioBoxTitle());
                        }

                        // A home-screen shortcut is offered only when all of these hold: the
                        // install came through a referrer, the response names a non-empty sort
                        // type, no shortcut has been recorded yet, and the launcher supports
                        // pinned shortcuts. A non-empty shortcut logo is also needed. Together
                        // these checks mean the request is made at most once while the preference
                        // flag stays set.
                        if (UserPreferences.isFromReferrer() && mainPageModels.getSortType() != null && !mainPageModels.getSortType().isEmpty() && !Boolean.valueOf(UserPreferences.sharedPreferences.getBoolean("referrerShortcutCreate", false)) && ShortcutManagerCompat.isRequestPinShortcutSupported(mActivity)) {
                            if (mainPageModels.getShLogo() != null && !mainPageModels.getShLogo()
                                    .isEmpty()) {
                                // The logo is loaded asynchronously and only onLoadingComplete
                                // acts. On failure or cancellation the flag stays false, so the
                                // next main-page response tries again.
                                ImageLoader.getInstance().loadImage(mainPageModels.getShLogo(), new ImageLoadingListener() {

                                    @Override
                                    public void onLoadingStarted(String s, View view) {
                                    }

                                    @Override
                                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                                    }

                                    @Override
                                    public void onLoadingCancelled(String s, View view) {

                                    }

                                    @Override
                                    public void onLoadingComplete(String s, View view, final Bitmap bitmap) {
                                        // The extras describe the target for ChannelPage when
                                        // launched from the shortcut. "duplicate" is false and
                                        // "isFrom_shortcut" is true.
                                        Intent intent = new Intent(mActivity.getApplicationContext(), ChannelPage.class).setAction(Intent.ACTION_MAIN)
                                                .putExtra("duplicate", false);
                                        intent.putExtra("isFrom_shortcut", true);
                                        // Sort types are compared ignoring case. For example,
                                        // "Program" sets both shortcut_page_type and
                                        // shortcut_is_program to true, "radio" sets only
                                        // shortcut_page_type, and any other value sets both to
                                        // false.
                                        if (mainPageModels.getSortType()
                                                .equalsIgnoreCase("radio") || mainPageModels.getSortType()
                                                .equalsIgnoreCase("program")) {
                                            intent.putExtra("shortcut_page_type", true);
                                        } else {
                                            intent.putExtra("shortcut_page_type", false);
                                        }
                                        if (mainPageModels.getSortType().equalsIgnoreCase("program")) {
                                            intent.putExtra("shortcut_is_program", true);
                                        } else {
                                            intent.putExtra("shortcut_is_program", false);
                                        }
                                        intent.putExtra("shortcut_page_title", mainPageModels.getAppTitle());
                                        intent.putExtra("shortcut_page_id", "3");
                                        // Without a bitmap nothing is pinned and the flag is not
                                        // written, so the request is repeated on a later response.
                                        if (bitmap != null) {
                                            intent.putExtra("shortcut_radio_id", mainPageModels.getAppID());
                                            String idString = mainPageModels.getAppID();
                                            Context radioShContext = mActivity;
                                            // build() rejects an empty label or a missing intent
                                            ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder(radioShContext, idString)
                                                    .setIntents(new Intent[]{intent})
                                                    .setShortLabel(mainPageModels.getAppTitle())
                                                    .setLongLabel(mainPageModels.getAppTitle())
                                                    .setIcon(IconCompat.createWithBitmap(bitmap))
                                                    .build();
                                            // No callback is passed, so the flag below is written
                                            // as soon as the request is made, whether or not the
                                            // user accepts the pin.
                                            ShortcutManagerCompat.requestPinShortcut(mActivity, shortcutInfo, null);
                                            UserPreferences.sharedPreferences.edit().putBoolean("referrerShortcutCreate", true).apply();
                                        }
                                    }
                                });
                            }
                        }

                        // lastVersion is parsed and compared with the fixed 3891, the same number
                        // sent with the stats upload below. For example, "3900" shows an update
                        // dialog and "3891" does not. A non-numeric value throws
                        // NumberFormatException, which the outer catch records.
                        if (mainPageModels.getLastVersion() != null && !mainPageModels.getLastVersion()
                                .isEmpty() && Integer.valueOf(mainPageModels.getLastVersion()) > 3891) {
                            // A forced update needs "true" inside forceUpdate and a non-empty
                            // download URL. It shows a dialog that cannot be cancelled, leaves the
                            // update message on the overlay, and returns early. That skips the
                            // page build, the stats upload, the intro and the command-tag steps
                            // for this response.
                            if (mainPageModels.getForceUpdate().contains("true") && !mainPageModels.urlDownload.isEmpty()) {
                                AlertDialog forceAlert = new AlertDialog.Builder(mActivity, R.style.AlertDialogTheme).setPositiveButton("بروز رسانی", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // The forced dialog opens the server's download URL, while
                                        // the optional dialog below opens the store listing from
                                        // getShareString.
                                        String urlLink = mainPageModels.urlDownload;
                                        Intent i = new Intent(Intent.ACTION_VIEW);
                                        i.setData(Uri.parse(urlLink));
                                        startActivity(i);
                                    }
                                }).create();

                                String message = mainPageModels.UpdateMessage;
                                forceAlert.setMessage(message);
                                forceAlert.setCancelable(false);
                                forceAlert.setCanceledOnTouchOutside(false);
                                forceAlert.show();
                                // The overlay stays visible behind the dialog because the return
                                // below comes before the step that hides it.
                                setBackgroundMessage(activityFirstPageBinding.overlayView, R.string.updateAppText, R.drawable.problem_holder);
                                return;
                            } else {
                                // The optional update can be dismissed with "later", the back key
                                // or an outside touch, and the page build then goes on as normal.
                                AlertDialog updateAlert = new AlertDialog.Builder(mActivity, R.style.AlertDialogTheme).setPositiveButton("بروز رسانی", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        String urlLink = getShareString();
                                        Intent i = new Intent(Intent.ACTION_VIEW);
                                        i.setData(Uri.parse(urlLink));
                                        startActivity(i);
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("بعدا", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                }).create();
                                String message = mainPageModels.UpdateMessage;
                                updateAlert.setMessage(message);
                                updateAlert.setCancelable(true);
                                updateAlert.setCanceledOnTouchOutside(true);
                                updateAlert.show();
                            }
                        }
                        // Hides the error or loading overlay with a fade once a usable response is
                        // in.
                        if (activityFirstPageBinding.overlayView.getVisibility() == View.VISIBLE) {
                            activityFirstPageBinding.overlayView.setVisibility(View.GONE);
                            activityFirstPageBinding.overlayView.startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_out));
                        }
                        // Stops the swipe-refresh spinner started by a pull or by setRefreshPage.
                        if (activityFirstPageBinding.refreshLayout.isRefreshing()) {
                            activityFirstPageBinding.refreshLayout.setRefreshing(false);
                        }
                        // The footer and content are cleared and both radio flags reset before
                        // createMainPage rebuilds everything. Without the reset, a refresh would
                        // add duplicate tiles and the radio picker could not be inserted again.
                        activityFirstPageBinding.footerLayout.removeAllViews();
                        activityFirstPageBinding.contentLayout.removeAllViews();
                        isRadioRecyclerAdded = false;
                        is_radioAdded = false;
                        createMainPage(mainPageModels);
                        // ListenedItemsTask returns the saved listened items. Each becomes one
                        // request entry with item id, attachment id and listened seconds as a
                        // string; for example, 42 seconds becomes "42".
                        new ListenedItemsTask(new PlayerSaveListClickListener() {
                            @Override
                            public void onClick(final List<PlayerModelNew_Save> playerModelList) {
                                final PlaySecondRequest playerSaveRequest = new PlaySecondRequest();
                                ArrayList<PlaySecondDetailRequest> playSecondDetails = new ArrayList<>();
                                for (int i = 0; i < playerModelList.size(); i++) {
                                    PlaySecondDetailRequest detailModel = new PlaySecondDetailRequest();
                                    detailModel.setItemId(playerModelList.get(i).getItemid());
                                    detailModel.setAttId(playerModelList.get(i).getAttach_id());
                                    detailModel.setDuration(String.valueOf(playerModelList.get(i).getDiff_listen_second()));
                                    playSecondDetails.add(detailModel);
                                }
                                playerSaveRequest.setItems(playSecondDetails);
                                // The run count and token come from preferences. callLandingApi
                                // has already incremented the count for this launch.
                                int appRunCnt = UserPreferences.getIntValue("AppRunCount");
                                String token = UserPreferences.getStringPreference("SaveUserToken");
                                // The upload needs an Application to build NetworkModule, so it is
                                // skipped when the fragment has no activity.
                                if (mActivity != null) {
                                    if (mActivity.getApplication() != null) {
                                        Call<Object> call = new NetworkModule(mActivity.getApplication()).provideMainApi()
                                                .sendPlaySecondParams("https://api.radio-app.example/logplaystat/", playerSaveRequest, appRunCnt, token, 3891);
                                        call.enqueue(new Callback<Object>() {
                                            @Override
                                            public void onResponse(Call<Object> call, Response<Object> response) {
                                                // Only a successful HTTP response runs
                                                // UpdateListenTimeTask on the sent items. A failure
                                                // is just logged and the saved items are not
                                                // updated.
                                                if (response.isSuccessful()) {
                                                    new UpdateListenTimeTask(playerModelList).execute();
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<Object> call, Throwable t) {
                                                Log.i("ssssaaf", "onFailure: ");

                                            }
                                        });
                                    }
                                }
                            }
                        }).execute();
                        // Shows the login prompt if needed. The radio picker is inserted here only
                        // if the radio list arrived before this page; otherwise the radio observer
                        // inserts it when it arrives.
                        checkIfLogin();
                        if (channelList != null) {
                            if (channelList.size() > 0 && !isRadioRecyclerAdded) {
                                initialRecyclerCircle();
                            }
                        }
                    } else {
                        setBackgroundMessage(activityFirstPageBinding.overlayView, R.string.problemText, R.drawable.problem_holder);
                    }
                    if (mainPageModels != null) {
                        // Every intro item is passed to saveIntroPages. Only items typed "intro"
                        // (ignoring case) are shown, and only while the versioned preference flag
                        // is unset.
                        if (mainPageModels.intro != null) {
                            if (mainPageModels.intro.size() > 0) {
                                if (!UserPreferences.getBooleanValue("versionIntrointro3.8.91")) {
                                    ArrayList introList = new ArrayList<>();
                                    for (int i = 0; i < mainPageModels.intro.size(); i++) {
                                        if (mainPageModels.intro.get(i).getType().equalsIgnoreCase("intro")) {
                                            introList.add(mainPageModels.intro.get(i));
                                        }
                                    }
                                    // The intro screen opens only when at least one item has the
                                    // "intro" type.
                                    if (introList.size() > 0) {
                                        ((ChannelPage) mActivity).showIntro(introList, "intro");
                                    }
                                }
                                ((ChannelPage) mActivity).saveIntroPages(mainPageModels.intro);
                            }
                        }
                    }
                    // Builds voice-command entries from tile items whose logoBox contains "-Tile".
                    // Each gets subId "0", type "center", and its title with a fixed prefix word
                    // removed and trimmed. A "-topTile" item is not matched, because its dash is
                    // followed by a lower-case "t".
                    ArrayList<AudioCommandModel> commandList = new ArrayList<>();
                    if (mainPageModels != null) {
                        if (mainPageModels.Base != null) {
                            if (mainPageModels.Base.size() > 0) {
                                for (int t = 0; t < mainPageModels.Base.size(); t++) {
                                    if (mainPageModels.Base.get(t).getLogoBox().contains("-Tile")) {
                                        AudioCommandModel commandModel = new AudioCommandModel();
                                        commandModel.setId(mainPageModels.Base.get(t).getId());
                                        commandModel.setSubId("0");
                                        commandModel.setName(mainPageModels.Base.get(t).getLogoTitle().replace("پایگاه ", "").trim());
                                        commandModel.setType("center");
                                        commandModel.setLogo(mainPageModels.Base.get(t).getLogoImage());
                                        commandList.add(commandModel);
                                    }
                                }
                                // The JSON is written only when at least one tile matched, so a
                                // response without tiles leaves the earlier value in place.
                                if (commandList.size() > 0) {
                                    Gson gson = new Gson();
                                    // The anonymous TypeToken subclass keeps the generic list type
                                    // so Gson can serialize the element type.
                                    Type type = new TypeToken<List<AudioCommandModel>>() {
                                    }.getType();
                                    String modelTagStrings = gson.toJson(commandList, type);
                                    UserPreferences.sharedPreferences.edit().putString("audioCommandTags", modelTagStrings).apply();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });
        // Handles the radio list. A null value is ignored, while a non-null one replaces all
        // channel lists and tags, writes two JSON preferences, hides the skeleton when the page
        // allows, copies the lists into the activity and inserts the picker if the page is already
        // built.
        landingViewModel.radios.observe(LandingFrag.this, new Observer<RadioModels>() {
            @Override
            public void onChanged(RadioModels radioModels) {
                if (radioModels != null) {
                    radioTag = new ArrayList<>();
                    channelList = radioModels.channels;
                    mainChannelList = new ArrayList<>();
                    ostaniChannelList = new ArrayList<>();
                    namaChannelList = new ArrayList<>();
                    ArrayList<AudioCommandModel> commandList = new ArrayList<>();
                    // Channels are sorted by exact type string. A type other than "Radio", "nama"
                    // or "ostani" is kept in channelList but goes into no group and gets no voice
                    // command. Only "Radio" channels become notification tags.
                    for (int j = 0; j < radioModels.channels.size(); j++) {
                        switch (radioModels.channels.get(j).getType()) {
                            case "Radio":
                                PlayerModelTags playerModelTags = new PlayerModelTags();
                                playerModelTags.setTagname(radioModels.channels.get(j).getTitle());
                                playerModelTags.setTagvalue(radioModels.channels.get(j).getId());
                                radioTag.add(playerModelTags);
                                mainChannelList.add(radioModels.channels.get(j));
                                AudioCommandModel commandModel = new AudioCommandModel();
                                // Every radio command uses id "3" with the channel id as subId.
                                // That matches the page id "3" passed to openChannelFromLists and
                                // used by the shortcut intent.
                                commandModel.setId("3");
                                commandModel.setSubId(radioModels.channels.get(j).getId());
                                // The fixed prefix word and its space are removed wherever they
                                // appear in the title, then the ends are trimmed, so a title made
                                // of the prefix and a name leaves only the name.
                                commandModel.setName(radioModels.channels.get(j).getTitle().replace("رادیو ", "").trim());
                                commandModel.setType("radio");
                                commandModel.setLogo(radioModels.channels.get(j).getLogo());
                                commandList.add(commandModel);
                                break;
                            case "nama":
                                namaChannelList.add(radioModels.channels.get(j));
                                AudioCommandModel commandModel2 = new AudioCommandModel();
                                commandModel2.setId("3");
                                commandModel2.setSubId(radioModels.channels.get(j).getId());
                                commandModel2.setName(radioModels.channels.get(j).getTitle().replace("رادیو ", "").trim());
                                commandModel2.setType("radio");
                                commandModel2.setLogo(radioModels.channels.get(j).getLogo());
                                commandList.add(commandModel2);
                                break;
                            case "ostani":
                                ostaniChannelList.add(radioModels.channels.get(j));
                                AudioCommandModel commandModel3 = new AudioCommandModel();
                                commandModel3.setId("3");
                                commandModel3.setSubId(radioModels.channels.get(j).getId());
                                commandModel3.setName(radioModels.channels.get(j).getTitle().replace("رادیو ", "").trim());
                                commandModel3.setType("radio");
                                commandModel3.setLogo(radioModels.channels.get(j).getLogo());
                                commandList.add(commandModel3);
                                break;
                        }
                    }
                    // Both JSON values are written only when non-empty, so an empty radio response
                    // keeps the earlier stored tags.
                    if (commandList.size() > 0) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<AudioCommandModel>>() {
                        }.getType();
                        String modelTagStrings = gson.toJson(commandList, type);
                        UserPreferences.sharedPreferences.edit().putString("audioCommandRadioTags", modelTagStrings).apply();
                    }
                    if (radioTag != null) {
                        if (radioTag.size() > 0) {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<PlayerModelTags>>() {
                            }.getType();
                            String modelTagStrings = gson.toJson(radioTag, type);
                            UserPreferences.sharedPreferences.edit().putString("notif_radio_tags", modelTagStrings).apply();
                        }
                    }
                    // In the radio state the skeleton is always hidden here, and the radio screen
                    // opens unless the type screen was last shown. Otherwise the skeleton waits
                    // for mpm, so it goes away only after both responses have arrived.
                    if (UserPreferences.isLastStateIsRadio()) {
                        if (!UserPreferences.isLastStateFirstType()) {
                            ((ChannelPage) mActivity).openChannelFromLists("3", "رادیو", mainChannelList, ostaniChannelList, namaChannelList, 0);
                        }
                        skeletonScreen.hide();
                    } else {
                        if (mpm != null) {
                            skeletonScreen.hide();
                        }
                    }
                    // Passes the three groups to the activity. Any exception thrown while
                    // assigning them is recorded instead of ending the handler.
                    ChannelPage channelPage = (ChannelPage) mActivity;
                    try {
                        // radioList and categoryRadioList both receive the main list.
                        channelPage.radioList = mainChannelList;
                        channelPage.categoryRadioList = mainChannelList;
                        channelPage.categoryList1 = ostaniChannelList;
                        channelPage.categoryList2 = namaChannelList;
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    // Inserts the picker here only when the main page has already been built and
                    // the picker is not present yet. Together with the check in the main-page
                    // observer, this places it once whichever response comes first.
                    if (mpm != null) {
                        if (mpm.Base != null) {
                            if (!isRadioRecyclerAdded) {
                                initialRecyclerCircle();
                            }
                        }
                    }
                }
            }
        });
        // Stores the base models and requests the details of the first tab. An empty Tabs list
        // starts no request.
        landingViewModel.baseModels.observe(LandingFrag.this, new Observer<MBaseModels>() {
            @Override
            public void onChanged(MBaseModels mBaseModels2) {
                if (mBaseModels2 != null) {
                    mBaseModels = mBaseModels2;
                    if (mBaseModels.Tabs.size() > 0) {
                        landingViewModel.loadDetails(mBaseModels.Tabs.get(0).getFeedAddress());
                    }
                }
            }
        });
        // Runs when details arrive for the base item chosen by a tile click or a shortcut. It
        // dismisses the progress dialog, fades out the white cover and binds the channel page with
        // the stored item, image and color. Exceptions are printed only.
        landingViewModel.details.observe(LandingFrag.this, new Observer<MBaseDetailsModel>() {
            @Override
            public void onChanged(MBaseDetailsModel mBaseDetailsModel) {
                try{
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The cover is hidden in onAnimationEnd so the fade-out can run before the
                    // view is removed from layout.
                    Animation animation = AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_out);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            activityFirstPageBinding.dividerView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    activityFirstPageBinding.dividerView.startAnimation(animation);
                    ((ChannelPage) mActivity).bindChannel(mainBaseModel, mBaseDetailsModel, lImage, lColor);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Starts a landing load. With no network it shows the retry button and offline message
     * instead. With network it increments and stores the run count, then attaches a register or
     * main-page LiveData to mainPage and requests radios. The isUpdate argument is not read.
     */
    private void callLandingApi(Boolean isUpdate) {
        // Resets the grid row counter so the rebuilt page starts its first row empty.
        itemSize = 0;
        if (AppUtils.isNetworkConnected(mActivity)) {
            // The count is raised and saved before the request, so the server always receives this
            // launch's number; for example, a stored 4 sends 5.
            int appRunCnt = UserPreferences.getIntValue("AppRunCount") + 1;
            UserPreferences.sharedPreferences.edit().putInt("AppRunCount", appRunCnt).apply();
            long listenedSeconds = UserPreferences.getLongValue("savePlaySecond");
            // An empty SaveUserToken means no registration has succeeded yet, so device features
            // are sent with a register call. Otherwise the plain main-page call is used.
            if (UserPreferences.getStringPreference("SaveUserToken").isEmpty()) {
                DeviceFeature deviceFeature = new DeviceFeature(mActivity);
                String initUrl = getResources().getString(R.string.initApiUrl);
                LiveData data;
                // The referrer variants also send the stored referrer text, falling back to "19"
                // when none is stored.
                if (UserPreferences.isFromReferrer()) {
                    data = landingViewModel.repository.registerWithReferrer(initUrl, UserPreferences.sharedPreferences.getString("referrerText", "19"), deviceFeature, appRunCnt, listenedSeconds);
                } else {
                    data = landingViewModel.repository.register(initUrl, deviceFeature, appRunCnt, listenedSeconds);
                }
                // The returned LiveData becomes a source of mainPage through a helper observer, so
                // its result reaches the mainPage observer in apiObservers.
                landingViewModel.mainPage.addSource(data, new MainPageAltSourceObserver(landingViewModel, data));
            } else {
                String initUrl = getResources().getString(R.string.initApiUrl);
                LiveData data;
                if (UserPreferences.isFromReferrer()) {
                    data = landingViewModel.repository.loadMainPageWithReferrer(initUrl, UserPreferences.sharedPreferences.getString("referrerText", "19"), appRunCnt, listenedSeconds);
                } else {
                    data = landingViewModel.repository.loadMainPage(initUrl, appRunCnt, listenedSeconds);
                }
                landingViewModel.mainPage.addSource(data, new MainPageSourceObserver(landingViewModel, data));
            }
            // Radios are requested on every load, so a refresh also refreshes the channel lists
            // and the picker.
            landingViewModel.loadRadios(getString(R.string.radioApiUrl));
        } else {
            // Swaps the loader for the retry button, whose listener in itemClickListener calls
            // this method again.
            activityFirstPageBinding.overlayView.findViewById(R.id.retryBtn).setVisibility(View.VISIBLE);
            activityFirstPageBinding.overlayView.findViewById(R.id.loader).setVisibility(View.GONE);
            setBackgroundMessage(activityFirstPageBinding.overlayView, R.string.noInternet, R.drawable.offline_holder);
        }
    }

    /**
     * Shows the login prompt only when the user is neither logged in nor has chosen guest mode.
     * Because it runs on every good main-page response, choosing guest is what stops it from
     * returning.
     */
    private void checkIfLogin() {
        if (!UserPreferences.isUserLoggedIn() && !UserPreferences.sharedPreferences.getBoolean("userGuestState", false)) {
            // The card is driven as a bottom sheet with zero peek height that cannot be hidden by
            // dragging, so it stays out of view until expanded.
            final BottomSheetBehavior bottomSheetDialog = BottomSheetBehavior.from(activityFirstPageBinding.cardView);
            bottomSheetDialog.setPeekHeight(0, true);
            bottomSheetDialog.setHideable(false);
            // The sheet expands one second later, after the rebuilt page has been laid out.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottomSheetDialog.setState(BottomSheetBehavior.STATE_EXPANDED);
                    activityFirstPageBinding.executePendingBindings();
                }
            }, 1000);
            activityFirstPageBinding.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ChannelPage) mActivity).showProfile();
                }
            });
            // Tapping the title text stores guest state and hides the card. The check above then
            // skips the prompt on later responses.
            activityFirstPageBinding.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserPreferences.sharedPreferences.edit().putBoolean("userGuestState", true).apply();
                    activityFirstPageBinding.cardView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Turns the Base items into views, in order, and skips any item whose logoBox contains
     * "other". A "-topTile" item becomes a full-width strip between two divider lines. "-Tile" and
     * "banner" items become either carousel entries, when horizontal is "1", or cards packed into
     * rows by width percentage. Sizes are percentages of the screen width, and the method also
     * handles a pending shortcut target and stores the tile tags.
     */
    private void createMainPage(final MainPageModels mainPageModels) {
        // Every size below comes from the screen width in pixels. The examples assume 1080 px at a
        // density of 3, so 1 dp is 3 px.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        final LinearLayout.LayoutParams paramsSquare = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        final LinearLayout.LayoutParams parentParamsSquare = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, displayMetrics.widthPixels / 2);

        final LinearLayout.LayoutParams paramsTileBase = new LinearLayout.LayoutParams((displayMetrics.widthPixels / 2) - (int) AppUtils.dp(9), (displayMetrics.widthPixels / 2) - (int) AppUtils.dp(7));

        final LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams(displayMetrics.widthPixels / 3, displayMetrics.widthPixels / 3);
        final LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) AppUtils.dp(150));
        // paramsDepositImage and paramsTitle are shared by all grid tiles. Each grid branch
        // re-sizes them for the current tile before adding its icon and title.
        final FrameLayout.LayoutParams paramsDepositImage = new FrameLayout.LayoutParams((int) AppUtils.dp(100), (int) AppUtils.dp(100));
        final FrameLayout.LayoutParams paramsTitle = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final FrameLayout.LayoutParams paramsCheckImage = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final LinearLayout.LayoutParams footerImageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) AppUtils.dp(234));
        // marginCard is 5 dp and marginBody 3 dp in pixels, for example 15 px and 9 px at a
        // density of 3.
        int marginCard = (int) AppUtils.dp(5);
        int marginBody = (int) AppUtils.dp(3);
        paramsTileBase.setMargins(marginBody, 0, marginBody, 0);
        paramsSquare.setMargins(marginBody * 2, marginBody * 2, marginBody * 2, marginBody);
        paramsCheckImage.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        paramsCheckImage.bottomMargin = (int) AppUtils.dp(10);
        paramsTitle.topMargin = marginCard * 10;
        paramsDepositImage.bottomMargin = marginCard * 3;
        paramsTitle.gravity = Gravity.CENTER;
        paramsDepositImage.gravity = Gravity.CENTER;
        params.gravity = Gravity.CENTER;
        paramsTileBase.gravity = Gravity.CENTER;
        parentParamsSquare.gravity = Gravity.CENTER;

        // newLin is the grid row being filled. Its first value is never attached; a real row
        // replaces it when the first grid tile is placed.
        LinearLayout newLin = new LinearLayout(mActivity);
        newLin.setGravity(Gravity.CENTER);
        // Rebuilt on every page build and stored as JSON at the end when non-empty.
        centerTag = new ArrayList<>();
        for (int j = 0; j < mainPageModels.Base.size(); j++) {
            // Each remaining item gets a card, even if it matches none of the branches below.
            if (!mainPageModels.Base.get(j).getLogoBox().contains("other")) {
                final MaterialCardView card = new MaterialCardView(mActivity);
                // Night mode adds a 1 dp gray stroke. The top-strip branch then sets the stroke
                // width back to 0.
                if (UserPreferences.getNightModeState()) {
                    card.setStrokeColor(getResources().getColor(R.color.gray_50));
                    card.setStrokeWidth((int) AppUtils.dp(1));
                }
                if (mainPageModels.Base.get(j).getLogoBox().contains("-topTile")) {
                    // logoSizeH is the height as a percentage of screen width. For example, "25"
                    // at 1080 px gives 1080 / (100 / 25) = 270 px, and the card is 1080 px minus
                    // 12 dp wide. A non-numeric value throws, and the observer's catch records it.
                    int height = Integer.parseInt(mainPageModels.Base.get(j).getLogoSizeH());
                    final LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(displayMetrics.widthPixels - (int) AppUtils.dp(12), (int) (displayMetrics.widthPixels / (100.0f / height)));
                    params1.gravity = Gravity.CENTER;
                    // Negative side margins of twice marginBody let the strip reach closer to the
                    // screen edges.
                    params1.setMargins(-(marginBody * 2), 0, -(marginBody * 2), 0);
                    View viewTop = new View(mActivity);
                    viewTop.setBackgroundColor(getResources().getColor(R.color.gray_transparent_40));
                    View viewDown = new View(mActivity);
                    viewDown.setBackgroundColor(getResources().getColor(R.color.gray_transparent_40));
                    final LinearLayout.LayoutParams paramsViewTop = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) AppUtils.dp(2));
                    final LinearLayout.LayoutParams paramsViewDown = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) AppUtils.dp(2));
                    paramsViewTop.topMargin = (int) AppUtils.dp(10);
                    // The count is read before this strip's top divider is added, so the radio
                    // picker, inserted later at this index, lands just above that divider. On an
                    // empty layout the earlier value is kept, which is 0 at first.
                    if (activityFirstPageBinding.contentLayout.getChildCount() > 0) {
                        radioBannerPosition = activityFirstPageBinding.contentLayout.getChildCount();
                    }
                    activityFirstPageBinding.contentLayout.addView(viewTop, paramsViewTop);
                    activityFirstPageBinding.contentLayout.addView(card, params1);
                    activityFirstPageBinding.contentLayout.addView(viewDown, paramsViewDown);
                    card.setPreventCornerOverlap(false);
                    card.setCardElevation(AppUtils.dp(4));
                    card.setRadius(AppUtils.dp(0));
                    card.setBackgroundColor(getResources().getColor(R.color.gray_transparent_10));
                    card.setCardBackgroundColor(getResources().getColor(R.color.gray_transparent_10));
                    card.setStrokeColor(getResources().getColor(R.color.gray_transparent_40));
                    card.setStrokeWidth(0);
                    final LinearLayout.LayoutParams paramsImg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    paramsImg.gravity = Gravity.CENTER;
                    paramsImg.setMargins(marginBody, 0, marginBody, 0);
                    final ImageView bgImage = new ImageView(mActivity);
                    final ImageView inImage = new ImageView(mActivity);
                    final ImageView arrowImage = new ImageView(mActivity);
                    if (UserPreferences.getNightModeState()) {
                        inImage.setColorFilter(Color.WHITE);
                    } else {
                        inImage.setColorFilter(getResources().getColor(R.color.gray_80));
                    }
                    final TextView txtTitle = new TextView(mActivity);
                    if (UserPreferences.getNightModeState()) {
                        txtTitle.setTextColor(Color.WHITE);
                    } else {
                        txtTitle.setTextColor(getResources().getColor(R.color.gray_80));
                    }
                    txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    txtTitle.setTypeface(FontManager.getInstance(mActivity).bodyFont);
                    txtTitle.setGravity(Gravity.CENTER);
                    bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    final LinearLayout.LayoutParams paramsCheckImage2 = new LinearLayout.LayoutParams((int) AppUtils.dp(45), (int) AppUtils.dp(45));
                    paramsCheckImage2.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                    paramsCheckImage2.rightMargin = (int) AppUtils.dp(2);
                    final FrameLayout.LayoutParams paramsImg2 = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    paramsImg2.gravity = Gravity.CENTER;

                    final LinearLayout.LayoutParams paramsArrow = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    paramsArrow.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                    paramsArrow.setMargins((int) AppUtils.dp(5), 0, (int) AppUtils.dp(5), 0);

                    // The strip's content is one horizontal row: the one-line title, a tinted 45
                    // dp logo and a 35 dp arrow, centred in the card.
                    final LinearLayout linT = new LinearLayout(mActivity);
                    linT.setOrientation(LinearLayout.HORIZONTAL);
                    linT.addView(txtTitle, paramsArrow);
                    linT.addView(inImage, paramsCheckImage2);
                    final LinearLayout.LayoutParams paramsArrow2 = new LinearLayout.LayoutParams((int) AppUtils.dp(35), (int) AppUtils.dp(35));
                    paramsArrow2.gravity = Gravity.CENTER;
                    linT.addView(arrowImage, paramsArrow2);
                    arrowImage.setImageResource(R.drawable.ic_keyboard_arrow_right_black_24dp);
                    arrowImage.setColorFilter(getResources().getColor(R.color.material_deep_orange_700));
                    card.addView(linT, paramsImg2);
                    txtTitle.setMaxLines(1);
                    txtTitle.setEllipsize(TextUtils.TruncateAt.END);
                    // Images are cached in memory and on disk, fade in over 300 ms, and the view
                    // is cleared before loading so a recycled image never shows.
                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .displayer(new FadeInBitmapDisplayer(300))
                            .resetViewBeforeLoading(true).build();
                    ImageLoader.getInstance().displayImage(mainPageModels.Base.get(j).getLogoImage(), inImage, options);
                    txtTitle.setText(mainPageModels.Base.get(j).getLogoTitle());
                    // For a radio shortcut, the white cover is shown and a runnable checks every
                    // 100 ms until the channels are loaded. A program shortcut opens at once
                    // without waiting. Otherwise the id is looked up in the main, ostani and nama
                    // groups, opening tab 1, 2 or 3 at that index. If no group contains the id,
                    // polling stops and the cover stays visible.
                    if (is_fromShortcut) {
                        if (shIsRadio) {
                            activityFirstPageBinding.dividerView.setVisibility(View.VISIBLE);
                            final Handler handler = new Handler();
                            // retries every 100 ms until the radio channels have been loaded
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (shIsProgram) {
                                        mActivity.title = "27,94,32";
                                        ((ChannelPage) mActivity).visible = true;
                                        ((ChannelPage) mActivity).showProgram(shRadioId);
                                    } else {
                                        if (channelList != null && channelList.size() != 0) {
                                            for (int j = 0; j < mainChannelList.size(); j++) {
                                                if (mainChannelList.get(j).getId().equals(shRadioId)) {
                                                    activityFirstPageBinding.dividerView.setVisibility(View.GONE);
                                                    ((ChannelPage) mActivity).openChannelWithTabs(mainChannelList, ostaniChannelList, namaChannelList, 1, j);
                                                    // Voice text with the program phrase loses the
                                                    // channel title plus a space and the phrase itself,
                                                    // and the rest is searched as a program name. For
                                                    // example, "<title> <phrase> Foo" searches "Foo".
                                                    // Text with the schedule phrase instead loses that
                                                    // phrase and the title, and the rest is given to
                                                    // scrollToTime.
                                                    if (voiceSearchText != null) {
                                                        if (!voiceSearchText.isEmpty()) {
                                                            if (voiceSearchText.contains("برنامه ")) {
                                                                String prName = voiceSearchText.replace(mainChannelList.get(j).getTitle() + " ", "");
                                                                prName = prName.replace("برنامه ", "");
                                                                ((ChannelPage) mActivity).searchPrograms(prName);
                                                            } else if (voiceSearchText.contains("جدول پخش")) {
                                                                String prName = voiceSearchText.replace("جدول پخش", "");
                                                                prName = prName.replace(mainChannelList.get(j).getTitle() + " ", "");
                                                                ((ChannelPage) mActivity).scrollToTime(prName);
                                                            }
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                            for (int k = 0; k < ostaniChannelList.size(); k++) {
                                                if (ostaniChannelList.get(k).getId().equals(shRadioId)) {
                                                    activityFirstPageBinding.dividerView.setVisibility(View.GONE);
                                                    ((ChannelPage) mActivity).openChannelWithTabs(mainChannelList, ostaniChannelList, namaChannelList, 2, k);
                                                    if (voiceSearchText != null) {
                                                        if (!voiceSearchText.isEmpty()) {
                                                            if (voiceSearchText.contains("برنامه ")) {
                                                                String prName = voiceSearchText.replace(ostaniChannelList.get(k).getTitle() + " ", "");
                                                                prName = prName.replace("برنامه ", "");
                                                                ((ChannelPage) mActivity).searchPrograms(prName);
                                                            } else if (voiceSearchText.contains("جدول پخش")) {
                                                                String prName = voiceSearchText.replace("جدول پخش", "");
                                                                prName = prName.replace(ostaniChannelList.get(k).getTitle() + " ", "");
                                                                ((ChannelPage) mActivity).scrollToTime(prName);
                                                            }
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                            for (int l = 0; l < namaChannelList.size(); l++) {
                                                if (namaChannelList.get(l).getId().equals(shRadioId)) {
                                                    activityFirstPageBinding.dividerView.setVisibility(View.GONE);
                                                    ((ChannelPage) mActivity).openChannelWithTabs(mainChannelList, ostaniChannelList, namaChannelList, 3, l);
                                                    if (voiceSearchText != null) {
                                                        if (!voiceSearchText.isEmpty()) {
                                                            if (voiceSearchText.contains("برنامه ")) {
                                                                String prName = voiceSearchText.replace(namaChannelList.get(l).getTitle() + " ", "");
                                                                prName = prName.replace("برنامه ", "");
                                                                ((ChannelPage) mActivity).searchPrograms(prName);
                                                            } else if (voiceSearchText.contains("جدول پخش")) {
                                                                String prName = voiceSearchText.replace("جدول پخش", "");
                                                                prName = prName.replace(namaChannelList.get(l).getTitle() + " ", "");
                                                                ((ChannelPage) mActivity).scrollToTime(prName);
                                                            }
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                        } else {
                                            // Channels are still missing, so the same runnable is
                                            // posted again, repeating every 100 ms until the radio
                                            // observer fills channelList.
                                            handler.postDelayed(this, 100);
                                        }
                                    }
                                }
                            }, 100);
                        }
                    }
                    // Copies the loop index into a final local so the listener reads this card's
                    // item.
                    final int i = j;
                    card.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With channels loaded, the tap opens the item's page with all three
                            // groups at tab 0. Without them, it only requests radios from the
                            // item's own URL, so the page opens on a later tap.
                            if (channelList != null && channelList.size() != 0) {
                                ((ChannelPage) mActivity).openChannelFromLists(mainPageModels.Base.get(i).getId(), mainPageModels.Base.get(i).getDescription(), mainChannelList, ostaniChannelList, namaChannelList, 0);
                            } else {
                                landingViewModel.loadRadios(mainPageModels.Base.get(i).getUrlAddress());
                            }
                        }
                    });
                } else if (mainPageModels.Base.get(j).getLogoBox().contains("-Tile") || mainPageModels.Base.get(j).getLogoBox().contains("banner")) {
                    // A non-empty header title adds a bold right-aligned heading above the card or
                    // carousel that follows.
                    if (mainPageModels.Base.get(j).getHeaderTitle() != null) {
                        if (!mainPageModels.Base.get(j).getHeaderTitle().isEmpty()) {
                            TextView titleView = new TextView(mActivity);
                            if (UserPreferences.getNightModeState()) {
                                titleView.setTextColor(Color.WHITE);
                            } else {
                                titleView.setTextColor(getResources().getColor(R.color.gray_80));
                            }
                            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            titleView.setTypeface(FontManager.getInstance(mActivity).boldFont);
                            titleView.setGravity(Gravity.CENTER);
                            titleView.setPadding(marginCard, marginCard * 2, marginCard * 3, marginCard);
                            titleView.setText(mainPageModels.Base.get(j).getHeaderTitle());
                            final LinearLayout.LayoutParams paramsTitle2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            paramsTitle2.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                            paramsTitle2.topMargin = (int) AppUtils.dp(10);
                            activityFirstPageBinding.contentLayout.addView(titleView, paramsTitle2);
                        }
                    }

                    final ImageView bgImage = new ImageView(mActivity);
                    final ImageView inImage = new ImageView(mActivity);
                    final TextView txtTitle = new TextView(mActivity);
                    txtTitle.setTextColor(Color.WHITE);
                    txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    txtTitle.setTypeface(FontManager.getInstance(mActivity).bodyFont);
                    txtTitle.setGravity(Gravity.CENTER);
                    bgImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // A gradient overlay is added over the background image only when the item has
                    // a title or a logo, so the white text has contrast.
                    View bannerReflectedBackground = new View(mActivity);
                    bannerReflectedBackground.setBackgroundResource(R.drawable.gradient_banner);
                    card.setPreventCornerOverlap(false);
                    card.setCardElevation(AppUtils.dp(4));
                    card.setRadius(AppUtils.dp(10));
                    // logoSize is the width and logoSizeH the height, both as percentages of
                    // screen width. Either one being non-numeric throws.
                    int width = Integer.parseInt(mainPageModels.Base.get(j).getLogoSize());
                    int height = Integer.parseInt(mainPageModels.Base.get(j).getLogoSizeH());
                    if (mainPageModels.Base.get(j).getHorizontal() != null && mainPageModels.Base.get(j).getHorizontal().equalsIgnoreCase("1")) {
                        if (mainPageModels.Base.get(j).getHeaderTitle() != null) {
                            if (!mainPageModels.Base.get(j).getHeaderTitle().isEmpty()) {
                                // A header starts a new carousel with a fresh list and adapter.
                                // Tapping an entry goes to mainBannerClickListenerProcess like a
                                // grid card.
                                mainModels = new ArrayList<>();
                                mainPageAdapter = new MainPageAdapter(displayMetrics.widthPixels, height, (ArrayList<MainBaseModel>) mainModels, new MainBaseClickListener() {
                                    @Override
                                    public void onClick(MainBaseModel model) {
                                        mainBannerClickListenerProcess(model);
                                    }
                                });
                                mainRecycler = new RecyclerView(mActivity);
                                LinearLayout.LayoutParams params1;
                                // Carousel height is screen width * height / 100, plus 7 dp for
                                // style "3", 45 dp when the item has a title, and 0 otherwise. For
                                // example, height 40 at 1080 px is 432 px plus 45 dp, which is 567
                                // px at a density of 3.
                                if (mainPageModels.Base.get(j).getStyle().equalsIgnoreCase("3")) {
                                    params1 = new LinearLayout.LayoutParams(displayMetrics.widthPixels, (int) (displayMetrics.widthPixels / (100.0f / height)) + (int) AppUtils.dp(7));
                                } else {
                                    if (mainPageModels.Base.get(j).getLogoTitle() != null) {
                                        if (!mainPageModels.Base.get(j).getLogoTitle().isEmpty()) {
                                            params1 = new LinearLayout.LayoutParams(displayMetrics.widthPixels, (int) (displayMetrics.widthPixels / (100.0f / height)) + (int) AppUtils.dp(45));
                                        } else {
                                            params1 = new LinearLayout.LayoutParams(displayMetrics.widthPixels, (int) (displayMetrics.widthPixels / (100.0f / height)) + (int) AppUtils.dp(0));
                                        }
                                    } else {
                                        params1 = new LinearLayout.LayoutParams(displayMetrics.widthPixels, (int) (displayMetrics.widthPixels / (100.0f / height)) + (int) AppUtils.dp(0));
                                    }
                                }

                                params1.bottomMargin = (int) AppUtils.dp(10);
                                params1.gravity = Gravity.CENTER;
                                activityFirstPageBinding.contentLayout.addView(mainRecycler, params1);
                                // Horizontal and reversed, so the first entry sits at the right
                                // edge and the list scrolls from right to left.
                                mainRecycler.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, true));
                                mainRecycler.setAdapter(mainPageAdapter);
                            }
                        }

                        // Every horizontal item, including the one that made the carousel, is
                        // appended to the most recent adapter. Its own card is never added to the
                        // layout.
                        if (mainPageAdapter != null) {
                            mainPageAdapter.addItem(mainPageModels.Base.get(j));
                        }
                    } else {
                        // Packs grid cards into rows by width percentage. Width 100 gets its own
                        // row and resets itemSize to 0. An empty row starts with this card, a card
                        // that would push the sum over 100 starts a new row, and any other card
                        // joins the current row. For example, widths 50, 50, 30 give [50, 50] and
                        // then [30], since 100 + 30 > 100.
                        if (width == 100) {
                            itemSize = 0;
                            final LinearLayout.LayoutParams paramsCard = new LinearLayout.LayoutParams(displayMetrics.widthPixels - (int) AppUtils.dp(6), (int) (displayMetrics.widthPixels / (100.0f / height)));
                            final LinearLayout.LayoutParams paramsFull = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                            paramsFull.gravity = Gravity.CENTER;
                            paramsCard.gravity = Gravity.CENTER;
                            paramsFull.setMargins(marginBody, 0, marginBody, 0);
                            paramsCard.setMargins(0, marginBody, 0, marginBody);
                            newLin = new LinearLayout(mActivity);
                            newLin.setOrientation(LinearLayout.HORIZONTAL);
                            activityFirstPageBinding.contentLayout.addView(newLin, paramsCard);
                            newLin.addView(card, paramsFull);

                        } else if (itemSize == 0) {
                            // Row height comes from the first card's height percentage. Cards
                            // added later to the row keep this height through MATCH_PARENT.
                            itemSize += width;
                            final LinearLayout.LayoutParams paramsParent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (displayMetrics.widthPixels / (100.0f / height)));

                            // Icon and text scale with height. For height 40: 1.5 * 40 / 100 =
                            // 0.6, so the icon is 30 + 0.6 * 70 = 72 dp, the title margin is (0.6
                            // * 7 + 3) = 7.2 times marginCard, and the text size is 11 + 4.2 =
                            // 15.2 sp.
                            float sizePixel = ((1.5f * height) / 100) * 70;
                            float sizeMinImage = 30 + sizePixel;
                            float sizeMinText = (((1.5f * height) / 100) * 7) + 3;
                            paramsDepositImage.width = (int) AppUtils.dp(sizeMinImage);
                            paramsDepositImage.height = (int) AppUtils.dp(sizeMinImage);
                            paramsTitle.topMargin = (int) (sizeMinText * marginCard);
                            txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11 + (((1.5f * height) / 100) * 7));
                            paramsParent.gravity = Gravity.CENTER;

                            // Card width is (screen width - 6 dp) * width / 100 - 6 dp. For width
                            // 50 at 1080 px and a density of 3, that is 1062 / 2 - 18 = 513 px.
                            final LinearLayout.LayoutParams paramsTileBase2 = new LinearLayout.LayoutParams((int) (((displayMetrics.widthPixels - AppUtils.dp(6)) / (100.0f / width)) - AppUtils.dp(6)), LinearLayout.LayoutParams.MATCH_PARENT);
                            paramsTileBase2.gravity = Gravity.CENTER;

                            newLin = new LinearLayout(mActivity);
                            newLin.setOrientation(LinearLayout.HORIZONTAL);
                            paramsTileBase2.setMargins(marginBody, 0, marginBody, 0);
                            paramsParent.setMargins(0, marginBody, 0, marginBody);
                            activityFirstPageBinding.contentLayout.addView(newLin, paramsParent);
                            newLin.addView(card, paramsTileBase2);
                        } else if (itemSize + width > 100) {
                            itemSize = width;
                            final LinearLayout.LayoutParams paramsParent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (displayMetrics.widthPixels / (100.0f / height)));

                            float sizePixel = ((1.5f * height) / 100) * 70;
                            float sizeMinImage = 30 + sizePixel;
                            float sizeMinText = (((1.5f * height) / 100) * 7) + 3;
                            paramsDepositImage.width = (int) AppUtils.dp(sizeMinImage);
                            paramsDepositImage.height = (int) AppUtils.dp(sizeMinImage);
                            paramsTitle.topMargin = (int) (sizeMinText * marginCard);
                            txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11 + (((1.5f * height) / 100) * 7));
                            paramsParent.gravity = Gravity.CENTER;

                            final LinearLayout.LayoutParams paramsTileBase2 = new LinearLayout.LayoutParams((int) (((displayMetrics.widthPixels - AppUtils.dp(6)) / (100.0f / width)) - AppUtils.dp(6)), LinearLayout.LayoutParams.MATCH_PARENT);
                            paramsTileBase2.gravity = Gravity.CENTER;

                            newLin = new LinearLayout(mActivity);
                            newLin.setOrientation(LinearLayout.HORIZONTAL);
                            paramsTileBase2.setMargins(marginBody, 0, marginBody, 0);
                            paramsParent.setMargins(0, marginBody, 0, marginBody);
                            activityFirstPageBinding.contentLayout.addView(newLin, paramsParent);
                            newLin.addView(card, paramsTileBase2);
                        } else {
                            itemSize += width;
                            final LinearLayout.LayoutParams paramsTileBase2 = new LinearLayout.LayoutParams((int) (((displayMetrics.widthPixels - AppUtils.dp(6)) / (100.0f / width)) - AppUtils.dp(6)), LinearLayout.LayoutParams.MATCH_PARENT);

                            float sizePixel = ((1.5f * height) / 100) * 70;
                            float sizeMinImage = 30 + sizePixel;
                            float sizeMinText = (((1.5f * height) / 100) * 7) + 3;
                            paramsDepositImage.width = (int) AppUtils.dp(sizeMinImage);
                            paramsDepositImage.height = (int) AppUtils.dp(sizeMinImage);
                            paramsTitle.topMargin = (int) (sizeMinText * marginCard);
                            txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11 + (((1.5f * height) / 100) * 7));
                            paramsTileBase2.gravity = Gravity.CENTER;
                            paramsTileBase2.setMargins(marginBody, 0, marginBody, 0);
                            newLin.addView(card, paramsTileBase2);
                        }
                        // Layer order inside the card: background image, optional gradient,
                        // centred icon, then title, so the title is drawn on top.
                        card.addView(bgImage, params);
                        if ((mainPageModels.Base.get(j).getLogoTitle() != null && !mainPageModels.Base.get(j).getLogoTitle().isEmpty()) || (mainPageModels.Base.get(j).getLogoImage() != null && !mainPageModels.Base.get(j).getLogoImage().isEmpty())) {
                            card.addView(bannerReflectedBackground, params);
                        }
                        card.addView(inImage, paramsDepositImage);
                        card.addView(txtTitle, paramsTitle);
                        txtTitle.setMaxLines(2);
                        txtTitle.setEllipsize(TextUtils.TruncateAt.END);
                        DisplayImageOptions options = new DisplayImageOptions.Builder()
                                .cacheInMemory(true)
                                .cacheOnDisk(true)
                                .displayer(new FadeInBitmapDisplayer(300))
                                .resetViewBeforeLoading(true).build();
                        ImageLoader.getInstance().displayImage(mainPageModels.Base.get(j).getLogoImage(), inImage, options);
                        ImageLoader.getInstance().displayImage(mainPageModels.Base.get(j).getLogoBackground(), bgImage, options);
                        txtTitle.setText(mainPageModels.Base.get(j).getLogoTitle());
                    }
                    // Tags are built for every tile or banner grid item, but banners are left out
                    // of centerTag.
                    PlayerModelTags playerModelTags = new PlayerModelTags();
                    playerModelTags.setTagname(mainPageModels.Base.get(j).getLogoTitle());
                    playerModelTags.setTagvalue(mainPageModels.Base.get(j).getId());
                    if (!mainPageModels.Base.get(j).getLogoBox().contains("banner")) {
                        centerTag.add(playerModelTags);
                    }
                    // For a page shortcut, the item whose id matches the target shows the white
                    // cover and a progress dialog, stores its image and color, and requests the
                    // details of its first tab. The details observer later hides the cover and
                    // binds the page.
                    if (is_fromShortcut) {
                        if (!shIsRadio) {
                            if (mainPageModels.Base.get(j).getId().equals(shPageId)) {
                                activityFirstPageBinding.dividerView.setVisibility(View.VISIBLE);
                                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.AlertDialogTheme);
                                progressDialog = builder.setCancelable(true).setView(R.layout.progress_dialog).create();
                                progressDialog.show();
                                lImage = mainPageModels.Base.get(j).getLogoImage();
                                lColor = mainPageModels.Base.get(j).getColor();
                                if (mainPageModels.Base.get(j).tabs != null) {
                                    if (mainPageModels.Base.get(j).tabs.size() > 0) {
                                        landingViewModel.loadDetails(mainPageModels.Base.get(j).tabs.get(0).getFeedAddress());
                                        mainBaseModel = mainPageModels.Base.get(j);
                                        if (voiceSearchText != null) {
                                            if (!voiceSearchText.isEmpty()) {
                                                // Voice text with any of the four history phrases
                                                // selects a tab one second later. Any other
                                                // non-empty text is run as a search one second
                                                // later, giving the opened page time to bind.
                                                if (voiceSearchText.contains("تاریخچه پخش") || voiceSearchText.contains("تاریخچه ی پخش") || voiceSearchText.contains("تاریخچه ی بخش") || voiceSearchText.contains("تاریخچه بخش")) {
                                                    new Handler().postDelayed(new TabSelectRunnable((ChannelPage) mActivity), 1000);
                                                } else {
                                                    new Handler().postDelayed(new SearchQueryRunnable((ChannelPage) mActivity, voiceSearchText), 1000);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Grid and banner cards pass their item to mainBannerClickListenerProcess,
                    // which decides by logoBox and urlType.
                    final int bannerIndex = j;
                    card.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mainBannerClickListenerProcess(mainPageModels.Base.get(bannerIndex));
                        }
                    });
                }
                // A full-width item gets bottom padding on its card. Any other item puts side
                // padding on the current row instead.
                if (mainPageModels.Base.get(j).getLogoSize().equals("100")) {
                    card.setPadding(0, 0, 0, marginBody);
                } else {
                    newLin.setPadding(marginBody, 0, marginBody, 0);
                }
            }
        }
        // The shortcut target is opened by this first build only, not again on a refresh.
        is_fromShortcut = false;
        // Stores the tile tags only when at least one was built, so a page without tiles keeps the
        // earlier value.
        if (centerTag != null) {
            if (centerTag.size() > 0) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<PlayerModelTags>>() {
                }.getType();
                String modelTagStrings = gson.toJson(centerTag, type);
                UserPreferences.sharedPreferences.edit().putString("notif_center_tags", modelTagStrings).apply();
            }
        }
    }

    /**
     * Builds the store-listing address from this app's package name. The optional update dialog
     * opens it.
     */
    private String getShareString() {
        return "http://play.google.com/store/apps/details?id=" + mActivity.getPackageName();
    }

    /**
     * Puts a shimmering skeleton over iconImage: gray, 1500 ms per sweep, angled 10 degrees. It
     * stays until an observer calls hide.
     */
    private void initialParams() {
        ViewSkeletonScreen.Builder skeletonLoader = new ViewSkeletonScreen.Builder(activityFirstPageBinding.iconImage);
        skeletonLoader.color(R.color.gray_3);
        skeletonLoader.load(R.layout.item_skeleton_shimmer_loader);
        skeletonLoader.shimmer(true);
        skeletonLoader.duration(1500);
        skeletonLoader.angle(10);
        skeletonScreen = skeletonLoader.show();
    }

    /**
     * Builds the radio picker: a 180 dp frame inserted into contentLayout at radioBannerPosition.
     * It holds a curved, snapping list of "Radio" channels, a heading at the top right and a
     * clickable caption for the centred channel.
     */
    private void initialRecyclerCircle() {
        // Set first so neither observer can insert a second picker into the same build.
        isRadioRecyclerAdded = true;
        final FrameLayout frame = new FrameLayout(mActivity);
        ArrayList<RadioIconsModel> radioIconsModels = new ArrayList<>();
        // Copies the list into a new ArrayList for the adapter, so later replacement of
        // mainChannelList does not change the adapter's list.
        radioIconsModels.addAll(mainChannelList);
        // An icon tap opens the radio screen on tab 1 at the model's itemPosition.
        radioCircleAdapter = new RadioCircleAdapterLinear(radioIconsModels, false, new RadioIconsClickListener() {
            @Override
            public void onClick(RadioIconsModel radioIconsModel) {
                mActivity.visible = true;
                ((ChannelPage) mActivity).openChannelWithTabs(mainChannelList, ostaniChannelList, namaChannelList, 1, radioIconsModel.itemPosition);
            }
        });
        RecyclerView rView = new RecyclerView(mActivity);
        rView.setClipToPadding(false);
        FrameLayout.LayoutParams paramsL = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) AppUtils.dp(165));
        new FrameLayout.LayoutParams(-1, -1);
        paramsL.gravity = Gravity.BOTTOM;
        LinearLayout.LayoutParams parentRecyclerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) AppUtils.dp(180));
        activityFirstPageBinding.contentLayout.addView(frame, radioBannerPosition, parentRecyclerParams);
        is_radioAdded = true;
        frame.addView(rView, paramsL);
        TextView txtRadioName = new TextView(mActivity);
        txtRadioName.setTypeface(FontManager.getInstance(mActivity).boldFont);
        txtRadioName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        if (UserPreferences.getNightModeState()) {
            txtRadioName.setTextColor(Color.WHITE);
        } else {
            txtRadioName.setTextColor(Color.BLACK);
        }
        FrameLayout.LayoutParams paramsRadioName = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        paramsRadioName.rightMargin = (int) AppUtils.dp(10);
        paramsRadioName.topMargin = (int) AppUtils.dp(5);
        paramsRadioName.gravity = Gravity.RIGHT;
        frame.addView(txtRadioName, paramsRadioName);
        // The heading uses the title stored by the main-page observer, or a fixed default when
        // none was stored.
        txtRadioName.setText(UserPreferences.sharedPreferences.getString("radioTitleText", "رادیو بشنوید"));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Turns the reversed list into a curve using the screen width and a 60 dp value, with
        // items ordered from the end side.
        final TurnLayoutManager recyclerManager = new TurnLayoutManager(mActivity, Gravity.END, 0, displayMetrics.widthPixels, (int) AppUtils.dp(60), false);
        recyclerManager.setReverseLayout(true);
        rView.setLayoutManager(recyclerManager);
        // Side padding of half the screen width minus 40 dp lets the first and last icons reach
        // the centre. For example, at 1080 px and a density of 3 it is 540 - 120 = 420 px.
        // LinearSnapHelper then stops scrolling with the nearest icon centred.
        int ma = (displayMetrics.widthPixels / 2) - (int) AppUtils.dp(40);
        rView.setPadding(ma, 0, ma, 0);
        AnimationAdapter animWrapper = new AlphaInAnimationAdapter(radioCircleAdapter);
        animWrapper.setInterpolator(new FastOutSlowInInterpolator());
        rView.setAdapter(animWrapper);
        new LinearSnapHelper().attachToRecyclerView(rView);
        LinearLayout txtLin = new LinearLayout(mActivity);
        txtLin.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams paramsRadioInfo = new FrameLayout.LayoutParams((int) AppUtils.dp(180), LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsRadioInfo.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        paramsRadioInfo.bottomMargin = (int) AppUtils.dp(5);
        frame.addView(txtLin, paramsRadioInfo);
        final TextView titleText = new TextView(mActivity);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleText.setTypeface(FontManager.getInstance(mActivity).boldFont);
        final TextView descText = new TextView(mActivity);
        descText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        descText.setTypeface(FontManager.getInstance(mActivity).bodyFont);
        titleText.setSingleLine();
        descText.setSingleLine();
        descText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setGravity(Gravity.CENTER);
        descText.setGravity(Gravity.CENTER);
        txtLin.addView(titleText);
        txtLin.addView(descText);
        // randomPosition is the start item. A non-empty list draws a random index from 0 to size -
        // 2, or 0 when size is 1 or 2. If the first channel's radioChooseCnt is a number n with
        // size - 1 > n, n is used instead. For example, size 10 and "3" give 3, while "12" keeps
        // the random index. A non-numeric value throws.
        Random randomGenerator = null;
        int randomPosition = 1;

        if (mainChannelList != null) {
            if (mainChannelList.size() > 0) {
                randomGenerator = new Random();
                randomPosition = randomGenerator.nextInt(Math.max(1, mainChannelList.size() - 1));
                if (mainChannelList.get(0).getRadioChooseCnt() != null) {
                    if (!mainChannelList.get(0).getRadioChooseCnt().isEmpty()) {
                        if ((mainChannelList.size() - 1) > Integer.parseInt(mainChannelList.get(0).getRadioChooseCnt())) {
                            randomPosition = Integer.parseInt(mainChannelList.get(0).getRadioChooseCnt());
                        }
                    }
                }
            }
        }

        // Scrolls the picker to the chosen start item.
        recyclerManager.scrollToPosition(randomPosition);
        // The caption names the channel scrolled to; with no main channel it stays empty.
        if (randomPosition < mainChannelList.size()) {
            titleText.setText(mainChannelList.get(randomPosition).getTitle());
            descText.setText(mainChannelList.get(randomPosition).getName());
        }

        // The caption's tap opens the channel in the middle of the visible range, (last - first) /
        // 2 + first. For example, first 3 and last 7 give 5, opened on tab 1.
        txtLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int firstVisibleItemView;
                int lastVisibleItemView;
                int pos = 0;
                firstVisibleItemView = recyclerManager.findFirstVisibleItemPosition();
                lastVisibleItemView = recyclerManager.findLastVisibleItemPosition();
                pos = ((lastVisibleItemView - firstVisibleItemView) / 2) + firstVisibleItemView;
                mActivity.visible = true;
                ((ChannelPage) mActivity).openChannelWithTabs(mainChannelList, ostaniChannelList, namaChannelList, 1, pos);
            }
        });
        // The caption follows the centred channel, using the same middle-of-range formula. It is
        // updated on every scroll step, and again when scrolling stops; that second update records
        // any exception instead of throwing it.
        rView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        int firstVisibleItemView;
                        int lastVisibleItemView;
                        int pos = 0;
                        firstVisibleItemView = recyclerManager.findFirstVisibleItemPosition();
                        lastVisibleItemView = recyclerManager.findLastVisibleItemPosition();
                        pos = ((lastVisibleItemView - firstVisibleItemView) / 2) + firstVisibleItemView;
                        titleText.setText(mainChannelList.get(pos).getTitle());
                        descText.setText(mainChannelList.get(pos).getName());
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemView = 0;
                int lastVisibleItemView = 0;
                int pos = 0;
                firstVisibleItemView = recyclerManager.findFirstVisibleItemPosition();
                lastVisibleItemView = recyclerManager.findLastVisibleItemPosition();
                pos = ((lastVisibleItemView - firstVisibleItemView) / 2) + firstVisibleItemView;
                titleText.setText(mainChannelList.get(pos).getTitle());
                descText.setText(mainChannelList.get(pos).getName());
            }
        });
    }

    /**
     * Wires the screen's buttons. Retry and pull-to-refresh call callLandingApi again. The arrow
     * opens the menu, and the empty image opens a popup with the total listened time.
     */
    private void itemClickListener() {
        // Retry swaps the button for the loader before reloading. If the reload finds no network
        // again, callLandingApi swaps them back.
        activityFirstPageBinding.overlayView.findViewById(R.id.retryBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityFirstPageBinding.overlayView.findViewById(R.id.retryBtn).setVisibility(View.GONE);
                activityFirstPageBinding.overlayView.findViewById(R.id.loader).setVisibility(View.VISIBLE);
                is_radioAdded = false;
                callLandingApi(false);
            }
        });
        // The spinner started by the pull is stopped by the main-page observer when a non-null
        // response arrives.
        activityFirstPageBinding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                is_radioAdded = false;
                callLandingApi(false);
            }
        });
        activityFirstPageBinding.arrowImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChannelPage) mActivity).showMenu();
            }
        });

        activityFirstPageBinding.emptyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context wrapper = new ContextThemeWrapper(mActivity, R.style.PopupMenu);
                // The total comes from the savePlaySecond preference and is formatted by
                // AppUtils.formatDuration for the label.
                long allSeconds = UserPreferences.getLongValue("savePlaySecond");
                String formattedAllSeconds = AppUtils.formatDuration(allSeconds);
                timeLineHandler = new Handler();
                final View popupView = LayoutInflater.from(mActivity).inflate(R.layout.popup_menu, null, false);
                // Created focusable and 300 dp wide with the tapped view as first content. That
                // content is then replaced by the inflated layout before anything is read from it.
                popupWindow = new PopupWindow(
                        v, (int) AppUtils.dp(300), ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow.setContentView(popupView); // Set content view
                popupWindow.showAsDropDown(activityFirstPageBinding.emptyImage);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                final TextView timeText = popupWindow.getContentView().findViewById(R.id.timeText);
                if (timeText != null) {
                    timeText.setText("کل زمان شنیده شده: " + formattedAllSeconds);
                }
                // An ACTION_OUTSIDE touch dismisses the popup. Returning false still lets the
                // popup handle every touch itself.
                popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                            popupWindow.dismiss();
                        }

                        return false;
                    }
                });
                // Tapping anywhere on the popup closes it.
                popupView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
                // refreshes the total listening time every second while the popup is shown
                timeLineRunnable = new Runnable() {
                    @Override
                    public void run() {
                        long allSeconds = UserPreferences.getLongValue("savePlaySecond");
                        String formattedAllSeconds = AppUtils.formatDuration(allSeconds);
                        if (timeText != null) {
                            timeText.setText("کل زمان شنیده شده: " + formattedAllSeconds);
                        }
                        timeLineHandler.postDelayed(timeLineRunnable, 1000);
                    }
                };
                // The first refresh runs after one second and then reposts itself every second.
                // Each opening creates a new handler and runnable, replacing the fields, and the
                // dismiss listener removes the current one.
                timeLineHandler.postDelayed(timeLineRunnable, 1000);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        timeLineHandler.removeCallbacks(timeLineRunnable);
                    }
                });
            }
        });

    }

    /**
     * Hides the white cover shown while a shortcut target or page details load. It is public so
     * code outside this fragment can call it.
     */
    public void hideWhiteFrame() {
        if (activityFirstPageBinding.dividerView.getVisibility() == View.VISIBLE) {
            activityFirstPageBinding.dividerView.setVisibility(View.GONE);
        }
    }

    /**
     * After super.onAttach, reports the "landing" action to the hosting ChannelPage.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((ChannelPage) mActivity).handleAction("landing");
    }

    /**
     * Dismissing the popup also fires its dismiss listener, which stops the one-second timer. The
     * "return" action is reported before super.onDetach runs.
     */
    @Override
    public void onDetach() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        ((ChannelPage) mActivity).handleAction("return");
        super.onDetach();
    }

    /**
     * Removes any pending popup refresh so the timer stops when the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (timeLineHandler != null) {
            if (timeLineRunnable != null) {
                timeLineHandler.removeCallbacks(timeLineRunnable);
            }
        }
    }

    /**
     * Order matters: binding and lifecycle owner, skeleton, requests, observers, then listeners.
     * LiveData delivers the current value to an observer once its owner is active, so a response
     * that is already set is still handled. Any exception is recorded, and the later steps are
     * skipped.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            activityFirstPageBinding = getViewDataBinding();
            activityFirstPageBinding.setLifecycleOwner(LandingFrag.this);
            // setNestedScrollingEnabled exists on View only from API 21, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activityFirstPageBinding.contentLayout.setNestedScrollingEnabled(false);
            }
            initialParams();
            callLandingApi(true);
            apiObservers();
            itemClickListener();
            setOfflineBtnListener(activityFirstPageBinding.overlayView);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Handles a card tap. A banner acts on its urlType: browser, web page, app section, detail
     * page, audio or video playback, radio channel, program or download. Unknown types do nothing
     * beyond setting the title. Any other item shows a progress dialog and requests its first
     * tab's details, which the details observer binds.
     */
    private void mainBannerClickListenerProcess(MainBaseModel mBaseModel) {
        if (mBaseModel.getLogoBox().contains("banner")) {
            mActivity.title = "27,94,32";
            // "external" opens the URL in whatever app handles ACTION_VIEW, outside this app.
            if (mBaseModel.getUrlType().equals("external")) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(mBaseModel.getUrlAddress()));
                startActivity(browserIntent);
            } else if (mBaseModel.getUrlType().equals("web")) {
                ((ChannelPage) mActivity).showWebPage(mBaseModel.getUrlAddress(), mBaseModel.getLogoTitle());
            } else if (mBaseModel.getUrlType().equals("app")) {
                ((ChannelPage) mActivity).showMoreBaseFragment(mBaseModel.getUrlAddress(), mBaseModel.getLogoTitle(), false);
            } else if (mBaseModel.getUrlType().equals("detail")) {
                mActivity.title = "27,94,32";
                ((ChannelPage) mActivity).showDetailFragment(false, mBaseModel.getUrlAddress(), mBaseModel.getDescription(), "");
            } else if (mBaseModel.getUrlType().equals("urlAudio")) {
                // Audio links without "/ApiNew" get it added after the player segment. For
                // example, "a-player/42" becomes "a-player/ApiNew/42". The track id is then read
                // from the rewritten link before playback starts and the player panel expands.
                String tLink = mBaseModel.getUrlAddress();
                if (!tLink.contains("/ApiNew")) {
                    tLink = tLink.replace("-player/", "-player/ApiNew/");
                }
                String trackId = "";
                trackId = MainWebFrag.findAttachIdFromPlayUrl(tLink);
                ((ChannelPage) mActivity).playChannel(tLink, "", 0, trackId);
                ((ChannelPage) mActivity).expandPlayerPanel();
            } else if (mBaseModel.getUrlType().equals("urlVideo")) {
                // Video links are rewritten the same way after the video player segment and then
                // passed to loadPlayer.
                String tLink = mBaseModel.getUrlAddress();
                if (!tLink.contains("/ApiNew")) {
                    tLink = tLink.replace("-vplayer/", "-vplayer/ApiNew/");
                }
                ((ChannelPage) mActivity).loadPlayer(tLink, "");
            } else if (mBaseModel.getUrlType().equals("radio")) {
                ((ChannelPage) mActivity).visible = true;
                // A radio banner opens only when channels are loaded and itemId is set. The three
                // groups are searched in order, opening tab 1, 2 or 3 at the matching index.
                if (channelList != null) {
                    if (channelList.size() > 0) {
                        if (mBaseModel.getItemId() != null) {

                            for (int j = 0; j < mainChannelList.size(); j++) {
                                if (mainChannelList.get(j).getId().equals(mBaseModel.getItemId())) {
                                    ((ChannelPage) mActivity).openChannelWithTabs(mainChannelList, ostaniChannelList, namaChannelList, 1, j);
                                    break;
                                }
                            }
                            for (int k = 0; k < ostaniChannelList.size(); k++) {
                                if (ostaniChannelList.get(k).getId().equals(mBaseModel.getItemId())) {
                                    ((ChannelPage) mActivity).openChannelWithTabs(mainChannelList, ostaniChannelList, namaChannelList, 2, k);
                                    break;
                                }
                            }
                            for (int l = 0; l < namaChannelList.size(); l++) {
                                if (namaChannelList.get(l).getId().equals(mBaseModel.getItemId())) {
                                    ((ChannelPage) mActivity).openChannelWithTabs(mainChannelList, ostaniChannelList, namaChannelList, 3, l);
                                    break;
                                }
                            }
                        }
                    }
                }
            } else if (mBaseModel.getUrlType().equals("program")) {
                ((ChannelPage) mActivity).visible = true;
                ((ChannelPage) mActivity).showProgram(mBaseModel.getItemId());
            } else if (mBaseModel.getUrlType().equals("download")) {
                ((ChannelPage) mActivity).loadPlayerFromLink(mBaseModel.getUrlAddress());
            }
        } else {
            // Cancelable, so the user can close it if no details arrive.
            progressDialog = new AlertDialog.Builder(mActivity, R.style.AlertDialogTheme).setCancelable(true).setView(R.layout.progress_dialog).create();
            progressDialog.show();
            lImage = mBaseModel.getLogoImage();
            lColor = mBaseModel.getColor();
            // Details are requested only when the item has at least one tab. mainBaseModel is
            // updated in the same branch, so the observer binds this item.
            if (mBaseModel.tabs != null) {
                if (mBaseModel.tabs.size() > 0) {
                    landingViewModel.loadDetails(mBaseModel.tabs.get(0).getFeedAddress());
                    mainBaseModel = mBaseModel;
                }
            }
        }
    }

    /**
     * Makes the overlay visible with a fade only if it is hidden, so repeated errors do not replay
     * the animation. It then sets the message text and image from resource ids.
     */
    private void setBackgroundMessage(final View viewId, int message, int messageImage) {
        if (viewId.getVisibility() != View.VISIBLE) {
            viewId.setVisibility(View.VISIBLE);
            viewId.startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in));
        }
        ((TextView) viewId.findViewById(R.id.messageText)).setText(message);
        ((ImageView) viewId.findViewById(R.id.messageImage)).setImageResource(messageImage);
    }

    /**
     * The overlay's offline button asks the activity for storage permission.
     */
    private void setOfflineBtnListener(final View view) {
        View listAction = view.findViewById(R.id.playOffline);
        listAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChannelPage) mActivity).requestStoragePermission();
            }
        });
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
     * separator only when it differs from the current value.
     */
    public void setMarginState(int marginState) {
        if (activityFirstPageBinding.separator.getVisibility() != marginState) {
            activityFirstPageBinding.separator.setVisibility(marginState);
        }
    }

    /**
     * Shows the refresh spinner when content exists. Otherwise it checks every three seconds until
     * content appears. setRefreshing does not call the OnRefreshListener, so no reload is started
     * here, and the main-page observer turns the spinner off on its next non-null response.
     */
    public void setRefreshPage() {
        if (activityFirstPageBinding.contentLayout.getChildCount() > 0) {
            activityFirstPageBinding.refreshLayout.setRefreshing(true);
        }
        refreshHandler = new Handler();
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activityFirstPageBinding.contentLayout.getChildCount() > 0) {
                    activityFirstPageBinding.refreshLayout.setRefreshing(true);

                } else {
                    refreshHandler.postDelayed(this, 3000);
                }
            }
        }, 3000);
    }

    /**
     * Stores a target for the next createMainPage call, which opens it and clears is_fromShortcut.
     * shIsRadio chooses the radio-channel or program branch over the page-id branch, and
     * shIsProgram chooses a program over a channel. It must run before the page build to take
     * effect.
     */
    public void setSwitchToPageFromShortcut(boolean shIsRadio, String shPageId, String shPageType, String shRadioId, boolean shIsProgram, String voiceSearchText) {
        this.shIsRadio = shIsRadio;
        this.shPageId = shPageId;
        this.shIsProgram = shIsProgram;
        this.shRadioId = shRadioId;
        this.shPageType = shPageType;
        is_fromShortcut = true;
        this.voiceSearchText = voiceSearchText;
    }

    /**
     * Gets the view model from a provider scoped to this fragment and keeps it in
     * landingViewModel, the reference every method here uses.
     */
    @Override
    public MainPageViewModel getViewModel() {
        landingViewModel = new ViewModelProvider(this).get(MainPageViewModel.class);
        return landingViewModel;
    }

    @Override
    public int getBindingVariables() {
        return 27;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_firstpage;
    }

    @Override
    public String getPageTitle() {
        return "صفحه اول";
    }

}
