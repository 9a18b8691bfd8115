// Stand-in for MPAndroidChart (not served): a labelled list of entries and how their values are drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    protected final List<T> entries;
    protected final String label;
    protected List<Integer> colors = new ArrayList<>();
    protected int valueTextColor = Color.BLACK;
    protected float valueTextSize = 17f;
    protected Typeface valueTypeface;
    protected ValueFormatter valueFormatter = new ValueFormatter() {
    };

    /**
     * A null list is kept as null, so getEntryCount then throws; MPAndroidChart's DataSet puts an
     * empty list in its place.
     */
    public DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<T> getEntries() {
        return entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /**
     * With no colour set this gives gray, whereas MPAndroidChart's data sets start with one
     * default colour of their own.
     */
    public int getColor(int index) {
        return colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueTypeface(Typeface typeface) {
        valueTypeface = typeface;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }
}
