/*
 * Seven content sections, each tied to a numeric code string. Companion.titleForCode maps a code
 * to its display title in Persian. The code strings are the link between the two: a constant and
 * its title case must carry the same code, or titleForCode throws for that constant's value.
 */
package ir.talletix.ui.audioCommand;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Base {
    /**
     * The codes are not in declaration order: SPEECH (1024) is declared after MADAHI (1025), so
     * ordinal order differs from code order.
     */
    BOOK("1021"),
    QURAN("1022"),
    MUSIC("1023"),
    MADAHI("1025"),
    SPEECH("1024"),
    KIDS("1026"),
    PODCAST("1027");

    private static final EnumEntries<Base> $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Holds titleForCode; the method is static, so the instance is not needed to call it.
     */
    public static final Companion Companion = new Companion();

    private final String value;

    private Base(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public static String titleForCode(@NotNull String code) {
            String title;
            // Cases follow the codes, not the enum order, and any code not listed throws
            // NoWhenBranchMatchedException. A new constant needs its own case here.
            switch (code) {
                case "1022":
                    title = "پایگاه قرآن";
                    break;
                case "1023":
                    title = "پایگاه موسیقی";
                    break;
                case "1024":
                    title = "پایگاه سخن";
                    break;
                case "1025":
                    title = "پایگاه دعا و نغمه های مذهبی";
                    break;
                case "1026":
                    title = "پایگاه کودک";
                    break;
                case "1027":
                    title = "پایگاه پادکست";
                    break;
                case "1021":
                    title = "پایگاه کتاب گویا";
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            return title;
        }
    }
}
