// Stand-in for MPAndroidChart's BarChart (JitPack only, not served): the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for MPAndroidChart's BarChart (not served from Maven Central): an empty chart view. */
public class BarChart extends android.view.View {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
