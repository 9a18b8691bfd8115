package unnamed

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ir.talletix.ui.download.DownloadService

/** The download notification's close button: stops the service, whose onDestroy cancels the downloads and empties the queue. */
class CloseDownloadReceiver(private val service: DownloadService) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
        service.stopSelf()
    }
}
