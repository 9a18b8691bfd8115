/*
 * Builds the serial screen route from serial's address and id and navigates there, with each null
 * replaced by an empty string.
 */
package ir.talletix.ui.download

import androidx.navigation.NavController
import ir.talletix.network.model.SerialModel
import java.net.URLEncoder

class NavigateToSerial(
    private val serial: SerialModel,
    private val navigator: NavController
) : () -> Unit {
    override fun invoke() {
        val serialAddress = serial.serialAddress
        // Only the address is URL-encoded, so "a b/c" becomes "a+b%2Fc" and its slash stays inside
        // one route segment; the id is inserted unchanged.
        val encodedAddress = URLEncoder.encode(
            serialAddress ?: "",
            "UTF-8"
        )
        val route = "SerialScreen/{url}/{id}".replace("{url}", encodedAddress)
        val serialId = serial.serialId
        navigator.navigate(
            route.replace("{id}", serialId ?: "")
        )
    }
}
