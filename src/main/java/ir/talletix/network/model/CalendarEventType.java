/*
 * Lists four calendar event categories, each paired with a string value that getValue returns, and
 * exposes them in declaration order through getEntries as a Kotlin EnumEntries list.
 */
package ir.talletix.network.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;


public enum CalendarEventType {
    IRAN("Iran"),
    ANCIENT("AncientIran"),
    INTERNATIONAL("International"),
    ISLAMIC("Islamic");

    private final String value;

    /**
     * Built once from values() when the class loads, so getEntries hands out the same list on
     * every call.
     */
    @NotNull
    private static final EnumEntries<CalendarEventType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    CalendarEventType(String value) { this.value = value; }

    @NotNull
    public final String getValue() { return value; }

    @NotNull
    public static EnumEntries<CalendarEventType> getEntries() {
        return $ENTRIES;
    }
}
