package ir.talletix.storage.data.repo

import unnamed.ax1
import unnamed.zi4
import unnamed.zw1

// Maps each preferences snapshot to the stored landing link.
fun landingLinkMap(upstream: zw1<zi4>): zw1<Any?> = object : zw1<Any?> {
    override suspend fun b(collector: ax1<Any?>) {
        upstream.b(LandingLinkCollector(collector))
    }
}

class LandingLinkCollector(
    private val downstream: ax1<Any?>
) : ax1<zi4> {
    override suspend fun j(value: zi4) {
        // No default is applied here: a null lookup result reaches the downstream unchanged.
        downstream.j(value.b(MyMainPreferencesRepository.LANDING_LINK_KEY))
    }
}
