package ir.talletix.database.dbhelper

import ir.talletix.database.model.PlaylistEntity
import ir.talletix.network.model.PlaylistModel
import kotlinx.coroutines.flow.Flow

/** Playlists: a title row per playlist (isTitle) and one row per file added to it. */
class PlaylistHelperImpl(val playlistDao: JsonTable<PlaylistEntity>) {

    fun getAllPlaylistItem(): Flow<List<PlaylistModel>> = AllPlaylistItemFlow(playlistDao.flow(), this)

    fun getAll(): List<PlaylistEntity> = playlistDao.getAll()
}
