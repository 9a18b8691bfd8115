/*
 * Binds the activity to the download service. On connect, it stores the service on the activity
 * and wires the service's progress callback into the shared Compose progress state. On disconnect,
 * it drops that reference and clears the view model's download state.
 */
package ir.talletix.ui.main

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import ir.talletix.database.model.DownloadEntity
import ir.talletix.ui.download.DownloadService
import kotlinx.coroutines.launch

class DownloadServiceConnection(
    private val activity: MainActivity,
    private val progress: MutableState<Pair<Int, DownloadEntity>>
) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        val localBinder = binder as DownloadService.LocalBinder
        // The service must be stored before the launch below, because attachProgressListener reads
        // activity.downloadService and does nothing while it is null.
        activity.downloadService = localBinder.getService()
        activity.lifecycleScope.launch {
            attachProgressListener(activity, progress)
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        activity.downloadService = null
        activity.viewModel().setDownloadState(null, null)
    }
}
