// Stand-in for io.github.persiancalendar:calendar's CivilDate (see AbstractDate): a Gregorian day.
package io.github.persiancalendar.calendar;

public class CivilDate extends AbstractDate {
    private static final String LOCALE = "en_US@calendar=gregorian";

    public CivilDate(int year, int month, int dayOfMonth) {
        super(year, month, dayOfMonth);
    }

    public CivilDate(long jdn) {
        super(LOCALE, jdn);
    }

    public CivilDate(AbstractDate date) {
        this(date.toJdn());
    }

    @Override
    String locale() {
        return LOCALE;
    }
}
