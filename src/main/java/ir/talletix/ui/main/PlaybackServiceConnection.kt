package ir.talletix.ui.main

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.media3.exoplayer.ExoPlayer
import ir.talletix.network.model.DetailModel
import ir.talletix.ui.player.MediaService
import unnamed.PlaylistItem
import unnamed.av3
import unnamed.hk5
import unnamed.zt3

/**
 * On connect, prepares a player for model from the playlist held in listState.
 */
class PlaybackServiceConnection(
    private val model: DetailModel,
    private val activity: MainActivity,
    private val serviceState: av3<MediaService?>,
    private val listState: av3<List<PlaylistItem>?>,
    private val pageIdFallback: hk5<String?>,
    private val pageTypeFallback: hk5<String?>,
    private val playerState: av3<ExoPlayer?>,
    private val detailState: av3<DetailModel?>,
    private val dragX: zt3,
    private val dragY: zt3,
    private val indexState: av3<Int?>,
    private val flagState: av3<Boolean?>,
    private val floatState: av3<Float?>
) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        val localBinder = binder as MediaService.LocalBinder
        val service = localBinder.getService()
        val i = MainActivity.defaultIndex
        serviceState.value = service
        // With a null or empty playlist, only serviceState is set and the player is left as it
        // was.
        if ((listState.value?.size ?: 0) > 0) {
            if (model.pageId.isNullOrEmpty()) {
                // Each field falls back on its own: pageId takes channelID, or pageIdFallback if
                // that is null. pageType takes chTitle, then pageTypeFallback.
                model.pageId = model.channelID ?: pageIdFallback.value
                model.pageType = model.chTitle ?: pageTypeFallback.value
            }
            activity.currentDetail = model
            val mediaService = serviceState.value
            // playerState becomes null if serviceState was cleared after the assignment above.
            playerState.value = if (mediaService != null) {
                val source = listState.value ?: ArrayList<PlaylistItem>()
                val code = MediaService.DEFAULT_CODE
                mediaService.preparePlayer(source, model, false)
            } else {
                null
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        val i = MainActivity.defaultIndex
        serviceState.value = null
        playerState.value = null
        detailState.value = null
        // This is the same teardown as MediaServiceConnection.onServiceDisconnected.
        MainActivity.resetDragState(dragX, dragY, indexState, flagState, floatState)
    }
}
