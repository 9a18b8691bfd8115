package ir.talletix.ui.center

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import ir.talletix.R
import ir.talletix.ui.landing.LandingViewModel
import java.net.URLEncoder
import kotlinx.coroutines.delay

/**
 * The route "SearchScreen/{url}": the typed (or spoken, from searchFlow) text goes to url as q, as
 * the car's search does, and the matches are listed as a page's containers. A tag's link hands its
 * value as t, which is the starting text. An empty text searches nothing: the view model's search
 * is put back (searchDeactive) and no list shows.
 */
@Composable
fun SearchScreen(url: String, navController: NavHostController, model: LandingViewModel) {
    val text = rememberSaveable { mutableStateOf(Uri.parse(url).getQueryParameter("t").orEmpty()) }
    val address = rememberSaveable { mutableStateOf<String?>(null) }
    val spoken = model.searchFlow.collectAsState().value
    LaunchedEffect(spoken) { spoken?.let { text.value = it.getContent(); model.searchFlow.value = null } }
    LaunchedEffect(text.value) {
        // Waits for the typing to settle, as searchDebounce does.
        delay(800)
        if (text.value.isEmpty()) {
            model.searchDeactive(null, null)
            address.value = null
        } else {
            model.searchText(text.value, null)
            val q = "q=" + URLEncoder.encode(text.value, "UTF-8")
            address.value = if ("?" in url) "$url&$q" else "$url?$q"
        }
    }
    Column(Modifier.fillMaxSize()) {
        OutlinedTextField(
            value = text.value,
            onValueChange = { text.value = it },
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            label = { Text(stringResource(R.string.search)) },
            singleLine = true
        )
        address.value?.let { ContainerList(it, model, navController) }
    }
}
