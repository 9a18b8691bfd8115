// Stand-in for PersianMaterialDateTimePicker (not served): a GregorianCalendar that reads and sets its date
// in the Persian (Jalali) calendar; months count from 0 as in the library.
package com.mohamadamin.persianmaterialdatetimepicker.utils;

import java.util.GregorianCalendar;

public class PersianCalendar extends GregorianCalendar {
    public String getPersianWeekDayName() {
        // Calendar numbers Sunday 1 .. Saturday 7; the Persian week starts on Saturday.
        return PersianCalendarConstants.persianWeekDays[get(DAY_OF_WEEK) % 7];
    }

    public int getPersianYear() {
        return toPersian()[0];
    }

    public int getPersianMonth() {
        return toPersian()[1] - 1;
    }

    public int getPersianDay() {
        return toPersian()[2];
    }

    public String getPersianMonthName() {
        return PersianCalendarConstants.persianMonthNames[getPersianMonth()];
    }

    public String getPersianLongDate() {
        return getPersianWeekDayName() + "  " + getPersianDay() + "  " + getPersianMonthName() + "  " + getPersianYear();
    }

    public void setPersianDate(int year, int month, int day) {
        int jy = year + 1595, jm = month + 1;
        long days = -355668 + 365L * jy + (jy / 33) * 8 + ((jy % 33) + 3) / 4 + day
                + (jm < 7 ? (jm - 1) * 31 : (jm - 7) * 30 + 186);
        long gy = 400 * (days / 146097);
        days %= 146097;
        if (days > 36524) {
            gy += 100 * (--days / 36524);
            days %= 36524;
            if (days >= 365) days++;
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            gy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int gd = (int) days + 1;
        boolean leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0;
        int[] lengths = {31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int gm = 0;
        while (gm < 11 && gd > lengths[gm]) gd -= lengths[gm++];
        set((int) gy, gm, gd);
    }

    /** Adds to a field; years and months move in the Persian calendar, other fields as Calendar.add. */
    public void addPersianDate(int field, int amount) {
        if (field == YEAR) {
            setPersianDate(getPersianYear() + amount, getPersianMonth(), getPersianDay());
        } else if (field == MONTH) {
            int months = getPersianYear() * 12 + getPersianMonth() + amount;
            setPersianDate(months / 12, months % 12, getPersianDay());
        } else {
            add(field, amount);
        }
    }

    private int[] toPersian() {
        int gy = get(YEAR), gm = get(MONTH) + 1, gd = get(DAY_OF_MONTH);
        int[] gdm = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + gdm[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm = days < 186 ? 1 + (int) (days / 31) : 7 + (int) ((days - 186) / 30);
        int jd = days < 186 ? 1 + (int) (days % 31) : 1 + (int) ((days - 186) % 30);
        return new int[]{(int) jy, jm, jd};
    }

    public String getTimeText() {
        return String.format(java.util.Locale.US, "%02d:%02d:%02d", get(HOUR_OF_DAY), get(MINUTE), get(SECOND));
    }

    public String getShortTimeText() {
        return String.format(java.util.Locale.US, "%02d:%02d", get(HOUR_OF_DAY), get(MINUTE));
    }
}
