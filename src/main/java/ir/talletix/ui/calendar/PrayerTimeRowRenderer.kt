/*
 * Draws one bordered card for a single prayer time, showing an icon looked up by resource name,
 * the time's title and its clock time. The time is picked from Coordinates and split by
 * toHoursMinutes. It is then formatted as text before formatNumber applies the persianDigits
 * setting.
 */
package ir.talletix.ui.calendar

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import ir.talletix.ui.general.CaptionText
import ir.talletix.ui.general.LabelText
import java.util.Locale
import unnamed.Coordinates
import unnamed.formatNumber
import unnamed.toHoursMinutes

@Composable
internal fun PrayerTimeRow(
    time: PrayTime,
    coordinates: Coordinates,
) {
    Column(
        modifier = Modifier
            .padding(dimensionResource(2131165372))
            .border(1.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(10.dp))
            .padding(
                horizontal = dimensionResource(2131165372),
                vertical = dimensionResource(2131165376),
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val context = LocalContext.current

        // Each prayer time has its own drawable named after it
        AsyncImage(
            model = context.resources.getIdentifier(
                "svg_${time.name.lowercase(Locale.ROOT)}",
                "drawable",
                context.packageName
            ),
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(2131165332)),
        )
        CaptionText(text = stringResource(time.titleRes))
        Spacer(modifier = Modifier.height(dimensionResource(2131165373)))

        // Exhaustive over the PrayTime entries, so adding an entry forces a new branch here.
        val hoursMinutes = when (time) {
            PrayTime.Fajr -> coordinates.fajr
            PrayTime.Sunrise -> coordinates.sunrise
            PrayTime.Dhuhr -> coordinates.dhuhr
            PrayTime.Asr -> coordinates.asr
            PrayTime.Maghrib -> coordinates.maghrib
            PrayTime.Isha -> coordinates.isha
        }.toHoursMinutes()

        // Minutes are zero-padded and hours are not, so 5 hours 7 minutes gives "5:07".
        // Locale.ENGLISH keeps ASCII digits, giving formatNumber a predictable string.
        LabelText(
            text = formatNumber(
                String.format(
                    Locale.ENGLISH,
                    "%d:%02d",
                    hoursMinutes.hours,
                    hoursMinutes.minutes
                ),
                persianDigits
            ),
            bold = true,
        )
    }
}
