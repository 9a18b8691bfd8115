// Stand-in for PersianMaterialDateTimePicker (not served): a GregorianCalendar that names its week day in Persian.
package com.mohamadamin.persianmaterialdatetimepicker.utils;

import java.util.GregorianCalendar;
import java.util.Locale;

public class PersianCalendar extends GregorianCalendar {
    public String getPersianWeekDayName() {
        // Calendar numbers Sunday 1 .. Saturday 7; the Persian week starts on Saturday.
        return PersianCalendarConstants.persianWeekDays[get(DAY_OF_WEEK) % 7];
    }

    // The live player's clock adds seconds, where the Persian and the Gregorian calendar agree.
    public void addPersianDate(int field, int amount) {
        add(field, amount);
    }

    public String getTimeText() {
        return String.format(Locale.US, "%02d:%02d:%02d", get(HOUR_OF_DAY), get(MINUTE), get(SECOND));
    }

    public String getShortTimeText() {
        return String.format(Locale.US, "%02d:%02d", get(HOUR_OF_DAY), get(MINUTE));
    }
}
