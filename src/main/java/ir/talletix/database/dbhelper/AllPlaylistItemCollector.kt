/*
 * Lets a collector of PlaylistModel lists receive PlaylistEntity lists: each entity is copied
 * field by field into a PlaylistModel, keeping list order, and the new list is passed downstream.
 */
package ir.talletix.database.dbhelper

import ir.talletix.database.model.PlaylistEntity
import ir.talletix.network.model.PlaylistModel
import kotlinx.coroutines.flow.FlowCollector

internal class AllPlaylistItemCollector(
    private val collector: FlowCollector<List<PlaylistModel>>,
    helper: PlaylistHelperImpl
) : FlowCollector<List<PlaylistEntity>> {
    /**
     * Arguments are passed by position, so their order must match PlaylistModel's constructor; if
     * neighbouring parameters share a type, a wrong order still compiles but swaps the values.
     */
    override suspend fun emit(value: List<PlaylistEntity>) {
        collector.emit(value.map { PlaylistModel(it.id,
            it.title,
            it.image,
            it.date,
            it.count,
            it.fileTitle,
            it.fileDesc,
            it.fileImage,
            it.fileImageSave,
            it.fileDuration,
            it.fileId,
            it.centerName,
            it.isTitle) }.toMutableList())
    }
}
