/*
 * Keeps paged lists of program wall items for each string key and loads the next page on demand.
 * For each key it tracks the next page number, a loading flag and an exhausted flag, each held in
 * its own map inside a state flow. getProgramWall claims the loading flag and fetches the current
 * page from the repository on the IO dispatcher. It then advances the page, clears the flag and
 * appends any items to programWallsFlow. An empty page marks the key exhausted, which stops later
 * fetches, and an error publishes its text through errorTextState.
 */
package ir.talletix.ui.program.wall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.talletix.network.repository.ApiRepository
import ir.talletix.network.repository.DatabaseRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.Resource

class ProgramWallViewModel(
    private val repository: ApiRepository,
    databaseRepository: DatabaseRepositoryImpl
) : ViewModel() {

    val loadingFlags = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    private val errorMessage = MutableStateFlow<String?>(null)
    private val errorText = MutableStateFlow<String?>(null)
    val errorTextState = errorText
    private val pageNumbers = MutableStateFlow<Map<String, Int>>(emptyMap())
    private val exhausted = MutableStateFlow<Map<String, Boolean>>(emptyMap())


    private val programWalls =
        MutableStateFlow<Map<String, MutableList<Any>>>(mutableMapOf())
    val programWallsFlow = programWalls.asStateFlow()

    val messageFlow = MutableStateFlow<String?>(null).asStateFlow()

    fun getProgramWall(key: String, isReplaceData: Boolean) {
        if (isReplaceData && programWalls.value.containsKey(key)) {
            // data is already held for this key: only an empty or single-item list marks it as fully loaded
            if (!programWalls.value[key].isNullOrEmpty() && programWalls.value[key]?.size != 1) {
                return
            }
            // Marking the key exhausted makes every later call for it stop at the exhausted check
            // inside the launched coroutine.
            exhausted.update { it + (key to true) }
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            if (exhausted.value[key] == true) return@launch
            var claimed = false
            // The claim runs inside update so that two calls for the same key cannot both fetch.
            // update may rerun the lambda, and claimed keeps the value from the attempt that was
            // stored.
            loadingFlags.update {
                claimed = it[key] != true
                if (claimed) it + (key to true) else it
            }
            if (!claimed) return@launch
            // Pages start at 1, so a key that was never fetched asks for page 1.
            val currentPage = pageNumbers.value[key] ?: 1



            repository.getProgramWallPage(currentPage, key).collectLatest { response ->
                when (response) {
                    is Resource.Loading -> {
                        loadingFlags.update { it + (key to true) }
                    }

                    is Resource.Error -> {
                        // The page number is not advanced on error, so clearing the flag lets a
                        // later call retry the same page.
                        loadingFlags.update { it + (key to false) }
                        errorText.update { response.toString() }

                    }

                    is Resource.Success -> {

                        val list = response.data.items
                        if (list.isNullOrEmpty()) {
                            exhausted.update { it + (key to true) }
                        }
                        pageNumbers.update {
                            // This reads the map again rather than currentPage: with no entry it
                            // stores 1 + 1 = 2, and after the next page it stores 3.
                            it + (key to (it[key] ?: 1) + 1)
                        }
                        loadingFlags.update { it + (key to false) }

                        list?.let { resultList ->
                            val temp = LinkedHashMap<String, MutableList<Any>>()
                            val held = programWalls.value[key]
                            if (held != null && held.isNotEmpty()) {
                                // append new data to the list already held
                                // (a new list, so that the flow sees a new value)
                                temp[key] = ArrayList(held).apply { addAll(resultList) }
                            } else {

                                // nothing held for this key yet, so simply set the list
                                temp[key] = ArrayList<Any>(resultList)
                            }
                            programWalls.update {
                                // Adding the map with plus replaces only this key's entry and
                                // leaves the lists of other keys as they were.
                                it + temp
                            }
                        }
                    }
                }
            }
        }
    }
}
