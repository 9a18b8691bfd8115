package ir.talletix.ui.download

import ir.talletix.network.model.SerialModel
import java.net.URLEncoder
import unnamed.g22
import unnamed.hx3
import unnamed.ia6
import unnamed.qm5

class NavigateToSerial(
    private val serial: SerialModel,
    private val navigator: hx3
) : g22 {
    override fun a(): Any {
        val serialAddress = serial.getSerialAddress()
        // The address is URL-encoded so its characters cannot break the route pattern. A null
        // address becomes "".
        val encodedAddress = URLEncoder.encode(
            serialAddress ?: "",
            "UTF-8"
        )
        val route = qm5.P(
            "SerialScreen/{url}/{id}", "{url}", encodedAddress
        )
        val serialId = serial.getSerialId()
        // The id is put into the route without encoding. A null id becomes "".
        hx3.c(
            navigator, qm5.P(
                route, "{id}", serialId ?: ""
            )
        )
        return ia6.a
    }
}
