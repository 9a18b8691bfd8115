// Stand-in for MPAndroidChart (not served): an axis: granularity, minimum and the formatter of its labels.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected float granularity = 1f;
    protected boolean granularityEnabled;
    protected boolean centerAxisLabels;
    protected float axisMinimum;
    protected ValueFormatter valueFormatter = new ValueFormatter() {
    };

    /**
     * Only stores the step; MPAndroidChart's setGranularity also turns granularity on, which here
     * takes a separate setGranularityEnabled(true).
     */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setCenterAxisLabels(boolean enabled) {
        centerAxisLabels = enabled;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
