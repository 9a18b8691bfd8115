package unnamed

import coil3.ImageLoader
import coil3.decode.Decoder
import coil3.fetch.SourceFetchResult
import coil3.request.Options

/**
 * Stands for the animated-image decoder (coil-gif) the audio row's playing icon is decoded with;
 * that package is not served here, so the factory declines and Coil's own decoders draw the image.
 */
object AnimatedDecoder {
    class Factory : Decoder.Factory {
        override fun create(result: SourceFetchResult, options: Options, imageLoader: ImageLoader): Decoder? = null
    }
}
