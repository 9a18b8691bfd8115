/*
 * Runs a profile screen that doubles as a two-stage phone sign-up: a code is requested for a phone
 * number, the typed code is verified, and the user's profile is then loaded and can be edited.
 * Each network call goes through profileViewModel.repository, which returns a fresh LiveData; that
 * LiveData is added as a source to one of the view model's long-lived LiveData fields, and the
 * observers registered in observeApi react to the results. The binding flags checked, phone, code
 * and loader choose which parts of the layout show, and the click handlers and observers switch
 * them. onViewCreated must call initialParams before itemListener and observeApi, because the
 * countdown runnable, the image options and the spinner adapter are made there. Profile values are
 * copied to and from UserPreferences, so the screen can fall back to stored data when the profile
 * request yields null.
 */
package fragment;

import androidx.core.util.PatternsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import app.util.AppUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputLayout;

import app.viewmodel.ActionViewModel;
import app.viewmodel.AvatarListObserver;
import app.viewmodel.QuaternarySimpleObserver;
import app.viewmodel.SecondarySimpleObserver;
import app.viewmodel.TertiarySimpleObserver;
import app.config.UserPreferences;
import app.ui.binding.LoginBinding;

import ir.braravex.ChannelPage;
import ir.braravex.DefaultActivity;
import ir.garvimex.braravex3.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import restOptions.restModel.AvatarResponseModel;
import restOptions.restModel.CountryResponseModel;
import restOptions.restModel.SimpleResponseModel;

/**
 * Receives avatar choices from AvatarDialogFrag through onItemClicked. Much of its state sits in
 * public fields that the listeners and observers below share.
 */
public class ProfileFrag extends Fragment implements AvatarDialogFrag.Listener {

    public LoginBinding mBinding;
    public DefaultActivity mActivity;
    public ActionViewModel profileViewModel;
    /**
     * When true, the profile and avatar list are fetched as soon as the view is created. It is
     * also read back from the arguments in onViewCreated.
     */
    public boolean isRegister = false;
    /**
     * The no-argument constructor ties this handler to the looper of the thread that builds the
     * fragment. It runs the resend countdown, one tick per second.
     */
    public Handler handler = new Handler();
    /**
     * The countdown tick, built in initialParams. onDestroyView removes it so that no tick touches
     * the binding after the view is gone.
     */
    public Runnable runnable;
    /**
     * Seconds left before resending is allowed. The sign-up observer resets it to 60 each time it
     * starts a countdown.
     */
    public int count = 60;
    public List<CountryResponseModel> crmList;
    /**
     * Stays empty until the avatar observer delivers a non-null list. changeBtn hands whatever it
     * holds at that moment to the avatar dialog.
     */
    public List<AvatarResponseModel> avatarList = new ArrayList<>();
    /**
     * Holds the chosen birth date. It is read only when isCalendarChoose is true, and otherwise
     * the picker resets it to a default before opening.
     */
    public PersianCalendar pc = new PersianCalendar();
    /**
     * Set by onItemClicked. When it is true, an edit request sends avatarID; when it is false, the
     * request sends the stored userAvatarId preference.
     */
    public boolean isAvatarChange = false;
    /**
     * The last known avatar URL, set from the profile response or an avatar pick. AsyncSaveAvatar
     * downloads this URL once the permission is granted.
     */
    public String avatarUrl = "";
    /**
     * The value -1, read from preferences when no avatar is stored, means no avatar. It picks the
     * add icon instead of the edit icon.
     */
    public Integer avatarID = 0;
    public static final int REQUEST_PERMISSION_FROM_PROFILE = 32;
    public SkeletonScreen profileShimmer;
    public DisplayImageOptions defaultOptions;
    public AvatarDialogFrag avatarDialogFrag;
    /**
     * Set to true after logout, after a successful edit, and when a code request moves the screen
     * to the code stage. isProfileEdited() exposes it.
     */
    public boolean isProfileEdited = false;
    /**
     * True once pc holds a real date, either from the picker or from parsing a stored "y/m/d" age.
     * While false, edits send an empty birth date.
     */
    public boolean isCalendarChoose = false;
    /**
     * Set after a successful verification, so that the profile response that follows puts the
     * screen straight into edit mode.
     */
    public boolean isFromVerification = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity is set only for a DefaultActivity host. onDetach clears it, which is why
        // hideKeyboard checks it for null.
        if (context instanceof DefaultActivity) {
            mActivity = (DefaultActivity) context;
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending countdown tick before the binding's views are torn down.
        handler.removeCallbacks(runnable);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Drops the host reference so that a detached fragment does not hold on to the activity.
        mActivity = null;
        super.onDetach();
    }

    /**
     * isRegister is also kept in the arguments, so a fragment that the system re-creates through
     * the no-argument constructor restores it.
     */
    public static ProfileFrag newInstance(boolean isRegister) {
        ProfileFrag fragment = new ProfileFrag();
        fragment.isRegister = isRegister;
        Bundle args = new Bundle();
        args.putBoolean("isRegister", isRegister);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in mBinding because every other method reaches the views through it.
        mBinding = (LoginBinding) DataBindingUtil.inflate(inflater, R.layout.profile_frag, container, false);
        return mBinding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (getArguments() != null) {
                // The default argument is the field's current value, so a fragment created without
                // this key keeps what newInstance set.
                isRegister = getArguments().getBoolean("isRegister", isRegister);
            }
            // The view model is scoped to this fragment, so its LiveData fields outlive a
            // configuration change as long as the fragment does.
            profileViewModel = new ViewModelProvider(this).get(ActionViewModel.class);
            mBinding.setVariable(38, profileViewModel);
            // Initial state: checked follows isRegister, phone false is read-only view mode, code
            // false is the phone-entry stage, and loader false hides the loader part.
            mBinding.setChecked(isRegister);
            mBinding.setPhone(false);
            updateItemLayoutInEditMode(false);
            mBinding.setCode(false);
            mBinding.setLoader(false);


            if (isRegister) {
                // The raw LiveData from the repository is wrapped by TertiarySimpleObserver into
                // profileLiveData. The profileLiveData observer in observeApi then fills the form
                // from the result.
                LiveData profileData = profileViewModel.repository.getProfile(getResources().getString(R.string.profileApiUrl));
                profileViewModel.profileLiveData.addSource(profileData, new TertiarySimpleObserver(profileViewModel, profileData));
                LiveData avatarData = profileViewModel.repository.getAvatars(getResources().getString(R.string.getAvatarApi));
                profileViewModel.avatarListLiveData.addSource(avatarData, new AvatarListObserver(profileViewModel, avatarData));
                // A missing preference yields -1, which shows the add icon. Any stored id shows
                // the edit icon instead.
                avatarID = Integer.valueOf(UserPreferences.sharedPreferences.getInt("userAvatarId" ,-1));
                if(avatarID != -1) {
                    mBinding.addEditIcon.setImageResource(R.drawable.ic_edit_black_24dp);
                }else {
                    mBinding.addEditIcon.setImageResource(R.drawable.ic_add_black_24dp);
                }
            }
            // initialParams has to run first, because the observers use defaultOptions and the
            // spinner adapter, and the sign-up observer posts the runnable created there.
            initialParams();
            itemListener();
            observeApi();
            // Lets the binding observe LiveData with this fragment's lifecycle.
            // executePendingBindings then applies the flags set above right away instead of on the
            // next frame.
            mBinding.setLifecycleOwner(this);
            mBinding.executePendingBindings();
        } catch (Exception e) {
            // Any failure during setup is only logged, and the screen stays in whatever state it
            // had reached.
            d.b.a.a.TextBuilder.logError(e, e);
        }
    }

    private void initialParams() {
        // Each tick lowers count and shows it on resendBtn, then reposts itself after 1000 ms. For
        // example, from count 60 the first tick shows 59, and the sixtieth tick reaches 0, stops
        // posting, enables the button and shows the final resend text.
        runnable = new Runnable() {
            @Override
            public void run() {
                count--;
                mBinding.resendBtn.setText(d.b.a.a.TextBuilder.create("ارسال مجدد کد ").append(count).toString());

                if (handler != null) {
                    // The check comes after the decrement, so a countdown started at 60 performs
                    // exactly 60 ticks.
                    if (count == 0) {
                        handler.removeCallbacks(this);
                        mBinding.resendBtn.setEnabled(true);
                        mBinding.resendBtn.setText("درخواست ارسال مجدد");
                    } else {
                        handler.postDelayed(this, 1000);
                    }
                }

            }
        };

        // The bundled avatar drawable stands in for an empty URI, a failed load and a load in
        // progress. Images are cached in memory and on disk and fade in over 300 ms.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageForEmptyUri(R.drawable.avatar);
        builder.showImageOnFail(R.drawable.avatar);
        builder.showImageOnLoading(R.drawable.avatar);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.displayer(new FadeInBitmapDisplayer(300));
        // Clears the view before each load, so a recycled image view does not show the previous
        // avatar while the new one loads.
        builder.resetViewBeforeLoading(true);
        defaultOptions = builder.build();

        // Position 0 is a placeholder that checkValidProfileParams rejects. Positions 1 to 3 map
        // to gender codes "0" to "2" by subtracting 1, so position 2 is sent as "1".
        List<String> spinnerArray = new ArrayList<>();
        spinnerArray.add("تعیین نشده");
        spinnerArray.add("مرد");
        spinnerArray.add("زن");
        spinnerArray.add("نامشخص");

        ArrayAdapter<String> adapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_spinner_item, spinnerArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBinding.spinner.setAdapter(adapter);

        // Both icons start hidden. The TextWatcher shows the end (clear) icon once text exists,
        // and the start icon serves as an empty-field marker that enterBtn shows.
        mBinding.phoneNumberLayout.setEndIconVisible(false);
        mBinding.phoneNumberLayout.setStartIconVisible(false);
    }

    private boolean isIntentAvailable(Context context, Intent intent) {
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }


    private void itemListener() {

        mBinding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });

        mBinding.ruleCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets a tap anywhere on the row flip the rules checkbox.
                if (mBinding.ruleCheck.isChecked()) {
                    mBinding.ruleCheck.setChecked(false);
                } else {
                    mBinding.ruleCheck.setChecked(true);
                }
            }
        });

        mBinding.sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rules must be accepted first. The register call sends "0" as both phone and
                // country, and its result arrives at the sign-up observer, which shows any
                // returned code in foreignCodeText.
                if (mBinding.ruleCheck.isChecked()) {
                    mBinding.setLoader(true);
                    profileViewModel.register(getResources().getString(R.string.signUpApiAddress), "0", "0");
                    mBinding.executePendingBindings();
                } else {
                    Toast.makeText(mActivity, "قوانین و مقررات را مطالعه و تایید نمایید", Toast.LENGTH_LONG).show();
                }
            }
        });

        mBinding.verifyForeign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = mBinding.foreignCodeText.getText().toString();
                // Verifies the code typed in foreignCodeText with "0" as phone and country. The
                // result goes to the same verification observer that the normal code stage uses.
                LiveData data = profileViewModel.repository.verifyCode(getResources().getString(R.string.verificationApiAddress), "0", "0", code);
                profileViewModel.verificationLiveData.addSource(data, new SecondarySimpleObserver(profileViewModel, data));
            }
        });

        mBinding.returnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the phone-entry stage. With code false, the next confirm click
                // requests a new code.
                mBinding.enterBtn.setEnabled(true);
                mBinding.progress.stop();
                mBinding.setLoader(false);
                mBinding.setCode(false);
                mBinding.setChecked(false);
                mBinding.executePendingBindings();
            }
        });

        mBinding.editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides itself and reuses phoneUpdate's handler, so the edit-mode toggle lives in
                // one place.
                mBinding.editBtn.setVisibility(View.GONE);
                mBinding.phoneUpdate.performClick();
            }
        });

        mBinding.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });


        mBinding.changeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChannelPage) mActivity).setPanelVisible(false);
                // The current avatarList and avatarID are passed to the dialog. The user's pick
                // returns through onItemClicked, which also dismisses the dialog.
                avatarDialogFrag = AvatarDialogFrag.newInstance(avatarList, avatarID);
                avatarDialogFrag.setStyle(AvatarDialogFrag.STYLE_NO_FRAME, R.style.SheetDialog);
                avatarDialogFrag.show(getChildFragmentManager(), "avatar");
            }
        });

        mBinding.copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Copies the code shown in foreignCodeText. Any exception here is printed and
                    // the toast is skipped.
                    ClipboardManager manager = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData data = ClipData.newPlainText("کد", mBinding.foreignCodeText.getText().toString());
                    manager.setPrimaryClip(data);
                    Toast.makeText(mActivity, "محتوا کپی شد", Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });


        mBinding.logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the login flag, the login token, the phone number and every stored
                // profile field. The avatar id is reset to 0 here, not to the -1 that
                // onViewCreated treats as none.
                mBinding.setChecked(false);
                d.b.a.a.TextBuilder.putBoolean(UserPreferences.sharedPreferences, "userLoginState", false);
                d.b.a.a.TextBuilder.putString(UserPreferences.sharedPreferences, "SaveUserLoginToken", "");
                UserPreferences.sharedPreferences.edit().putString("userPhoneNumber", "").apply();
                UserPreferences.setUserAge("");
                UserPreferences.setUserGender("");
                UserPreferences.setUserAvatarId(0);
                UserPreferences.setUserName("");
                UserPreferences.setUserEmail("");
                UserPreferences.setUserAvatarImage("");

                mBinding.executePendingBindings();
                isProfileEdited = true;
                // The screen is left only when there is no network connection. With a connection,
                // the fragment stays with checked set to false.
                if (!AppUtils.isNetworkConnected(mActivity)) {
                    mActivity.onBackPressed();
                }

            }
        });

        mBinding.rulesLinkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreementUrl preference in whichever app handles ACTION_VIEW, with a
                // built-in default when the preference is unset.
                String link = UserPreferences.sharedPreferences.getString("agreementUrl", "http://rules.example");
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(link));
                startActivity(i);
            }
        });


        mBinding.phoneUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone flag is the edit-mode flag. A first click (false) only switches to
                // edit mode, and a click while it is true validates the form and sends the edit.
                // The editProfile observer sets it back to false on success.
                if (mBinding.mPhone) {

                    if (checkValidProfileParams()) {
                        mBinding.profileLoader.start();
                        // Without an avatar pick in this session, the stored preference is sent.
                        // If that is missing too, the value sent is "-1".
                        String avatarIdValue = String.valueOf(isAvatarChange ? avatarID : Integer.valueOf(UserPreferences.sharedPreferences.getInt("userAvatarId", -1)));
                        // The month is stored one lower than it is written: onDateSet passes its
                        // month straight to pc.j, and this string adds 1 to it. The profile parse
                        // below subtracts 1 again, so "1375/6/1" reads back as pc.setPersianDate(1375, 5, 1).
                        // Without a calendar pick the birth date is sent empty.
                        String birthDate = isCalendarChoose ? pc.getPersianYear() + "/" + (pc.getPersianMonth() + 1) + "/" + pc.getPersianDay() : "";
                        // Sends phone from phoneNumberEt, name from nameEt, email from
                        // foreignCodeEdit, then avatar id, birth date, and gender as spinner
                        // position minus 1. The result reaches the editProfile observer through
                        // QuaternarySimpleObserver.
                        LiveData data = profileViewModel.repository.editProfile(getResources().getString(R.string.editProfileApiUrl), AppUtils.toTrimmedString(mBinding.phoneNumberEt.getText()),
                                AppUtils.toTrimmedString(mBinding.nameEt.getText()), AppUtils.toTrimmedString(mBinding.foreignCodeEdit.getText())
                                , avatarIdValue, birthDate, String.valueOf((mBinding.spinner.getSelectedItemPosition() - 1)));
                        profileViewModel.editProfileLiveData.addSource(data, new QuaternarySimpleObserver(profileViewModel, data));
                    }
                } else {
                    mBinding.setPhone(true);
                    updateItemLayoutInEditMode(true);
                }
                mBinding.executePendingBindings();
            }
        });

        mBinding.borderTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a previous pick, the picker opens at 1375, 5, 1 in pc's month numbering.
                // A chosen or parsed date is kept and reopened instead.
                if (!isCalendarChoose) {
                    pc.setPersianDate(1375, 5, 1);
                }
                final DatePickerDialog dialog = new DatePickerDialog();
                DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog dialog, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Stores the pick in pc and shows it as "day monthName year" in ageEt.
                        // From then on, edits send the picked date.
                        pc.setPersianDate(year, monthOfYear, dayOfMonth);
                        String date = pc.getPersianDay() + " " + pc.getPersianMonthName() + " " + pc.getPersianYear();
                        mBinding.ageEt.setText(date);
                        isCalendarChoose = true;
                    }
                };
                dialog.setOnDateSetListener(listener);
                dialog.setInitialDate(pc.getPersianYear(), pc.getPersianMonth(), pc.getPersianDay());
                dialog.setThemeDark(false);
                // Years run from 1300 to the current Persian year of a fresh PersianCalendar. The
                // later setThemeDark call overrides the earlier false and follows night mode.
                dialog.setYearRange(1300, new PersianCalendar().getPersianYear());
                dialog.setTypeFace("IRANSansMobile(FaNum)");
                dialog.setThemeDark(UserPreferences.getNightModeState());
                dialog.show(getChildFragmentManager(), "dpd");
            }
        });


        mBinding.phoneNumberLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end icon serves as a clear button for the phone field.
                mBinding.phoneNumber.setText("");
            }
        });


        mBinding.resendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests a new code for the trimmed phone number with country "98". enterBtn
                // stays disabled until the sign-up observer re-enables it.
                mBinding.progress.setVisibility(View.VISIBLE);
                mBinding.progress.start();
                mBinding.enterBtn.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.fast_fade_in));
                mBinding.enterBtn.setEnabled(false);
                profileViewModel.register(getResources().getString(R.string.signUpApiAddress), AppUtils.toTrimmedString(mBinding.phoneNumber.getText()), "98");
            }
        });

        mBinding.phoneNumberLayout.setStartIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty-field marker hides it and explains it with a short toast.
                mBinding.phoneNumberLayout.setStartIconVisible(false);
                Toast.makeText(mActivity, "شماره تلفن نمی تواند خالی باشد", Toast.LENGTH_SHORT).show();
            }
        });


        mBinding.vCodeLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the code field. Its TextWatcher then hides this icon again.
                mBinding.vCodeText.setText("");
            }
        });

        mBinding.vCodeLayout.setStartIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same behaviour as the phone field's marker, but for the code field.
                mBinding.vCodeLayout.setStartIconVisible(false);
                Toast.makeText(mActivity, "کد تایید نمی تواند خالی باشد", Toast.LENGTH_SHORT).show();
            }
        });

        mBinding.phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text hides the empty-field marker and shows the clear icon. Empty text
                // hides the clear icon but leaves the marker as it was.
                if (s.length() > 0) {
                    mBinding.phoneNumberLayout.setStartIconVisible(false);
                    mBinding.phoneNumberLayout.setEndIconVisible(true);
                } else {
                    mBinding.phoneNumberLayout.setEndIconVisible(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mBinding.vCodeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mBinding.vCodeLayout.setStartIconVisible(false);
                    mBinding.vCodeLayout.setEndIconVisible(true);
                    // Hides the keyboard once five characters are typed. Verification still waits
                    // for an enterBtn click.
                    if (s.length() == 5) {
                        hideKeyboard();
                    }
                } else {
                    mBinding.vCodeLayout.setEndIconVisible(false);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        mBinding.enterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden on every click, even when validation fails.
                hideKeyboard();
                // The code flag picks the stage. When it is false, a click requests a code for the
                // phone number. When it is true, the click verifies the typed code. The signUp
                // observer sets it to true and returnText sets it back to false.
                if (mBinding.mCode) {
                    // An empty or blank code shows the empty-field marker and sends nothing. The
                    // code itself is sent untrimmed, while the phone number is trimmed.
                    if (!AppUtils.toTrimmedString(mBinding.vCodeText.getText()).isEmpty()) {
                        mBinding.progress.setVisibility(View.VISIBLE);
                        mBinding.progress.start();
                        mBinding.enterBtn.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.fast_fade_in));
                        mBinding.enterBtn.setEnabled(false);
                        // The phone number is read again from phoneNumber, so editing it during
                        // the code stage changes which number is verified.
                        LiveData data = profileViewModel.repository.verifyCode(getResources().getString(R.string.verificationApiAddress), AppUtils.toTrimmedString(mBinding.phoneNumber.getText()), "98", mBinding.vCodeText.getText().toString());
                        profileViewModel.verificationLiveData.addSource(data, new SecondarySimpleObserver(profileViewModel, data));
                    } else {
                        mBinding.vCodeLayout.setStartIconVisible(true);
                    }

                } else {

                    // Checks in order: a non-blank phone number, then the rules checkbox. Only
                    // when both pass is the register request sent, and the sign-up observer
                    // handles the reply.
                    if (!AppUtils.toTrimmedString(mBinding.phoneNumber.getText()).isEmpty()) {
                        if (mBinding.ruleCheck.isChecked()) {
                            mBinding.progress.setVisibility(View.VISIBLE);
                            mBinding.progress.start();
                            mBinding.enterBtn.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.fast_fade_in));
                            mBinding.enterBtn.setEnabled(false);
                            profileViewModel.register(getResources().getString(R.string.signUpApiAddress), AppUtils.toTrimmedString(mBinding.phoneNumber.getText()), "98");

                        } else {
                            Toast.makeText(mActivity, "قوانین و مقررات را مطالعه و تایید نمایید", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        mBinding.phoneNumberLayout.setStartIconVisible(true);
                    }

                }


            }
        });

    }

    private void observeApi() {
        // A null result is ignored, so the previous list, possibly still empty, stays in place.
        profileViewModel.avatarListLiveData.observe(getViewLifecycleOwner(), new Observer<List<AvatarResponseModel>>() {
            @Override
            public void onChanged(List<AvatarResponseModel> avatarResponseModels) {
                if (avatarResponseModels != null) {
                    avatarList = avatarResponseModels;
                }
            }
        });


        profileViewModel.editProfileLiveData.observe(getViewLifecycleOwner(), new Observer<SimpleResponseModel>() {
            @Override
            public void onChanged(SimpleResponseModel simpleResponseModel) {
                // A non-null result counts as success: edit mode ends and the form values are
                // saved to preferences. Only the avatar image comes from the response itself.
                if (simpleResponseModel != null) {
                    mBinding.profileLoader.stop();
                    mBinding.setPhone(false);
                    updateItemLayoutInEditMode(false);
                    mBinding.executePendingBindings();
                    Toast.makeText(mActivity, "پروفایل با موفقیت ویرایش شد", Toast.LENGTH_LONG).show();

                    UserPreferences.setUserEmail(AppUtils.toTrimmedString(mBinding.foreignCodeEdit.getText()));
                    UserPreferences.setUserName(AppUtils.toTrimmedString(mBinding.nameEt.getText()));
                    // Stored with the same position-minus-1 rule as the request, so position 1 is
                    // saved as "0".
                    UserPreferences.setUserGender(String.valueOf(mBinding.spinner.getSelectedItemPosition() - 1));
                    UserPreferences.setUserAge(AppUtils.toTrimmedString(mBinding.ageEt.getText()));
                    UserPreferences.setUserAvatarId(avatarID);
                    UserPreferences.setUserAvatarImage(simpleResponseModel.getAvatar());
                    isProfileEdited = true;

                } else {
                    // On a null result the form stays in edit mode with its values, so the user
                    // can fix them and resend.
                    mBinding.profileLoader.stop();
                    Toast.makeText(mActivity, "مشکلی پیش آمده دوباره امتحان کنید", Toast.LENGTH_LONG).show();
                }
            }
        });

        profileViewModel.signUpLiveData.observe(getViewLifecycleOwner(), new Observer<SimpleResponseModel>() {
            @Override
            public void onChanged(SimpleResponseModel response) {
                if (response != null) {
                    // A non-empty vcode means the server returned the code itself. It is shown in
                    // foreignCodeText with the server message, and the code stage is not entered.
                    if (response.getVcode() != null && !response.getVcode().isEmpty()) {
                        mBinding.setLoader(true);
                        mBinding.foreignCodeText.setText(response.getVcode());
                        mBinding.foreignCodeTitle.setText(response.getMsg());
                        mBinding.executePendingBindings();
                    } else {
                        // Otherwise the screen moves to the code stage: the countdown restarts
                        // from 60, the first tick runs after 1 s, resendBtn appears, and enterBtn
                        // is re-enabled for verification.
                        isProfileEdited = true;
                        count = 60;
                        handler.postDelayed(runnable, 1000);
                        mBinding.vCodeLayout.setStartIconVisible(false);
                        mBinding.vCodeLayout.setEndIconVisible(false);
                        mBinding.resendBtn.setVisibility(View.VISIBLE);
                        mBinding.enterBtn.setEnabled(true);
                        mBinding.progress.stop();
                        mBinding.setCode(true);

                        // After 200 ms, focuses the code field and asks for the soft keyboard.
                        // SHOW_IMPLICIT lets the system decline if the user has not asked for
                        // input.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mBinding.vCodeText.setSelected(true);
                                mBinding.vCodeText.requestFocus();
                                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(mBinding.vCodeText, InputMethodManager.SHOW_IMPLICIT);
                            }
                        }, 200);
                    }
                }

            }
        });

        profileViewModel.verificationLiveData.observe(getViewLifecycleOwner(), new Observer<SimpleResponseModel>() {
            @Override
            public void onChanged(SimpleResponseModel response) {
                // Success requires both a non-null response and status 200. Anything else
                // re-enables enterBtn and shows the server message, or a fallback when there is
                // none.
                if (response != null && response.status == 200) {
                    Toast.makeText(mActivity, "ثبت نام با موفقیت انجام شد", Toast.LENGTH_SHORT).show();
                    // Stores the login flag, the regid as SaveUserToken, the token as
                    // SaveUserLoginToken, and the phone number. Each apply writes in the
                    // background.
                    UserPreferences.sharedPreferences.edit().putBoolean("userLoginState", true).apply();
                    String uesrToken = response.getRegid();
                    UserPreferences.sharedPreferences.edit().putString("SaveUserToken", uesrToken).apply();
                    String loginToken = response.getToken();
                    UserPreferences.sharedPreferences.edit().putString("SaveUserLoginToken", loginToken).apply();
                    String phoneNumber = response.getPhoneNumber();
                    d.b.a.a.TextBuilder.putString(UserPreferences.sharedPreferences, "userPhoneNumber", phoneNumber);

                    // Re-fetches profile and avatars for the newly logged-in user.
                    // isFromVerification makes that profile response open edit mode.
                    LiveData profileData = profileViewModel.repository.getProfile(getResources().getString(R.string.profileApiUrl));
                    profileViewModel.profileLiveData.addSource(profileData, new TertiarySimpleObserver(profileViewModel, profileData));
                    LiveData avatarData = profileViewModel.repository.getAvatars(getResources().getString(R.string.getAvatarApi));
                    profileViewModel.avatarListLiveData.addSource(avatarData, new AvatarListObserver(profileViewModel, avatarData));
                    mBinding.setChecked(true);
                    isFromVerification = true;
                } else {
                    mBinding.enterBtn.setEnabled(true);
                    mBinding.progress.stop();
                    Toast.makeText(mActivity, response!= null && response.getMsg() != null ? response.getMsg() : "مشکلی پیش آمده است", Toast.LENGTH_SHORT).show();
                }
            }
        });


        profileViewModel.profileLiveData.observe(getViewLifecycleOwner(), new Observer<SimpleResponseModel>() {
            @Override
            public void onChanged(SimpleResponseModel response) {
                // A non-null profile is copied into preferences and into the form. A null result
                // falls back to stored preferences and hides phoneUpdate, so editing is
                // unavailable.
                if (response != null) {

                    UserPreferences.setUserEmail(response.getEmailAddress());
                    UserPreferences.setUserName(response.getTitle());
                    UserPreferences.setUserAge(response.getAge());
                    UserPreferences.setUserGender(response.getGender());
                    // avatarID is replaced only by a non-empty id. Otherwise it keeps its current
                    // value, which may be the -1 read in onViewCreated, and that value is then
                    // stored.
                    if(response.getAvatarID() != null && !response.getAvatarID().isEmpty())
                    avatarID = Integer.valueOf(response.getAvatarID());
                    UserPreferences.setUserAvatarId(avatarID);
                    // A null or empty avatar URL leaves the current image and avatarUrl unchanged.
                    if (response.getAvatar() != null) {
                        if (!response.getAvatar().isEmpty()) {
                            ImageLoader.getInstance().displayImage(response.getAvatar(), mBinding.avatarImage,
                                    defaultOptions);
                            avatarUrl = response.getAvatar();
                            UserPreferences.setUserAvatarImage(response.getAvatar());
                        }
                    }

                    mBinding.nameEt.setText(response.getTitle());
                    mBinding.phoneNumberEt.setText(response.getPhoneNumber());
                    mBinding.foreignCodeEdit.setText(response.getEmailAddress());

                    // Reverses the position-minus-1 rule: "0" maps to position 1, "1" to 2, "2" to
                    // 3, and any other value to the placeholder 0. A null gender leaves the
                    // selection unchanged.
                    if (response.getGender() != null) {
                        if (response.getGender().equals("0")) {
                            mBinding.spinner.setSelection(1);
                        } else if (response.getGender().equals("1")) {
                            mBinding.spinner.setSelection(2);
                        } else if (response.getGender().equals("2")) {
                            mBinding.spinner.setSelection(3);
                        } else {
                            mBinding.spinner.setSelection(0);
                        }
                    }

                    // Only a value that splits into exactly three parts on "/" is parsed into pc
                    // and marks the date as chosen. Any other value leaves ageEt and pc as they
                    // were.
                    if (response.getAge() != null && !response.getAge().isEmpty()) {
                        String[] parts = response.getAge().split("/");
                        if (parts.length == 3) {
                            isCalendarChoose = true;
                            mBinding.ageEt.setText(response.getAge());
                            pc.setPersianDate(Integer.valueOf(parts[0]), Integer.valueOf(parts[1]) - 1, Integer.valueOf(parts[2]));
                        }
                    }

                    // Simulates a phoneUpdate click. With the phone flag false, this only switches
                    // to edit mode.
                    if(isFromVerification)
                        mBinding.phoneUpdate.performClick();
                } else {
                    // An empty stored image leaves the current avatar in place. The stored name
                    // falls back to a guest label when no userName exists.
                    if (!UserPreferences.getUserAvatarImage().isEmpty())
                        ImageLoader.getInstance().displayImage(UserPreferences.getUserAvatarImage(), mBinding.avatarImage);
                    mBinding.nameEt.setText(UserPreferences.sharedPreferences.getString("userName", "کاربر مهمان"));
                    mBinding.phoneNumberEt.setText(UserPreferences.sharedPreferences.getString("userPhoneNumber", ""));
                    mBinding.foreignCodeEdit.setText(UserPreferences.sharedPreferences.getString("userEmail", ""));

                    if (UserPreferences.getUserGender().equals("0")) {
                        mBinding.spinner.setSelection(1);
                    } else if (UserPreferences.getUserGender().equals("1")) {
                        mBinding.spinner.setSelection(2);
                    } else if (UserPreferences.getUserGender().equals("2")) {
                        mBinding.spinner.setSelection(3);
                    } else {
                        mBinding.spinner.setSelection(0);
                    }
                    // Without a live profile, the edit button is hidden.
                    mBinding.phoneUpdate.setVisibility(View.GONE);

                    // Applies the same three-part "y/m/d" parse as the live branch, this time to
                    // the stored age.
                    if (!UserPreferences.getUserAge().isEmpty()) {
                        String[] parts = UserPreferences.getUserAge().split("/");
                        if (parts.length == 3) {
                            isCalendarChoose = true;
                            mBinding.ageEt.setText(UserPreferences.getUserAge());
                            pc.setPersianDate(Integer.valueOf(parts[0]), Integer.valueOf(parts[1]) - 1, Integer.valueOf(parts[2]));
                        }
                    }
                }
            }

        });

    }

    /**
     * Runs the checks in order and stops at the first failure, so only one toast shows. For
     * example, an empty name with a bad email reports only the name.
     */
    private boolean checkValidProfileParams() {
        boolean checkParam = true;


        if (AppUtils.toTrimmedString(mBinding.nameEt.getText()).isEmpty()) {
            checkParam = false;
            Toast.makeText(mActivity, "نام کاربری نمی تواند خالی باشد", Toast.LENGTH_LONG).show();
        }

        else if (!(AppUtils.toTrimmedString(mBinding.foreignCodeEdit.getText()).isEmpty())
                && !PatternsCompat.EMAIL_ADDRESS.matcher(AppUtils.toTrimmedString(mBinding.foreignCodeEdit.getText())).matches()) {
            checkParam = false;
            Toast.makeText(mActivity, "پست الکتریکی وارد شده معتبر نمی باشد", Toast.LENGTH_LONG).show();
        }
        else if (mBinding.spinner.getSelectedItemPosition() == 0) {
            checkParam = false;
            Toast.makeText(mActivity, "جنسیت خود را انتخاب نمایید", Toast.LENGTH_LONG).show();
        }
        return checkParam;
    }

    public void hideKeyboard() {
        // Does nothing once the fragment is detached and mActivity is null.
        if (mActivity != null) {
            mActivity.hideKeyboard();
        }
    }

    private void updateItemLayoutInEditMode(boolean editModeState) {
        // View mode removes the box from all four fields so they look like plain text. Edit mode
        // draws outlines whose stroke colour follows night mode.
        if (!editModeState) {

            mBinding.nameLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_NONE);
            mBinding.emailLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_NONE);
            mBinding.phoneLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_NONE);
            mBinding.genderLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_NONE);
        } else {
            //noinspection deprecation
            if (UserPreferences.getNightModeState()) {
                mBinding.nameLayout.setBoxStrokeColor(getResources().getColor(R.color.gray_70));
                mBinding.emailLayout.setBoxStrokeColor(getResources().getColor(R.color.gray_70));
                mBinding.phoneLayout.setBoxStrokeColor(getResources().getColor(R.color.gray_70));
                mBinding.genderLayout.setBoxStrokeColor(getResources().getColor(R.color.gray_70));
            } else {
                mBinding.nameLayout.setBoxStrokeColor(getResources().getColor(R.color.gray_15));
                mBinding.emailLayout.setBoxStrokeColor(getResources().getColor(R.color.gray_15));
                mBinding.phoneLayout.setBoxStrokeColor(getResources().getColor(R.color.gray_15));
                mBinding.genderLayout.setBoxStrokeColor(getResources().getColor(R.color.gray_15));
            }

            mBinding.nameLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
            mBinding.emailLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
            mBinding.phoneLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
            mBinding.genderLayout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);

            // Asks each field to lay out again so the new box mode is measured and drawn.
            mBinding.nameLayout.requestLayout();
            mBinding.emailLayout.requestLayout();
            mBinding.phoneLayout.requestLayout();
            mBinding.genderLayout.requestLayout();


        }
    }

    private void showProfileShimmer() {
        if (UserPreferences.getNightModeState()) {
            LinearLayout container = mBinding.ruleCheckBox;
            ViewSkeletonScreen.Builder builder = new ViewSkeletonScreen.Builder(container);
            builder.load(R.layout.shimmer_profile_skeleton);
            builder.angle(20);
            builder.color(R.color.gray_70);
            builder.duration(1200);
            builder.shimmer(true);
            profileShimmer = builder.show();
        } else {
            LinearLayout container = mBinding.ruleCheckBox;
            ViewSkeletonScreen.Builder builder = new ViewSkeletonScreen.Builder(container);
            builder.load(R.layout.shimmer_profile_skeleton);
            builder.angle(20);
            builder.color(R.color.gray_5);
            builder.duration(1200);
            builder.shimmer(true);
            profileShimmer = builder.show();
        }
    }

    @Override
    public void onItemClicked(AvatarResponseModel item) {
        // Records the pick for the next edit request and shows the image at once without
        // defaultOptions. Nothing is sent until phoneUpdate submits the form.
        isAvatarChange = true;
        avatarUrl = item.getAvatarIcon();
        avatarID = item.getAvatarid();
        mBinding.addEditIcon.setImageResource(R.drawable.ic_edit_black_24dp);
        ImageLoader.getInstance().displayImage((item.getAvatarIcon()), mBinding.avatarImage);
        // dismissAllowingStateLoss still closes the dialog when the pick arrives after the host
        // has saved its state.
        if (avatarDialogFrag != null) {
            if (avatarDialogFrag.getShowsDialog())
                avatarDialogFrag.dismissAllowingStateLoss();
        }
    }

    public boolean isProfileEdited() {
        // Lets callers read the flag that logout, a successful edit, or a started code stage sets.
        return isProfileEdited;
    }


    /**
     * Downloads the avatar at the given URL and writes it to profile/avatar.png under external
     * storage, then points the avatar-image preference at that file.
     */
    public class AsyncSaveAvatar extends AsyncTask<Void, Void, Void> {

        public String avatarUrl;
        public Bitmap bitmap;

        public AsyncSaveAvatar(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        @Override
        public Void doInBackground(Void... voids) {
            // ImageLoader.loadImage returns before the image arrives, so doInBackground ends at
            // once. The file is written later, in onLoadingComplete.
            ImageLoader.getInstance().loadImage(avatarUrl, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    try {
                        bitmap = loadedImage;
                        File myDir = new File(Environment.getExternalStorageDirectory(), "//profile");
                        if (!myDir.exists())
                            myDir.mkdirs();

                        String fileName = "/" + "avatar" + ".png";
                        String fullPath = myDir.getPath() + fileName;
                        File profileAvatar = new File(fullPath);

                        // Any previous avatar file is deleted first, so the new bitmap is written
                        // to a fresh file at the same path.
                        if (profileAvatar.exists()) {
                            //noinspection ResultOfMethodCallIgnored
                            profileAvatar.delete();
                        }

                        // The preference is pointed at the file path after the bitmap is written.
                        FileOutputStream out = new FileOutputStream(profileAvatar);
                        try {
                            // PNG is lossless, so Bitmap.compress ignores the quality value of 90.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                            out.flush();
                        } finally {
                            // The stream is closed in finally even if compress or flush throws.
                            // The outer catch then prints the error, and the preference is not
                            // updated.
                            out.close();
                        }
                        UserPreferences.setUserAvatarImage(profileAvatar.getPath());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                }
            });
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted permission request delivers no results
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            new AsyncSaveAvatar(avatarUrl).execute();
    }
}
