// Stand-in for the PersianDate library (JitPack only, not served): today's date in the Persian
// (Solar Hijri) calendar, with the members the app calls.
package saman.zamani.persiandate;

import java.util.Calendar;

public class PersianDate {
    private final int shYear;
    private final int shMonth;
    private final int shDay;

    public PersianDate() {
        this(System.currentTimeMillis());
    }

    public PersianDate(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        int gy = c.get(Calendar.YEAR);
        int gm = c.get(Calendar.MONTH) + 1;
        int gd = c.get(Calendar.DAY_OF_MONTH);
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
        shYear = (int) jy;
        shMonth = (int) (days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30);
        shDay = (int) (days < 186 ? 1 + days % 31 : 1 + (days - 186) % 30);
    }

    public int getShYear() { return shYear; }

    public int getShMonth() { return shMonth; }

    public int getShDay() { return shDay; }
}
