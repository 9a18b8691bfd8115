/*
 * Turns a DetailModel's items into Media3 MediaItems, stores them in mediaItemsState, then either
 * starts and binds MediaService or passes them to the service already held in serviceState. The
 * list is written before the service branch because the running-service path reads it back from
 * that state. For non-audio details, callbackState is invoked with true after 800 ms.
 */
package ir.talletix.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.exoplayer.ExoPlayer
import ir.talletix.network.model.DetailModel
import ir.talletix.ui.player.MediaService
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ServiceUtils

suspend fun preparePlaybackQueue(
    model: DetailModel,
    scope: CoroutineScope,
    activity: MainActivity,
    detailState: MutableState<DetailModel?>,
    mediaItemsState: MutableState<List<MediaItem>?>,
    callbackState: MutableState<((Boolean) -> Unit)?>,
    serviceState: MutableState<MediaService?>,
    playerState: MutableState<ExoPlayer?>
) {

    // Each entry in model.items maps to one MediaItem in order, and a null items list gives an
    // empty ArrayList.
    val mediaItems: ArrayList<MediaItem> =
        model.items?.mapIndexed { index, item ->
            val metadata = MediaMetadata.Builder().apply {
                setTitle(model.title)
                setDisplayTitle(model.title)
                setArtist(item.name)
                setSubtitle(model.title)
                setGenre(item.pageType)
                // Every item gets the same total, e.g. 5 items give 5 on each one.
                setTotalTrackCount(model.items?.size ?: 0)
                setArtworkUri(Uri.parse(model.image))
                // The item at the current position is marked browsable instead of playable
                if (index == (detailState.value?.currentPosition ?: 0)) {
                    setIsPlayable(false)
                    setIsBrowsable(true)
                } else {
                    setIsPlayable(true)
                    setIsBrowsable(false)
                }
            }

            // Downloaded items play from their local path and others from playUrl; a missing value
            // parses an empty Uri.
            val mediaUri = if (item.isDownloaded == true) {
                Uri.parse(item.downloadPath ?: "")
            } else {
                Uri.parse(item.playUrl ?: "")
            }

            MediaItem.Builder()
                .setMediaId(item.fileKey ?: "")
                .setUri(mediaUri)
                .setMediaMetadata(metadata.build())
                .setAdsConfiguration(
                    if (item.adItem.isNullOrEmpty()) {
                        null
                    } else {
                        MediaItem.AdsConfiguration.Builder(Uri.parse(item.adItem)).build()
                    }
                )
                .build()

        }?.let { ArrayList(it) } ?: ArrayList()

    mediaItemsState.value = mediaItems


    // A null detail or null isAudio also counts as not audio here.
    if (detailState.value?.isAudio != true) {
        scope.launch {
            delay(800)
            callbackState.value?.invoke(true)
        }
    }


    val isServiceRunning = ServiceUtils.isServiceRunning(activity, MediaService::class.java)

    if (!isServiceRunning) {
        // Start the media service, then bind to it once it had time to come up
        val intent = Intent(activity, MediaService::class.java)
        // Build.VERSION_CODES.S is Android 12 (API 31), and from that level on the service is
        // started as a foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            activity.startForegroundService(intent)
        } else {
            activity.startService(intent)
        }
        // Binding runs on the main dispatcher after a 400 ms pause, using the activity's
        // serviceConnection and BIND_NOT_FOREGROUND.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            delay(400)
            activity.bindService(intent, activity.serviceConnection, Context.BIND_NOT_FOREGROUND)
        }
    } else {
        // When serviceState is null the call is skipped, and playerState is replaced only by a
        // non-null result.
        val player = serviceState.value?.setMediaItems(
            mediaItemsState.value ?: ArrayList(),
            model,
            false
        )
        if (player != null) {
            playerState.value = player
        }
    }
}
