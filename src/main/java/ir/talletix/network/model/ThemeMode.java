/*
 * Three theme modes, each tied to a lowercase string. fromValue, static or through the Companion,
 * turns a stored string back into a constant and throws for anything else, so callers must pass
 * one of exactly three values.
 */
package ir.talletix.network.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ThemeMode {
    LIGHT("light"),
    DARK("dark"),
    SYSTEM("system");

    private final String value;

    @NotNull
    private static final EnumEntries<ThemeMode> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);

    ThemeMode(String value) { this.value = value; }
    public final String getValue() { return value; }

    public static EnumEntries<ThemeMode> getEntries() { return $ENTRIES; }

    /**
     * Static shortcut that delegates to the Companion, so Java callers do not need to go through
     * the Companion field.
     */
    public static ThemeMode fromValue(String value) { return Companion.fromValue(value); }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final ThemeMode fromValue(@NotNull String value) {
            // Switches on the string's hash code first, then confirms with equals inside each
            // case. A different string that shares one of these hashes fails the equals check,
            // breaks out of the switch and reaches the throw below. The match is case-sensitive,
            // so "Dark" also throws.
            switch (value.hashCode()) {
                case -887328209:
                    if (value.equals("system")) { return ThemeMode.SYSTEM; }
                    break;
                // Each case label must stay equal to the hashCode of the literal tested inside it;
                // renaming a value means changing both.
                case 3075958:
                    if (value.equals("dark")) { return ThemeMode.DARK; }
                    break;
                case 102970646:
                    if (value.equals("light")) { return ThemeMode.LIGHT; }
                    break;
            }
            // Any string other than the three values throws NoWhenBranchMatchedException.
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
