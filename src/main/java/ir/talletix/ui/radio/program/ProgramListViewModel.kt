/*
 * Loads the program list for an id from SettingsRepository and exposes it as a StateFlow for the
 * list screen. Each Success replaces the whole list, and Loading and Error leave the current list
 * as it was.
 */
package ir.talletix.ui.radio.program

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.talletix.network.model.ProgramModel
import ir.talletix.network.repository.SettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.Resource

class ProgramListViewModel(private val repository: SettingsRepository) : ViewModel() {
    private val _programs = MutableStateFlow(emptyList<ProgramModel>())
    val programs = _programs
    private val _filteredPrograms = MutableStateFlow(emptyList<ProgramModel>())

    fun getProgramList(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Each call starts another collector in viewModelScope on the IO dispatcher. When two
            // ids are requested, whichever collector succeeds last decides the list shown.
            repository.getPrograms(id).collectLatest { result ->
                when (result) {
                    is Resource.Loading -> {}
                    is Resource.Success -> {
                        // Keeps only the ProgramModel items in the result and drops any other
                        // types.
                        _programs.update { result.data.filterIsInstance<ProgramModel>() }
                        _filteredPrograms.update { result.data.filterIsInstance<ProgramModel>() }
                    }

                    is Resource.Error -> {}
                }
            }
        }
    }
}
