// Stand-in for PersianMaterialDateTimePicker (not served): a dialog with year, month and day pickers that
// hands the chosen Persian date (month from 0) to its OnDateSetListener.
package com.mohamadamin.persianmaterialdatetimepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener callBack;
    private int year, month, day;
    private int minYear = 1300, maxYear = 1450;
    private boolean themeDark;
    private String typeFace;

    public DatePickerDialog() {
        PersianCalendar today = new PersianCalendar();
        setInitialDate(today.getPersianYear(), today.getPersianMonth(), today.getPersianDay());
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        callBack = listener;
    }

    public void setInitialDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setYearRange(int startYear, int endYear) {
        if (endYear < startYear) throw new IllegalArgumentException("Year end must be larger than or equal to year start");
        minYear = startYear;
        maxYear = endYear;
    }

    /**
     * Theme and typeface are only stored: the plain dialog built in onCreateDialog ignores both,
     * unlike the library, which applies them.
     */
    public void setThemeDark(boolean themeDark) {
        this.themeDark = themeDark;
    }

    public void setTypeFace(String typeFace) {
        this.typeFace = typeFace;
    }

    /** Reports a date as the OK button does. */
    public void onDateSet(int year, int month, int day) {
        if (callBack != null) callBack.onDateSet(this, year, month, day);
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(getContext());
        NumberPicker y = picker(row, minYear, maxYear, Math.max(minYear, Math.min(maxYear, year)));
        NumberPicker m = picker(row, 1, 12, month + 1);
        // Offers days 1 to 31 in every month, unlike the library's month grid, which shows only
        // that month's days.
        NumberPicker d = picker(row, 1, 31, day);
        return new AlertDialog.Builder(getContext()).setView(row)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onDateSet(y.getValue(), m.getValue() - 1, d.getValue()))
                .setNegativeButton(android.R.string.cancel, null).create();
    }

    private NumberPicker picker(LinearLayout row, int min, int max, int value) {
        NumberPicker p = new NumberPicker(getContext());
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(value);
        row.addView(p);
        return p;
    }
}
