package ir.talletix.ui.main

import ir.talletix.network.model.DetailModel

import androidx.compose.runtime.MutableState

suspend fun MainActivity.syncDetailState(
    viewModel: MainActivity,
    tempModel: MutableState<DetailModel>,
) {
    val model = viewModel.landingViewModel
    val value = tempModel.value
    // tempModel is read once, so every retry writes the same model.
    val state = model.detailState
    // Retry until the state is swapped to the new value
    do {
        val current = state.value
    } while (!state.compareAndSet(current, value))
}
