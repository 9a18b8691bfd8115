// Stand-in for PersianDateFormat (saman.zamani.persiandate, a JitPack library no registry here serves): formats a
// PersianDate by a pattern of y (year), F (month name), j (day); only the members the app calls.
package saman.zamani.persiandate;

public class PersianDateFormat {
    private final String pattern;

    public PersianDateFormat(String pattern) {
        this.pattern = pattern;
    }

    public String format(PersianDate date) {
        StringBuilder out = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            if (c == 'y') out.append(date.getShYear());
            else if (c == 'F') out.append(date.monthName());
            else if (c == 'j') out.append(date.getShDay());
            else out.append(c);
        }
        return out.toString();
    }
}
