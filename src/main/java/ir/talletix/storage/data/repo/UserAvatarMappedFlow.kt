/*
 * Maps each stored preferences snapshot to the string stored under the avatar key, emitting one
 * value downstream per upstream emission and in the same order.
 */
package ir.talletix.storage.data.repo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserAvatarMappedFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(object : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                val preferences = value
                // An absent entry yields an empty string, so downstream code cannot tell a missing
                // avatar from a stored empty one.
                val userAvatar = preferences[MyMainPreferencesRepository.avatarKey] ?: ""
                collector.emit(userAvatar)
            }
        })
    }
}
