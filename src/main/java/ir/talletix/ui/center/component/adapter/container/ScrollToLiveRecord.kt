/*
 * Scrolls the schedule list to a record whose status is "live" and reports that record's index
 * through onScroll.
 */
package ir.talletix.ui.center.component.adapter.container

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import ir.talletix.network.model.TimeScheduleModel
import unnamed.IntStateHolder

private fun scrollToLiveRecord(scheduleState: MutableState<TimeScheduleModel?>, lazyListState: LazyListState,initScroll:Int, onScroll: IntStateHolder,) {
    // Every live record triggers both calls, so with several live records the last one is applied
    // last.
    scheduleState.value?.records?.forEachIndexed { index, s ->
        if (s.status == "live"){
            onScroll.update(index)
            lazyListState.k(index,initScroll)
        }
    }
}
