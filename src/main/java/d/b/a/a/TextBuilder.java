package d.b.a.a;

import android.content.SharedPreferences;
import android.util.Log;

/*
 * The app's shared string-building, error-logging and preference-writing helpers (the code calls
 * them from many places under one name).
 */
public class TextBuilder {

    public static String build(String text, Object value) {
        return text + value;
    }

    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }

    public static String appendWithIndent(StringBuilder builder, String text, String indent) {
        return builder.append(text).append(indent).toString();
    }

    /** (base + text's hash) * factor: one step of a combined hash code. */
    public static int hash(String text, int base, int factor) {
        return (base + text.hashCode()) * factor;
    }

    /** Logs the error under its own text, with its stack trace. */
    public static void logError(Object message, Throwable error) {
        Log.e("TextBuilder", String.valueOf(message), error);
    }

    /** Logs builder + value under tag, e.g. ("error=", failure, "errorTr"). */
    public static void logError(Object value, StringBuilder builder, String tag) {
        Log.e(tag, builder.append(value).toString());
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void putString(SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
