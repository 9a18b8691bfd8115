/*
 * Groups calendar events into four lists under the JSON keys PersianCalendar, HijriCalendar,
 * GregorianCalendar and IrregularRecurring. The lists are declared non-null, but Gson does not
 * enforce Kotlin nullability.
 */
package ir.talletix.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CalendarTotalEventModel(
    @SerializedName("PersianCalendar")
    val persianCalendar: List<CalendarEventModel>,

    @SerializedName("HijriCalendar")
    val hijriCalendar: List<CalendarEventModel>,

    @SerializedName("GregorianCalendar")
    val gregorianCalendar: List<CalendarEventModel>,

    @SerializedName("IrregularRecurring")
    val irregularRecurring: List<CalendarEventModel>
)
