package ir.talletix.storage.data.repo

import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class MyMainPreferencesRepository(
    private val preferences: PreferenceReader,
) {

    /**
     * Reads one snapshot; a non-IO error rethrown below becomes Result.failure instead of escaping
     * to the caller.
     */
    suspend fun getUserDataLink(): Result<String?> = runCatching {
        // Read failures fall back to empty preferences; anything else is rethrown.
        val flow = preferences.data.catch { e ->
            if (e is IOException) {
                emit(DispatcherProvider.emptyPreferences())
            } else {
                throw e
            }
        }
        // first() stops collecting after one value, so later link changes are not seen.
        flow.map {
            it.read(PreferenceKeys.userDataLink)
        }.first()
    }

    suspend fun getUserRegLink(): Result<String?> = runCatching {
        val flow = preferences.data.catch { e ->
            if (e is IOException) {
                emit(DispatcherProvider.emptyPreferences())
            } else {
                throw e
            }
        }
        flow.map {
            it.read(PreferenceKeys.userRegLink)
        }.first()
    }

    /**
     * Not wrapped in Result: non-IO errors reach the collector, and a missing username emits "".
     */
    fun getUsernameFlow(): Flow<String> {
        val flow = preferences.data.catch { e ->
            if (e is IOException) {
                emit(DispatcherProvider.emptyPreferences())
            } else {
                throw e
            }
        }.map { userPreferences ->
            userPreferences.read(PreferenceKeys.username) ?: ""
        }
        return flow
    }
}
