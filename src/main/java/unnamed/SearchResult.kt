package unnamed

/**
 * A value handed from a view model to a screen. Each hand-over is a new instance and instances
 * are never equal, so a StateFlow emits it even when the value repeats.
 */
class SearchResult<out T>(private val content: T) {
    fun getContent(): T = content
}
