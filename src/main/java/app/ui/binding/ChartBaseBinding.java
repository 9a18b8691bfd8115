/*
 * Abstract base that keeps the bar chart, the pie chart and the change button of a chart layout as
 * final fields. They are assigned once in the constructor for the concrete bindings that extend
 * this class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.button.MaterialButton;

public abstract class ChartBaseBinding extends ViewDataBinding {
    public final BarChart barChart;

    public final MaterialButton changeBtn;

    public final PieChart pieChart;

    public ChartBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BarChart barChart, MaterialButton changeBtn, LinearLayout listenFrame, PieChart pieChart, TextView totalTime) {
        // The local field count goes directly to ViewDataBinding, which uses it to size its
        // tracking of observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.barChart = barChart;
        this.changeBtn = changeBtn;
        this.pieChart = pieChart;
    }
}
