/*
 * Fetches a media item's details for the car screen and starts playback of its items. A success
 * stores the detail on the screen, builds a Media3 playlist on the main thread, then makes sure
 * MediaService is running and binds the screen's service connection to it. A thrown exception, an
 * empty playlist or any non-success, non-loading result sets the screen's error message and calls
 * invalidate so the screen redraws.
 */
package ir.talletix.ui.car

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import unnamed.Resource
import ir.talletix.ui.player.MediaService
import unnamed.ServiceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class PlaySongRequest(
    private val screen: PrePlayingScreen,
    private val songId: String
) {

    suspend fun run() {
        screen.repository.fetchMediaDetail(songId)
            .catch {
                Log.d("carLog" , it.message ?: "")
                screen.errorMessage = it.message ?: "مشکلی پیش آمده"
                screen.invalidate()
            }
            .collect { result ->
                when (result) {
                    is Resource.Loading -> Unit

                    is Resource.Success -> {
                        // A success with null data is dropped without any error being shown.
                        val data = result.data ?: return@collect
                        // Any type other than "live" goes through updatePlayRecords, and its
                        // return value becomes the stored detail; live items are stored as
                        // fetched.
                        screen.playDetail = if (data.type != "live") {
                            screen.databaseRepository.updatePlayRecords(
                                data,
                                data.channelID ?: "",
                                data.chTitle ?: ""
                            )
                        } else
                            data

                        Log.d("carLog" , "play item")
                        val model = screen.playDetail ?: return@collect
                        // The playlist and service work run in a fresh main-thread scope, so
                        // cancelling the collector does not cancel them.
                        CoroutineScope(Dispatchers.Main).launch {

                            // Each item becomes one MediaItem keyed by fileKey and played from
                            // playUrl; title and artwork come from the parent and the artist from
                            // the item, so with three items each reports a total track count of 3.
                            val mediaItems = model.items?.map {
                                Log.d("carLog" , "item"+it.playUrl)
                                val metadata = MediaMetadata.Builder()
                                    .setTitle(model.title ?: "")
                                    .setArtist(it.name ?: "")
                                    .setTotalTrackCount(model.items?.size ?: 0)
                                    .setArtworkUri(
                                        model.image?.toUri()
                                    ).build()

                                MediaItem.Builder()
                                    .setMediaId(it.fileKey ?: "")
                                    .setUri(it.playUrl ?: "")
                                    .setMediaMetadata(metadata)
                                    .build()
                            } ?: emptyList()

                            screen.playlist = mediaItems

                            if (mediaItems.isNotEmpty()) {

                                Log.d("carLog" , "play Song")
                                val carContext = screen.carContext

                                val intent = Intent(carContext, MediaService::class.java)
                                // The service is started only when it is not already running, as a
                                // foreground service on API 31 and up; binding happens in both
                                // cases.
                                if (!ServiceUtils.isServiceRunning(
                                        carContext,
                                        MediaService::class.java
                                    )
                                )
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S)
                                        carContext.startForegroundService(intent)
                                    else
                                        carContext.startService(intent)
                                carContext.bindService(
                                    intent,
                                    screen.serviceConnection,
                                    Context.BIND_AUTO_CREATE
                                )
                            } else {
                                screen.errorMessage = "آیتم\u200cهای پخش یافت نشد"
                                screen.invalidate()
                            }
                        }
                    }

                    else -> {
                        screen.errorMessage = "خطا در دریافت اطلاعات"
                        screen.invalidate()
                    }
                }
            }
    }
}
