/*
 * Loads one item and starts it playing from the car screen. The constructor starts PlaySongRequest
 * in the lifecycle scope. onGetTemplate shows an error message if errorMessage is set, a loading
 * pane while playDetail is null, and otherwise the title, the channel and two actions. When
 * MediaService connects, the stored playlist and detail are handed to it with true as the third
 * argument, and the screen is redrawn. The connection is released on destroy only when the
 * playlist is non-empty.
 */
package ir.talletix.ui.car

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.MessageTemplate
import androidx.car.app.model.Pane
import androidx.car.app.model.PaneTemplate
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import ir.talletix.R
import ir.talletix.network.model.DetailModel
import ir.talletix.ui.player.MediaService
import kotlinx.coroutines.launch
import unnamed.DatabaseRepository
import unnamed.MainCarSession

/**
 * Fetches one item's detail (songId is its detail URL), hands its files to MediaService as a playlist
 * and shows what plays, with the history and downloads of its channel.
 */
class PrePlayingScreen(private val session: MainCarSession, songId: String) : Screen(session.carContext) {
    val repository = session.detailRepository
    val databaseRepository: DatabaseRepository = session.databaseRepository
    var errorMessage: String? = null
    var playDetail: DetailModel? = null
    /**
     * Whether this list is empty decides whether onDestroy unbinds the service.
     */
    var playlist: List<MediaItem> = emptyList()

    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder) {
            // If the service connects before the detail is stored, nothing is sent to it, because
            // setMediaItems needs the model.
            val model = playDetail ?: return
            (binder as MediaService.LocalBinder).getService().setMediaItems(playlist, model, true)
            // Rebuilds the pane once playback has been handed to the service.
            invalidate()
        }

        override fun onServiceDisconnected(name: ComponentName?) {}
    }

    init {
        lifecycleScope.launch { PlaySongRequest(this@PrePlayingScreen, songId).run() }
        // The observer is added in init, so it is in place for this screen's own destroy.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            // PlaySongRequest binds the service only when the playlist has items.
            override fun onDestroy(owner: LifecycleOwner) {
                if (playlist.isNotEmpty()) carContext.unbindService(serviceConnection)
            }
        })
    }

    override fun onGetTemplate(): Template {
        // An error outranks a loaded detail: once errorMessage is set, the message template shows
        // even if playDetail is present.
        errorMessage?.let { return MessageTemplate.Builder(it).setHeaderAction(Action.BACK).build() }
        val model = playDetail
            ?: return PaneTemplate.Builder(Pane.Builder().setLoading(true).build()).setHeaderAction(Action.BACK).build()
        // Both the history and the download screens get this channel id, so they list the same
        // channel as the item.
        val pageId = model.channelID ?: ""
        val pane = Pane.Builder()
            .addRow(Row.Builder().setTitle(model.title ?: "").addText(model.chTitle ?: "").build())
            .addAction(Action.Builder().setTitle(carContext.getString(R.string.car_history))
                .setOnClickListener { screenManager.push(HistoryListScreen(session, pageId)) }.build())
            .addAction(Action.Builder().setTitle(carContext.getString(R.string.download))
                .setOnClickListener { screenManager.push(DownloadListScreenState(session, pageId)) }.build())
        return PaneTemplate.Builder(pane.build()).setTitle(model.chTitle ?: "").setHeaderAction(Action.BACK).build()
    }
}
