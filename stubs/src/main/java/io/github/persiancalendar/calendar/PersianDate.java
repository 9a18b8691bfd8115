// Stand-in for io.github.persiancalendar:calendar's PersianDate (see AbstractDate): a Solar Hijri day.
package io.github.persiancalendar.calendar;

public class PersianDate extends AbstractDate {
    private static final String LOCALE = "fa_IR@calendar=persian";

    public PersianDate(int year, int month, int dayOfMonth) {
        super(year, month, dayOfMonth);
    }

    public PersianDate(long jdn) {
        super(LOCALE, jdn);
    }

    public PersianDate(AbstractDate date) {
        this(date.toJdn());
    }

    @Override
    String locale() {
        return LOCALE;
    }
}
