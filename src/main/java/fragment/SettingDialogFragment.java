/*
 * Shows a bottom sheet of playback settings with a pitch seek bar, a speed seek bar, a jump switch
 * and a low-delay switch, and reports user changes back through listeners and a callback supplied
 * by the caller. newInstance stores those listeners, the starting positions and the player model
 * in public fields. onViewCreated then runs initialParams to label and position the controls,
 * followed by itemListener to attach the handlers. Each seek bar gets a CompositeOnClickListener,
 * which passes onSeeking to the caller's listener first and then to a local listener that updates
 * the label beside the bar.
 */
package fragment;

import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.warkiz.widget.IndicatorSeekBar;

import ir.garvimex.braravex3.R;

import java.util.ArrayList;
import java.util.List;

import app.callback.BooleanCallback;
import app.ui.binding.SettingsBinding;

import restOptions.restModel.PlayerModelItemsNew;
import restOptions.restModel.PlayerModelNew;

import app.ui2.FontManager;

/**
 * The caller's listeners and state live in plain fields, not in the fragment arguments, so they
 * exist only on the instance built by newInstance.
 */
public class SettingDialogFragment extends BottomSheetDialogFragment {
    public SettingsBinding mBinding;
    public OnSeekChangeListener soundChangeListener, speedChangeListener;
    public View.OnClickListener jumpClickListener;
    public BooleanCallback lessDelayCallback;
    /**
     * Starting tick indices from 0 to 6 for the speed and pitch bars. They are read once in
     * initialParams to place each thumb and set its label.
     */
    public int speedPos, sEffectPos;
    public boolean isJumpActive;
    /**
     * The low-delay switch reads and writes the play mode of the item at playlistPos in this
     * model. That is the same object the caller passed in.
     */
    public PlayerModelNew playerModel;
    public int playlistPos = 0;

    /**
     * Sets tick texts, starting thumb positions and label texts from the stored fields, and wires
     * the low-delay switch. It runs before itemListener, so the setProgress calls here happen
     * before the caller's seek listeners are attached.
     */
    private void initialParams() {
        // The seven tick texts are given by index 0 to 6, matching the cases in both switch
        // statements below.
        mBinding.firstSeekBar.customTickTexts(new String[]{"زیر++", "زیر+", "زیر", "عادی", "بم", "بم+", "بم++"});
        FontManager.getInstance(this.getActivity());
        mBinding.firstSeekBar.customTickTextsTypeface(FontManager.bodyFont);
        mBinding.firstSeekBar.requestLayout();
        mBinding.firstSeekBar.invalidate();

        mBinding.secondSeekBar.customTickTexts(new String[]{"0.6", "0.8", "عادی", "1.2", "1.4", "1.6", "2.0"});
        FontManager.getInstance(this.getActivity());
        mBinding.secondSeekBar.customTickTextsTypeface(FontManager.bodyFont);

        mBinding.secondSeekBar.requestLayout();
        mBinding.secondSeekBar.invalidate();

        // The jump switch is only ever turned on here. When isJumpActive is false it keeps the
        // checked state from the layout.
        if (isJumpActive) {
            mBinding.firstSwitch.setChecked(true);
        }
        // Each index n sets progress to 0.2 × n, so index 3 gives 0.6. A value outside 0 to 6
        // matches no case, and the bar and label stay as the layout left them.
        switch (sEffectPos) {
            case 0:
                mBinding.firstLabel.setText("زیر++");
                mBinding.firstSeekBar.setProgress(0);
                break;
            case 1:
                mBinding.firstLabel.setText("زیر+");
                mBinding.firstSeekBar.setProgress(.2f);
                break;
            case 2:
                mBinding.firstLabel.setText("زیر");
                mBinding.firstSeekBar.setProgress(.4f);
                break;
            case 3:
                mBinding.firstLabel.setText("عادی");
                mBinding.firstSeekBar.setProgress(.6f);
                break;
            case 4:
                mBinding.firstLabel.setText("بم");
                mBinding.firstSeekBar.setProgress(.8f);
                break;
            case 5:
                mBinding.firstLabel.setText("بم+");
                mBinding.firstSeekBar.setProgress(1.0f);
                break;
            case 6:
                mBinding.firstLabel.setText("بم++");
                mBinding.firstSeekBar.setProgress(1.2f);
                break;
        }
        // Uses the same 0.2-per-index progress as the pitch bar. For example, speedPos 2 shows
        // "1.0X" at progress 0.4.
        switch (speedPos) {
            case 0:
                mBinding.secondLabel.setText("0.6X");
                mBinding.secondSeekBar.setProgress(0);
                break;
            case 1:
                mBinding.secondLabel.setText("0.8X");
                mBinding.secondSeekBar.setProgress(.2f);
                break;
            case 2:
                mBinding.secondLabel.setText("1.0X");
                mBinding.secondSeekBar.setProgress(.4f);
                break;
            case 3:
                mBinding.secondLabel.setText("1.2X");
                mBinding.secondSeekBar.setProgress(.6f);
                break;
            case 4:
                mBinding.secondLabel.setText("1.4X");
                mBinding.secondSeekBar.setProgress(.8f);
                break;
            case 5:
                mBinding.secondLabel.setText("1.6X");
                mBinding.secondSeekBar.setProgress(1.0f);
                break;
            case 6:
                mBinding.secondLabel.setText("2.0X");
                mBinding.secondSeekBar.setProgress(1.2f);
                break;
        }

        // The settings layout and the low-delay switch are made visible only when the model has
        // items and the current item has a non-empty RTMP URL. Otherwise their visibility stays as
        // set in the layout.
        if (playerModel != null && playerModel.getItems() != null && playerModel.getItems().size() > 0 && playerModel.getItems().get(playlistPos).getRtmpUrl() != null && !playerModel.getItems().get(playlistPos).getRtmpUrl().isEmpty()) {
            mBinding.settingsLayout.setVisibility(View.VISIBLE);
            mBinding.secondSwitch.setVisibility(View.VISIBLE);
            // The play mode is compared without regard to case, so "RTMP" also checks the switch.
            // Any other mode leaves it unchecked.
            if (playerModel.getItems().get(playlistPos).getPlayMode().equalsIgnoreCase("rtmp")) {
                mBinding.secondSwitch.setChecked(true);
                mBinding.secondSwitch.setText("حالت تاخیر کم فعال");
            } else {
                mBinding.secondSwitch.setChecked(false);
                mBinding.secondSwitch.setText("حالت تاخیر کم غیر فعال");
            }
        }

        // A click toggles the switch before onClick runs, so isChecked() already holds the new
        // state. That state is written into the model as "rtmp" or "hls" before the callback is
        // told.
        mBinding.secondSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding.secondSwitch.isChecked()) {
                    playerModel.getItems().get(playlistPos).setPlayMode("rtmp");
                    mBinding.secondSwitch.setText("حالت تاخیر کم فعال");
                } else {
                    playerModel.getItems().get(playlistPos).setPlayMode("hls");
                    mBinding.secondSwitch.setText("حالت تاخیر کم غیر فعال");
                }
                // The callback receives the same boolean that decided the play mode just written,
                // so the caller sees the model already updated.
                lessDelayCallback.onToggle(mBinding.secondSwitch.isChecked());
            }
        });
    }

    /**
     * Attaches the jump click listener and builds a composite seek listener for each bar. In each
     * composite the caller's listener is added first and the label updater second, so the caller
     * hears every onSeeking before the label changes.
     */
    private void itemListener() {

        mBinding.firstSwitch.setOnClickListener(jumpClickListener);


        CompositeOnClickListener soundListener = new CompositeOnClickListener();
        CompositeOnClickListener speedListener = new CompositeOnClickListener();

        soundListener.addOnSeekListener(soundChangeListener);
        soundListener.addOnSeekListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                // The label changes only when seekParams.fromUser is set. The cases follow the same index
                // order as the tick labels.
                if (seekParams.fromUser) {
                    switch (seekParams.thumbPosition) {
                        case 0:
                            mBinding.firstLabel.setText("زیر++");
                            break;
                        case 1:
                            mBinding.firstLabel.setText("زیر+");
                            break;
                        case 2:
                            mBinding.firstLabel.setText("زیر");
                            break;
                        case 3:
                            mBinding.firstLabel.setText("عادی");
                            break;
                        case 4:
                            mBinding.firstLabel.setText("بم");
                            sEffectPos = 4;
                            break;
                        case 5:
                            mBinding.firstLabel.setText("بم+");
                            sEffectPos = 5;
                            break;
                        case 6:
                            mBinding.firstLabel.setText("بم++");
                            sEffectPos = 6;
                            break;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            }
        });

        speedListener.addOnSeekListener(speedChangeListener);
        // Only updates the speed label, using the same index-to-text mapping as initialParams. The
        // speed value itself reaches the caller only through speedChangeListener.
        speedListener.addOnSeekListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                if (seekParams.fromUser) {
                    switch (seekParams.thumbPosition) {
                        case 0:
                            mBinding.secondLabel.setText("0.6X");
                            break;
                        case 1:
                            mBinding.secondLabel.setText("0.8X");
                            break;
                        case 2:
                            mBinding.secondLabel.setText("1.0X");
                            break;
                        case 3:
                            mBinding.secondLabel.setText("1.2X");
                            break;
                        case 4:
                            mBinding.secondLabel.setText("1.4X");
                            break;
                        case 5:
                            mBinding.secondLabel.setText("1.6X");
                            break;
                        case 6:
                            mBinding.secondLabel.setText("2.0X");
                            break;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            }
        });


        // Each bar takes a single listener, so the composites are what let both the caller's
        // listener and the label updater receive events.
        mBinding.firstSeekBar.setOnSeekChangeListener(soundListener);
        mBinding.secondSeekBar.setOnSeekChangeListener(speedListener);


        mBinding.firstSwitch.setOnClickListener(jumpClickListener);
    }

    /**
     * Builds the sheet with a borderless style and stores every argument directly in a field. Show
     * the fragment returned here rather than one created through the no-argument constructor,
     * because onViewCreated dismisses a sheet whose sound listener is null.
     */
    public static SettingDialogFragment newInstance(OnSeekChangeListener soundChangeListener, OnSeekChangeListener speedChangeListener,
                                                    View.OnClickListener jumpClickListener, BooleanCallback lessDelayCallback,
                                                    int speedPos, int sEffectPos, boolean isJumpActive, PlayerModelNew playerModel, int playlistPos) {
        SettingDialogFragment f = new SettingDialogFragment();
        f.setStyle(BottomSheetDialogFragment.STYLE_NO_FRAME, R.style.TransparentDialogCancelable);


        f.soundChangeListener = soundChangeListener;
        f.speedChangeListener = speedChangeListener;
        f.jumpClickListener = jumpClickListener;
        f.speedPos = speedPos;
        f.playerModel = playerModel;
        f.playlistPos = playlistPos;
        f.isJumpActive = isJumpActive;
        f.sEffectPos = sEffectPos;
        f.lessDelayCallback = lessDelayCallback;

        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The theme comes from the style set in newInstance through setStyle.
        final Dialog dialog = new BottomSheetDialog(this.getContext(), this.getTheme());

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                // Moves the sheet from its collapsed peek height to fully expanded as soon as it
                // is shown, so every control is visible without dragging.
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater myinflate = inflater;
        // Inflates without attaching to the container, because the dialog attaches the returned
        // root view itself.
        mBinding = DataBindingUtil.inflate(myinflate, R.layout.setting_dialog_frag, container, false);


        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This function runs after onCreateView

        // A sheet the system recreates has lost its listeners: it closes itself.
        if (soundChangeListener == null) {
            dismissAllowingStateLoss();
            return;
        }

        // If initialParams throws, itemListener is skipped, and the exception is only printed, so
        // the sheet stays open.
        try {
            initialParams();
            itemListener();
            mBinding.executePendingBindings();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Despite its name, this holds seek listeners and calls each one's onSeeking in the order they
     * were added. An empty list makes onSeeking do nothing.
     */
    public class CompositeOnClickListener implements OnSeekChangeListener {

        public List<OnSeekChangeListener> listeners;

        public CompositeOnClickListener() {
            listeners = new ArrayList<>();
        }

        public void addOnSeekListener(OnSeekChangeListener listener) {
            listeners.add(listener);
        }

        @Override
        public void onSeeking(SeekParams seekParams) {
            for (OnSeekChangeListener listener : listeners) {
                listener.onSeeking(seekParams);
            }
        }

        /**
         * Start and stop touch events are not passed on, so listeners in the list only ever
         * receive onSeeking.
         */
        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        }
    }

}
