/*
 * Holds the bar chart, pie chart, close button, main container and question text of
 * question_result_frag. With no binding variables or setters, this class itself puts no data into
 * them. inflate builds the layout through the mapper and casts the result to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ir.garvimex.braravex3.R;

/**
 * Base of ChartDialogBinding: the views of question_result_frag that it binds, by name.
 */
public abstract class BaseChartBinding extends ViewDataBinding {
    public final com.github.mikephil.charting.charts.BarChart barChart;
    public final com.google.android.material.button.MaterialButton closeBtn;
    public final android.widget.LinearLayout mainLinear;
    public final com.github.mikephil.charting.charts.PieChart pieChart;
    public final android.widget.TextView questionText;

    protected BaseChartBinding(Object bindingComponent, View root, int localFieldCount,
            com.github.mikephil.charting.charts.BarChart barChart,
            com.google.android.material.button.MaterialButton closeBtn,
            android.widget.LinearLayout mainLinear,
            com.github.mikephil.charting.charts.PieChart pieChart,
            android.widget.TextView questionText) {
        // The parent takes only the component, root and local field count; the five views are kept
        // in this class's fields.
        super(bindingComponent, root, localFieldCount);
        this.barChart = barChart;
        this.closeBtn = closeBtn;
        this.mainLinear = mainLinear;
        this.pieChart = pieChart;
        this.questionText = questionText;
    }

    /**
     * A binding of any other class for question_result_frag makes this cast throw
     * ClassCastException.
     */
    public static BaseChartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (BaseChartBinding) ViewDataBinding.inflateInternal(inflater, R.layout.question_result_frag, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
