/*
 * Shows the results of one poll question in a dialog, as either a bar chart or a pie chart built
 * from a list of key/value pairs. newInstance stores the results and picks a window style;
 * onCreateDialog builds either a full-screen AppCompatDialog or a bottom sheet that opens
 * expanded. onCreateView inflates the binding, and onViewCreated then hands the stored results to
 * initialParams, which chooses the chart by the question type and fills it. Every chart method
 * reads the shared fields mBinding, questionResults and mActivity, so the results must be set and
 * the view inflated before any of them run.
 */
package fragment;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.BaseChartBinding;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.config.UserPreferences;

import app.ui2.FontManager;

import ir.braravex.DefaultActivity;
import ir.garvimex.braravex3.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.viewmodel.VoteViewModel;

import ir.talletix.network.model.KeyValueModel;
import restOptions.restModel.QuestionResultsModel;

public class QuestionResultFrag extends AppCompatDialogFragment {

    /**
     * Assigned in onCreateView; each chart and listener method reads its views, so none of them
     * may run before inflation.
     */
    public BaseChartBinding mBinding;
    /**
     * Set in onAttach only when the host is a DefaultActivity, and cleared in onDetach; the chart
     * methods pass it to FontManager and ContextCompat as their Context.
     */
    public DefaultActivity mActivity;
    /**
     * Read twice: once in newInstance to pick the theme, and again in onCreateDialog to pick the
     * dialog class, so both choices always agree.
     */
    public boolean isFullScreen;
    public VoteViewModel mViewModel;
    /**
     * Holds qType ("bar" or "pie"), isPercent ("1" adds a percent sign on the bar Y axis) and
     * values, whose string values are parsed as floats for the charts.
     */
    public QuestionResultsModel questionResults;
    /**
     * Shown as the heading by initialParams; the caller sets it directly since newInstance takes
     * no text.
     */
    public String questionText;

    public QuestionResultFrag() {
        // Required empty public constructor
    }


    /**
     * Stores its arguments in plain fields rather than in an arguments Bundle. STYLE_NO_FRAME
     * drops the default dialog frame, and the theme differs only between the full-screen and
     * floating cases.
     */
    public static QuestionResultFrag newInstance(QuestionResultsModel questionResults, boolean isFullScreen) {
        QuestionResultFrag frag = new QuestionResultFrag();
        frag.isFullScreen = isFullScreen;
        frag.questionResults = questionResults;
        if (isFullScreen) {
            frag.setStyle(STYLE_NO_FRAME, R.style.TransparentDialogUnFloat);
        } else {
            frag.setStyle(STYLE_NO_FRAME, R.style.TransparentDialog);
        }

        return frag;
    }


    private void itemListener() {
        mBinding.closeBtn.setOnClickListener(v -> {
            // Dismissing while allowing state loss avoids an IllegalStateException when the close
            // button is tapped after the host has saved its state.
            dismissAllowingStateLoss();
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DefaultActivity) {
            mActivity = (DefaultActivity) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The ViewModelProvider is keyed on this fragment, so the VoteViewModel lives exactly as
        // long as the dialog.
        mViewModel = new ViewModelProvider(this).get(VoteViewModel.class);
        if (isFullScreen) {
            // Create a new Dialog instance
            Dialog dialog = new AppCompatDialog(getContext(), getTheme());
            // A translucent status bar lets the full-screen dialog draw under it. requireNonNull
            // throws here if the dialog has no window, instead of failing later.
            Objects.requireNonNull(dialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return dialog;
        } else {
            Dialog dialog = new BottomSheetDialog(getContext(), getTheme());
            // A bottom sheet opens at its peek height by default, so the chart could be cut off.
            // Its container view with the material id design_bottom_sheet can only be looked up
            // once the dialog is shown, which is why expansion happens in the show listener.
            dialog.setOnShowListener(dialog1 -> {
                BottomSheetDialog d = (BottomSheetDialog) dialog1;
                FrameLayout al = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(al).setState(BottomSheetBehavior.STATE_EXPANDED);
            });
            return dialog;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(inflater, R.layout.question_result_frag, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDetach() {
        // Dropping the reference keeps a detached dialog from holding on to the old activity.
        mActivity = null;
        super.onDetach();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A dialog the system recreates has lost its results: it closes instead of showing empty.
        if (questionResults == null) {
            dismissAllowingStateLoss();
            return;
        }
        // Any exception in chart setup is printed rather than thrown, so a bad payload leaves a
        // dialog with an incomplete chart instead of crashing; the pending bindings are still
        // executed afterwards.
        try {
            initialParams();
            itemListener();
            observeApi();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBinding.executePendingBindings();
    }

    /**
     * The text is always set. A qType other than "bar" or "pie" makes neither chart visible, and a
     * null qType throws a NullPointerException, which onViewCreated catches.
     */
    public void initialParams() throws ParseException {

        mBinding.questionText.setText(questionText);
        if (questionResults.qType.equals("bar")) {
            mBinding.barChart.setVisibility(View.VISIBLE);
            prepareBarChartData(questionResults.getValues());
        } else if (questionResults.qType.equals("pie")) {
            mBinding.pieChart.setVisibility(View.VISIBLE);
            preparePieChartData(questionResults.getValues());
        }


    }


    /**
     * The X labels and the bar heights are both read from questionResults.values by the same index
     * i, so label i sits under bar i. For example, [("Yes","12"),("No","5")] gives entries (0,12)
     * and (1,5), labelled Yes and No.
     */
    private void prepareBarChartData(List<KeyValueModel> values) throws ParseException {
        try {
            mBinding.barChart.getAxisRight().setEnabled(false);
            mBinding.barChart.getLegend().setEnabled(false);
            mBinding.barChart.getDescription().setEnabled(false);
            mBinding.barChart.setExtraBottomOffset(10);
            mBinding.barChart.setPinchZoom(true);

            // Axis and value text colors follow the night-mode preference: white on dark, black on
            // light.
            XAxis xl = mBinding.barChart.getXAxis();
            xl.setPosition(XAxis.XAxisPosition.BOTTOM);
            xl.setTypeface(FontManager.getInstance(mActivity).getBodyFont());
            xl.setTextSize(8);
            if (UserPreferences.getNightModeState()) {
                xl.setTextColor(getResources().getColor(R.color.white)); // set the text color
            } else {
                xl.setTextColor(getResources().getColor(R.color.black)); // set the text color
            }
            // A granularity of 1 keeps axis steps on whole indexes, so zooming never produces
            // fractional positions that would repeat or shift the key labels.
            xl.setGranularity(1f);


            List<String> keyList = new ArrayList<>();
            for (int i = 0; i < questionResults.values.size(); i++) {
                keyList.add(questionResults.values.get(i).getKey());
            }
            xl.setValueFormatter(new IndexAxisValueFormatter(keyList));


            xl.setGranularity(1f);
            xl.setGranularityEnabled(true);
            YAxis yl = mBinding.barChart.getAxisLeft();
            if (UserPreferences.getNightModeState()) {
                yl.setTextColor(getResources().getColor(R.color.white)); // set the text color
            } else {
                yl.setTextColor(getResources().getColor(R.color.black)); // set the text color
            }
            yl.setTypeface(FontManager.getInstance(mActivity).getBodyFont());
            yl.setTextSize(10);
            yl.setCenterAxisLabels(true);
            yl.setDrawTopYLabelEntry(true);


            // Labels show the absolute value, with " %" appended when isPercent is "1"; for
            // example, 25.0 becomes "25.0 %", and otherwise "25.0".
            yl.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    String realValue;
                    if (questionResults.isPercent.equals("1")) {
                        realValue = Math.abs(value) + " %";
                    } else {
                        realValue = String.valueOf(Math.abs(value));
                    }
                    return realValue;
                }


            });

            // Pinning the minimum at 0 makes every bar grow from the zero baseline rather than
            // from the smallest value.
            yl.setAxisMinimum(0f);


            ArrayList<IBarDataSet> dataSets = new ArrayList();
            ArrayList<BarEntry> valueSet2 = new ArrayList();

            for (int i = 0; i < questionResults.values.size(); i++) {
                // Float.parseFloat throws NumberFormatException on non-numeric text. The catch
                // below then leaves the chart styled but without data.
                BarEntry barEntry = new BarEntry(i, Float.parseFloat(questionResults.values.get(i).getValue()));
                valueSet2.add(barEntry);
            }

            BarDataSet barDataSet1 = new BarDataSet(valueSet2, "");
            if (UserPreferences.getNightModeState()) {
                barDataSet1.setValueTextColor(getResources().getColor(R.color.white));
            } else {
                barDataSet1.setValueTextColor(getResources().getColor(R.color.black));
            }
            barDataSet1.setValueTypeface(FontManager.getInstance(mActivity).getBodyFont());
            // Bar value labels are cast to int, which truncates: 12.7 is shown as "12".
            barDataSet1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float v) {
                    return String.valueOf((int) v);
                }
            });
            barDataSet1.setColor(ContextCompat.getColor(mActivity, R.color.material_blue_500));
            barDataSet1.setValueTextSize(10);
            dataSets.add(barDataSet1);
            BarData data = new BarData(dataSets);
            // Each bar takes 0.7 of the one-unit spacing between indexes, leaving a gap of 0.3
            // between neighbouring bars.
            data.setBarWidth(0.7f);
            mBinding.barChart.setData(data);
            // Both axes animate over 2000 ms, so the bars grow in from the bottom and from the
            // left together.
            mBinding.barChart.animateXY(2000, 2000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each pie slice takes its size from the parsed value and its label from the key, and is
     * coloured by its position in the list, so the same order always gives the same colors.
     */
    private void preparePieChartData(List<KeyValueModel> keyValueModels) throws ParseException {
        try {
            mBinding.pieChart.getDescription().setEnabled(false);
            mBinding.pieChart.getLegend().setEnabled(false);
            if (UserPreferences.getNightModeState()) {
                mBinding.pieChart.getLegend().setTextColor(getResources().getColor(R.color.white)); // set the text color
            } else {
                mBinding.pieChart.getLegend().setTextColor(getResources().getColor(R.color.black)); // set the text color
            }
            mBinding.pieChart.getLegend().setTypeface(FontManager.getInstance(mActivity).getBodyFont());
            mBinding.pieChart.setExtraBottomOffset(10);
            // Both callbacks are empty, so tapping a slice only highlights it and does nothing
            // more.
            mBinding.pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight highlight) {

                }

                @Override
                public void onNothingSelected() {

                }
            });

            List<PieEntry> entries = new ArrayList<>();
            List<Integer> colorsList = new ArrayList<>();
            for (int i = 0; i < keyValueModels.size(); i++) {
                entries.add(new PieEntry(Float.parseFloat(keyValueModels.get(i).getValue()), keyValueModels.get(i).getKey()));
                colorsList.add(getColorDependOnPosition(i));
            }


            PieDataSet set = new PieDataSet(entries, "");
            if (UserPreferences.getNightModeState()) {
                set.setValueTextColor(getResources().getColor(R.color.white));
            } else {
                set.setValueTextColor(getResources().getColor(R.color.black));
            }
            set.setColors(colorsList);
            set.setValueTypeface(FontManager.getInstance(mActivity).getBodyFont());
            // Because setUsePercentValues(true) is applied below, this formatter receives each
            // slice's share of the total rather than the raw value, then truncates it. For
            // example, values 1 and 2 become 33.33 and 66.67, shown as "33" and "66".
            set.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float v) {
                    return String.valueOf((int) v);
                }
            });
            set.setValueTextSize(12);
            PieData data = new PieData(set);
            mBinding.pieChart.setData(data);
            mBinding.pieChart.setUsePercentValues(true);
            mBinding.pieChart.setEntryLabelTypeface(FontManager.getInstance(mActivity).getBodyFont());
            // The Y animation sweeps the slices in over 1000 ms at a constant rate.
            mBinding.pieChart.animateY(1000, Easing.Linear);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void observeApi() {

    }


    /**
     * The hue is chosen by i % 10, in the order red, purple, blue, cyan, teal, green, lime,
     * yellow, orange, brown. The shade is chosen by the range: indexes 0–9 get 700, 10–19 get 500,
     * and 20 and above get 300. For example, i = 13 gives cyan 500 and i = 27 gives yellow 300.
     * From 30 on the 300 shades repeat, so i = 30 and i = 20 are both red 300.
     */
    private int getColorDependOnPosition(int i) {
        int result = 0;
        if (i % 10 == 0) {
            if (i > 19) {
                result = (getResources().getColor(R.color.material_red_300));
            } else if (i > 9) {
                result = (getResources().getColor(R.color.material_red_500));
            } else {
                result = (getResources().getColor(R.color.material_red_700));
            }
        } else if (i % 10 == 1) {
            if (i > 19) {
                result = (getResources().getColor(R.color.material_purple_300));
            } else if (i > 9) {
                result = (getResources().getColor(R.color.material_purple_500));
            } else {
                result = (getResources().getColor(R.color.material_purple_700));
            }
        } else if (i % 10 == 2) {
            if (i > 19) {
                result = (getResources().getColor(R.color.material_blue_300));
            } else if (i > 9) {
                result = (getResources().getColor(R.color.material_blue_500));
            } else {
                result = (getResources().getColor(R.color.material_blue_700));
            }
        } else if (i % 10 == 3) {
            if (i > 19) {
                result = (getResources().getColor(R.color.material_cyan_300));
            } else if (i > 9) {
                result = (getResources().getColor(R.color.material_cyan_500));
            } else {
                result = (getResources().getColor(R.color.material_cyan_700));
            }
        } else if (i % 10 == 4) {
            if (i > 19) {
                result = (getResources().getColor(R.color.material_teal_300));
            } else if (i > 9) {
                result = (getResources().getColor(R.color.material_teal_500));
            } else {
                result = (getResources().getColor(R.color.material_teal_700));
            }
        } else if (i % 10 == 5) {
            if (i > 19) {
                result = (getResources().getColor(R.color.material_green_300));
            } else if (i > 9) {
                result = (getResources().getColor(R.color.material_green_500));
            } else {
                result = (getResources().getColor(R.color.material_green_700));
            }
        } else if (i % 10 == 6) {
            if (i > 19) {
                result = (getResources().getColor(R.color.material_lime_300));
            } else if (i > 9) {
                result = (getResources().getColor(R.color.material_lime_500));
            } else {
                result = (getResources().getColor(R.color.material_lime_700));
            }
        } else if (i % 10 == 7) {
            if (i > 19) {
                result = (getResources().getColor(R.color.material_yellow_300));
            } else if (i > 9) {
                result = (getResources().getColor(R.color.material_yellow_500));
            } else {
                result = (getResources().getColor(R.color.material_yellow_700));
            }
        } else if (i % 10 == 8) {
            if (i > 19) {
                result = (getResources().getColor(R.color.material_orange_300));
            } else if (i > 9) {
                result = (getResources().getColor(R.color.material_orange_500));
            } else {
                result = (getResources().getColor(R.color.material_orange_700));
            }
        } else if (i % 10 == 9) {
            if (i > 19) {
                result = (getResources().getColor(R.color.material_brown_300));
            } else if (i > 9) {
                result = (getResources().getColor(R.color.material_brown_500));
            } else {
                result = (getResources().getColor(R.color.material_brown_700));
            }
        }

        // The value stays 0 only when no remainder branch matches, which for the non-negative loop
        // indexes passed in cannot happen.
        return result;
    }


}
