/*
 * Coil request listener that, as each request starts, removes memoryKey from the singleton
 * loader's memory cache and diskKey from its disk cache.
 */
package ir.talletix.ui.detail

import coil3.SingletonImageLoader
import coil3.memory.MemoryCache
import coil3.request.ImageRequest

class ImageCacheEvictor(
    private val memoryKey: String,
    private val diskKey: String
) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) {
        val loader = SingletonImageLoader.get(request.context)
        val mem = loader.memoryCache
        if (mem != null) mem.remove(MemoryCache.Key(memoryKey))
        loader.diskCache?.remove(diskKey)
    }
}
