/*
 * Puts a loaded question result into screen state, sets the flag to false and opens the same kind
 * of bottom sheet in a launched coroutine.
 */
package ir.talletix.ui.main

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import ir.talletix.network.model.QuestionResultMainModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.SearchResult

/** Stores the loaded question result, clears the flag and shows the sheet in [scope]. */
internal fun applyQuestionResult(
  searchState: MutableState<SearchResult<QuestionResultMainModel>?>,
  scope: CoroutineScope,
  resultMainState: MutableState<QuestionResultMainModel?>,
  flagState: MutableState<Boolean>,
  sheetState: SheetState,
  visibleState: MutableState<Boolean>,
) {
  // When the result or its data is null, all states are left as they were.
  searchState.value?.data?.let { data ->
    resultMainState.value = data
    flagState.value = false
    scope.launch {
      visibleState.value = true
      sheetState.show()
    }
  }
}
