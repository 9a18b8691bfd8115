/*
 * Lets the user pick one of two entry choices, "radio" or "base", from two cards whose titles,
 * descriptions and images come from shared preferences, and reports the pick as that string
 * through a StringClickListener. newInstance stores the menu flag in the arguments and the
 * listener in a field. onViewCreated restores both, fills the views with initialParams, attaches
 * the click handlers with itemListener, and when opened from the menu preselects the card matching
 * UserPreferences.isLastStateIsRadio. Every card and radio handler writes the shared isRadioActive
 * and isBaseActive flags, and the action button reads them to decide what to report.
 */
package fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import ir.garvimex.braravex3.R;

import app.ui.binding.DialogOptionsBinding;

import app.ui.BaseFragment;
import app.callback.StringClickListener;

import app.config.UserPreferences;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class TypeFrag extends BaseFragment<DialogOptionsBinding> {

    /**
     * After any card or radio click exactly one of the two active flags is true; both stay false
     * until the user chooses, which makes the action button show a toast instead of calling back.
     */
    public boolean isRadioActive = false, isBaseActive = false, fromMenu = false;
    /**
     * Stays null when neither newInstance nor the host supplies a listener.
     */
    public StringClickListener callback;

    /**
     * The menu flag is also kept in the arguments, so it outlives a rebuild of the fragment. The
     * listener is a plain field; after a rebuild it is taken from the host if the host implements
     * it, and the action button skips it while it is null.
     */
    public static TypeFrag newInstance(boolean isFromMenu, StringClickListener listener) {
        TypeFrag fragment = new TypeFrag();
        Bundle args = new Bundle();
        args.putBoolean("fromMenu", isFromMenu);
        fragment.setArguments(args);
        fragment.callback = listener;
        fragment.fromMenu = isFromMenu;
        return fragment;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The argument wins over the field; the field value is only the fallback when the key is
        // absent.
        if (getArguments() != null)
            fromMenu = getArguments().getBoolean("fromMenu", fromMenu);
        if (callback == null) {
            // A parent fragment is preferred; if it exists but does not implement the listener,
            // the activity is not tried.
            Object host = getParentFragment() != null ? getParentFragment() : getActivity();
            if (host instanceof StringClickListener)
                callback = (StringClickListener) host;
        }
        // Must run before the performClick calls below, since those clicks only update alpha,
        // strokes and flags once itemListener has attached the handlers.
        initialParams();
        itemListener();

        if (fromMenu) {
            // frameTwo is the radio card and optionFrame the base card, so this restores the last
            // chosen side.
            if (UserPreferences.isLastStateIsRadio())
                mBinding.frameTwo.performClick();
            else
                mBinding.optionFrame.performClick();
        }

        // Flushes pending binding changes now rather than on the next frame.
        mBinding.executePendingBindings();
    }

    private void initialParams() {

        // Missing keys default to "", so the views get empty text rather than null.
        String themeTitle = UserPreferences.sharedPreferences.getString("radioThemeTitle", "");
        String themeDesc = UserPreferences.sharedPreferences.getString("radioThemeDesc", "");
        String optionTitle = UserPreferences.sharedPreferences.getString("baseThemeTitle", "");
        String optionDesc = UserPreferences.sharedPreferences.getString("baseThemeDesc", "");

        // A title like "Live@Radio" fills two lines: textFour gets "Live" and textFive gets
        // "Radio". Only exactly two parts are applied; "a@b@c" gives three parts and leaves both
        // views as the layout set them.
        if (themeTitle.contains("@")) {
            String[] split = themeTitle.split("@");
            if (split.length == 2) {
                mBinding.textFour.setText(split[0]);
                mBinding.textFive.setText(split[1]);
            }
        } else {
            // Without "@" the first line is hidden and the whole title goes to the second.
            mBinding.textFour.setVisibility(View.GONE);
            mBinding.textFive.setText(themeTitle);
        }

        // The checkbox mirrors "rememberTheme" and is unchecked when the key is absent.
        if (UserPreferences.sharedPreferences.getBoolean("rememberTheme",
                false))
            mBinding.checkBox.setChecked(true);
        else
            mBinding.checkBox.setChecked(false);
        mBinding.textThree.setText(themeDesc);

        // Same two-line rule as above, applied to the base card's textOne and textTwo.
        if (optionTitle.contains("@")) {
            String[] split = optionTitle.split("@");
            if (split.length == 2) {
                mBinding.textOne.setText(split[0]);
                mBinding.textTwo.setText(split[1]);
            }
        } else {
            mBinding.textOne.setVisibility(View.GONE);
            mBinding.textTwo.setText(optionTitle);
        }
        mBinding.titleText.setText(optionDesc);
        // Loads the radio card image from the URL stored in preferences; only the failure callback
        // acts.
        ImageLoader.getInstance().displayImage(
                UserPreferences.sharedPreferences.getString("radioThemeImage", ""), mBinding.imageTwo,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {
                        // On a failed load the bundled screen1 drawable replaces the image.
                        mBinding.imageTwo.setImageResource(R.drawable.screen1);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
        ImageLoader.getInstance().displayImage(
                UserPreferences.sharedPreferences.getString("baseThemeImage", ""), mBinding.optionIcon,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {
                        // On a failed load the bundled screen2 drawable replaces the icon.
                        mBinding.optionIcon.setImageResource(R.drawable.screen2);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
    }

    /**
     * The radio buttons and their cards share one visual rule: the chosen card gets alpha 1 and a
     * red stroke, the other gets alpha 0.6 and a gray stroke, and the other radio is unchecked.
     * Card clicks also check their own radio, while radio clicks rely on the radio checking
     * itself.
     */
    private void itemListener() {
        mBinding.radioTwo
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBinding.optionFrame.setAlpha(0.6f);
                        mBinding.frameTwo.setAlpha(1f);
                        mBinding.cardTwo.setStrokeColor(getResources().getColor(R.color.material_red_800));
                        mBinding.cardView.setStrokeColor(getResources().getColor(R.color.gray_transparent_30));
                        mBinding.radioOne.setChecked(false);
                        isRadioActive = true;
                        isBaseActive = false;
                    }
                });
        mBinding.radioOne.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mBinding.frameTwo.setAlpha(0.6f);
                mBinding.optionFrame.setAlpha(1f);
                mBinding.cardView.setStrokeColor(getResources().getColor(R.color.material_red_800));
                mBinding.cardTwo.setStrokeColor(getResources().getColor(R.color.gray_transparent_30));
                mBinding.radioTwo.setChecked(false);
                isBaseActive = true;
                isRadioActive = false;
            }
        });
        mBinding.optionFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.radioOne.setChecked(true);
                mBinding.frameTwo.setAlpha(0.6f);
                mBinding.optionFrame.setAlpha(1f);
                mBinding.cardView.setStrokeColor(getResources().getColor(R.color.material_red_800));
                mBinding.cardTwo.setStrokeColor(getResources().getColor(R.color.gray_transparent_30));
                mBinding.radioTwo.setChecked(false);
                isBaseActive = true;
                isRadioActive = false;
            }
        });
        mBinding.frameTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.radioTwo.setChecked(true);
                mBinding.optionFrame.setAlpha(0.6f);
                mBinding.frameTwo.setAlpha(1f);
                mBinding.cardTwo.setStrokeColor(getResources().getColor(R.color.material_red_800));
                mBinding.cardView.setStrokeColor(getResources().getColor(R.color.gray_transparent_30));
                mBinding.radioOne.setChecked(false);
                isRadioActive = true;
                isBaseActive = false;
            }
        });
        // Lets the whole row toggle the checkbox, not only the box itself.
        mBinding.frameThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding.checkBox.isChecked()) {
                    mBinding.checkBox.setChecked(false);
                } else {
                    mBinding.checkBox.setChecked(true);
                }
            }
        });
        mBinding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored value is the inverse of the checkbox: checked writes false and
                // unchecked writes true. It is written on every press, even when no card is chosen
                // and only the toast follows.
                if (mBinding.checkBox.isChecked()) {
                    UserPreferences.sharedPreferences.edit().putBoolean("lastStateFirstType", false).apply();
                } else {
                    UserPreferences.sharedPreferences.edit().putBoolean("lastStateFirstType", true).apply();
                }
                // The radio flag is tested first, and a null callback makes the press do nothing
                // beyond the preference write.
                if (isRadioActive) {
                    if (callback != null)
                        callback.onClick("radio");
                } else if (isBaseActive) {
                    if (callback != null)
                        callback.onClick("base");
                } else {
                    // mActivity comes from BaseFragment and is used as the toast context.
                    Toast.makeText(
                            mActivity,
                            "یکی از صفحات ورود را انتخاب نمایید",
                            Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.type_frag;
    }
}
