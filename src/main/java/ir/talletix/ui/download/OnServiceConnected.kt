package ir.talletix.ui.download

import ir.talletix.ui.landing.LandingViewModel
import unnamed.ViewModelCallback

/**
 * Replaces any earlier listener; does nothing for a null service.
 */
fun onServiceConnected(service: DownloadService?, model: LandingViewModel) {
    service?.progressListener = ViewModelCallback(2, model)
}
