package unnamed

import android.app.ActivityManager
import android.content.Context

/** Questions about the app's own services and process, asked of the ActivityManager. */
object ServiceUtils {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isServiceRunning(context: Context, service: Class<*>): Boolean =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
            .getRunningServices(Int.MAX_VALUE).any { it.service.className == service.name }

    @JvmStatic
    fun isInForeground(context: Context): Boolean =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
            ?.any { it.processName == context.packageName && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND } == true

    /** Whether the device has a connected network. */
    @JvmStatic
    fun isConnected(context: Context): Boolean = context.isInternetConnected
}
