// Stand-in for PersianDate (saman.zamani.persiandate, a JitPack library no registry here serves): a date in
// the Solar Hijri calendar, from the platform's ICU Persian calendar; only the members the app calls.
package saman.zamani.persiandate;

import android.icu.util.Calendar;
import android.icu.util.ULocale;

public class PersianDate {
    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    private final Calendar calendar = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));

    public PersianDate() {
    }

    public PersianDate(long millis) {
        calendar.setTimeInMillis(millis);
    }

    public int getShYear() {
        return calendar.get(Calendar.YEAR);
    }

    public int getShMonth() {
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getShDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public void setShYear(int year) {
        calendar.set(Calendar.YEAR, year);
    }

    public void setShMonth(int month) {
        calendar.set(Calendar.MONTH, month - 1);
    }

    public void setShDay(int day) {
        calendar.set(Calendar.DAY_OF_MONTH, day);
    }

    public String monthName() {
        return MONTH_NAMES[getShMonth() - 1];
    }
}
