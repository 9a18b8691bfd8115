// Stand-in for PersianMaterialDateTimePicker (not served): a dialog with hour and minute pickers that hands
// the chosen time to its OnTimeSetListener.
package com.mohamadamin.persianmaterialdatetimepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

public class TimePickerDialog extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
    }

    private OnTimeSetListener callBack;
    private int hour, minute;
    private boolean is24HourMode, themeDark, vibrate;
    private String title, typeFace;

    public void setOnTimeSetListener(OnTimeSetListener listener) {
        callBack = listener;
    }

    public void setStartTime(int hourOfDay, int minute) {
        hour = hourOfDay;
        this.minute = minute;
    }

    /**
     * Stored only, like vibrate, theme and typeface: the hour picker always runs 0 to 23, unlike
     * the library, which offers AM and PM when this is false.
     */
    public void setIs24HourMode(boolean is24HourMode) {
        this.is24HourMode = is24HourMode;
    }

    public void vibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThemeDark(boolean themeDark) {
        this.themeDark = themeDark;
    }

    public void setTypeFace(String typeFace) {
        this.typeFace = typeFace;
    }

    /** Reports a time as the OK button does. */
    public void onTimeSet(int hourOfDay, int minute) {
        if (callBack != null) callBack.onTimeSet(new RadialPickerLayout(requireContext()), hourOfDay, minute);
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(getContext());
        NumberPicker h = new NumberPicker(getContext());
        h.setMaxValue(23);
        h.setValue(hour);
        NumberPicker m = new NumberPicker(getContext());
        m.setMaxValue(59);
        m.setValue(minute);
        row.addView(h);
        row.addView(m);
        return new AlertDialog.Builder(getContext()).setTitle(title).setView(row)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onTimeSet(h.getValue(), m.getValue()))
                .setNegativeButton(android.R.string.cancel, null).create();
    }
}
