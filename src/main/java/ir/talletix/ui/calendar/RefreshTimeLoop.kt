/*
 * Every 30 seconds, records the refresh time and recomputes the current Jalali timestamp,
 * publishing it only when it differs; the loop never exits on its own, so it runs until its
 * coroutine is cancelled.
 */
package ir.talletix.ui.calendar

import java.util.Date
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import unnamed.DateUtils
import unnamed.TimeStamp

class RefreshTimeLoop(private val viewModel: CalendarViewModel) {

    suspend operator fun invoke() {
        while (true) {
            delay(30.seconds)
            viewModel.lastRefreshMillis.value = System.currentTimeMillis()
            val newMillis = DateUtils.toJalali(DateUtils.toLocal(Date())).epochMillis
            if (viewModel.timeStampFlow.value.millis != newMillis) {
                viewModel.timeStampFlow.value = TimeStamp(newMillis)
                // While a refresh is in progress, storedTimeStamp keeps its previous value.
                if (!viewModel.isRefreshing.value) {
                    viewModel.storedTimeStamp.value = TimeStamp(newMillis)
                }
            }
        }
    }
}
