package ir.talletix.ui.detail

import unnamed.ak3
import unnamed.qh2

class ImageCacheEvictor(
    private val memoryKey: String,
    private val diskKey: String
) : qh2.d {
    override fun a(qh: qh2) {
        val loader = coil3.i.a(qh.a_5)
        // Either cache may be null, and a missing one is skipped rather than failing.
        val mem = loader.c()
        if (mem != null) mem.b(ak3.b(memoryKey))
        loader.b()?.remove(diskKey)
    }
}
