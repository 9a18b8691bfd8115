package ir.talletix.network.model;

import kotlin.enums.a;

import org.jetbrains.annotations.NotNull;

import unnamed.EnumEntryList;

/**
 * Each constant carries its string form in value. getEntries returns the list built once from
 * values(), in declaration order.
 */
public enum CalendarEventType {
    IRAN("Iran"),
    ANCIENT("AncientIran"),
    INTERNATIONAL("International"),
    ISLAMIC("Islamic");

    private final String value;

    @NotNull
    private static final EnumEntryList<CalendarEventType> $ENTRIES = a.a(values());

    CalendarEventType(String value) { this.value = value; }

    @NotNull
    public final String getValue() { return value; }

    @NotNull
    public static EnumEntryList<CalendarEventType> getEntries() {
        return $ENTRIES;
    }
}
