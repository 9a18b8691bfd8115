/*
 * Shows the pair's string as an INFO message through the landing view model's showMessage.
 */
package ir.talletix.ui.radio.sendFile

import ir.talletix.network.model.MessageType
import ir.talletix.ui.landing.LandingViewModel
import kotlin.Pair

fun showInfoMessage(
    model: LandingViewModel,
    dataInfo: Pair<Int, String>
) {
    model.showMessage(dataInfo.second ?: "", MessageType.INFO)
}
