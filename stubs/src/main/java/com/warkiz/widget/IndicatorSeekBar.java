package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for warkiz IndicatorSeekBar (not served from Maven Central): a plain SeekBar. */
public class IndicatorSeekBar extends android.widget.SeekBar {
    public IndicatorSeekBar(Context context) {
        super(context);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
