/*
 * Sends the pair's second value to model.showMessage with MessageType.INFO; the Int is ignored.
 */
package ir.talletix.ui.radio.sendFile

import ir.talletix.network.model.MessageType
import ir.talletix.ui.landing.LandingViewModel
import kotlin.Pair

fun showInfoMessageCopy(
    model: LandingViewModel,
    dataInfo: Pair<Int, String>
) {
    model.showMessage(dataInfo.second ?: "", MessageType.INFO)
}
