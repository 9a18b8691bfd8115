package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.ColorUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Locale;

/*
 * The app's shared view, text and format helpers (dp to px, Persian digits, durations, counts,
 * sizes, network check, bar colours).
 */
public class AppUtils {

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float dp(float dp) {
        return dpToPx(dp);
    }

    /** Latin digits become Persian digits; the rest of the text is kept. */
    public static String toPersianText(String text) {
        if (text == null) return null;
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= '0' && chars[i] <= '9') chars[i] = (char) ('\u06F0' + (chars[i] - '0'));
        }
        return new String(chars);
    }

    public static String formatText(String text) {
        return toPersianText(text);
    }

    public static String formatTitle(String text) {
        return toPersianText(text);
    }

    public static String normalizeText(String text) {
        return toPersianText(text);
    }

    public static String toLocalDigits(String text) {
        return toPersianText(text);
    }

    public static String reshapeText(String text) {
        return toPersianText(text);
    }

    public static String shapeText(String text) {
        return toPersianText(text);
    }

    /** Milliseconds as "m:ss", or "h:mm:ss" from one hour on, in Persian digits. */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        long h = seconds / 3600, m = (seconds / 60) % 60, s = seconds % 60;
        String text = h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%d:%02d", m, s);
        return toPersianText(text);
    }

    /** Seconds as words: hours and minutes, or minutes and seconds, or seconds. */
    public static String formatDuration(long seconds) {
        long h = seconds / 3600, m = (seconds / 60) % 60, s = seconds % 60;
        String text;
        if (h > 0) text = h + " ساعت و " + m + " دقیقه";
        else if (m > 0) text = m + " دقیقه و " + s + " ثانیه";
        else text = s + " ثانیه";
        return toPersianText(text);
    }

    /** A count, shortened from a thousand on (1.2K, 3.4M), in Persian digits. */
    public static String formatCount(Long count) {
        long n = count;
        String text;
        if (n < 1000) text = String.valueOf(n);
        else if (n < 1000000) text = String.format(Locale.US, "%.1fK", n / 1000.0);
        else text = String.format(Locale.US, "%.1fM", n / 1000000.0);
        return toPersianText(text);
    }

    public static String toPersianNumber(Long count) {
        return formatCount(count);
    }

    /** A size in bytes as B, KB, MB or GB, in Persian digits. */
    public static String formatFileSize(Long bytes) {
        long n = bytes;
        String text;
        if (n < 1024) text = n + " B";
        else if (n < 1024 * 1024) text = String.format(Locale.US, "%.1f KB", n / 1024.0);
        else if (n < 1024L * 1024 * 1024) text = String.format(Locale.US, "%.1f MB", n / (1024.0 * 1024));
        else text = String.format(Locale.US, "%.1f GB", n / (1024.0 * 1024 * 1024));
        return toPersianText(text);
    }

    public static String toFileSize(Long bytes) {
        return formatFileSize(bytes);
    }

    /** A size in bytes as megabytes with one decimal, e.g. "8.0 MB" (the text for sizeInMb). */
    public static String sizeText(long bytes) {
        return String.format(Locale.US, "%.1f MB", sizeInMb(bytes));
    }

    public static double sizeInMb(long bytes) {
        return Math.round(bytes / (1024.0 * 1024) * 10) / 10.0;
    }

    public static String toTrimmedString(Editable text) {
        return String.valueOf(text).trim();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isOnline(Context context) {
        return isNetworkConnected(context);
    }

    public static void loadImage(ImageView view, String url) {
        ImageLoader.getInstance().displayImage(url, view);
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static int blendColors(int from, int to, float ratio) {
        return ColorUtils.blendARGB(from, to, ratio);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    public static void setBarColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    public static void applyThemeColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    public static void setBlendedBarColor(Activity activity, int from, int to, float ratio) {
        setStatusBarColor(activity, blendColors(from, to, ratio));
    }

    public static void blendStatusBarColor(Activity activity, int from, int to, float ratio) {
        setBlendedBarColor(activity, from, to, ratio);
    }

    /** A yes/no dialog for the caller to show; each button runs its listener. */
    public static Dialog createQuestionDialog(Context context, String message, String noText, String yesText,
                                              View.OnClickListener noListener, View.OnClickListener yesListener) {
        return new AlertDialog.Builder(context).setMessage(message)
                .setNegativeButton(noText, (d, which) -> noListener.onClick(null))
                .setPositiveButton(yesText, (d, which) -> yesListener.onClick(null)).create();
    }

    /** The same yes/no dialog, cancelable or not. */
    public static Dialog createQuestionDialog(Context context, String message, String noText, String yesText,
                                              View.OnClickListener noListener, View.OnClickListener yesListener, boolean cancelable) {
        Dialog dialog = createQuestionDialog(context, message, noText, yesText, noListener, yesListener);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /** The file path behind a file:// or content:// Uri, or null when it has none. */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        }
        return null;
    }

    /** The folder the app keeps its files in (compressed images are written there). */
    public static String getAppFolderPath() {
        return new java.io.File(Environment.getExternalStorageDirectory(), "Braravex").getPath();
    }
}
