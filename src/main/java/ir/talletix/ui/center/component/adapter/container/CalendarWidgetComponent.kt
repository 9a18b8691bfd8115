/*
 * Draws a 130dp calendar card for the landing screen. Once per entry into composition, it fetches
 * calendar events through the view model's repository and passes them to CalendarUtils. Until that
 * load finishes, it shows an empty placeholder of the same height. The card stacks a season
 * picture chosen from the Shamsi month, a tint, and a blurred, edge-faded copy of the picture.
 * Over these it lays out today's weekday and date in each calendar of CalendarUtils.calendars on
 * one side and today's events on the other. Tapping anywhere on the card calls the supplied click
 * action.
 */
package ir.talletix.ui.center.component.adapter.container

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.talletix.R
import ir.talletix.network.model.ContainerModel
import ir.talletix.ui.calendar.Calendar
import ir.talletix.ui.calendar.CalendarUtils
import ir.talletix.ui.general.EventText
import ir.talletix.ui.general.LargeText
import ir.talletix.ui.general.MediumText
import ir.talletix.ui.general.SmallText
import ir.talletix.ui.landing.LandingViewModel
import unnamed.ClickAction
import unnamed.DateUtils
import unnamed.NumberUtils
import unnamed.TimeStamp
import java.util.Date

/**
 * Today's date is read from the system clock again on every recomposition, so the card always
 * reflects the device date at the moment it is redrawn.
 */
@Composable
fun CalendarWidgetComponent(
    containerModel: ContainerModel,
    clickAction: ClickAction,
    landingViewModel: LandingViewModel
) {
    // Today is taken from the device clock through DateUtils and reduced to a single day number,
    // todayJdn. Every calendar conversion below starts from this number, so all calendars shown
    // refer to the same day.
    val todayDate = DateUtils.toDay(DateUtils.fromDate(Date()))
    val todayJdn = todayDate.toJdn()
    val context = LocalContext.current
    // State to trigger recomposition when the calendar data loads
    val calendarDataLoaded = remember { mutableStateOf(false) }
    // Keyed on Unit, so the fetch runs once when the card enters composition and is not restarted
    // by recomposition. The events are stored in CalendarUtils, which the event filter below
    // reads, so loadEvents must finish before the flag is set.
    LaunchedEffect(Unit) {
        val events = landingViewModel.calendarRepository.getCalendarEvents()
        CalendarUtils.loadEvents(context, events)
        calendarDataLoaded.value = true
    }

    // Until the flag flips, the else branch emits an empty column of the same 130dp height, so the
    // surrounding layout does not jump when the real card appears.
    if (calendarDataLoaded.value) {
        // Padding comes before shadow and background, so it stays outside the rounded card. Shadow
        // and background share the same corner shape, so the shadow follows the drawn outline.
        Box(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(id = 2131165367),
                    vertical = dimensionResource(id = 2131165370)
                )
                .fillMaxWidth()
                .height(130.dp)
                .shadow(
                    elevation = 3.dp,
                    shape = RoundedCornerShape(dimensionResource(id = 2131165361))
                )
                .background(
                    MaterialTheme.colorScheme.surface,
                    RoundedCornerShape(dimensionResource(id = 2131165361))
                )
                .clickable { clickAction.onClick() }
        ) {
            // The Shamsi month picks the season picture. For example, month 8 falls in 7, 8, 9 and
            // gives the autumn image. Months 1 to 3, and any value outside 1 to 12, fall to the
            // else branch and give spring.
            val todayShamsi = TimeStamp.toDate(todayJdn, Calendar.SHAMSI)

            Image(
                painter = painterResource(
                    id = when (todayShamsi.month) {
                        4, 5, 6 -> R.drawable.b65_summer
                        7, 8, 9 -> R.drawable.b65_autumn
                        10, 11, 12 -> R.drawable.b65_winter
                        else -> R.drawable.b65_spring
                    }
                ),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                contentScale = ContentScale.Crop
            )
            // Box children draw in order, so this full-size tint sits above the sharp picture and
            // below the blurred copy.
            Spacer(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = 2131099688))
            )
            // Blurred copy of the season image drawn over the tint
            Image(
                painter = painterResource(
                    id = when (todayShamsi.month) {
                        4, 5, 6 -> R.drawable.b65_summer
                        7, 8, 9 -> R.drawable.b65_autumn
                        10, 11, 12 -> R.drawable.b65_winter
                        else -> R.drawable.b65_spring
                    }
                ),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .blur(radiusX = 20.dp, radiusY = 20.dp)
                    .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                    .drawWithContent {
                        drawContent()
                        // DstIn keeps the already drawn blurred picture only where the gradient is
                        // opaque. It is fully removed at the left edge and fully kept at the
                        // right, so the card fades from the tinted sharp picture into the blur.
                        // The offscreen layer above limits this blend to the blurred picture
                        // alone; without it the mask would also cut into the tint and picture
                        // beneath.
                        drawRect(
                            brush = Brush.horizontalGradient(listOf(Color.Transparent, Color.Black)),
                            blendMode = BlendMode.DstIn
                        )
                    },
                contentScale = ContentScale.Crop
            )

            // A fixed 150dp date column sits on one side, and an event column takes whatever width
            // is left.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(130.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .width(150.dp)
                        .padding(
                            horizontal = dimensionResource(id = 2131165376),
                            vertical = dimensionResource(id = 2131165370)
                        )
                ) {
                    // Weekday name derived from the day number
                    val weekDayName = CalendarUtils.weekDayNames[((todayJdn + 2L) % 7L).toInt()]
                    // The weekday index shifts the day number by 2 and wraps it into 0 to 6. For
                    // example, todayJdn 12 gives (12 + 2) % 7 = 0, the first entry of
                    // weekDayNames.
                    LargeText(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = dimensionResource(id = 2131165370)),
                        text = weekDayName,
                        fontSize = 5,
                        isBold = true,
                        fontColor = Color.White
                    )
                    Spacer(modifier = Modifier.height(dimensionResource(id = 2131165376)))
                    // Each entry of CalendarUtils.calendars gets one row, converted from the same
                    // todayJdn, and the list order sets the row order.
                    CalendarUtils.calendars.forEach { calendar ->

                        val todayNewDate =
                            TimeStamp.toDate(todayJdn, calendar)
                        val todayDay = todayNewDate.dayOfMonth

                        // The Shamsi row is drawn larger, with a large day and medium month name
                        // and no year. Every other calendar gets a medium day, a small month name
                        // and the year.
                        if (calendar == Calendar.SHAMSI) {

                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = dimensionResource(id = 2131165370)),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                LargeText(
                                    text = NumberUtils.localize(todayDay),
                                    isBold = true,
                                    fontColor = Color.White
                                )
                                Spacer(modifier = Modifier.width(dimensionResource(id = 2131165373)))
                                val todayText =
                                    DateUtils.monthName(todayNewDate)
                                MediumText(
                                    text = todayText,
                                    fontColor = Color.White
                                )
                            }
                            // This extra vertical gap follows only the Shamsi row, separating it
                            // from the smaller rows of the other calendars.
                            Spacer(modifier = Modifier.height(dimensionResource(id = 2131165376)))
                        } else {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = dimensionResource(id = 2131165370)),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                MediumText(
                                    text = NumberUtils.localize(todayDay),
                                    isBold = true,
                                    fontColor = Color.White
                                )
                                Spacer(modifier = Modifier.width(dimensionResource(id = 2131165373)))
                                val todayText =
                                    DateUtils.monthName(todayNewDate)
                                SmallText(
                                    text = todayText,
                                    fontColor = Color.White
                                )
                                Spacer(modifier = Modifier.width(dimensionResource(id = 2131165373)))
                                SmallText(
                                    text = todayNewDate.year.toString(),
                                    fontColor = Color.White
                                )
                            }
                        }
                    }
                }

                // Weight gives this column the width left after the date column. heightIn caps it
                // at the card's 130dp height, and animateContentSize animates size changes as the
                // event list changes.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .heightIn(max = 130.dp)
                        .padding(
                            horizontal = dimensionResource(id = 2131165368),
                            vertical = dimensionResource(id = 2131165370)
                        )
                        .animateContentSize()
                ) {
                    Spacer(modifier = Modifier.height(dimensionResource(id = 2131165367)))
                    // Events whose day and month match today in the event's own calendar
                    val todayDateItems = CalendarUtils.events.filter {
                        // An event matches when its stored dayMonth equals today's day and month
                        // in the calendar named by its own type. A null type is passed to
                        // calendarOf as an empty string. One list can therefore mix events from
                        // several calendars.
                        it.dayMonth == TimeStamp.toDayMonth(
                            todayJdn,
                            CalendarUtils.calendarOf(it.type ?: "")
                        )
                    }

                    // The same todayJdn is converted to the Islamic calendar, used only for the
                    // month-end check below.
                    val todayIslamic = TimeStamp.toDate(todayJdn, Calendar.ISLAMIC)
                    // On the 29th of the second Islamic month, month-end events are skipped when that month has 30 days
                    val finalEventForToday =
                        if (todayIslamic.dayOfMonth == 29 && todayIslamic.month == 2 && DateUtils.calendarOf(todayIslamic)
                                .daysInMonth(
                                    todayIslamic.year, todayIslamic.month
                                ) == 30
                        ) {
                            // Example: on Islamic day 29 of month 2, in a year where that month
                            // has 30 days, every event whose rule is "end" is dropped. If the
                            // month has 29 days, or the date is any other day, the list passes
                            // through unchanged.
                            todayDateItems.filter {
                                it.rule != "end"
                            }
                        } else {
                            todayDateItems
                        }

                    // With no matching events, the column holds only its top spacer.
                    if (finalEventForToday.isNotEmpty()) {
                        // map is used only to emit one EventText and one spacer per event, in
                        // filter order. A holiday event is shown through the holiday_label format
                        // string with its title, in the theme's error color. A null title becomes
                        // an empty string.
                        finalEventForToday.map { eventItem ->
                            EventText(
                                text = if (eventItem.holiday == true) stringResource(
                                    id = R.string.holiday_label,
                                    eventItem.title ?: ""
                                ) else eventItem.title ?: "",
                                fontColor = if (eventItem.holiday == true) MaterialTheme.colorScheme.error else Color.White
                            )
                            Spacer(modifier = Modifier.height(dimensionResource(id = 2131165373)))
                        }
                    }
                }
            }
        }
    } else {
        // Placeholder shown while events load; it has no children and only reserves the card's
        // height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(130.dp)
        ) {
        }
    }
}
