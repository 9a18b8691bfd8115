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

    public int getPersianYear() {
        return toPersian()[0];
    }

    // Zero-based, as Calendar.MONTH is.
    public int getPersianMonth() {
        return toPersian()[1] - 1;
    }

    public int getPersianDay() {
        return toPersian()[2];
    }

    // Gregorian to Persian (Jalali) year, month (1-12) and day of this calendar's date.
    private int[] toPersian() {
        int[] daysBeforeMonth = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy = get(YEAR);
        int gm = get(MONTH) + 1;
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
                + get(DAY_OF_MONTH) + daysBeforeMonth[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        if (days < 186) {
            return new int[] {(int) jy, 1 + (int) (days / 31), 1 + (int) (days % 31)};
        }
        return new int[] {(int) jy, 7 + (int) ((days - 186) / 30), 1 + (int) ((days - 186) % 30)};
    }
}
