/*
 * Shows a tappable list of play records that the landing view model's database repository
 * supplies, each row an image and a title. The records flow is collected into Compose state,
 * narrowed to the page id when that leaves anything, and laid out lazily. Tapping a row passes
 * that record to onPlay.
 */
package ir.talletix.ui.history

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import ir.talletix.network.model.DetailModel
import ir.talletix.ui.center.component.adapter.container.ImageBraraVex
import ir.talletix.ui.landing.LandingViewModel

/**
 * The route "HistoryScreen/{id}": the play records, newest first. As observePlayRecords does, a
 * page id with records of its own shows only those; otherwise every record shows. A row plays
 * its item.
 */
@Composable
fun HistoryScreen(id: String, model: LandingViewModel, onPlay: (DetailModel) -> Unit) {
    // remember keeps one flow across recompositions, so collectAsState is not restarted on a new
    // flow each time. Until the first emission the list is empty and the screen is blank.
    val records by remember { model.databaseRepository.getPlayRecordsFlow(false) }.collectAsState(emptyList())
    // ifEmpty falls back to the whole list when nothing matches: id "7" with records for pages "3"
    // and "5" shows both. An empty records list stays empty. The filter runs again on each
    // recomposition.
    val shown = records.filter { it.pageId == id }.ifEmpty { records }
    LazyColumn(Modifier.fillMaxSize()) {
        items(shown) { record ->
            Row(Modifier.fillMaxWidth().clickable { onPlay(record) }.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                ImageBraraVex(record.image, Modifier.size(56.dp), ContentScale.Crop)
                // A null title shows as empty text, and the row still plays on tap.
                Text(record.title ?: "", Modifier.padding(horizontal = 8.dp))
            }
        }
    }
}
