package com.warkiz.widget;

/** Stand-in for warkiz IndicatorSeekBar's SeekParams (not served from Maven Central): one change of the bar. */
public class SeekParams {
    public IndicatorSeekBar seekBar;
    public int progress;
    public float progressFloat;
    public boolean fromUser;
    public int thumbPosition;
    public String tickText;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
