package ir.talletix.ui.center

import ir.talletix.network.model.ContainerModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import unnamed.Resource

/**
 * Writes each result of a widget's load into that widget's state: Loading keeps the data shown,
 * Success replaces it, an error keeps it and records the error.
 */
internal class UiStateCollector(
    private val viewModel: DynamicViewModel,
    private val rowUrl: String,
) : FlowCollector<Resource<ContainerModel>> {
    override suspend fun emit(value: Resource<ContainerModel>) {
        viewModel.mutableUiState.update {
            val old = it[rowUrl] ?: DynamicViewModel.WidgetUiState()
            it + (rowUrl to when (value) {
                is Resource.Loading -> old.copy(isLoading = old.data == null, isRefreshing = old.data != null)
                is Resource.Success -> DynamicViewModel.WidgetUiState(data = value.data)
                is Resource.Error -> old.copy(isLoading = false, isRefreshing = false, error = value.toString())
            })
        }
    }
}
