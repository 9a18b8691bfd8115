package com.warkiz.widget;

/** Stand-in for warkiz IndicatorSeekBar's listener (not served from Maven Central). */
public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
