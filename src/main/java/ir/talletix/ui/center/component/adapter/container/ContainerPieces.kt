package ir.talletix.ui.center.component.adapter.container

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import ir.talletix.network.model.ContainerModel
import ir.talletix.ui.center.DynamicViewModel

/** The shimmer colour of a container's placeholder. */
val placeHolderTypeTwo = Color.Gray

/**
 * The container as its row state holds it (the container itself until its rowURL has loaded),
 * whether it is loading, and whether its last load failed. A container with a rowURL is loaded
 * and polled through startCallRealtime.
 */
@Composable
fun loadData(container: ContainerModel, viewModel: DynamicViewModel): Triple<ContainerModel, Boolean, Boolean> {
    val state = viewModel.uiState.collectAsState().value[container.rowURL]
    LaunchedEffect(container.rowURL) { viewModel.startCallRealtime(container) }
    return Triple(state?.data ?: container, state?.isLoading == true, state?.error != null)
}

/** A box's image, loaded from its address. */
@Composable
fun ImageBraraVex(model: String?, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit) =
    AsyncImage(model = model, contentDescription = null, modifier = modifier, contentScale = contentScale)
