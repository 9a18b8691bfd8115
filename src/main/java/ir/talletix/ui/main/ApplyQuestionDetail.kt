/*
 * Puts a loaded list of question details into screen state, sets the flag to true and opens a
 * bottom sheet, launched in the given scope because SheetState.show suspends.
 */
package ir.talletix.ui.main

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import ir.talletix.network.model.QuestionDetailModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.SearchResult

/** Stores the loaded question details, sets the flag and shows the sheet in [scope]. */
internal fun applyQuestionDetail(
  searchState: MutableState<SearchResult<List<QuestionDetailModel>>?>,
  scope: CoroutineScope,
  questionsState: MutableState<List<QuestionDetailModel>?>,
  flagState: MutableState<Boolean>,
  sheetState: SheetState,
  visibleState: MutableState<Boolean>,
) {
  // If there is no result or no data yet, nothing changes, and the sheet stays as it is.
  searchState.value?.data?.let { data ->
    questionsState.value = data
    flagState.value = true
    scope.launch {
      visibleState.value = true
      sheetState.show()
    }
  }
}
