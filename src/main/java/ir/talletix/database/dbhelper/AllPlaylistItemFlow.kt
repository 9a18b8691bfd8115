/*
 * Presents a flow of PlaylistEntity lists as a flow of PlaylistModel lists. Nothing runs until
 * collect is called, and each collect call starts its own collection of the upstream through
 * AllPlaylistItemCollector.
 */
package ir.talletix.database.dbhelper

import ir.talletix.database.model.PlaylistEntity
import ir.talletix.network.model.PlaylistModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AllPlaylistItemFlow(
    private val upstream: Flow<List<PlaylistEntity>>,
    private val helper: PlaylistHelperImpl
) : Flow<List<PlaylistModel>> {
    override suspend fun collect(collector: FlowCollector<List<PlaylistModel>>) {
        upstream.collect(AllPlaylistItemCollector(collector, helper))
    }
}
