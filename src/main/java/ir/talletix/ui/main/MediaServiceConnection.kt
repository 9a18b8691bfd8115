/*
 * Connects a bound MediaService to the screen's Compose state. On connect it stores the service
 * and, only when the service already holds a detailModel, exposes that service's player and
 * detail. On disconnect it clears service, player and detail, then resets the five drag-related
 * states together.
 */
package ir.talletix.ui.main

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.media3.exoplayer.ExoPlayer
import ir.talletix.network.model.DetailModel
import ir.talletix.ui.player.MediaService
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableFloatState

class MediaServiceConnection(
    private val activity: MainActivity,
    private val serviceState: MutableState<MediaService?>,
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
        val mediaService = serviceState.value
        activity.currentDetail = mediaService?.detailModel
        // When the service has no detailModel, currentDetail becomes null but playerState and
        // detailState keep their previous values.
        if (activity.currentDetail != null) {
            playerState.value = serviceState.value?.player
            detailState.value = activity.currentDetail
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
