/*
 * A Runnable that sets the status bar colour of an Activity window. It acts only on Lollipop and
 * later, and only when night mode is off.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import app.config.UserPreferences;

public final class StatusBarColorSetter implements Runnable {
    public final Context context;
    public final int color;

    public StatusBarColorSetter(final Context context, final int color) {
        this.context = context;
        this.color = color;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && !UserPreferences.getNightModeState()) {
            // The context must be an Activity, or the cast fails.
            Window window = ((Activity) context).getWindow();
            // setStatusBarColor takes effect only when the window draws the system bar
            // backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
