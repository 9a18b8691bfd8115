package ir.garvimex.braravex3;

import android.content.Context;

import ir.garvimex.braravex3.model.Track;

import java.util.List;
import java.util.Locale;

/**
 * Helpers of the older generation, and the track list the player service plays from.
 */
public class Utils {

    private static List<Track> list;
    private static String type;

    public static List<Track> getList() {
        return list;
    }

    public static void setList(List<Track> tracks) {
        list = tracks;
    }

    public static void setType(String t) {
        type = t;
    }

    /**
     * Replaces the Latin digits 0-9 with Persian digits; null stays null.
     */
    public static String convertPersianNumber(String text) {
        if (text == null) {
            return null;
        }
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= '0' && chars[i] <= '9') {
                chars[i] = (char) ('\u06f0' + chars[i] - '0');
            }
        }
        return new String(chars);
    }

    /**
     * "m:ss", or "h:mm:ss" from one hour on.
     */
    public static String milliSecondsToTimer(long milliseconds) {
        long seconds = milliseconds / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public static String getBytesToMBString(long bytes) {
        return String.format(Locale.US, "%.2f MB", bytes / (1024.0 * 1024.0));
    }

    /**
     * Download progress as "written / total", in MB.
     */
    public static String getProgressDisplayLine(long bytesWritten, long totalSize) {
        return getBytesToMBString(bytesWritten) + " / " + getBytesToMBString(totalSize);
    }

    public static String getInternalStoragePath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }
}
