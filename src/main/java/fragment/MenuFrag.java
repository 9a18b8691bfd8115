/*
 * Builds the app's side menu screen on top of a data-binding base fragment. Almost every row's
 * click handler casts the host activity to ChannelPage and either opens another screen, changes a
 * stored preference, or starts an outside app. The binding and view model fields are filled in
 * first, and every later method reads them. Stored preferences decide the initial switch and label
 * state. The voice-command switch starts and binds AudioCommandService, and later stops it by
 * binding again while bindAction is "cancel". Contact-form results go from the repository's
 * LiveData through the view model's contactUs source to the observer set up in observeApi.
 */
package fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.core.app.ShareCompat;

import app.util.AppUtils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;

import app.config.UserPreferences;
import app.ui.BaseViewModelFragment;
import app.viewmodel.ContactSourceObserver;
import app.viewmodel.ContactUsViewModel;

import audioCommand.AudioCommandService;

import com.aditya.filebrowser.FileBrowser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import d.b.a.a.TextBuilder;

import ir.braravex.ChannelPage;
import ir.garvimex.braravex3.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import app.ui.binding.SettingsBinding3;

import restOptions.restModel.ContactUsResponseModel;
import ir.talletix.network.model.IntroResponseModel;

/**
 * A simple {@link Fragment} subclass.
 */
public class MenuFrag extends BaseViewModelFragment<SettingsBinding3, ContactUsViewModel> {


    public boolean mIslistening;
    public SpeechRecognizer mSpeechRecognizer;
    public Intent mSpeechRecognizerIntent;
    /**
     * Assigned in onViewCreated from the base class binding. Every view access in this class goes
     * through it, so no listener or helper may run before onViewCreated.
     */
    public SettingsBinding3 menuFragBinding;
    /**
     * Assigned in getViewModel. Read by observeApi and the submit button handler.
     */
    public ContactUsViewModel menuFragViewModel;
    public File prevFile;
    /**
     * commandIntent and serviceConnection are set together, only by startAudioCommandService.
     * bindAudioService and onDestroy check them for null to tell whether this fragment instance
     * started and bound the service.
     */
    public Intent commandIntent;
    public ServiceConnection serviceConnection;
    /**
     * Either "" or "cancel". It is read in onServiceConnected: "cancel" makes the next connection
     * tear the service down, after which it is reset to "".
     */
    public String bindAction = "";

    /**
     * Any mounted state counts as available. A read-only mount counts only when the caller does
     * not need write access. For example, MEDIA_MOUNTED_READ_ONLY gives false when
     * requireWriteAccess is true and true when it is false.
     */
    public static boolean hasStorage(boolean requireWriteAccess) {
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        } else
            return !requireWriteAccess && Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

    /**
     * Probes writability through the DCIM folder under the external storage root. The folder is
     * created if it is missing, so this check has a side effect. It returns false when creation
     * fails, otherwise whatever canWrite reports.
     */
    public static boolean checkFsWritable() {

        String directoryName = Environment.getExternalStorageDirectory().toString() + "/DCIM";
        File directory = new File(directoryName);
        if (!directory.isDirectory()) {
            if (!directory.mkdirs()) return false;
        }
        return directory.canWrite();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Steps run in order inside one try: state is restored from preferences, then listeners
        // are wired, then the API result is observed. If any step throws, the steps after it are
        // skipped and the exception is only recorded to Crashlytics.
        super.onViewCreated(view, savedInstanceState);
        try {
            menuFragBinding = getViewDataBinding();
            menuFragBinding.setSwitchChecked(UserPreferences.isUserLoggedIn());
            menuFragBinding.seventhLabel.setText("رادیو نمونه: 3.8.91");
            initialParams();
            itemClickListener();
            observeApi();
            new checkPrevDownloadExist().execute();
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    private void initialParams() {
        // Only restores the switch and title text. It does not start the service, so the switch
        // can show on while no service is running.
        if (Boolean.valueOf(UserPreferences.sharedPreferences.getBoolean("audioCommandState", false))) {
            menuFragBinding.mainSwitch.setChecked(true);
            menuFragBinding.titleText.setText("فرمان صوتی فعال");
        }

        // The token label keeps its layout text unless a token is stored.
        if (!UserPreferences.getStringPreference("SaveUserToken").isEmpty())
            menuFragBinding.sixthLabel.setText("شناسه اختصاصی: " + UserPreferences.getStringPreference("SaveUserToken"));


        // Label and switch are set from the same stored flag. The sixthFrame handler relies on the
        // label text matching these exact strings.
        if (UserPreferences.getNightModeState()) {
            menuFragBinding.thirdLabel.setText("حالت شب");
            menuFragBinding.secondarySwitch.setChecked(true);
        } else {
            menuFragBinding.thirdLabel.setText("حالت روز");
            menuFragBinding.secondarySwitch.setChecked(false);
        }

        updateProfileParams();

        long timeIsListened = UserPreferences.getLongValue("savePlaySecond");

        // Zero means nothing was recorded, so the label is hidden. Any other value is passed to
        // AppUtils.formatDuration and shown with a prefix.
        if (timeIsListened == 0)
            menuFragBinding.firstLabel.setVisibility(View.GONE);
        else {
            String time = "کل زمان شنیده شده: " + AppUtils.formatDuration(timeIsListened);
            menuFragBinding.firstLabel.setText(time);
        }
    }

    /**
     * Wires every clickable view. Most handlers cast mActivity to ChannelPage, so clicks throw
     * ClassCastException if this fragment is hosted elsewhere.
     */
    private void itemClickListener() {

        menuFragBinding.eleventhFrame.setOnClickListener(view -> {
            ((ChannelPage) mActivity).showTypeFragment(true);
        });

        menuFragBinding.sixteenthFrame.setOnClickListener(view -> {
            ChannelPage activity1 = (ChannelPage) mActivity;
            // The new fragment is stored on the activity and added over mainFrame with the tag
            // "questionListFrag". It is not put on the back stack.
            activity1.questionListFrag = QuestionListFrag.newInstance(true, "");
            FragmentManager fm = activity1.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.frag_slide_up, R.anim.frag_slide_down);
            fragmentTransaction.add(R.id.mainFrame, activity1.questionListFrag, "questionListFrag");
            fragmentTransaction.commit();
        });

        menuFragBinding.clearIcon.setOnClickListener(view -> mActivity.onBackPressed());

        menuFragBinding.secondFrame.setOnClickListener(view -> {

            ChannelPage activity1 = (ChannelPage) mActivity;
            // The menu is dismissed through the activity's back handling first, and only then is
            // landingFrag shown again and the overlay hidden.
            activity1.onBackPressed();
            FragmentManager fm = activity1.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            fragmentTransaction.show(activity1.landingFrag);
            fragmentTransaction.commit();
            activity1.binding2.overlayFrame.setVisibility(View.GONE);
            // The landing margin is reset only while the sliding player panel is visible in some
            // state. With the panel hidden, the margin is left as it is.
            if (activity1.binding2.slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.HIDDEN)
                activity1.landingFrag.setMarginState(0);

            activity1.handleAction("landing");
        });

        menuFragBinding.formLinear.setOnClickListener(view -> ((ChannelPage) mActivity).showProfile());

        menuFragBinding.cancelButton.setOnClickListener(view -> ((ChannelPage) mActivity).showProfile());

        menuFragBinding.twelfthFrame.setOnClickListener(view -> {
            ChannelPage activity1 = (ChannelPage) mActivity;
            activity1.settingsFrag  =  new SettingsFrag();
            FragmentManager fm = activity1.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.frag_fade_in, R.anim.frag_fade_out);
            fragmentTransaction.add(R.id.mainFrame, activity1.settingsFrag);
            // commitAllowingStateLoss lets this run even after the activity saved its state, at
            // the cost of the transaction possibly being lost on restore. Nothing is added to the
            // back stack.
            fragmentTransaction.commitAllowingStateLoss();
        });

        menuFragBinding.tenthFrame.setOnClickListener(view -> ((ChannelPage) mActivity).showReminderFragment());

        menuFragBinding.sixthFrame.setOnClickListener(view -> {
            // The current mode is decided by comparing the label text, not by reading the
            // preference. The new mode is saved and the activity is restarted so the theme change
            // takes effect.
            if (menuFragBinding.thirdLabel.getText().toString().equalsIgnoreCase("حالت روز")) {
                menuFragBinding.thirdLabel.setText("حالت شب");
                UserPreferences.setNightMode(true);
            } else {
                menuFragBinding.thirdLabel.setText("حالت روز");
                UserPreferences.setNightMode(false);
            }
            ((ChannelPage) mActivity).restart();
        });

        menuFragBinding.secondarySwitch.setOnClickListener(view -> {
            // isChecked already reflects the toggle made by this click, so checked means the user
            // just switched night mode on.
            if (menuFragBinding.secondarySwitch.isChecked()) {
                menuFragBinding.thirdLabel.setText("حالت شب");
                UserPreferences.setNightMode(true);
            } else {
                menuFragBinding.thirdLabel.setText("حالت روز");
                UserPreferences.setNightMode(false);
            }
            ((ChannelPage) mActivity).restart();
        });

        menuFragBinding.fourteenthFrame.setOnClickListener(view -> {
            ContextThemeWrapper ctw = new ContextThemeWrapper(mActivity, R.style.PopupMenu);
            PopupMenu popup = new PopupMenu(ctw, menuFragBinding.fifthLabel);
            popup.getMenu().add(0, 1, 1, "حافظه داخلی");
            popup.getMenu().add(0, 2, 2, "حافظه خارجی");
            popup.show();

            // Item id 1 stores storagePlace as true. Any other id, which here can only be 2,
            // stores false.
            popup.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == 1) {
                    menuFragBinding.fifthLabel.setText("حافظه داخلی");
                    TextBuilder.putBoolean(UserPreferences.sharedPreferences, "storagePlace", true);
                } else {
                    menuFragBinding.fifthLabel.setText("حافظه خارجی");
                    TextBuilder.putBoolean(UserPreferences.sharedPreferences, "storagePlace", false);
                }

                return false;
            });
        });

        menuFragBinding.mainSwitch.setOnClickListener(view -> {

            if (menuFragBinding.mainSwitch.isChecked()) {
                // The preference is set to on first and reset to off in each branch that cannot
                // finish the start.
                UserPreferences.setAudioCommandState(Boolean.TRUE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        // If the microphone permission is missing, the request is sent and the
                        // switch is reverted right away. The user has to tap again after granting
                        // it.
                        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 25);
                        menuFragBinding.mainSwitch.setChecked(false);
                        UserPreferences.setAudioCommandState(Boolean.FALSE);
                    } else {
                        // Drawing over other apps also needs explicit consent on API 23 and above.
                        // Without it the switch is reverted and the system settings page is opened
                        // instead.
                        if (!Settings.canDrawOverlays(mActivity)) {
                            menuFragBinding.mainSwitch.setChecked(false);
                            UserPreferences.setAudioCommandState(Boolean.FALSE);
                            askPermission();
                        } else {
                            startAudioCommandService();
                            // Safe to clear after the start call: onServiceConnected is delivered
                            // later on the main thread, so the first connection sees "" and leaves
                            // the service running.
                            bindAction = "";
                            menuFragBinding.titleText.setText("فرمان صوتی فعال");
                        }
                    }
                } else {
                    startAudioCommandService();
                    bindAction = "";
                    menuFragBinding.titleText.setText("فرمان صوتی فعال");
                }
            } else {
                UserPreferences.setAudioCommandState(Boolean.FALSE);
                // Setting "cancel" before bindAudioService means the rebind it triggers stops the
                // service inside onServiceConnected.
                bindAction = "cancel";
                bindAudioService();
                menuFragBinding.titleText.setText("فرمان صوتی غیرفعال");
            }
        });

        // performClick toggles the switch and runs its click listener, so tapping the title
        // behaves exactly like tapping the switch.
        menuFragBinding.titleText.setOnClickListener(view -> menuFragBinding.mainSwitch.performClick());

        menuFragBinding.avatarFrame.setOnClickListener(view -> {
            Dialog dialog = new AlertDialog.Builder(mActivity, R.style.AlertDialogTheme)
                    .setMessage("در صورت پشتیبان گیری از اطلاعات برنامه در صورت پاک کردن داده یا حذف برنامه در صورت موجود بودن فایل ها می توانید مجددا زمان گوش دادن فایل ها و اطلاعات مربوط به دانلود را بازیابی نمایید")
                    .setPositiveButton("پشتیبان گیری", (dialogInterface, i) -> {
                        // Runs the database copy on the main thread before the dialog is
                        // dismissed.
                        backUpFromDatabase();

                        dialogInterface.dismiss();
                    }).setNegativeButton("انصراف", (dialogInterface, i) -> dialogInterface.dismiss()).create();
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        });

        menuFragBinding.buttonFrame.setOnClickListener(view -> {
            // The menu is closed before the activity asks for storage permission, so the
            // permission prompt appears over the main screen.
            mActivity.onBackPressed();
            ChannelPage activity = (ChannelPage) mActivity;
            activity.requestStoragePermission();
        });

        menuFragBinding.fifteenthFrame.setOnClickListener(view -> {
            ChannelPage activity = (ChannelPage) mActivity;
            // Passes a fixed stream address to the player, then closes the menu.
            activity.loadPlayer("http://api.radio.example/radio/playbyepgid/?e=145194939", "");
            mActivity.onBackPressed();
        });

        menuFragBinding.seventhFrame.setOnClickListener(view -> ((ChannelPage) mActivity).showPlaylist());

        menuFragBinding.thirdFrame.setOnClickListener(view -> {
            // Help needs both a network connection and the intro list that the main page stored
            // earlier as JSON under "introPageImage". Each missing condition shows its own toast.
            if (AppUtils.isNetworkConnected(mActivity)) {
                String list = UserPreferences.sharedPreferences.getString("introPageImage", "");
                if (!list.isEmpty()) {
                    // A TypeToken subclass is needed because Gson cannot recover the List element
                    // type from a plain class literal.
                    List<IntroResponseModel> introResponseModels = new Gson().fromJson(list, new TypeToken<List<IntroResponseModel>>() {
                    }.getType());
                    ChannelPage activity2 = (ChannelPage) mActivity;
                    activity2.showIntro(introResponseModels, "menu");
                } else
                    Toast.makeText(mActivity, "برای دسترسی به راهنما اینترنت گوشی را وصل کرده و صفحه اصلی را بارگذاری نمایید", Toast.LENGTH_LONG).show();
            } else
                Toast.makeText(mActivity, "برای دسترسی به راهنما اینترنت گوشی را متصل نمایید", Toast.LENGTH_LONG).show();
        });

        menuFragBinding.eighthFrame.setOnClickListener(view -> {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.fromFile(prevFile);
                // First tries any app that opens a folder via the "resource/folder" type. If
                // nothing resolves, it falls back to the library FileBrowser, with its start
                // directory passed as INITIAL_DIRECTORY.
                intent.setDataAndType(uri, "resource/folder");
                if (intent.resolveActivityInfo(mActivity.getPackageManager(), 0) != null) {
                    startActivity(intent);
                } else {
                    Intent browseActivity = new Intent(mActivity, FileBrowser.class);
                    browseActivity.putExtra("INITIAL_DIRECTORY", prevFile.getAbsolutePath());
                    startActivity(browseActivity);
                }
            } catch (Exception ex) {
                // Any failure here is logged through TextBuilder and the click does nothing
                // visible.
                TextBuilder.logError(ex, ex);
            }
        });

        menuFragBinding.rootFrame.setOnClickListener(view -> {
            try {
                // The address is read from preferences at click time. Parse or launch failures,
                // such as no app able to view it, are only logged.
                String url = UserPreferences.getStringValue("about_us_link");
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            } catch (Exception ex) {
                TextBuilder.logError(ex, ex);
            }

        });

        menuFragBinding.fifthFrame.setOnClickListener(view -> {
            ChannelPage activity1 = (ChannelPage) mActivity;
            activity1.messageFrag = new MessageFrag();
            FragmentManager fm = activity1.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
            fragmentTransaction.add(R.id.mainFrame, activity1.messageFrag);
            // Unlike the settings screen, this one is put on the back stack, so a back press pops
            // it instead of going through the activity's own back handling.
            fragmentTransaction.addToBackStack("");
            fragmentTransaction.commitAllowingStateLoss();
        });

        menuFragBinding.thirteenthFrame.setOnClickListener(view -> shareApp());

        menuFragBinding.ninthFrame.setOnClickListener(view -> rateApp());

        menuFragBinding.submitFrame.setOnClickListener(view -> {
            menuFragBinding.cancelFrame.setVisibility(View.VISIBLE);
            menuFragBinding.cancelFrame.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.frag_fade_in));
        });

        menuFragBinding.editIcon.setOnClickListener(view -> {
            menuFragBinding.cancelFrame.setVisibility(View.GONE);
            menuFragBinding.cancelFrame.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.frag_fade_out));
        });

        // Finishes the whole host activity, not just this menu.
        menuFragBinding.firstFrame.setOnClickListener(view -> {
            ChannelPage activity1 = (ChannelPage) mActivity;
            activity1.finish();
        });

        menuFragBinding.submitButton.setOnClickListener(view -> {
            // Name (thirdInput) and comment (firstInput) are required. The other two fields are
            // sent as typed, even when empty.
            if (!menuFragBinding.thirdInput.getText().toString().isEmpty() && !menuFragBinding.firstInput.getText().toString().isEmpty()) {
                ContactUsViewModel viewModel = menuFragViewModel;
                String api = getResources().getString(R.string.contactUsApi);
                String name = menuFragBinding.thirdInput.getText().toString();
                String secondInputText = menuFragBinding.secondInput.getText().toString();
                String fourthInputText = menuFragBinding.fourthInput.getText().toString();
                String comment = menuFragBinding.firstInput.getText().toString();
                // The repository returns a new LiveData for each submit. Adding it as a source of
                // contactUs sends its result to the observer registered in observeApi, which shows
                // the toast and hides the form.
                LiveData data = viewModel.repository.postContactUs(api, name, secondInputText, fourthInputText, comment);
                viewModel.contactUs.addSource(data, new ContactSourceObserver(viewModel, data));
            } else
                Toast.makeText(mActivity, "وارد کردن نام و دیدگاه ضروری است", Toast.LENGTH_LONG).show();
        });

    }

    @Override
    public void onDestroy() {
        if (serviceConnection != null) {
            try {
                // unbindService throws if the connection is not currently bound. That happens, for
                // example, during the 100 ms gap in bindAudioService, so the exception is caught
                // and only printed.
                mActivity.unbindService(serviceConnection);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public ContactUsViewModel getViewModel() {

        // ViewModelProvider scoped to this fragment returns the same instance across configuration
        // changes. The instance is also stored in the field for later use.
        menuFragViewModel = new ViewModelProvider(this).get(ContactUsViewModel.class);
        return menuFragViewModel;

    }

    @Override
    public int getBindingVariables() {
        return 28;
    }

    @Override
    public int getLayoutId() {
        return R.layout.menu_frag;
    }

    @Override
    public String getPageTitle() {
        return "منو";
    }


    @TargetApi(Build.VERSION_CODES.M)
    public void askPermission() {
        // Opens the overlay-permission page for this app's package. The switch stays off, so the
        // user must turn it on again after granting.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + mActivity.getPackageName()));
        startActivityForResult(intent, 67);
    }

    private void observeApi() {
        // Observes with the fragment itself as lifecycle owner. A null value is ignored.
        menuFragViewModel.contactUs.observe(this, contactUsResponseModel -> {
            if (contactUsResponseModel != null) {
                // Success is decided by comparing the response code as the string "200". Either
                // outcome hides the form afterwards.
                if (contactUsResponseModel.getResponseCode().equals("200"))
                    Toast.makeText(mActivity, "دیدگاه با موفقیت ارسال شد منتظر نظرات سازنده شما هستیم", Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(mActivity, "اشکال در ارسال", Toast.LENGTH_LONG).show();

                menuFragBinding.cancelFrame.setVisibility(View.GONE);
                menuFragBinding.cancelFrame.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.frag_fade_out));
            }
        });
    }

    /**
     * The fade-in runs only when the view was not already visible, so repeated calls only swap the
     * text and image. Both arguments are resource ids.
     */
    private void setBackgroundMessage(View emptyView, int text, int image) {

        if (emptyView.getVisibility() != View.VISIBLE) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.startAnimation(AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in));
        }
        TextView emptyText = emptyView.findViewById(R.id.messageText);
        emptyText.setText(text);
        ImageView backImage = emptyView.findViewById(R.id.messageImage);
        backImage.setImageResource(image);
    }

    public void shareApp() {
        String message = "رادیو نمونه، یک دنیای بزرگ شنیدنی\nمجموعه ای ارزشمند از پخش زنده و آرشیو رادیو، موسیقی، کتاب گویا، کودک، قرآن، سخنرانی و مداحی\nاپلیکیشن رادیو نمونه را از\nhttp://radio.example/\nرایگان دریافت کنید";
        // Sends a plain-text message through the system chooser, so the user picks the target app.
        ShareCompat.IntentBuilder shareBuilder = new ShareCompat.IntentBuilder(mActivity);
        shareBuilder.setText(message);
        shareBuilder.setType("text/plain");
        shareBuilder.setChooserTitle("به اشتراک گذاری از طریق:");
        shareBuilder.startChooser();
    }

    /**
     * Public entry so other screens can refresh the profile header after a login or logout.
     */
    public void updateProfile() {
        updateProfileParams();
    }

    private void updateProfileParams() {
        // When logged in, a non-empty avatar address is loaded through ImageLoader; otherwise the
        // default avatar is shown. The stored name falls back to the guest label and is trimmed
        // before display.
        if (UserPreferences.isUserLoggedIn()) {
            menuFragBinding.setSwitchChecked(true);

            if (!UserPreferences.getUserAvatarImage().isEmpty())
                ImageLoader.getInstance().displayImage(UserPreferences.getUserAvatarImage(), menuFragBinding.profileImage);
            else
                menuFragBinding.profileImage.setImageResource(R.drawable.avatar);

            menuFragBinding.fourthLabel.setText(UserPreferences.sharedPreferences.getString("userPhoneNumber", ""));
            String name = UserPreferences.sharedPreferences.getString("userName", "کاربر مهمان");
            menuFragBinding.secondLabel.setText(name.trim());
            menuFragBinding.firstIcon.setImageResource(R.drawable.ic_approve_icon);
        } else {
            menuFragBinding.setSwitchChecked(false);
            menuFragBinding.profileImage.setImageResource(R.drawable.avatar);
            menuFragBinding.fourthLabel.setText("");
            menuFragBinding.profileImage.setImageResource(R.drawable.avatar);
            menuFragBinding.secondLabel.setText("کاربر مهمان هستید");
            menuFragBinding.firstIcon.setImageResource(R.drawable.ic_not_approve_icon);
        }
        // Applies the pending setSwitchChecked value to the views now instead of on the next
        // frame.
        menuFragBinding.executePendingBindings();
    }

    private String getShareString() {
        // Builds the store web address from this app's package name.
        return "http://play.google.com/store/apps/details?id=" + mActivity.getPackageName();

    }

    public void showGooglePlayRatingDialog() {
        Uri uri = Uri.parse("googleplay://details?id=" + mActivity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // These flags launch the store page as a separate document task that does not stay in
        // history.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + mActivity.getPackageName())));
        }
    }

    public void showBazaarRatingDialog() {
        Intent bazaarIntent = new Intent(Intent.ACTION_EDIT);
        bazaarIntent.setData(Uri.parse("bazaar://details?id=" + mActivity.getPackageName()));
        // Setting the package limits the intent to that one store app. If it is missing, the
        // launch throws and the toast tells the user to install it.
        bazaarIntent.setPackage("com.farsitel.bazaar");
        try {
            startActivity(bazaarIntent);
        } catch (Exception ex) {
            Toast.makeText(mActivity, "برای ثبت نظر خود باید کافه بازار روی دستگاه شما نصب شده باشد.", Toast.LENGTH_LONG).show();
        }
    }

    public void showMyketRatingDialog() {
        try {
            // This uses the store's own scheme without a package restriction. Any launch failure
            // shows the install hint.
            String url = "myket://comment?id=" + mActivity.getPackageName();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception ex) {
            Toast.makeText(mActivity, "برای نظر دادن در مایکت، باید اپ مایکت روی دستگاه شما نصب شده باشد.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only the first store option is offered.
     */
    public void rateApp() {
        showGooglePlayRatingDialog();
    }

    private void backUpFromDatabase() {
        try {
            // The database is copied into a folder under the external storage root. File
            // normalization collapses the doubled leading separator.
            String backupDBPath = "//SampleRadio";
            File currentDB = mActivity.getDatabasePath("DATABASE.db");
            if (currentDB.exists()) {
                try (InputStream myInput = new FileInputStream(currentDB)) {
                File folder = new File(Environment.getExternalStorageDirectory(), backupDBPath);

                if (!folder.exists()) {
                    // The result of mkdirs is not checked. If the folder still does not exist, the
                    // FileOutputStream below throws and the outer catch shows the failure toast.
                    folder.mkdirs();
                }

                String destinationPath = folder.getPath() + "/" + "DATABASE.db";

                try (FileOutputStream myOutput = new FileOutputStream(destinationPath)) {

                // transfer bytes from the input file to the output file
                byte[] buffer = new byte[16 * 1024];
                // Copies in 16 KB chunks and writes only the bytes actually read. A 40,000-byte
                // file gives reads of 16384, 16384 and 7232, then -1 ends the loop.
                int length;
                while ((length = myInput.read(buffer)) != -1) {
                    myOutput.write(buffer, 0, length);
                }

                }
                }
                // Reached only after both try-with-resources blocks have closed their streams.
                Toast.makeText(mActivity, "پشتیبان گیری با موفقیت انجام شد", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(mActivity, "هنوز پایگاه داده ای ساخته نشده است", Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mActivity, "پشتیبان گیری انجام نشد", Toast.LENGTH_LONG).show();
        }
    }

    private void checkStorageExist() {

        // The storage-location row is shown only when writable external storage is mounted. Its
        // label defaults to the internal option when nothing is stored.
        if ((hasStorage(true))) {
            menuFragBinding.fourteenthFrame.setVisibility(View.VISIBLE);
            menuFragBinding.fifthLabel.setText(UserPreferences.sharedPreferences.getBoolean("storagePlace", true) ? "حافظه داخلی" : "حافظه خارجی");
        }
    }

    private void startAudioCommandService() {
        // Each call replaces both fields, so later unbind and rebind calls use the newest
        // connection.
        commandIntent = new Intent(mActivity, AudioCommandService.class);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder binder) {

                AudioCommandService.ServiceBinder mService = (AudioCommandService.ServiceBinder) binder;
                // The service is stopped from inside the connection callback. This way the overlay
                // view it added to the WindowManager can be removed through its own fields before
                // stopForeground and stopSelf.
                if (bindAction.equalsIgnoreCase("cancel")) {
                    // remove the overlay view and stop the service
                    AudioCommandService service = mService.getService();
                    WindowManager windowManager = service.windowManager;
                    if (windowManager != null) {
                        View overlayView = service.overlayView;
                        if (overlayView != null) {
                            windowManager.removeView(overlayView);
                        }
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        service.stopForeground(true);
                    } else {
                        service.stopForeground(true);
                    }
                    service.stopSelf();
                    UserPreferences.setAudioCommandState(Boolean.FALSE);
                    // Reset so a later connection does not stop the service again.
                    bindAction = "";
                }
                Log.d("devBindTest", "test=connect" + className);
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                Log.d("devBindTest", "test=disconnect" + arg0);
            }

            @Override
            public void onBindingDied(ComponentName name) {
                Log.d("devBindTest", "test=diedBind" + name);
            }

            @Override
            public void onNullBinding(ComponentName name) {
                Log.d("devBindTest", "test=nullBind" + name);
            }

        };
        commandIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        commandIntent.setAction(Intent.ACTION_USER_FOREGROUND);
        // ContextCompat.startForegroundService checks the API level itself and uses a plain
        // startService below API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mActivity.startForegroundService(commandIntent);
        } else {
            ContextCompat.startForegroundService(mActivity, commandIntent);
        }
        try {
            // Binding with BIND_ADJUST_WITH_ACTIVITY ties the service's priority to this activity.
            // Bind failures are only printed.
            mActivity.bindService(commandIntent, serviceConnection, Context.BIND_ADJUST_WITH_ACTIVITY);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The service is stopped through a fresh binding rather than by calling stopService. Unbinding
     * and then binding again 100 ms later makes onServiceConnected run again while bindAction is
     * "cancel". If the service was not started from this fragment instance, both fields are null
     * and the service is stopped by its class instead.
     */
    private void bindAudioService() {
        try {
            // No stored connection means this instance never started the service, for example
            // after a restart with the switch restored from preferences. In that case it is
            // stopped directly by class.
            if (serviceConnection == null || commandIntent == null)
                mActivity.stopService(new Intent(mActivity, AudioCommandService.class));
            if (serviceConnection != null && commandIntent != null) {
                mActivity.unbindService(serviceConnection);
                // The Handler posts to the calling thread's looper. The rebind 100 ms later
                // delivers a fresh onServiceConnected that sees bindAction as "cancel".
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.bindService(commandIntent, serviceConnection, Context.BIND_ADJUST_WITH_ACTIVITY);
                    }
                }, 100);
            }
        } catch (Exception ex) {
            // Errors from stopping, unbinding or the Handler setup are recorded to Crashlytics,
            // and the switch and preference stay off.
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    public class checkPrevDownloadExist extends AsyncTask<Void, Void, Void> {

        private checkPrevDownloadExist() {

        }

        @Override
        public Void doInBackground(Void... params) {
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }


}
