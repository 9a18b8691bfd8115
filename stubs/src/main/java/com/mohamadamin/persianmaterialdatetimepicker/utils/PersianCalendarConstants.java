// Stand-in for PersianMaterialDateTimePicker (not served): the Persian month names and week-day names, Saturday first.
package com.mohamadamin.persianmaterialdatetimepicker.utils;

public class PersianCalendarConstants {
    public static final String[] persianMonthNames = {
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"
    };
    public static final String[] persianWeekDays = {
            "شنبه", "یک‌شنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنج‌شنبه", "جمعه"
    };
}
