package ir.talletix.ui.download

import ir.talletix.ui.landing.LandingViewModel
import kotlin.jvm.internal.Ref
import unnamed.ViewModelCallback

/**
 * Replaces any earlier listener; does nothing while the ref holds null.
 */
fun onServiceConnected(w: Ref.ObjectRef<DownloadService?>, model: LandingViewModel) {
    w.element?.progressListener = ViewModelCallback(2, model)
}
