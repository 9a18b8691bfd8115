/*
 * Binds a MediaService and, once connected, hands it a given DetailModel and its media list to
 * start from. The list must already hold items when the connection arrives, or only serviceState
 * changes. Disconnect mirrors MediaServiceConnection: service, player and detail states are
 * cleared and drag state reset.
 */
package ir.talletix.ui.main

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.media3.exoplayer.ExoPlayer
import ir.talletix.network.model.DetailModel
import ir.talletix.ui.player.MediaService
import androidx.media3.common.MediaItem
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableFloatState

class PlaybackServiceConnection(
    private val model: DetailModel,
    private val activity: MainActivity,
    private val serviceState: MutableState<MediaService?>,
    private val listState: MutableState<List<MediaItem>?>,
    private val pageIdFallback: State<String?>,
    private val pageTypeFallback: State<String?>,
    private val playerState: MutableState<ExoPlayer?>,
    private val detailState: MutableState<DetailModel?>,
    private val dragX: MutableFloatState,
    private val dragY: MutableFloatState,
    private val indexState: MutableState<Int?>,
    private val flagState: MutableState<Boolean?>,
    private val floatState: MutableState<Float?>
) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        val localBinder = binder as MediaService.LocalBinder
        val service = localBinder.getService()
        val i = MainActivity.defaultIndex
        serviceState.value = service
        // A null or empty list leaves currentDetail, playerState and the model unchanged.
        // detailState is never written on connect, only cleared on disconnect.
        if ((listState.value?.size ?: 0) > 0) {
            // When pageId is null or empty, both fields are overwritten together, even if pageType
            // was already set. Example: pageId "" and channelID null give pageId =
            // pageIdFallback.value, while pageType takes chTitle if non-null, else
            // pageTypeFallback.value.
            if (model.pageId.isNullOrEmpty()) {
                model.pageId = model.channelID ?: pageIdFallback.value
                model.pageType = model.chTitle ?: pageTypeFallback.value
            }
            activity.currentDetail = model
            val mediaService = serviceState.value
            // playerState takes whatever setMediaItems returns for this list and model, with false
            // as the third argument. It is null only if the service slot was cleared in between.
            playerState.value = if (mediaService != null) {
                val source = listState.value ?: ArrayList<MediaItem>()
                val code = MediaService.DEFAULT_CODE
                mediaService.setMediaItems(source, model, false)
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
        MainActivity.resetDragState(dragX, dragY, indexState, flagState, floatState)
    }
}
