// Stand-in for io.github.persiancalendar:calendar (no registry here serves it): a day of a calendar, kept as
// year, month (1-12) and day, convertible through its Julian day number; only the members the app calls.
package io.github.persiancalendar.calendar;

import android.icu.util.Calendar;
import android.icu.util.ULocale;

public abstract class AbstractDate {
    private final int year;
    private final int month;
    private final int dayOfMonth;

    AbstractDate(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
    }

    /** The day of the given Julian day number in this calendar (ICU does the arithmetic). */
    AbstractDate(String locale, long jdn) {
        Calendar c = Calendar.getInstance(new ULocale(locale));
        c.set(Calendar.JULIAN_DAY, (int) jdn);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
    }

    abstract String locale();

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public long toJdn() {
        Calendar c = Calendar.getInstance(new ULocale(locale()));
        c.clear();
        c.set(year, month - 1, dayOfMonth, 12, 0);
        return c.get(Calendar.JULIAN_DAY);
    }
}
