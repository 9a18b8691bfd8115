package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** The Persian month names, indexed by month number (index 0 is no month). */
val monthNames = arrayOf(
    "", "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
    "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"
)

/** Persian and Arabic-Indic digits as ASCII digits, e.g. "۱۴۰۵" as "1405". */
fun normalizeDigits(text: String): String = text.map { c ->
    when (c) {
        in '۰'..'۹' -> '0' + (c - '۰')
        in '٠'..'٩' -> '0' + (c - '٠')
        else -> c
    }
}.joinToString("")

/** The first four-digit number (the year) and the text left around it, trimmed; null year when none. */
fun splitYear(text: String): Pair<String?, String> {
    val match = Regex("\\d{4}").find(text) ?: return null to text.trim()
    return match.value to text.removeRange(match.range).trim()
}

/** The first number of one or two digits (the day) and the text left around it, trimmed. */
fun splitDay(text: String): Pair<String?, String> {
    val match = Regex("\\d{1,2}").find(text) ?: return null to text.trim()
    return match.value to text.removeRange(match.range).trim()
}

/** The item a picker list has selected, as snapshot state. */
class PickerState {
    var selectedItem by mutableStateOf("")
}
