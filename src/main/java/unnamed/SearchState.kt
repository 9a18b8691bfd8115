package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** A search box's state: the text typed so far. */
class SearchState {
    var query by mutableStateOf("")

    fun clearSearch() {
        query = ""
    }
}
