/*
 * Requests today's EPG schedule for a live container item by rewriting the item's EPG URL so its d
 * parameter holds today's date, then passing that URL to the schedule view model. Guard checks
 * skip the request when busy, when there is no URL, when the loaded schedule already has this
 * program, or when this URL was already sent.
 */
package ir.talletix.ui.center.component.adapter.container

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.github.persiancalendar.calendar.CivilDate
import ir.talletix.network.model.ContainerModel
import ir.talletix.network.model.TimeScheduleModel
import ir.talletix.ui.radio.schedule.TimeScheduleViewModel
import java.util.Calendar
import kotlin.text.Regex

private fun loadEpgSchedule(
    item: ContainerModel,
    viewModelTimeSchedule: TimeScheduleViewModel,
    isBusy: State<Boolean>,
    timeScheduleRecordState: MutableState<TimeScheduleModel?>,
    epgUrlStatic: MutableState<String>
) {
    if (isBusy.value) return
    if (item.liveDetail?.epgUrl.isNullOrEmpty()) return
    if (timeScheduleRecordState.value?.programDetail == item.liveDetail?.programDetail) return
    if (epgUrlStatic.value == item.liveDetail?.epgUrl) return
    // Calendar.MONTH counts from zero, so one is added; dateText has no zero padding, e.g.
    // 2024/3/7.
    val civilDate = Calendar.getInstance().run {
        CivilDate(
            get(Calendar.YEAR),
            get(Calendar.MONTH) + 1,
            get(Calendar.DAY_OF_MONTH)
        )
    }
    val today = CivilDate(civilDate)
    val dateText = "${today.year}/${today.month}/${today.dayOfMonth}"
    // The URL is stored before the request so that later calls for the same item stop at the guard
    // above.
    epgUrlStatic.value = item.liveDetail?.epgUrl.orEmpty()
    // The text after the first "&d=" loses its old date but keeps its later parameters, e.g.
    // "a?x=1&d=old&y=2" becomes "a?x=1&d=2024/3/7&y=2"; with no "&d=", "&d=2024/3/7" is appended.
    val epg = epgUrlStatic.value.split(Regex("&d=")).dropLastWhile { it.isEmpty() }.toTypedArray()
    val date = if (epg.size > 1) {
        val epg2 = epg[1].split(Regex("&")).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (epg2.size > 1){
            epg[0] +"&d="+ dateText + "&" + epg2.drop(1).joinToString("&")
        }else{
            epg[0] +"&d="+ dateText
        }
    } else {
        epg[0] +"&d="+ dateText
    }
    viewModelTimeSchedule.getTimeSchedule(date)
}
