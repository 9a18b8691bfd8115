/*
 * Matches short Persian command phrases for playback, navigation, volume, downloads and seeking
 * using anchored Kotlin Regex constants, and models the results as QuickAction values. The seek
 * patterns capture a count and a unit word. parseNumber turns a captured count into a long,
 * whether it is written in ASCII digits, in Extended Arabic-Indic digits or as one of twelve
 * spelled-out words. QuickAction has twelve stateless singleton actions and two seek actions that
 * carry a millisecond offset. All of them are Parcelable, so they can be written into an Android
 * Parcel and read back from it.
 */
package ir.talletix.ui.audioCommand;

import android.os.Parcelable;

import java.util.List;

import kotlin.text.Regex;

import java.util.Arrays;

/**
 * Every member is static, so callers use the constants and parseNumber without creating an
 * instance.
 */
public final class QuickCommandExtractor {

    /**
     * Matches runs of one or more ASCII spaces only; tabs, newlines and zero-width non-joiners are
     * not part of a match, so splitting on it leaves them inside the tokens.
     */
    public static final Regex SPACE_PATTERN = new Regex("[\u0020]+");
    /**
     * The optional suffix may be attached directly or after a zero-width non-joiner, which the
     * Java escape turns into the literal character before the regex sees it. The bare word with no
     * suffix is accepted by the second alternative, so it also matches DOWNLOAD_PATTERN, and
     * whichever pattern a caller tests first decides the action.
     */
    public static final Regex DOWNLOADS_LIST_PATTERN = new Regex("^لیست دانلود(?:ها|\u200cها)|دانلود(?:ها|\u200cها)?$");
    /**
     * Accepts only the bare word, with nothing before or after it.
     */
    public static final Regex DOWNLOAD_PATTERN = new Regex("^دانلود$");
    public static final Regex HISTORY_PATTERN = new Regex("^تاریخچه|تاریخچه پخش$");
    /**
     * The capturing group has no effect on what matches; the whole input must be this one word.
     */
    public static final Regex PLAY_PATTERN = new Regex("^(پلی)$");
    public static final Regex PAUSE_PATTERN = new Regex("^(?:پاز|مکث)$");
    public static final Regex STOP_PATTERN = new Regex("^(?:توقف|ایست)$");

    /**
     * Whitespace between the two words may be any amount, including none.
     */
    public static final Regex CLEAR_LIST_PATTERN = new Regex("^(?:لیست\\s*پخش|لیست پخش|صف\\s*پخش?)$");
    /**
     * Accepts several single words, plus one verb that may stand alone or be followed by one of
     * two object words, with optional whitespace between them.
     */
    public static final Regex EXIT_PATTERN = new Regex("^(?:خروج|خفه|شات|شاتاپ|ببند(?:\\s*(?:اپ|برنامه))?)$");
    /**
     * Each two-word form allows zero or more whitespace characters between its words, while the
     * single-word form needs the whole input to be that word.
     */
    public static final Regex NEXT_ITEM_PATTERN = new Regex("^(?:آیتم\\s*بعدی|بعدی|ترک\\s*بعد)$");
    /**
     * Same shape as NEXT_ITEM_PATTERN: two two-word forms with flexible whitespace and one bare
     * word.
     */
    public static final Regex PREV_ITEM_PATTERN = new Regex("^(?:آیتم\\s*قبلی|قبلی|ترک\\s*قبل)$");
    /**
     * The separator between the two words may be a zero-width non-joiner, a single whitespace
     * character, or nothing; the literal alternatives before it are special cases of that last
     * form.
     */
    public static final Regex MUTE_PATTERN = new Regex("^(?:میوت|بی\u200cصدا|بی صدا|بی[\\u200c\\s]?صدا)$");
    /**
     * Unlike MUTE_PATTERN, the whitespace between the two words here may repeat, and the last
     * alternative allows a zero-width non-joiner, a single whitespace character, or nothing.
     */
    public static final Regex UNMUTE_PATTERN = new Regex("^(?:باصدا|با\u200cصدا|با صدا|با\\s*صدا|آن[\\u200c\\s]?میوت)$");

    /**
     * The named groups num and unit hold the count and the unit word. The count is either a run of
     * ASCII or Extended Arabic-Indic digits or one of the same twelve words that parseNumber's
     * switch knows, so a captured count can always be passed to parseNumber. Example: "۴۵ ثانیه
     * جلو" gives num "۴۵" and unit "ثانیه", and parseNumber("۴۵") returns 45.
     */
    public static final Regex SEEK_FORWARD_SIMPLE_PATTERN = new Regex(
            "^" +
            "(?<num>[0-9۰-۹]+|یک|دو|سه|چهار|پنج|شش|هفت|هشت|نه|ده|بیست|سی)" +
            "\\s*" +
            "(?<unit>ثانیه|دقیقه)" +
            "\\s*(?:بعد|جلو)$"
    );

    /**
     * Captures by position. Groups 1 and 2 are the first count and unit, and groups 3 and 4 are
     * the optional second pair after "و"; when that pair is absent, groups 3 and 4 do not
     * participate. Every input accepted by SEEK_FORWARD_SIMPLE_PATTERN is also accepted here.
     * Example: "۲ دقیقه و ۳۰ ثانیه جلو" gives the groups "۲", "دقیقه", "۳۰" and "ثانیه".
     */
    public static final Regex SEEK_FORWARD_COMPOUND_PATTERN = new Regex(
            "^([0-9۰-۹]+|یک|دو|سه|چهار|پنج|شش|هفت|هشت|نه|ده|بیست|سی)" +
            "\\s*(دقیقه|ثانیه)" +
            "(?:\\s*و\\s*" +
            "([0-9۰-۹]+|یک|دو|سه|چهار|پنج|شش|هفت|هشت|نه|ده|بیست|سی)" +
            "\\s*(دقیقه|ثانیه))?" +
            "\\s*(?:جلو|بعد)$"
    );

    /**
     * Same group layout as SEEK_FORWARD_COMPOUND_PATTERN; only the trailing direction words
     * differ. The two sets of direction words share no word, so no input can match both a forward
     * and a backward seek pattern.
     */
    public static final Regex SEEK_BACKWARD_COMPOUND_PATTERN = new Regex(
            "^([0-9۰-۹]+|یک|دو|سه|چهار|پنج|شش|هفت|هشت|نه|ده|بیست|سی)" +
            "\\s*(دقیقه|ثانیه)" +
            "(?:\\s*و\\s*" +
            "([0-9۰-۹]+|یک|دو|سه|چهار|پنج|شش|هفت|هشت|نه|ده|بیست|سی)" +
            "\\s*(دقیقه|ثانیه))?" +
            "\\s*(?:قبل|عقب)$"
    );

    /**
     * Backward counterpart of SEEK_FORWARD_SIMPLE_PATTERN with the same num and unit group names;
     * every input it accepts is also accepted by SEEK_BACKWARD_COMPOUND_PATTERN.
     */
    public static final Regex SEEK_BACKWARD_SIMPLE_PATTERN = new Regex(
            "^" +
            "(?<num>[0-9۰-۹]+|یک|دو|سه|چهار|پنج|شش|هفت|هشت|نه|ده|بیست|سی)" +
            "\\s*" +
            "(?<unit>ثانیه|دقیقه)" +
            "\\s*(?:قبل|عقب)$"
    );

    /**
     * Each implementation is a nested class: twelve are data-free singletons and two carry a
     * millisecond offset. Because this extends Parcelable, every implementation supplies a CREATOR
     * whose reads must mirror its writeToParcel exactly.
     */
    public interface QuickAction extends Parcelable {

        /**
         * The eleven singleton classes after this one repeat its layout, differing only in name,
         * toString text and hash constant.
         */
        final class Play implements QuickAction {
            /**
             * The shared instance that createFromParcel returns. The constructor is not private,
             * so other instances can exist, but equals compares by type, so they still equal
             * INSTANCE.
             */
            public static final Play INSTANCE = new Play();
            public static final android.os.Parcelable.Creator<Play> CREATOR = new PlayCreator();

            /**
             * Any Play object equals any other; null fails the instanceof test and returns false.
             */
            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof Play)) return false;
                return true;
            }

            /**
             * A fixed value keeps hashCode consistent with equals, since all Play objects are
             * equal to each other.
             */
            public int hashCode() {
                return -1700851724;
            }

            public String toString() {
                return "Play";
            }

            /**
             * Writes one marker int even though there is no state. createFromParcel reads exactly
             * that int back, so the Parcel position stays aligned for whatever is read after this
             * action.
             */
            public void writeToParcel(android.os.Parcel dest, int flags) {
                dest.writeInt(1);
            }

            /**
             * Returns 0 because nothing written here is a file descriptor.
             */
            public int describeContents() {
                return 0;
            }

            public static final class PlayCreator implements android.os.Parcelable.Creator<Play> {
                /**
                 * Consumes the marker int written by writeToParcel and discards it, then returns
                 * the shared instance instead of building a new object.
                 */
                public Play createFromParcel(android.os.Parcel source) {
                    source.readInt();
                    return INSTANCE;
                }

                public Play[] newArray(int size) {
                    return new Play[size];
                }
            }
        }

        final class Pause implements QuickAction {
            public static final Pause INSTANCE = new Pause();
            public static final android.os.Parcelable.Creator<Pause> CREATOR = new PauseCreator();

            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof Pause)) return false;
                return true;
            }

            public int hashCode() {
                return -1187104458;
            }

            public String toString() {
                return "Pause";
            }

            public void writeToParcel(android.os.Parcel dest, int flags) {
                dest.writeInt(1);
            }

            public int describeContents() {
                return 0;
            }

            public static final class PauseCreator implements android.os.Parcelable.Creator<Pause> {
                public Pause createFromParcel(android.os.Parcel source) {
                    source.readInt();
                    return INSTANCE;
                }

                public Pause[] newArray(int size) {
                    return new Pause[size];
                }
            }
        }

        final class Stop implements QuickAction {
            public static final Stop INSTANCE = new Stop();
            public static final android.os.Parcelable.Creator<Stop> CREATOR = new StopCreator();

            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof Stop)) return false;
                return true;
            }

            public int hashCode() {
                return -1700754238;
            }

            public String toString() {
                return "Stop";
            }

            public void writeToParcel(android.os.Parcel dest, int flags) {
                dest.writeInt(1);
            }

            public int describeContents() {
                return 0;
            }

            public static final class StopCreator implements android.os.Parcelable.Creator<Stop> {
                public Stop createFromParcel(android.os.Parcel source) {
                    source.readInt();
                    return INSTANCE;
                }

                public Stop[] newArray(int size) {
                    return new Stop[size];
                }
            }
        }

        final class DownloadCurrent implements QuickAction {
            public static final DownloadCurrent INSTANCE = new DownloadCurrent();
            public static final android.os.Parcelable.Creator<DownloadCurrent> CREATOR = new DownloadCurrentCreator();

            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof DownloadCurrent)) return false;
                return true;
            }

            public int hashCode() {
                return 1485793041;
            }

            public String toString() {
                return "DownloadCurrent";
            }

            public void writeToParcel(android.os.Parcel dest, int flags) {
                dest.writeInt(1);
            }

            public int describeContents() {
                return 0;
            }

            public static final class DownloadCurrentCreator implements android.os.Parcelable.Creator<DownloadCurrent> {
                public DownloadCurrent createFromParcel(android.os.Parcel source) {
                    source.readInt();
                    return INSTANCE;
                }

                public DownloadCurrent[] newArray(int size) {
                    return new DownloadCurrent[size];
                }
            }
        }

        final class OpenDownloads implements QuickAction {
            public static final OpenDownloads INSTANCE = new OpenDownloads();
            public static final android.os.Parcelable.Creator<OpenDownloads> CREATOR = new OpenDownloadsCreator();

            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof OpenDownloads)) return false;
                return true;
            }

            public int hashCode() {
                return -700413695;
            }

            public String toString() {
                return "OpenDownloads";
            }

            public void writeToParcel(android.os.Parcel dest, int flags) {
                dest.writeInt(1);
            }

            public int describeContents() {
                return 0;
            }

            public static final class OpenDownloadsCreator implements android.os.Parcelable.Creator<OpenDownloads> {
                public OpenDownloads createFromParcel(android.os.Parcel source) {
                    source.readInt();
                    return INSTANCE;
                }

                public OpenDownloads[] newArray(int size) {
                    return new OpenDownloads[size];
                }
            }
        }

        final class OpenHistory implements QuickAction {
            public static final OpenHistory INSTANCE = new OpenHistory();
            public static final android.os.Parcelable.Creator<OpenHistory> CREATOR = new OpenHistoryCreator();

            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof OpenHistory)) return false;
                return true;
            }

            public int hashCode() {
                return -371248598;
            }

            public String toString() {
                return "OpenHistory";
            }

            public void writeToParcel(android.os.Parcel dest, int flags) {
                dest.writeInt(1);
            }

            public int describeContents() {
                return 0;
            }

            public static final class OpenHistoryCreator implements android.os.Parcelable.Creator<OpenHistory> {
                public OpenHistory createFromParcel(android.os.Parcel source) {
                    source.readInt();
                    return INSTANCE;
                }

                public OpenHistory[] newArray(int size) {
                    return new OpenHistory[size];
                }
            }
        }

        final class OpenQueue implements QuickAction {
            public static final OpenQueue INSTANCE = new OpenQueue();
            public static final android.os.Parcelable.Creator<OpenQueue> CREATOR = new OpenQueueCreator();

            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof OpenQueue)) return false;
                return true;
            }

            public int hashCode() {
                return 982570023;
            }

            public String toString() {
                return "OpenQueue";
            }

            public void writeToParcel(android.os.Parcel dest, int flags) {
                dest.writeInt(1);
            }

            public int describeContents() {
                return 0;
            }

            public static final class OpenQueueCreator implements android.os.Parcelable.Creator<OpenQueue> {
                public OpenQueue createFromParcel(android.os.Parcel source) {
                    source.readInt();
                    return INSTANCE;
                }

                public OpenQueue[] newArray(int size) {
                    return new OpenQueue[size];
                }
            }
        }

        final class NextItem implements QuickAction {
            public static final NextItem INSTANCE = new NextItem();
            public static final android.os.Parcelable.Creator<NextItem> CREATOR = new NextItemCreator();

            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof NextItem)) return false;
                return true;
            }

            public int hashCode() {
                return -117707418;
            }

            public String toString() {
                return "NextItem";
            }

            public void writeToParcel(android.os.Parcel dest, int flags) {
                dest.writeInt(1);
            }

            public int describeContents() {
                return 0;
            }

            public static final class NextItemCreator implements android.os.Parcelable.Creator<NextItem> {
                public NextItem createFromParcel(android.os.Parcel source) {
                    source.readInt();
                    return INSTANCE;
                }

                public NextItem[] newArray(int size) {
                    return new NextItem[size];
                }
            }
        }

        final class PrevItem implements QuickAction {
            public static final PrevItem INSTANCE = new PrevItem();
            public static final android.os.Parcelable.Creator<PrevItem> CREATOR = new PrevItemCreator();

            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof PrevItem)) return false;
                return true;
            }

            public int hashCode() {
                return 1478452390;
            }

            public String toString() {
                return "PrevItem";
            }

            public void writeToParcel(android.os.Parcel dest, int flags) {
                dest.writeInt(1);
            }

            public int describeContents() {
                return 0;
            }

            public static final class PrevItemCreator implements android.os.Parcelable.Creator<PrevItem> {
                public PrevItem createFromParcel(android.os.Parcel source) {
                    source.readInt();
                    return INSTANCE;
                }

                public PrevItem[] newArray(int size) {
                    return new PrevItem[size];
                }
            }
        }

        final class Mute implements QuickAction {
            public static final Mute INSTANCE = new Mute();
            public static final android.os.Parcelable.Creator<Mute> CREATOR = new MuteCreator();

            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof Mute)) return false;
                return true;
            }

            public int hashCode() {
                return -1700931879;
            }

            public String toString() {
                return "Mute";
            }

            public void writeToParcel(android.os.Parcel dest, int flags) {
                dest.writeInt(1);
            }

            public int describeContents() {
                return 0;
            }

            public static final class MuteCreator implements android.os.Parcelable.Creator<Mute> {
                public Mute createFromParcel(android.os.Parcel source) {
                    source.readInt();
                    return INSTANCE;
                }

                public Mute[] newArray(int size) {
                    return new Mute[size];
                }
            }
        }

        final class Unmute implements QuickAction {
            public static final Unmute INSTANCE = new Unmute();
            public static final android.os.Parcelable.Creator<Unmute> CREATOR = new UnmuteCreator();

            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof Unmute)) return false;
                return true;
            }

            public int hashCode() {
                return 2009383154;
            }

            public String toString() {
                return "Unmute";
            }

            public void writeToParcel(android.os.Parcel dest, int flags) {
                dest.writeInt(1);
            }

            public int describeContents() {
                return 0;
            }

            public static final class UnmuteCreator implements android.os.Parcelable.Creator<Unmute> {
                public Unmute createFromParcel(android.os.Parcel source) {
                    source.readInt();
                    return INSTANCE;
                }

                public Unmute[] newArray(int size) {
                    return new Unmute[size];
                }
            }
        }

        /**
         * Same singleton layout as Play: one marker int in the Parcel, and INSTANCE returned on
         * read.
         */
        final class ExitApp implements QuickAction {
            public static final ExitApp INSTANCE = new ExitApp();
            public static final android.os.Parcelable.Creator<ExitApp> CREATOR = new ExitAppCreator();

            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof ExitApp)) return false;
                return true;
            }

            public int hashCode() {
                return 1128697699;
            }

            public String toString() {
                return "ExitApp";
            }

            public void writeToParcel(android.os.Parcel dest, int flags) {
                dest.writeInt(1);
            }

            public int describeContents() {
                return 0;
            }

            public static final class ExitAppCreator implements android.os.Parcelable.Creator<ExitApp> {
                public ExitApp createFromParcel(android.os.Parcel source) {
                    source.readInt();
                    return INSTANCE;
                }

                public ExitApp[] newArray(int size) {
                    return new ExitApp[size];
                }
            }
        }

        /**
         * Carries a seek offset in millis. Two instances are equal when their offsets are equal,
         * so it behaves as a value in sets and map keys.
         */
        final public class SeekForward implements QuickAction, android.os.Parcelable {
            /**
             * The constructor does no range check, so zero or negative values are stored as given.
             */
            public final long millis;
            public static final android.os.Parcelable.Creator<SeekForward> CREATOR = new SeekForwardCreator();

            public SeekForward(long millis) {
                this.millis = millis;
            }

            public String toString() {
                return "SeekForward(millis=" + millis + ")";
            }

            /**
             * Long.hashCode folds the high 32 bits into the low ones; for example, 90000 hashes to
             * 90000 because its high half is zero.
             */
            public int hashCode() {
                return Long.hashCode(millis);
            }

            /**
             * A null argument or one of another type fails instanceof and returns false; otherwise
             * only the offsets are compared.
             */
            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof SeekForward)) return false;
                return millis == ((SeekForward) obj).millis;
            }

            /**
             * The Parcel form is just the long, and the creator reads one long back, so changing
             * either side requires changing the other.
             */
            public void writeToParcel(android.os.Parcel dest, int flags) { dest.writeLong(this.millis); }
            public int describeContents() { return 0; }

            public static final class SeekForwardCreator implements android.os.Parcelable.Creator<SeekForward> {
                /**
                 * Builds a new instance from the long written by writeToParcel; unlike the
                 * singleton actions, no marker int comes before it.
                 */
                public SeekForward createFromParcel(android.os.Parcel source) {
                    return new SeekForward(source.readLong());
                }

                public SeekForward[] newArray(int size) {
                    return new SeekForward[size];
                }
            }
        }

        /**
         * Same structure as SeekForward. A SeekForward and a SeekBackward never compare equal,
         * even with the same offset, because equals checks the type first.
         */
        final public class SeekBackward implements QuickAction, android.os.Parcelable {
            public final long millis;
            public static final android.os.Parcelable.Creator<SeekBackward> CREATOR = new SeekBackwardCreator();

            public SeekBackward(long millis) {
                this.millis = millis;
            }

            public String toString() {
                return "SeekBackward(millis=" + millis + ")";
            }

            public int hashCode() {
                return Long.hashCode(millis);
            }

            public boolean equals(Object obj) {
                if (this == obj) return true;
                if (!(obj instanceof SeekBackward)) return false;
                return millis == ((SeekBackward) obj).millis;
            }

            public void writeToParcel(android.os.Parcel dest, int flags) { dest.writeLong(this.millis); }
            public int describeContents() { return 0; }

            public static final class SeekBackwardCreator implements android.os.Parcelable.Creator<SeekBackward> {
                public SeekBackward createFromParcel(android.os.Parcel source) {
                    return new SeekBackward(source.readLong());
                }

                public SeekBackward[] newArray(int size) {
                    return new SeekBackward[size];
                }
            }
        }
    }

    /**
     * Converts a count to a long. Extended Arabic-Indic digits (U+06F0 to U+06F9) are first
     * replaced with ASCII digits. If the result is all digits it is parsed; otherwise the original
     * word is looked up among twelve spelled-out numbers, and anything else gives 0. Example: "۱۲"
     * becomes "12" and returns 12, "سه" fails the digit check on its first character and returns
     * 3, and "-5" or "12a" return 0.
     */
    public static long parseNumber(String word) {

        // Each replace maps one Persian digit to its ASCII counterpart, so after the ten calls no
        // character from that range is left; for example, "۳۰" becomes "30".
        String digits = word.replace('\u06F0', '0');

        digits = digits.replace('\u06F1', '1');
        digits = digits.replace('\u06F2', '2');
        digits = digits.replace('\u06F3', '3');
        digits = digits.replace('\u06F4', '4');
        digits = digits.replace('\u06F5', '5');
        digits = digits.replace('\u06F6', '6');
        digits = digits.replace('\u06F7', '7');
        digits = digits.replace('\u06F8', '8');
        digits = digits.replace('\u06F9', '9');

        // Returns at the first non-digit, so the switch runs at most once. Character.isDigit also
        // accepts other Unicode decimal digits; they are not replaced above, and Long.parseLong
        // reads them through Character.digit.
        for (int i = 0; i < digits.length(); i++) {
            if (!Character.isDigit(digits.charAt(i))) {
                // spelled-out numbers are matched on the original input
                switch (word) {
                    case "یک":
                        return 1L;
                    case "دو":
                        return 2L;
                    case "سه":
                        return 3L;
                    case "چهار":
                        return 4L;
                    case "پنج":
                        return 5L;
                    case "شش":
                        return 6L;
                    case "هفت":
                        return 7L;
                    case "هشت":
                        return 8L;
                    case "نه":
                        return 9L;
                    case "ده":
                        return 10L;
                    case "بیست":
                        return 20L;
                    case "سی":
                        return 30L;
                    // Unknown words, signs and mixes of digits and letters all end up here, and
                    // the returned 0 cannot be told apart from a real count of zero.
                    default:
                        return 0L;
                }
            }
        }

        // Reached only when every character is a digit. An empty word skips the loop and makes
        // Long.parseLong throw NumberFormatException, as does a digit run too long for a long,
        // such as twenty nines; nothing here catches it. A null word fails earlier, in replace,
        // with a NullPointerException.
        return Long.parseLong(digits);
    }
    /**
     * Arrays.asList gives a fixed-size list: add and remove throw UnsupportedOperationException,
     * and set writes through but does not affect FILLER_WORD_PATTERN, which is built from the
     * contents at class initialization. The first entry is the second plus U+064B and comes before
     * it, so the alternation tries the longer form before its prefix. "یک" is also a count word
     * accepted by the seek patterns and by parseNumber.
     */
    public static final List<String> FILLER_WORDS = Arrays.asList(new String[]{
            "لطفا\u064b", "لطفا", "یه", "یک", "میخوام", "می\u200cخوام", "می خوام", "برام", "برای من", "باشه", "الان"
    });
    /**
     * Depends on FILLER_WORDS already being set, which holds because static fields initialize in
     * textual order. Entries are joined without escaping, so a word containing regex
     * metacharacters would change the pattern's meaning; escape such a word before adding it to
     * the list.
     */
    public static final Regex FILLER_WORD_PATTERN = new Regex("\\b(?:" + String.join("|", FILLER_WORDS) + ")\\b");
}
