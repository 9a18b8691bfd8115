/*
 * Holds one calendar event as Gson reads it: a title, a holiday flag, month and day numbers, and
 * type and rule strings. Any field is null when its key is absent, and only dayMonth can be
 * reassigned after parsing.
 */
package ir.talletix.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CalendarEventModel(
    @SerializedName("holiday")
    val holiday: Boolean? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("month")
    val month: Int? = null,

    @SerializedName("day")
    val day: Int? = null,

    @SerializedName("dayMonth")
    var dayMonth: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("rule")
    val rule: String? = null
)
