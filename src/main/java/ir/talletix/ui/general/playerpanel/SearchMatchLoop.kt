/*
 * After a half-second pause, searches segment texts for the query and publishes the match count,
 * the first matching index, a "current/total" label and one progress mark per match, then animates
 * the list to the first match.
 */
package ir.talletix.ui.general.playerpanel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import ir.talletix.network.model.Segment
import ir.talletix.utils.extension.scrollToItemAnimated
import kotlinx.coroutines.delay
import kotlin.math.max

internal suspend fun runSearchMatches(
    segmentsState: MutableState<List<Segment>?>,
    matchCount: MutableState<Int>,
    firstMatchIndex: MutableState<Int>,
    matchNumber: MutableState<Int>,
    matchLabel: MutableState<String>,
    progressMarks: SnapshotStateList<Float>,
    listState: LazyListState,
    queryText: MutableState<String>
) {
    delay(500)

    val q = queryText.value.trim()
    val segs = segmentsState.value ?: emptyList()
    // Queries of two characters or fewer, or an empty segment list, leave the earlier results
    // untouched.
    if (q.length <= 2 || segs.isEmpty()) return

    matchCount.value = 0
    firstMatchIndex.value = 0
    matchNumber.value = 0
    progressMarks.clear()

    var index = 0
    segs.forEach {
        if (it.text.contains(q, ignoreCase = true)) {
            if (matchCount.value == 0) {
                firstMatchIndex.value = index
                matchNumber.value = 1
            }
            // Marks are fractions of the list: a match at index 25 of 100 segments adds 0.25.
            progressMarks.add(index.toFloat() / segs.size)
            matchCount.value++
        }
        index++
    }

    if (matchCount.value <= 0) {
        matchLabel.value = "0/0"
    } else {
        matchLabel.value = "${matchNumber.value}/${matchCount.value}"
        val targetId = firstMatchIndex.value
        segs.getOrNull(targetId)
        listState.scrollToItemAnimated(max(targetId, 0), 1000)
    }
}
