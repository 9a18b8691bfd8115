// Stand-in for IndicatorSeekBar (com.warkiz, not served): a SeekBar with the listener and SeekParams the app uses.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Stand-in for warkiz IndicatorSeekBar (not served from Maven Central): a plain SeekBar whose ticks are
 * its progress steps; it reports changes to an OnSeekChangeListener.
 */
public class IndicatorSeekBar extends SeekBar {
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    SeekParams params = new SeekParams(IndicatorSeekBar.this);
                    params.progress = progress;
                    params.progressFloat = progress;
                    params.thumbPosition = progress;
                    params.fromUser = fromUser;
                    listener.onSeeking(params);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void customTickTextsTypeface(Typeface typeface) {
    }

    /** One tick per text; the bar moves from tick to tick. */
    public void customTickTexts(String[] tickTexts) {
        setMax(Math.max(0, tickTexts.length - 1));
    }

    /** Its callers set 0 to 1.2 over seven ticks, 0.2 a tick. */
    public void setProgress(float progress) {
        setProgress(Math.round(progress / 0.2f));
    }
}
