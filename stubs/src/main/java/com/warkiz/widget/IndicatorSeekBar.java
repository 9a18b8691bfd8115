package com.warkiz.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** Stand-in for warkiz IndicatorSeekBar (not served from Maven Central): a plain SeekBar. */
public class IndicatorSeekBar extends android.widget.SeekBar {
    public IndicatorSeekBar(Context context) {
        super(context);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String[] tickTexts = new String[0];
    private Typeface tickTextsTypeface;

    /** One tick per text; the bar moves from tick to tick. */
    public void customTickTexts(String[] tickTexts) {
        this.tickTexts = tickTexts;
        setMax(Math.max(0, tickTexts.length - 1));
    }

    public void customTickTextsTypeface(Typeface typeface) {
        tickTextsTypeface = typeface;
    }

    /** Progress in the bar's own units: 0 to 1.2 over the ticks, 0.2 a tick, as its callers set it. */
    public void setProgress(float progress) {
        setProgress(Math.round(progress / 0.2f));
    }

    public void setOnSeekChangeListener(final OnSeekChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                SeekParams params = new SeekParams(IndicatorSeekBar.this);
                params.progress = progress;
                params.progressFloat = progress * 0.2f;
                params.fromUser = fromUser;
                params.thumbPosition = progress;
                params.tickText = progress < tickTexts.length ? tickTexts[progress] : null;
                listener.onSeeking(params);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }
}
