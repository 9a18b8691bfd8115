/*
 * Drives a settings screen that shows and toggles the night-mode and voice-recommendation options,
 * starts, binds and stops VoiceRecomService, and builds expandable lists of Center and Radio tag
 * rows whose switches subscribe or unsubscribe Firebase Messaging topics named prefix plus tag
 * value. messageIdList holds the tag values of switched-on rows. It is loaded from
 * "notif_message_ids" in initialParams and written back to that key in onDetach. Topic changes
 * made offline, or whose Firebase call fails, are queued as JSON in preferences by
 * subscribeTopicAction and replayed the next time initialParams runs with a network connection.
 * The click handlers read playIntent, serviceConnection and the tag lists, which initialParams
 * sets up before itemClickListener attaches them.
 */
package fragment;

import androidx.lifecycle.ViewModelProvider;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import app.util.AppUtils;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.ui.binding.RowNotifItemBinding;
import app.ui.binding.PlaybackOptionsBinding;

import app.ui.BaseViewModelFragment;
import app.viewmodel.StubViewModel;

import playBackground.VoiceRecomService;

import restOptions.restModel.PlayerModelTags;

import d.b.a.a.TextBuilder;
import app.config.UserPreferences;

/**
 * The fragment is typed on its generated binding and a stub view model, and the base class takes
 * the binding variable and layout id from the overrides below.
 */
public class SettingsFrag extends BaseViewModelFragment<PlaybackOptionsBinding, StubViewModel> {

    public StubViewModel mViewModel;
    public PlaybackOptionsBinding mBinding;
    public ServiceConnection serviceConnection;
    public Intent playIntent;
    /**
     * Holds the return value of the last bindService call and is cleared only by
     * unbindVoiceRecomService, so unbindService is called only while a binding exists.
     */
    private boolean isVoiceServiceBound;
    /**
     * Starts true and is only read in the shown code; each expand handler inflates rows only while
     * it is true.
     */
    public boolean isAllNotifActive = true;
    /**
     * Tag values whose row switch is on. It stays null until a non-empty stored list is decoded or
     * the first row switch is turned on.
     */
    public List<String> messageIdList;
    /**
     * Decoded from "notif_center_tags" and "notif_radio_tags"; each list stays null when its
     * stored string is empty.
     */
    public List<PlayerModelTags> centerTagList,radioTagList;

    /**
     * The speedFrame handler decides which way to toggle by comparing rangeText with
     * deactiveVoiceRecomText, so the label set here and the comparison must keep using these same
     * two strings.
     */
    public static String activeVoiceRecomText = "فرمان صوتی فعال", deactiveVoiceRecomText = "فرمان صوتی غیرفعال";

    @Override
    public void onDetach() {
        // Unbinding happens before super.onDetach while mActivity is still usable for
        // unbindService.
        unbindVoiceRecomService();
        super.onDetach();
        // A null list leaves the stored ids untouched, while an emptied list is written as an
        // empty JSON array, so a cleared selection survives reopening.
        if (messageIdList != null) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<String>>() {
            }.getType();
            String messageIdListJson = gson.toJson(messageIdList, type);
            TextBuilder.putString(UserPreferences.sharedPreferences, "notif_message_ids", messageIdListJson);}
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mBinding must be assigned before initialParams and itemClickListener, because both
        // dereference it.
        mBinding = getViewDataBinding();

        // A failure in setup or listener wiring goes to TextBuilder.logError and does not
        // stop the rest of onViewCreated.
        try {
            initialParams();
            itemClickListener();
        } catch (Exception ex) {
            TextBuilder.logError(ex, ex);
        }
        // Runs even when setup threw, so the layout still applies whatever state was set before
        // the failure.
        mBinding.executePendingBindings();
    }

    @Override
    public StubViewModel getViewModel() {
        // The provider is scoped to this fragment, so repeated calls return the same
        // StubViewModel, and the field is refreshed each time.
        mViewModel = new ViewModelProvider(this).get(StubViewModel.class);
        return mViewModel;
    }

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public int getBindingVariables() {
        return 51;
    }

    @Override
    public int getLayoutId() {
        return R.layout.settings_frag;
    }

    /**
     * This restores the switch and label states from preferences and loads the stored tag lists
     * and message ids. When AppUtils.isNetworkConnected(mActivity) holds, it also runs the first-run subscriptions and
     * replays queued topic changes.
     */
    private void initialParams() {
        try {
            // The switch and its label are always set together, because the frame click handler
            // later picks the toggle direction from the label text alone.
            boolean isNightModeOn = UserPreferences.getNightModeState();
            if (isNightModeOn) {
                mBinding.lessDelayText.setText("حالت شب");
                mBinding.jumpSwitch.setChecked(true);
            } else {
                mBinding.lessDelayText.setText("حالت روز");
                mBinding.jumpSwitch.setChecked(false);
            }

            // A missing key reads as false, so voice recommendation starts out off.
            Boolean isVoiceRecomActive = UserPreferences.sharedPreferences.getBoolean("voiceRecomState", false);
            if (isVoiceRecomActive) {
                mBinding.rangeText.setText(activeVoiceRecomText);
                mBinding.lessDelaySwitch.setChecked(true);
            } else {
                mBinding.rangeText.setText(deactiveVoiceRecomText);
                mBinding.lessDelaySwitch.setChecked(false);
            }

            // The same Intent is reused for startService, bindService and stopService, so all
            // three address the same service component.
            playIntent = new Intent(mActivity, VoiceRecomService.class);
            playIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            playIntent.setAction(Intent.ACTION_USER_FOREGROUND);

                        // The connection casts the binder but keeps nothing from it. Its role is
                        // to give bindService a callback object, and startVoiceRecomService binds
                        // only while this field is non-null.
                        serviceConnection = new ServiceConnection() {

                        @Override
                        public void onServiceConnected(ComponentName name, IBinder service) {
                          VoiceRecomService.LocalBinder binder = (VoiceRecomService.LocalBinder) service;
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName name) {
                        }
                    };

            // Empty-string defaults mean an absent key skips the matching parse below and leaves
            // that field at its current value.
            String centerTagJson = UserPreferences.sharedPreferences.getString("notif_center_tags", "");
            String radioTagJson = UserPreferences.sharedPreferences.getString("notif_radio_tags", "");
            String messageIdListJson = UserPreferences.sharedPreferences.getString("notif_message_ids", "");

            if (!messageIdListJson.isEmpty()) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<String>>() {
                }.getType();
                messageIdList = gson.fromJson(messageIdListJson, type);
            }

            if (!centerTagJson.isEmpty()) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<PlayerModelTags>>() {
                }.getType();
                centerTagList = gson.fromJson(centerTagJson, type);
            }

            if (!radioTagJson.isEmpty()) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<PlayerModelTags>>() {
                }.getType();
                radioTagList = gson.fromJson(radioTagJson, type);
            }

            // Offline, both the first-run subscriptions and the queued replays are skipped, and
            // the queued JSON stays stored for a later visit.
            if (AppUtils.isNetworkConnected(mActivity)) {
                // The flag stays false until every radio tag has reported success. With three tags
                // of which two succeed, the counter ends at 2, which differs from 3, so all three
                // topics are subscribed again on the next online visit.
                Boolean isFirstTimeRadioSubscriptionLater = UserPreferences.sharedPreferences.getBoolean("first_notif_radio_topic_action", false);
                if (!isFirstTimeRadioSubscriptionLater && radioTagList != null && radioTagList.size() > 0) {
                    // One-element arrays let the anonymous success listeners update values that
                    // the Java capture rules require to be effectively final. listSize is fixed at
                    // the size when the loop starts.
                    final int[] listSize = {radioTagList.size()};
                    final int[] successfulSubscriptionCounter = {0};

                    for (int i = 0; i < radioTagList.size(); i++) {
                        try {
                            // The topic is "Radio_" followed by the tag value, so a tag value of
                            // "7" gives "Radio_7". Only success is counted, so a failed call
                            // simply leaves the counter short.
                            FirebaseMessaging.getInstance().subscribeToTopic("Radio_" + radioTagList.get(i).getTagvalue())
                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            successfulSubscriptionCounter[0]++;
                                            if (successfulSubscriptionCounter[0] == listSize[0]) {
                                                TextBuilder.putBoolean(UserPreferences.sharedPreferences, "first_notif_radio_topic_action", true);
                                            }
                                        }
                                    });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                // Same first-run pass as the radio one, for "Center_" topics and their own
                // completion flag.
                Boolean isFirstTimeCenterSubscriptionLater = UserPreferences.sharedPreferences.getBoolean("first_notif_center_topic_action", false);
                if (!isFirstTimeCenterSubscriptionLater && centerTagList != null && centerTagList.size() > 0) {
                    final int[] listSize = {centerTagList.size()};
                    final int[] successfulSubscriptionCounter = {0};

                    for (int i = 0; i < centerTagList.size(); i++) {
                        try {
                            FirebaseMessaging.getInstance().subscribeToTopic("Center_" + centerTagList.get(i).getTagvalue())
                                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                                        @Override
                                        public void onSuccess(Void aVoid) {
                                            successfulSubscriptionCounter[0]++;
                                            if (successfulSubscriptionCounter[0] == listSize[0]) {
                                                TextBuilder.putBoolean(UserPreferences.sharedPreferences, "first_notif_center_topic_action", true);
                                            }
                                        }
                                    });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                // The radio and program queues are read straight from preferences and the center
                // queue through UserPreferences, which is also where subscribeTopicAction writes
                // it.
                String notifDelaySubsRadioTags = UserPreferences.sharedPreferences.getString("notif_delay_subs_radio_tags", "");
                String notifDelaySubsCenterTags = UserPreferences.getNotifDelaySubsCenterTags();
                String notifDelaySubsProgramTags = UserPreferences.sharedPreferences.getString("notif_delay_subs_program_tags", "");

                if (!notifDelaySubsRadioTags.isEmpty()) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<PlayerModelTags>>() {
                    }.getType();
                    List<PlayerModelTags> list = gson.fromJson(notifDelaySubsRadioTags, type);
                    // The queue is cleared before replaying, so an entry that a failure callback
                    // re-queues is written into a fresh list and not wiped afterwards.
                    UserPreferences.setNotifDelaySubsRadioTags("");

                    for (int i = 0; i < list.size(); i++) {
                        try {
                            // A taglink of "subs" subscribes, and any other value, such as
                            // "unsubs", unsubscribes. A null taglink throws inside the per-item
                            // try, which skips only that entry.
                            if (list.get(i).getTaglink().equals("subs"))
                                subscribeToTopic("Radio_", list.get(i).getTagvalue(), true);
                            else
                                subscribeToTopic("Radio_", list.get(i).getTagvalue(), false);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                if (!notifDelaySubsCenterTags.isEmpty()) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<PlayerModelTags>>() {
                    }.getType();
                    List<PlayerModelTags> list = gson.fromJson(notifDelaySubsCenterTags, type);
                    UserPreferences.setNotifDelaySubsCenterTags("");

                    for (int i = 0; i < list.size(); i++) {
                        try {
                            if (list.get(i).getTaglink().equals("subs"))
                                subscribeToTopic("Center_", list.get(i).getTagvalue(), true);
                            else
                                subscribeToTopic("Center_", list.get(i).getTagvalue(), false);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                // Program entries are replayed the same way under the "Program_" prefix, and that
                // queue is cleared first as well.
                if (!notifDelaySubsProgramTags.isEmpty()) {
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<PlayerModelTags>>() {
                    }.getType();
                    List<PlayerModelTags> list = gson.fromJson(notifDelaySubsProgramTags, type);
                    UserPreferences.setNotifDelaySubsProgramTags("");

                    for (int i = 0; i < list.size(); i++) {
                        try {
                            if (list.get(i).getTaglink().equals("subs"))
                                subscribeToTopic("Program_", list.get(i).getTagvalue(), true);
                            else
                                subscribeToTopic("Program_", list.get(i).getTagvalue(), false);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }

            // A missing key counts as enabled. When the flag is false, both expandable frames are
            // disabled so their tag lists cannot be opened by tapping.
            Boolean isAllNotifsActive = UserPreferences.sharedPreferences.getBoolean("notif_all_active", true);
            if (!isAllNotifsActive) {
                mBinding.playSettingFrame.setEnabled(false);
                mBinding.extraFrame.setEnabled(false);
            }

        } catch (Exception ex) {
            TextBuilder.logError(ex, ex);
        }
    }

    private void itemClickListener() {
        // Acts as a back button by delegating to the host activity.
        mBinding.soundEffectIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });

        // The direction comes from the current label: the day label switches to night, and
        // anything else switches to day. The host activity, which must be a ChannelPage or the
        // cast throws, is then restarted so the mode takes effect.
        mBinding.lessDelayFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding.lessDelayText.getText().toString().equalsIgnoreCase("حالت روز")) {
                    mBinding.lessDelayText.setText("حالت شب");
                    UserPreferences.setNightMode(true);
                } else {
                    mBinding.lessDelayText.setText("حالت روز");
                    UserPreferences.setNightMode(false);
                }

                ((ChannelPage) mActivity).restart();
            }
        });

        // Tapping the frame does not toggle the switch, so the switch is set explicitly here.
        // Enabling saves the preference and then starts and binds the service. Disabling unbinds
        // first, so this fragment's binding no longer holds the service when stopService is
        // called.
        mBinding.speedFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding.rangeText.getText().toString().equalsIgnoreCase(deactiveVoiceRecomText)) {
                   mBinding.rangeText.setText(activeVoiceRecomText);
                    mBinding.lessDelaySwitch.setChecked(true);
                    UserPreferences.setVoiceRecommendation(true);
                    startVoiceRecomService();//start service
                } else {
                    mBinding.rangeText.setText(deactiveVoiceRecomText);
                    mBinding.lessDelaySwitch.setChecked(false);
                    UserPreferences.setVoiceRecommendation(false);
                    unbindVoiceRecomService();
                    mActivity.stopService(playIntent);
                }

            }
        });

        // A click has already toggled the switch, so isChecked() is the new state and the label
        // and service follow it.
        mBinding.lessDelaySwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding.lessDelaySwitch.isChecked()) {
                    mBinding.rangeText.setText(activeVoiceRecomText);
                    UserPreferences.setVoiceRecommendation(true);
                    startVoiceRecomService();//start service
                } else {
                    mBinding.rangeText.setText(deactiveVoiceRecomText);
                    UserPreferences.setVoiceRecommendation(false);
                    unbindVoiceRecomService();
                    mActivity.stopService(playIntent);
                }
            }
        });

        // Night-mode counterpart of the switch above; the activity restart is needed for the
        // change to show.
        mBinding.jumpSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding.jumpSwitch.isChecked()) {
                    mBinding.lessDelayText.setText("حالت شب");
                    UserPreferences.setNightMode(true);
                } else {
                    mBinding.lessDelayText.setText("حالت روز");
                    UserPreferences.setNightMode(false);
                }
                ((ChannelPage) mActivity).restart();
            }
        });

        // Turning the master switch off first collapses any open tag list by clicking its frame,
        // and only then persists false and disables the frames. Turning it on re-enables both
        // frames.
        mBinding.ancientEngineSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding.ancientEngineSwitch.isChecked()) {
                    TextBuilder.putBoolean(UserPreferences.sharedPreferences, "notif_all_active", true);
                    mBinding.playSettingFrame.setEnabled(true);
                    mBinding.extraFrame.setEnabled(true);
                    mBinding.ancientText.setText("اعلان ها فعال");
                } else {
                    // A non-zero child count means the center list is expanded, so clicking its
                    // frame takes the collapse branch.
                    if (mBinding.extraLayout.getChildCount() != 0)
                        mBinding.extraFrame.performClick();

                    if (mBinding.lessDelayLayout.getChildCount() != 0)
                        mBinding.playSettingFrame.performClick();

                    TextBuilder.putBoolean(UserPreferences.sharedPreferences, "notif_all_active", false);
                    mBinding.playSettingFrame.setEnabled(false);
                    mBinding.extraFrame.setEnabled(false);
                    mBinding.ancientText.setText("اعلان ها غیر فعال");
                }
            }
        });

        // The frame forwards to the switch, and performClick on a compound button toggles it
        // before running its listener.
        mBinding.ancientFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.ancientEngineSwitch.performClick();
            }
        });

        // Expands the center tag list when it is empty and collapses it otherwise.
        // beginDelayedTransition animates the row additions and removals made later in this same
        // handler. If centerTagList is null, the loop throws, the catch logs the exception, and
        // the list stays empty.
        mBinding.extraFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    LinearLayout ll = mBinding.soundEffectLayout;
                    TransitionSet set = new TransitionSet();
                    set.setOrdering(TransitionSet.ORDERING_TOGETHER);

                    // The two ChangeBounds transitions run together with different durations, one
                    // of them linear.
                    set.addTransition(new ChangeBounds()
                            .setDuration(600L)
                            .setInterpolator(new LinearInterpolator()));

                    set.addTransition(new ChangeBounds()
                            .setDuration(400L));
                    TransitionManager.beginDelayedTransition(ll, set);
                    if (mBinding.extraLayout.getChildCount() == 0) {
                        if (isAllNotifActive) {
                            mBinding.speedIndicator.setRotation(180);
                            // One row is built per center tag, and the indicator is turned 180
                            // degrees to mark the open state.
                            for (int i = 0; i < centerTagList.size(); i++) {
                                RowNotifItemBinding rowBinding = RowNotifItemBinding.inflate(LayoutInflater.from(mActivity), mBinding.extraLayout, false);
                                View row = rowBinding.getRoot();
                                rowBinding.titleText.setText(centerTagList.get(i).getTagname());

                                // A row starts checked when its tag value appears anywhere in
                                // messageIdList; this is a linear search for each row.
                                if (messageIdList != null && messageIdList.size() > 0) {
                                    for (int j = 0; j < messageIdList.size(); j++)
                                        if (messageIdList.get(j).equals(centerTagList.get(i).getTagvalue()))
                                            rowBinding.toggleSwitch.setChecked(true);
                                }

                                // The index is copied into a final local so the row's click
                                // listener can read its own tag.
                                final int finalI = i;
                                rowBinding.toggleSwitch.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The switch has already toggled. Unchecked removes the
                                        // first matching id and unsubscribes from "Center_" plus
                                        // the tag value. Checked appends the id, creating the list
                                        // if needed, and subscribes.
                                        if (!rowBinding.toggleSwitch.isChecked()) {
                                            for (int j = 0; j < messageIdList.size(); j++) {
                                                if (messageIdList.get(j).equals(centerTagList.get(finalI).getTagvalue())) {
                                                    messageIdList.remove(j);
                                                    break;
                                                }
                                            }
                                            subscribeToTopic("Center_", centerTagList.get(finalI).getTagvalue(), false);
                                        } else {
                                            if (messageIdList == null) {
                                                messageIdList = new ArrayList<>();
                                                messageIdList.add(centerTagList.get(finalI).getTagvalue());
                                            }else{
                                                messageIdList.add(centerTagList.get(finalI).getTagvalue());
                                            }
                                            subscribeToTopic("Center_", centerTagList.get(finalI).getTagvalue(), true);
                                        }

                                    }
                                });

                                // The view tag is the tag value, which identifies the row apart
                                // from its position.
                                row.setTag(centerTagList.get(i).getTagvalue());
                                mBinding.extraLayout.addView(row);
                            }
                        }
                    } else {
                        // Collapsing resets the indicator and drops every row. Reopening rebuilds
                        // the rows from messageIdList, so the switch states persist.
                        mBinding.speedIndicator.setRotation(0);
                        mBinding.extraLayout.removeAllViews();
                    }

                } catch (Exception ex) {
                    TextBuilder.logError(ex, ex);
                }
            }
        });

        // Radio counterpart of the center handler: rows go into lessDelayLayout, settingIcon marks
        // the state, and the topics use the "Radio_" prefix.
        mBinding.playSettingFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    LinearLayout ll = mBinding.soundEffectLayout;
                    TransitionSet set = new TransitionSet();
                    set.setOrdering(TransitionSet.ORDERING_TOGETHER);

                    set.addTransition(new ChangeBounds()
                            .setDuration(600L)
                            .setInterpolator(new LinearInterpolator()));

                    set.addTransition(new ChangeBounds()
                            .setDuration(400L));
                    TransitionManager.beginDelayedTransition(ll, set);

                    if (mBinding.lessDelayLayout != null) {
                        if (mBinding.lessDelayLayout.getChildCount() == 0) {
                            if (isAllNotifActive) {
                                mBinding.settingIcon.setRotation(180);
                                // If radioTagList is null the loop throws, and the catch below
                                // logs it.
                                for (int i = 0; i < radioTagList.size(); i++) {
                                    RowNotifItemBinding rowBinding = RowNotifItemBinding.inflate(LayoutInflater.from(mActivity), mBinding.extraLayout, false);
                                    rowBinding.titleText.setText(radioTagList.get(i).getTagname());
                                    View row = rowBinding.getRoot();
                                    row.setTag(radioTagList.get(i).getTagvalue());

                                    // A radio row starts checked when its tag value is found in
                                    // the shared messageIdList.
                                    if (messageIdList != null && messageIdList.size() > 0) {
                                        for (int j = 0; j < messageIdList.size(); j++)
                                            if (messageIdList.get(j).equals(radioTagList.get(i).getTagvalue()))
                                                rowBinding.toggleSwitch.setChecked(true);
                                    }

                                    final int finalI = i;
                                    rowBinding.toggleSwitch.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                                // Unchecked removes the first matching id and
                                                // unsubscribes from "Radio_" plus the tag value.
                                                // Checked appends the id, creating the list if
                                                // needed, and subscribes.
                                                if (!rowBinding.toggleSwitch.isChecked()) {
                                                    for (int j = 0; j < messageIdList.size(); j++) {
                                                        if (messageIdList.get(j).equals(radioTagList.get(finalI).getTagvalue())) {
                                                            messageIdList.remove(j);
                                                            break;
                                                        }
                                                    }
                                                    subscribeToTopic("Radio_", radioTagList.get(finalI).getTagvalue(), false);
                                                } else {
                                                    if (messageIdList == null) {
                                                        messageIdList = new ArrayList<>();
                                                        messageIdList.add(radioTagList.get(finalI).getTagvalue());
                                                    }else{
                                                        messageIdList.add(radioTagList.get(finalI).getTagvalue());
                                                    }
                                                    subscribeToTopic("Radio_", radioTagList.get(finalI).getTagvalue(), true);
                                                }

                                        }
                                    });

                                    mBinding.lessDelayLayout.addView(row);
                                }
                            }

                        } else {
                            mBinding.settingIcon.setRotation(0);
                            mBinding.lessDelayLayout.removeAllViews();
                        }
                    }
                } catch (Exception ex) {
                    TextBuilder.logError(ex, ex);
                }
            }
        });
    }

    private void startVoiceRecomService() {
        // Starting the service before binding means it keeps running after this fragment unbinds.
        // stopService is what ends it.
        mActivity.startService(playIntent);
        // Binds at most once. Because the flag stores bindService's result, a failed bind leaves
        // it false so the next enable tries again.
        if (serviceConnection != null && !isVoiceServiceBound)
            isVoiceServiceBound = mActivity.bindService(playIntent, serviceConnection, 128);
    }

    private void unbindVoiceRecomService() {
        // Guarded because unbindService throws IllegalArgumentException for a connection that is
        // not bound, which happens when the service was never enabled or is already unbound.
        if (isVoiceServiceBound) {
            mActivity.unbindService(serviceConnection);
            isVoiceServiceBound = false;
        }
    }

    /**
     * A true isEnabled subscribes to topicName + tagvalue and false unsubscribes. When
     * AppUtils.isNetworkConnected(mActivity) is false, or the Firebase call reports failure, the change is queued
     * instead with "subs" or "unsubs" and replayed by initialParams. A success is not recorded
     * here.
     */
    private void subscribeToTopic(final String topicName, final String tagvalue, boolean isEnabled) {
        try {
            if (isEnabled) {
                // Connectivity is checked before calling Firebase. Only the failure listener is
                // attached, so a successful call leaves no trace in preferences.
                if (AppUtils.isNetworkConnected(mActivity)) {
                    FirebaseMessaging.getInstance().subscribeToTopic(topicName + tagvalue)
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    subscribeTopicAction(topicName, tagvalue, "subs");
                                }
                            });
                } else
                    subscribeTopicAction(topicName, tagvalue, "subs");
            } else {
                if (AppUtils.isNetworkConnected(mActivity)) {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(topicName + tagvalue)
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    subscribeTopicAction(topicName, tagvalue, "unsubs");
                                }
                            });
                } else
                    subscribeTopicAction(topicName, tagvalue, "unsubs");
            }
        } catch (Exception ex) {
            TextBuilder.logError(ex, ex);
        }
    }

    /**
     * Stores a subscription change that could not be applied now, so it is retried later.
     */
    private void subscribeTopicAction(String topicName, String tagvalue, String tagLink) {
        List<PlayerModelTags> tagList;
        // The queue is chosen by prefix: "Radio_" reads the radio queue, and any other prefix
        // reads the center queue.
        String delayedTags = topicName.equals("Radio_")
                ? UserPreferences.sharedPreferences.getString("notif_delay_subs_radio_tags", "")
                : UserPreferences.getNotifDelaySubsCenterTags();
        Gson gson = new Gson();
        Type type = new TypeToken<List<PlayerModelTags>>() {
        }.getType();
        // Gson returns null for an empty string, which is why both the emptiness check and the
        // null check below start a new list.
        tagList = gson.fromJson(delayedTags, type);

        if (!delayedTags.isEmpty()) {
            if (tagList != null) {
                // Any earlier entry for the same tag value is replaced, so only the latest request
                // is kept. For example, a queue holding {5, "subs"} followed by an unsubscribe of
                // 5 becomes {5, "unsubs"}. Only the first match is removed.
                for (int i = 0; i < tagList.size(); i++) {
                    if (tagList.get(i).getTagvalue().equals(tagvalue)) {
                        tagList.remove(i);
                        break;
                    }
                }

                PlayerModelTags tag = new PlayerModelTags();
                tag.setTagvalue(tagvalue);
                tag.setTaglink(tagLink);
                tagList.add(tag);
            } else {
                tagList = new ArrayList<>();

                PlayerModelTags tag = new PlayerModelTags();
                tag.setTagvalue(tagvalue);
                tag.setTaglink(tagLink);
                tagList.add(tag);
            }
        } else {
            tagList = new ArrayList<>();

            PlayerModelTags tag = new PlayerModelTags();
            tag.setTagvalue(tagvalue);
            tag.setTaglink(tagLink);
            tagList.add(tag);
        }

        Type updatedType = new TypeToken<List<PlayerModelTags>>() {
        }.getType();
        // The updated list is written back only for the "Center_" and "Radio_" prefixes; for any
        // other prefix it is built but not stored.
        String updatedJson = gson.toJson(tagList, updatedType);

        if (topicName.equals("Center_"))
            UserPreferences.setNotifDelaySubsCenterTags(updatedJson);
        else if (topicName.equals("Radio_"))
            UserPreferences.setNotifDelaySubsRadioTags(updatedJson);
    }
}
