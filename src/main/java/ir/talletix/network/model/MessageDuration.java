/*
 * Four message durations, each holding a long value from 2000 to 20000 that getValue returns,
 * listed in declaration order by getEntries.
 */
package ir.talletix.network.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;


public enum MessageDuration {
    SMALL(2000L),
    MEDIUM(4000L),
    LONG(6000L),
    INFINITE(20000L);

    private final long value;

    @NotNull
    private static final EnumEntries<MessageDuration> $ENTRIES = EnumEntriesKt.enumEntries(values());

    MessageDuration(long value) { this.value = value; }

    public final long getValue() { return value; }

    @NotNull
    public static EnumEntries<MessageDuration> getEntries() {
        return $ENTRIES;
    }
}
