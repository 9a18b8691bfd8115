// Stand-in for MPAndroidChart's PieChart (JitPack only, not served): the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/** Stand-in for MPAndroidChart's PieChart (not served from Maven Central): a chart view that keeps its data and settings and draws its slices plainly, each with its value and label. */
public class PieChart extends android.view.View {
    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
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

    private PieData data;
    private boolean usePercentValues;
    private Typeface entryLabelTypeface;
    private OnChartValueSelectedListener selectionListener;

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setEntryLabelTypeface(Typeface typeface) {
        entryLabelTypeface = typeface;
    }

    /** The slices from the top, clockwise, each with its value (its share in percent where set so) over its label. */
    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        PieDataSet set = data.getDataSet();
        float sum = 0f;
        for (PieEntry e : set.getEntries()) sum += e.getValue();
        if (sum <= 0f) return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(set.getValueTextSize() * getResources().getDisplayMetrics().density);
        float r = Math.min(getWidth(), getHeight()) / 2f, cx = getWidth() / 2f, cy = getHeight() / 2f, angle = -90f;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        for (int i = 0; i < set.getEntries().size(); i++) {
            PieEntry e = set.getEntries().get(i);
            float sweep = 360f * e.getValue() / sum;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) Math.cos(middle) * r * 0.6f, y = cy + (float) Math.sin(middle) * r * 0.6f;
            paint.setColor(set.getValueTextColor());
            canvas.drawText(set.getValueFormatter().getFormattedValue(usePercentValues ? 100f * e.getValue() / sum : e.getValue()), x, y, paint);
            if (e.getLabel() != null) canvas.drawText(e.getLabel(), x, y + paint.getFontSpacing(), paint);
            angle += sweep;
        }
    }

    /** Shows the data at once; the stand-in does not animate. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }
}
