package a.w;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;

import app.util.AppUtils;

/*
 * The app's merged static helpers under their short names: the Preconditions checks of the
 * injection code, and the view, text and format helpers of app.util.AppUtils.
 */
public class r_2 {

    /** Preconditions.checkNotNull: the reference, or a NullPointerException with the message. */
    public static <T> T j(T reference, String message) {
        if (reference == null) throw new NullPointerException(message);
        return reference;
    }

    /** Preconditions.checkNotNull with a "%s" message template. */
    public static <T> T i(T reference, String template, Object arg) {
        if (reference == null) throw new NullPointerException(template.replace("%s", String.valueOf(arg)));
        return reference;
    }

    /** Preconditions.checkBuilderRequirement: a builder's module must have been set. */
    public static <T> void f(T requirement, Class<T> type) {
        if (requirement == null) throw new IllegalStateException(type.getCanonicalName() + " must be set");
    }

    /** The image library's checkNotNull. */
    public static <T> T h(T reference, String message) {
        return j(reference, message);
    }

    public static float x(float dp) {
        return AppUtils.dpToPx(dp);
    }

    public static float w(float dp) {
        return AppUtils.dpToPx(dp);
    }

    public static String H0(String text) {
        return AppUtils.toPersianText(text);
    }

    public static boolean t0(Context context) {
        return AppUtils.isNetworkConnected(context);
    }

    public static boolean s0(Context context) {
        return AppUtils.isNetworkConnected(context);
    }

    public static void W0(View view, boolean visible) {
        AppUtils.setVisible(view, visible);
    }

    public static void O0(ImageView view, String url) {
        AppUtils.loadImage(view, url);
    }

    public static String g(Editable text) {
        return AppUtils.toTrimmedString(text);
    }

    public static String M0(long millis) {
        return AppUtils.formatTime(millis);
    }

    public static String N0(long seconds) {
        return AppUtils.formatDuration(seconds);
    }

    public static String I0(Long count) {
        return AppUtils.formatCount(count);
    }

    public static String J0(Long bytes) {
        return AppUtils.formatFileSize(bytes);
    }

    public static String a0(long bytes) {
        return AppUtils.sizeText(bytes);
    }

    public static double b0(long bytes) {
        return AppUtils.sizeInMb(bytes);
    }

    public static String W(Context context, Uri uri) {
        return AppUtils.getPath(context, uri);
    }

    public static int d(int from, int to, float ratio) {
        return AppUtils.blendColors(from, to, ratio);
    }

    public static void S0(Activity activity, int from, int to, float ratio) {
        AppUtils.setBlendedBarColor(activity, from, to, ratio);
    }

    public static Dialog Q0(Context context, String message, String noText, String yesText,
                            View.OnClickListener noListener, View.OnClickListener yesListener, boolean cancelable) {
        Dialog dialog = AppUtils.createQuestionDialog(context, message, noText, yesText, noListener, yesListener);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /** The folder the app keeps its files in (compressed images are written there). */
    public static String P() {
        return new java.io.File(Environment.getExternalStorageDirectory(), "Braravex").getPath();
    }
}
