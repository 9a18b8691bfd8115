/*
 * Four message severities, each tied to a lowercase string value. The Companion maps a string back
 * to a constant by scanning getEntries, returning null when nothing matches, so callers choose
 * their own default.
 */
package ir.talletix.network.model;

import java.util.Iterator;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum MessageType {
    ERROR("error"),
    INFO("info"),
    WARNING("warning"),
    SUCCESS("success");

    private final String value;

    @NotNull
    private static final EnumEntries<MessageType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Single shared instance through which callers reach fromValueOrNull.
     */
    public static final Companion Companion = new Companion(null);

    MessageType(String value) { this.value = value; }
    public final String getValue() { return value; }

    public static EnumEntries<MessageType> getEntries() { return $ENTRIES; }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @Nullable
        public final MessageType fromValueOrNull(@NotNull String value) {
            Iterator<MessageType> it = MessageType.getEntries().iterator();
            MessageType type;
            do {
                // Setting type to null when the entries run out matters; without it the last entry
                // checked, SUCCESS, would be returned for an unmatched value.
                if (!it.hasNext()) { type = null; break; }
                type = it.next();
            } while (!Intrinsics.areEqual(type.getValue(), value));
            return type;
        }
    }
}
