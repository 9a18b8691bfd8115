package ir.talletix.storage.data.repo

import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import unnamed.DispatcherProvider
import unnamed.ISettings

// Falls back to empty settings when reading fails with an IOException; any other error is rethrown.
internal class GetContactLinkCatch : suspend FlowCollector<ISettings>.(Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<ISettings>, cause: Throwable) {
        if (cause is IOException) {
            collector.emit(DispatcherProvider.emptySettings())
        } else {
            // Only IOException is absorbed, so cancellation and other unexpected errors still
            // reach the collector instead of becoming empty settings.
            throw cause
        }
    }
}
