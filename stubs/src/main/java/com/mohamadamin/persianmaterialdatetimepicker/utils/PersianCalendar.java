// Stand-in for PersianMaterialDateTimePicker (not served): a GregorianCalendar that names its week day in Persian.
package com.mohamadamin.persianmaterialdatetimepicker.utils;

import java.util.GregorianCalendar;

public class PersianCalendar extends GregorianCalendar {
    public String getPersianWeekDayName() {
        // Calendar numbers Sunday 1 .. Saturday 7; the Persian week starts on Saturday.
        return PersianCalendarConstants.persianWeekDays[get(DAY_OF_WEEK) % 7];
    }
}
