/*
 * Derives a day list from a month picked in pickerState. It builds a flow with mz5.l from
 * SnapshotBlock(5, pickerState) and hands it an ax1 whose j receives each month value. Every value
 * replaces dayOptions with a fresh list of numbered days.
 */
package ir.talletix.ui.main

import unnamed.SnapshotBlock
import androidx.compose.runtime.MutableState
import unnamed.ax1
import unnamed.cd4
import unnamed.mz5

suspend fun loadDayOptions(
    pickerState: cd4,
    longMonths: ArrayList<String>,
    dayOptions: MutableState<List<String>>
) {
    val selectionFlow = mz5.l(androidx.compose.runtime.o.c(SnapshotBlock(5, pickerState)))
    selectionFlow.b(object : ax1<String> {
        override suspend fun j(value: String) {
            // Months listed in longMonths get 31 days, all others 30
            val days: ArrayList<String> = ArrayList()
            // Example: a value found in longMonths yields "1" through "31"; any other value yields
            // "1" through "30".
            if (longMonths.contains(value)) {
                for (j in 1..31) {
                    days.add(j.toString())
                }
            } else {
                for (j in 1..30) {
                    days.add(j.toString())
                }
            }
            val i = MainActivity.defaultIndex
            // A new list is assigned each time, so readers of dayOptions see a new value for every
            // month emitted.
            dayOptions.value = days
        }
    })
}
