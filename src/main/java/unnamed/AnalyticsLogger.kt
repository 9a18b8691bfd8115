package unnamed

import android.util.Log

/** Records a named app event with its parameters for the usage log (no analytics service runs here). */
object AnalyticsLogger {
    fun logEvent(name: String, params: Map<String, String>) {
        Log.i("AnalyticsLogger", "$name $params")
    }
}
