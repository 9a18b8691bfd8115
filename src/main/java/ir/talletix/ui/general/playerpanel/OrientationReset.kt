/*
 * Forces the hosting activity into portrait; a null activity makes the call do nothing.
 */
package ir.talletix.ui.general.playerpanel

import android.app.Activity
import android.content.pm.ActivityInfo

/**
 * Resets orientation to portrait.
 */
class OrientationReset(
    private val activity: Activity?
) {
    operator fun invoke() {

        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
