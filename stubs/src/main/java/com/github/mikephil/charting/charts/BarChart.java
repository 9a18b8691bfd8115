// Stand-in for MPAndroidChart's BarChart (JitPack only, not served): the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/** Stand-in for MPAndroidChart's BarChart (not served from Maven Central): a chart view that keeps its data and settings and draws its bars plainly, each with its value and x-axis label. */
public class BarChart extends android.view.View {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes only the size its layout gives it (none for wrap_content), not all the room there is. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    private final Legend legend = new Legend();
    private final Description description = new Description();
    private float extraBottomOffset;

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private BarData data;
    private boolean pinchZoom;

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    /** The first data set's bars, scaled to the largest value, its value above each bar and the x axis's label under it. */
    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getDataSets().isEmpty()) return;
        BarDataSet set = (BarDataSet) data.getDataSets().get(0);
        List<BarEntry> entries = set.getEntries();
        float max = 0f;
        for (BarEntry e : entries) max = Math.max(max, e.getY());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(set.getValueTextSize() * getResources().getDisplayMetrics().density);
        float line = paint.getFontSpacing(), top = line, bottom = getHeight() - line, slot = getWidth() / (float) Math.max(entries.size(), 1);
        for (int i = 0; i < entries.size(); i++) {
            BarEntry e = entries.get(i);
            float x = slot * (i + 0.5f), y = max > 0f ? bottom - (bottom - top) * e.getY() / max : bottom;
            paint.setColor(set.getColor(i));
            canvas.drawRect(x - slot * 0.35f, y, x + slot * 0.35f, bottom, paint);
            paint.setColor(set.getValueTextColor());
            canvas.drawText(set.getValueFormatter().getFormattedValue(e.getY()), x, y - paint.descent(), paint);
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(e.getX()), x, getHeight() - paint.descent(), paint);
        }
    }

    /** Shows the data at once; the stand-in does not animate. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }
}
