// Stand-in for MPAndroidChart (not served): what a bar chart shows.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData {
    private final List<IBarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<IBarDataSet> getDataSets() {
        return dataSets;
    }

    /**
     * Only stored; unlike MPAndroidChart, drawing never reads it, and the BarChart here always
     * fills 70 % of each slot.
     */
    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }
}
