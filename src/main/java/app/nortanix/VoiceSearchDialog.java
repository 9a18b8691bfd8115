/*
 * Runs a voice-command bottom sheet: it captures speech with the platform recognizer, keeps the
 * latest recognized text in a shared query field, and routes that text through a keyword cascade
 * that either opens a content page, opens the downloads screen, or appends a failure exchange to
 * an on-screen chat log. Recognition callbacks in the inner listener feed processQuery, which
 * picks a branch and calls openPage or openDownloadPage; those animate the title and start an
 * activity once the animation ends. initialParams must run after the binding is inflated, because
 * it reads the views and either processes a supplied query or starts listening. On dismissal the
 * final query, including any prefix added during routing, is handed to the host's QueryListener.
 */
package app.nortanix;

import adapter.CommandResponseAdapter;
import adapter.RadioCircleAdapterLinear;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.braravex.ChannelPage;
import ir.braravex.MainApp;
import ir.braravex.RecordAudioActivity;
import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.callback.RadioIconsClickListener;
import app.callback.StringClickListener;
import app.di.NetworkModule;
import app.config.UserPreferences;
import app.data.task.FollowedProgramsTask;
import app.ui.binding.VoiceRecordBindingBase;
import widget.recycler.animator.item.CommandItemAnimator;

import restOptions.restModel.AudioCommandModel;
import restOptions.restModel.CommandResponseModel;
import restOptions.restModel.RadioIconsModel;
import restOptions.restModel.RadioModels;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bottom sheet fragment whose views, recognizer, pulse animation and routing state are all held in
 * public fields shared by the inner recognition listener and the click handlers.
 */
public class VoiceSearchDialog extends BottomSheetDialogFragment {

    /**
     * Callback the host fragment or activity must implement; onAttach casts the host to it and
     * onDismiss reports the last query through it.
     */
    public interface QueryListener{
        void onQuery(String query);
    }

    /**
     * Created in initialParams with the activity as context and destroyed in onDestroyView, so it
     * lives only as long as the view.
     */
    public SpeechRecognizer speechRecognizer;
    public Intent recognizerIntent;
    public VoiceRecordBindingBase binding;
    /**
     * Created lazily on the first onReadyForSpeech; paused after a result so the record button can
     * resume it, and cancelled on errors, a found command, detach or dismiss.
     */
    public ValueAnimator pulseAnimator;
    public QueryListener listener;
    /**
     * Latest recognized or supplied text; partial results overwrite it, processQuery rewrites it
     * in place, and onDismiss reports whatever value it ends with.
     */
    public String query="";
    public List<AudioCommandModel> radioTags=new ArrayList<>();
    /**
     * Loaded from preferences in initialParams; openPage scans it in order, so the first tag whose
     * name appears in the query decides the target page.
     */
    public List<AudioCommandModel> commandTags=new ArrayList<>();
    public CommandResponseAdapter responseAdapter;
    public String initialQuery="";
    /**
     * Set only by the two music branches of processQuery and stripped from the query again by the
     * stopBtn and backBtn handlers.
     */
    public String category="";

    /**
     * Reset at the start of each processQuery and set by any branch that handles the command; if
     * it is still false at the end, the not-found path runs.
     */
    public boolean queryFound=false;

    /**
     * Builds the dialog with a frameless cancelable style; a non-empty initialQuery makes
     * initialParams route that text immediately instead of starting the recognizer.
     */
    public static VoiceSearchDialog newInstance(String initialQuery) {
        VoiceSearchDialog dialog = new VoiceSearchDialog();
        dialog.setStyle(BottomSheetDialogFragment.STYLE_NO_FRAME,R.style.TransparentDialogCancelable);
        dialog.initialQuery=initialQuery;
        return dialog;
    }


    /**
     * Appends a query bubble and a reply bubble to the chat log, but only while the title shows
     * text; it then clears the title, so a second call for the same utterance adds nothing.
     */
    public void showResponse(String response){
            if(!binding.title.getText().toString().isEmpty()){
                binding.title.setText("");
                binding.reminderRecyclerView.setVisibility(View.VISIBLE);

                // The adapter is built once and reused, so earlier exchanges stay in the log; its
                // click handler maps the help tag to the same action as the showRecords button.
                if(responseAdapter==null){
                    responseAdapter=new CommandResponseAdapter(new ArrayList<CommandResponseModel>(), new StringClickListener() {
                        @Override
                        public void onClick(String tag) {
                            if (tag.equalsIgnoreCase("help")) {
                                binding.showRecords.performClick();
                            }
                        }
                    });
                    binding.reminderRecyclerView.setItemAnimator(new CommandItemAnimator());
                    binding.reminderRecyclerView.setAdapter(responseAdapter);
                }


                //add query item
                CommandResponseModel itemQuery=new CommandResponseModel();
                itemQuery.setText(query);
                // Type 1 marks the user's query bubble; replies use type 2 for a plain message and
                // type 3 for the message that points to the help guide.
                itemQuery.setType(1);

                //add response item
                CommandResponseModel itemResponse=new CommandResponseModel();

                // Response codes are matched ignoring case; an unknown code still adds a reply
                // bubble with no text or type set.
                if(response.equalsIgnoreCase("error")){
                    itemResponse.setText("در دریافت دستور مشکلی پیش آمده"+"\n"+"دوباره امتحان کنید");
                    itemResponse.setType(2);
                }

                else if(response.equalsIgnoreCase("notFound")){
                    // Each exchange adds two items, so the count is 0 on the first reply and 2 on
                    // the second; only from the third failed attempt onward (count 4) does the
                    // reply switch to the help-pointing type 3.
                    if(responseAdapter.getItemCount()>2){
                        itemResponse.setText("دستور مفهوم نیست.\nدر صورت عدم مفهوم بودن دستور"+"\n"+" به راهنما مراجعه کنید");
                        itemResponse.setType(3);
                    }
                    else {
                        itemResponse.setText("دستور مفهوم نیست.\nدوباره امتحان کنید");
                        itemResponse.setType(2);
                    }
                }

                else if(response.equalsIgnoreCase("radio")){
                    StringBuilder responseString=new StringBuilder();

                    // The wording depends on whether the query already asked for the radio list;
                    // either way the radio list is fetched below.
                    if(!query.contains("کدوم رادیو") && !query.contains("لیست رادیو")) {
                        responseString.append("نام رادیو مفهوم نبود");
                        responseString.append("\n");
                        responseString.append("می تونید از لیست زیر رادیوی مورد نظر رو انتخاب کنید");
                    }

                    else {
                        responseString.append("در صورتی که دنبال لیست رادیوها هستید");
                        responseString.append("\n");
                        responseString.append("چند لحظه صبر کنید");
                    }

                    //get radio list
                    int appRunCount=UserPreferences.getIntValue("AppRunCount");
                    String token= UserPreferences.getStringPreference("SaveUserToken");
                    // The list is requested asynchronously; a failure or an empty body leaves the
                    // radio strip hidden and only the text reply is shown.
                    new NetworkModule(MainApp.getInstance()).provideMainApi().getRadioList(getString(R.string.radioApiUrl),0,appRunCount,token,3891)
                            .enqueue(new Callback<RadioModels>() {
                                @Override
                                public void onResponse(Call<RadioModels> call, Response<RadioModels> response) {
                                    if(response.isSuccessful()){
                                        RadioModels model=response.body();
                                        if(model!=null){
                                            // Tapping a radio opens ChannelPage on that station,
                                            // with its title as both the search text and the page
                                            // title, then dismisses the sheet.
                                            RadioCircleAdapterLinear adapterLinear=new RadioCircleAdapterLinear(model.channels, true, new RadioIconsClickListener() {
                                                @Override
                                                public void onClick(RadioIconsModel tag) {
                                                    Intent channelIntent=new Intent(getActivity(), ChannelPage.class);
                                                    channelIntent.putExtra("isFrom_shortcut", true);
                                                    channelIntent.putExtra("shortcut_page_type", true);
                                                    channelIntent.putExtra("shortcut_is_program", false);
                                                    channelIntent.putExtra("voiceSearchText", tag.getTitle());
                                                    channelIntent.putExtra("shortcut_page_title", tag.getTitle());
                                                    channelIntent.putExtra("shortcut_page_id","3");
                                                    channelIntent.putExtra("shortcut_radio_id",tag.getId());
                                                    channelIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                    channelIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                    startActivity(channelIntent);
                                                    dismissAllowingStateLoss();
                                                }
                                            });
                                            // Runs after the network reply arrives, so it shows
                                            // the strip again even though it is hidden
                                            // synchronously further down.
                                            binding.recycler.setVisibility(View.VISIBLE);
                                            binding.recycler.setAdapter(adapterLinear);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<RadioModels> call, Throwable t) {

                                }
                            });

                    itemResponse.setText(responseString.toString());
                    itemResponse.setType(2);
                }

                // Hides any radio strip left from an earlier exchange before the new bubbles are
                // added; a pending radio request re-shows it when it completes.
                if(binding.recycler.getVisibility()==View.VISIBLE){
                    binding.recycler.setVisibility(View.GONE);
                }

                responseAdapter.addItem(itemQuery);
                responseAdapter.addItem(itemResponse);

                // The 700 ms delay gives the item animator time to lay out the new bubbles before
                // scrolling; the scroll moves back to x 0 and down by the view height, over 250
                // ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NestedScrollView scrollView=binding.recordLayout;
                        scrollView.smoothScrollBy(0-scrollView.getScrollX(),scrollView.getHeight()-scrollView.getScrollY(),250);
                    }
                },700);

            }
    }

    /**
     * Restores the retry state (prompt text, help and back buttons, enabled record button) and
     * then logs the failed exchange using the given response code.
     */
    public void showNotFound(String title){
        binding.radioTitle.setText("دستور مفهوم نبود دوباره امتحان کنید");
        binding.showRecords.setVisibility(View.VISIBLE);
        binding.backImage.setVisibility(View.VISIBLE);
        binding.record.setEnabled(true);

        showResponse(title);
    }

    /**
     * Routes the current query by keyword; the branches are tested in order and only the first
     * match runs, so a query holding both the radio keyword and the base keyword goes to the radio
     * branch.
     */
    public void processQuery(){
        queryFound=false;

        // The search keyword is removed in both its longer and shorter forms; the longer form is
        // replaced first so no stray suffix is left behind.
        if(query.contains("جستجو")){
            query=query.replace("جستجوی","").replace("جستجو","");
        }

        query.trim().split(" ");

         // The two download phrases both lead to the downloads screen.
         if(query.contains("دانلودها")){
            openDownloadPage();
        }

        else if(query.contains("دریافت شده ها")){
            openDownloadPage();
        }

        else if(query.contains("یادآورها")){
            // Handled entirely by the listener's end callback; the title grows to 1.2x over 800 ms
            // before the follow-up action runs.
            queryFound=true;
            binding.title.setTextColor(getResources().getColor(R.color.material_green_800));
            binding.title.animate().scaleX(1.2f).scaleY(1.2f).setDuration(800).setListener(new ReminderListener(this)).start();
        }

        else if(query.contains("لیست شخصی")){
            queryFound=true;
            binding.title.setTextColor(getResources().getColor(R.color.material_green_800));
            binding.title.animate().scaleX(1.2f).scaleY(1.2f).setDuration(800).setListener(new PlaylistListener(this)).start();
        }

        else if(query.contains("نشان شده ها")){
            // The followed-programs task runs in the background and does not set queryFound here.
            new FollowedProgramsTask(new EmptyActionHandler(this)).execute();
        }

        else if(query.contains("رادیو")){
            // The text is copied before the animation so the listener receives the query as it was
            // when the branch was chosen.
            String commandText=query;
            queryFound=true;
            binding.title.setTextColor(getResources().getColor(R.color.material_green_800));
            binding.title.animate().scaleX(1.2f).scaleY(1.2f).setDuration(800).setListener(new RadioSearchListener(this, commandText)).start();
        }

        else if(query.contains("پایگاه")){
            // A shortened book-base phrase is expanded to the full phrase, and the title is
            // updated so the user sees the rewritten command before the page opens.
            if(query.contains("پایگاه کتاب") && !query.contains("پایگاه کتاب گویا")){
                query=query.replace("پایگاه کتاب","پایگاه کتاب گویا");
                binding.title.setText(query);
                openPage(query,true);
            }
            else {
                openPage(query,true);
            }
        }

        else if(query.contains("کتاب") && !query.contains("کتاب صوتی") && !query.contains("کتاب گویای")){
            // The book branches are ordered and mutually excluded so that each spoken book form is
            // stripped before the full book-base prefix is added; openPage then matches the prefix
            // against commandTags.
            query="پایگاه کتاب گویا "+query.replace("کتاب ","");
            openPage(query,true);
        }

        else if(query.contains("کتاب صوتی")){
            query="پایگاه کتاب گویا "+query.replace("کتاب صوتی ","");
            openPage(query,true);
        }

        else if(query.contains("کتاب گویای")){
            query="پایگاه کتاب گویا "+query.replace("کتاب گویای ","");
            openPage(query,true);
        }

        else if(query.contains("سخنرانی")){
            query=query.replace("سخنرانی","پایگاه سخنرانی مذهبی");
            openPage(query,true);
        }

        else if(query.contains("سوره") || query.contains("تلاوت") || query.contains("ترتیل") || query.contains("قرائت")){
            // The religious, music and children's branches keep the whole spoken text and only put
            // a base name in front, so the original words become the search text after openPage
            // strips the base name.
            query="پایگاه قرآن "+query;
            openPage(query,true);
        }

        else if(query.contains("مداحی") || query.contains("دعا") || query.contains("دعای") || query.contains("مناجات") ||
                query.contains("زیارت") || query.contains("تواشیح")){
            query="پایگاه دعا و نغمه های مذهبی "+query;
            openPage(query,true);
        }

        else if(query.contains("تصنیف") || query.contains("آواز") || query.contains("نوا")|| query.contains("نوای")){
            query="پایگاه موسیقی "+query;
            openPage(query,true);
        }

        else if(query.contains("قصه") || query.contains("قصه ی") || query.contains("داستان")){
            query= "پایگاه کودک "+query;
            openPage(query,true);
        }
        else if(query.contains("آهنگ")){
            // The two music words do not pick a base on their own: the content chooser is shown,
            // openPage runs with resultActivity false so it neither navigates nor reports failure,
            // and the user finishes the choice with one of the two buttons below.
            category="آهنگ";
            binding.contentLayout.setVisibility(View.VISIBLE);

            openPage(query,false);
        }

        else if(query.contains("ترانه")){
            category="ترانه";
            binding.contentLayout.setVisibility(View.VISIBLE);

            openPage(query,false);
        }

        // Both handlers are reassigned on every call, so they always act on the category and query
        // of the latest command; this one strips the category word and routes to the children's
        // base.
        binding.stopBtn.setOnClickListener(cancelClick->{
            query=query.replace(category+" ","");
            query="پایگاه کودک "+query;
            openPage(query,true);
        });

        // Strips the category word and routes the remaining text to the music base instead.
        binding.backBtn.setOnClickListener(saveClick->{
            query=query.replace(category+" ","");
            query="پایگاه موسیقی "+query;
            openPage(query,true);
        });

        //check stop animation
        if(!queryFound){
            // Unhandled commands show the retry state; handled ones stop the pulse and ripple so
            // the animation does not keep running while the page opens.
            showNotFound("notFound");
        }
        else {
            if(pulseAnimator!=null){
                pulseAnimator.cancel();
                binding.startRecord.stopRippleAnimation();
            }
        }
    }

    /**
     * Marks the command as handled, grows the title, and only when the animation ends looks up the
     * matching base in commandTags; inside, query refers to this parameter rather than the field.
     */
    public void openPage(String query,boolean resultActivity){
        queryFound=true;

        binding.title.setTextColor(getResources().getColor(R.color.material_green_800));
        binding.title.animate().scaleX(1.2f).scaleY(1.2f).setDuration(800).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                boolean itemFound=false;
                // Each tag name is tested against the query with the base keyword removed and
                // trimmed; the loop stops at the first hit, so tag order in preferences breaks
                // ties.
                for(int j=0;j<commandTags.size();j++) {
                    if (query.replace("پایگاه ", "").trim().contains(commandTags.get(j).getName())){
                        itemFound=true;
                        int selectedItem=j;
                        // Navigation is delayed 1500 ms so the highlighted command stays visible
                        // briefly; it is skipped if the fragment has been detached by then.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (resultActivity && getActivity() != null) {
                                    Intent channelIntent = new Intent(getActivity(), ChannelPage.class);
                                    channelIntent.putExtra("isFrom_shortcut", true);
                                    channelIntent.putExtra("shortcut_page_type", false);
                                    channelIntent.putExtra("shortcut_is_program", true);
                                    // Example: if a tag is named N and the query is the base
                                    // keyword, a space, N, then a space and abc, the search text
                                    // sent is abc and the page title is the base keyword plus N.
                                    channelIntent.putExtra("voiceSearchText", query.replace("پایگاه " +
                                            commandTags.get(selectedItem).getName(), "").trim());
                                    channelIntent.putExtra("shortcut_page_title", "پایگاه " +
                                            commandTags.get(selectedItem).getName());
                                    channelIntent.putExtra("shortcut_page_id", commandTags.get(selectedItem).getId());
                                    channelIntent.putExtra("shortcut_radio_id", commandTags.get(selectedItem).getSubId());
                                    channelIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    channelIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(channelIntent);
                                    dismissAllowingStateLoss();
                                }
                            }
                        },1500);
                        break;
                    }
                }

                // A missed lookup is reported only when navigation was requested; the music path
                // with resultActivity false stays silent and waits for a button.
                if(!itemFound && resultActivity){
                    showNotFound("notFound");
                }
            }
        }).start();
    }

    /**
     * Same title animation as openPage, but it always targets the downloads screen and leaves the
     * dialog open.
     */
    public final void openDownloadPage(){
        queryFound=true;
        binding.title.setTextColor(getResources().getColor(R.color.material_green_800));
        binding.title.animate().scaleX(1.2f).scaleY(1.2f).setDuration(800).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The animation can finish after the fragment has been detached, when there is no
                // activity left to start from.
                if (getActivity() == null)
                    return;
                Intent channelIntent=new Intent(getActivity(), ChannelPage.class);
                channelIntent.putExtra("is_formDownload",true);
                channelIntent.putExtra("pageIdKey","");
                channelIntent.putExtra("fromDownloadAction",true);
                channelIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                channelIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(channelIntent);
            }
        }).start();
    }

    /**
     * Must run after onCreateView because it reads the binding; it disables the record button
     * until a result or error re-enables it.
     */
    public final void initialParams() {
        binding.record.setEnabled(false);
        // Built from the activity, so this needs the fragment to be attached.
        speechRecognizer=SpeechRecognizer.createSpeechRecognizer(getActivity());
        recognizerIntent=new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getActivity().getPackageName());

        recognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "نظر شما...");
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Only one hypothesis is requested, and onResults reads just the first entry.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa");
        // A 60-second minimum and 4-second silence thresholds keep the session open through pauses
        // in a spoken command; partial results let the title follow the speech as it arrives.
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, 60000);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, 4000);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, 4000);
        recognizerIntent.putExtra("android.speech.extra.DICTATION_MODE", true);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);


        SpeechListener speechListener=new SpeechListener();
        speechRecognizer.setRecognitionListener(speechListener);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Both tag lists are stored as JSON arrays of AudioCommandModel; an empty string skips
        // parsing and a null or empty parse leaves the list empty.
        String jsonRadioTags= UserPreferences.preferences.getString("audioCommandRadioTags", "");
        if(!jsonRadioTags.isEmpty()){
            List<AudioCommandModel> radioModels=new Gson().fromJson(jsonRadioTags,new TypeToken<List<AudioCommandModel>>(){}.getType());
            if(radioModels!=null && radioModels.size()>0){
                radioTags.addAll(radioModels);
            }
        }

        String jsonCommandTags= UserPreferences.preferences.getString("audioCommandTags", "");
        if(!jsonCommandTags.isEmpty()){
            List<AudioCommandModel> commandModels=new Gson().fromJson(jsonCommandTags,new TypeToken<List<AudioCommandModel>>(){}.getType());
            if(commandModels!=null && commandModels.size()>0){
                commandTags.addAll(commandModels);
            }
        }

        // A supplied query bypasses the recognizer entirely and is routed at once, with the record
        // button still disabled.
        if(initialQuery!=null && !initialQuery.isEmpty()){
            query=initialQuery;
            binding.title.setText(query);
            processQuery();
        }
        else {
            speechRecognizer.startListening(recognizerIntent);
        }
    }

    /**
     * Wires the buttons; record re-arms the recognizer, back closes the sheet, and the help button
     * opens a help dialog on the host activity.
     */
    public final void itemListener(){
        binding.record.setOnClickListener(view -> {
            //region pulse animate
            if (pulseAnimator != null) {
                // Resumes the animator paused in onResults; a cancelled one is replaced instead in
                // onReadyForSpeech.
                pulseAnimator.resume();
                binding.startRecord.startRippleAnimation();
            }
            binding.radioTitle.setText("شروع دریافت فرمان");
            binding.title.setText("");

            binding.showRecords.setVisibility(View.GONE);
            // Disabling the button stops a second startListening call while a session is active;
            // onError or the not-found path re-enables it.
            binding.record.setEnabled(false);
            binding.backImage.setVisibility(View.GONE);
            //endregion
            speechRecognizer.startListening(recognizerIntent);
        });

        binding.backImage.setOnClickListener(view -> dismissAllowingStateLoss());

        binding.showRecords.setOnClickListener(view -> {
            // Throws if the fragment is detached or the host activity is not a
            // RecordAudioActivity, since the help dialog is stored on that activity.
            RecordAudioActivity recordAudioActivity=(RecordAudioActivity)Objects.requireNonNull(getActivity());
            recordAudioActivity.helpDialog=NortaNixDialogFragment.newInstance();
            recordAudioActivity.helpDialog.show(recordAudioActivity.getSupportFragmentManager(), "helpDialog");
        });


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated through data binding; every other method reaches its views through this
        // binding.
        binding=androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.audio_command_dialog_frag, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Setup runs before the click wiring; any exception is only printed, which can leave the
        // sheet shown without working buttons.
        try {
            initialParams();
            itemListener();
            binding.executePendingBindings();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }



    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new BottomSheetDialog(getContext(),this.getTheme()) ;
        // The sheet is forced to the expanded state once shown, so it opens at full height rather
        // than at its peek height.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog _bDialog = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = (FrameLayout) _bDialog.findViewById(R.id.design_bottom_sheet);
                //That is for expand dialog
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });

        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A nested dialog reports to its parent fragment, otherwise to the activity; whichever is
        // used must implement QueryListener or the cast throws.
        Fragment dest = getParentFragment();
        if (dest != null) {
            listener = (QueryListener) dest;
        } else {
            listener = (QueryListener) context;
        }
    }


    @Override
    public void onDestroyView() {
        // The recognizer is made with the view, so it is released with it.
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Clearing the listener drops the host reference once the fragment leaves it.
        listener =null;
        if(pulseAnimator!=null){
            pulseAnimator.cancel();
            binding.startRecord.stopRippleAnimation();
        }
        super.onDetach();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if(pulseAnimator!=null){
            pulseAnimator.cancel();
            binding.startRecord.stopRippleAnimation();
        }

        // Reports the final query text, which may carry a base prefix or have the category word
        // stripped by processQuery.
        listener.onQuery(query);
    }

    /**
     * Inner listener that drives the UI from recognizer events; results feed processQuery, errors
     * feed the retry state and the chat log.
     */
    public class SpeechListener implements RecognitionListener{

        @Override
        public void onReadyForSpeech(Bundle params) {
            Log.d("alexSpeechTest", "onReadyForSpeech");
            binding.radioTitle.setText("شروع ضبط صدا");
            binding.startRecord.startRippleAnimation();


            // Start the pulsation animation
            if (pulseAnimator == null || !pulseAnimator.isRunning()) {
                // A new pulse is built only when none exists or the old one has stopped; a paused
                // animator has not ended, so it is kept and later resumed by the record button.
                // Each cycle scales 1 to 1.25 and back over 1500 ms and repeats forever.
                pulseAnimator = ValueAnimator.ofFloat(1f, 1.25f, 1f);
                pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {



                        float scaleValue = (float) animation.getAnimatedValue();
                        binding.record.setScaleX(scaleValue);
                        binding.record.setScaleY(scaleValue);
                        // Alpha is 2 minus the scale, so the button is fully opaque at rest and
                        // 0.75 at the peak.
                        binding.record.setAlpha(2f-scaleValue);
                        // The tint blend ratio is 5 times the distance from scale 1, so at scale
                        // 1.1 the colour sits halfway between the base colour (white at night,
                        // gray by day) and green, and reaches full green at 1.2.
                        if(UserPreferences.getNightModeState()){
                            binding.record.setColorFilter(androidx.core.graphics.ColorUtils.blendARGB(getResources().getColor(R.color.white),getResources().getColor(R.color.material_green_800),5*Math.abs(1f-scaleValue)));
                        }
                        else {
                            binding.record.setColorFilter(androidx.core.graphics.ColorUtils.blendARGB(getResources().getColor(R.color.gray_80),getResources().getColor(R.color.material_green_800),5*Math.abs(1f-scaleValue)));
                        }
                    }
                });
                pulseAnimator.setDuration(1500);
                pulseAnimator.setRepeatMode(ValueAnimator.RESTART);
                pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
                pulseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                pulseAnimator.start();

            }

        }

        @Override
        public void onBeginningOfSpeech() {
            Log.d("alexSpeechTest", "onBeginingOfSpeech");
        }

        @Override
        public void onRmsChanged(float rmsdB) {

        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            // Raw audio chunks are only logged.
            Log.d("alexBuffer", "buffer="+ Arrays.toString(buffer));
        }

        @Override
        public void onEndOfSpeech() {
            Log.d("alexSpeechTest", "onEndOfSpeech");

        }

        @Override
        public void onError(int error) {

            // Any recognizer error restores the retry controls and cancels the pulse, so the next
            // onReadyForSpeech builds a fresh one.
            binding.radioTitle.setText("دستور مفهوم نبود دوباره امتحان کنید");
            binding.showRecords.setVisibility(View.VISIBLE);
            binding.backImage.setVisibility(View.VISIBLE);
            binding.record.setEnabled(true);

            if(pulseAnimator!=null){
                pulseAnimator.cancel();
                binding.startRecord.stopRippleAnimation();
            }

            // The error exchange is logged only if the title still shows text from partial
            // results; otherwise showResponse adds nothing.
            showResponse("error");

            Log.d("alexSpeechTest", "error = "+error);
        }

        @Override
        public void onResults(Bundle results) {
            Log.d("alexSpeechTest", "onResults="+ results.toString());

            // The first entry is used, matching the single result requested in initialParams.
            ArrayList resultList = results
                    .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

            query = resultList.get(0).toString();

            binding.title.setText(resultList.get(0).toString());

            if(pulseAnimator!=null){
                // Paused rather than cancelled, so the record button can resume the same animator
                // for the next attempt.
                pulseAnimator.pause();
                binding.startRecord.stopRippleAnimation();
            }

            // Blank text skips routing and goes straight to the retry state; the not-found
            // exchange is logged only if the title shows some text, for example whitespace.
            if(!query.trim().isEmpty()){
                processQuery();
            }
            else {
                binding.radioTitle.setText("دستور مفهوم نبود دوباره امتحان کنید");
                binding.showRecords.setVisibility(View.VISIBLE);
                binding.backImage.setVisibility(View.VISIBLE);
                binding.record.setEnabled(true);
                binding.showRecords.startAnimation(AnimationUtils.loadAnimation(getActivity(),R.anim.grow_fade_in));

                showResponse("notFound");
            }
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            ArrayList resultList = partialResults
                    .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

            // Partial hypotheses overwrite query as they arrive, so the field always holds the
            // newest text even if the final result never comes.
            query = resultList.get(0).toString();

            binding.title.setText(resultList.get(0).toString());


            // Pushes the title change to the screen immediately instead of waiting for the next
            // frame's binding pass.
            binding.executePendingBindings();
        }

        @Override
        public void onEvent(int eventType, Bundle params) {

        }
    }
}
