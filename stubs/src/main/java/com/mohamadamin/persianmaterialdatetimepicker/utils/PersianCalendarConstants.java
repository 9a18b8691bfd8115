// Stand-in for PersianMaterialDateTimePicker (not served): the Persian week-day names, Saturday first.
package com.mohamadamin.persianmaterialdatetimepicker.utils;

public class PersianCalendarConstants {
    public static final String[] persianWeekDays = {
            "شنبه", "یک‌شنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنج‌شنبه", "جمعه"
    };
}
