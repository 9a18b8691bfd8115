package unnamed

import android.util.Log

/** Records a tap on a base page or radio for the app's usage log (no analytics service runs here). */
fun logItemClick(id: String, name: String) {
    Log.i("ItemClick", "$id $name")
}
