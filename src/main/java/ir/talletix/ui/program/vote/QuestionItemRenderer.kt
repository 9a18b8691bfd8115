/*
 * Draws one question as a card whose inner row shows an icon, the question text and a caption
 * giving the start and end times on the Persian calendar. Tapping the row sets the shared flag and
 * hands the question to the landing view model, so the caller can show a loading overlay until the
 * landing state changes. The date strings are parsed, converted through a Julian day number and
 * formatted again on every recomposition.
 */
package ir.talletix.ui.program.vote

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource

import coil3.compose.AsyncImage

import io.github.persiancalendar.calendar.CivilDate
import io.github.persiancalendar.calendar.PersianDate

import ir.talletix.network.model.QuestionModel
import ir.talletix.ui.general.CaptionLabel
import ir.talletix.ui.general.TextLabel
import ir.talletix.ui.landing.LandingViewModel

import java.text.DateFormat
import java.text.DecimalFormat
import java.text.Format
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

@Composable
internal fun QuestionItemRenderer(
    model: QuestionModel,
    landingViewModel: LandingViewModel,
    flag: MutableState<Boolean>) {

    Card(modifier = Modifier
        .padding(horizontal = dimensionResource(id = 2131165367), vertical = dimensionResource(id = 2131165373))
        .fillMaxWidth()
        .clickable { },
        shape = RoundedCornerShape(dimensionResource(id = 2131165362)),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(id = 2131165279))) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = 2131165376))
            .clickable {
                // Set before selectQuestion so the caller's overlay appears for this tap;
                // QuestionList clears it again when voteResponse or voteStatus changes.
                flag.value = true
                landingViewModel.selectQuestion(model)
            },
            verticalAlignment = Alignment.CenterVertically) {
            // When the question has no icon, the drawable resource id itself becomes the image
            // model, the same drawable used as placeholder and error image.
            AsyncImage(model = model.icon ?: 2131230997,
                contentDescription = "",
                modifier = Modifier.size(dimensionResource(id = 2131165335)),
                placeholder = painterResource(id = 2131230997),
                error = painterResource(id = 2131230997))

            Column(modifier = Modifier.padding(horizontal = dimensionResource(id = 2131165372))) {
                TextLabel(text = model.questionText ?: "",
                    isExtraStringWorkingMode = true)

                // The "00" pattern pads hours and minutes to two digits, e.g. 9 becomes "09".
                val decimalFormat: Format = DecimalFormat("00")
                val simpleDateFormat: DateFormat = SimpleDateFormat( "M/d/yyyy h:mm:ss a", Locale.US)
                // Strict parsing rejects out-of-range fields, such as month 13, instead of rolling
                // them into the next year.
                simpleDateFormat.isLenient = false
                // The ParsePosition overload returns null instead of throwing on text it cannot
                // read, which includes the "0" used for a missing date; "3/21/2024 2:05:00 PM"
                // parses to 21 March 2024 at 14:05.
                val startDate: Date? = simpleDateFormat.parse(model.startDate ?: "0", ParsePosition(0))
                val endDate: Date? = simpleDateFormat.parse(model.endDate ?: "0", ParsePosition(0))
                // If parsing gave null the calendar keeps the current time, so the caption then
                // shows the present moment for that date.
                val calendarStart = Calendar.getInstance()
                if (startDate != null)
                    calendarStart.time = startDate

                val calendarEnd = Calendar.getInstance()
                if (endDate != null)
                    calendarEnd.time = endDate

                // Calendar.MONTH is zero-based, CivilDate expects 1..12.
                val persianCalendarStart = PersianDate(CivilDate(calendarStart.get(Calendar.YEAR),
                    calendarStart.get(Calendar.MONTH) + 1, calendarStart.get(Calendar.DAY_OF_MONTH)).toJdn())
                // CivilDate and PersianDate convert between calendars through a Julian day number,
                // so the Gregorian year, month and day are turned into a day count and then read
                // back as a Persian date.
                val persianCalendarEnd = PersianDate(CivilDate(calendarEnd.get(Calendar.YEAR),
                    calendarEnd.get(Calendar.MONTH) + 1, calendarEnd.get(Calendar.DAY_OF_MONTH)).toJdn())
                // The Persian month and day are not padded. Hours and minutes come from the same
                // calendar, in the default time zone.
                val startTimePresentation = "${persianCalendarStart.year}/${persianCalendarStart.month}/${persianCalendarStart.dayOfMonth} ${decimalFormat.format(calendarStart.get(Calendar.HOUR_OF_DAY))}:${decimalFormat.format(calendarStart.get(Calendar.MINUTE))}"
                // HOUR_OF_DAY runs from 0 to 23, so a parsed "2:05:00 PM" is shown as "14:05"
                // without any AM/PM marker.
                val endTimePresentation = "${persianCalendarEnd.year}/${persianCalendarEnd.month}/${persianCalendarEnd.dayOfMonth} ${decimalFormat.format(calendarEnd.get(Calendar.HOUR_OF_DAY))}:${decimalFormat.format(calendarEnd.get(Calendar.MINUTE))}"

                // The Persian word between the two times means "to", so the caption reads as a
                // range from start to end.
                CaptionLabel(modifier = Modifier.padding(top = dimensionResource(id = 2131165373)),
                    text = "$startTimePresentation تا $endTimePresentation")
            }
        }
    }
}
