/*
 * Answers lookups by scanning whole tables in memory: play records for downloaded files, and
 * playlist rows for names and members.
 */
package ir.talletix.database.dbhelper

/** Questions about stored files: downloaded or not, playlist names in use. */
class MediaFileHelper(private val playDao: MainPlayHelperImpl, val playlistHelper: PlaylistHelperImpl) {

    val playlistDao get() = playlistHelper.playlistDao

    fun isDownloaded(fileKey: String): Boolean = playDao.getAll().any { it.fileId == fileKey && it.isDownloaded }

    fun isPlaylistExist(name: String): Boolean = playlistHelper.getAll().any { it.isTitle && it.title == name }

    /**
     * Matches member rows, never title rows. A null fileKey matches only rows whose fileId is
     * null.
     */
    fun isInPlaylist(title: String, fileKey: String?): Boolean =
        playlistHelper.getAll().any { !it.isTitle && it.title == title && it.fileId == fileKey }

    fun getAllPlaylistItem() = playlistHelper.getAllPlaylistItem()
}
