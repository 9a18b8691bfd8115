package ir.talletix.storage.data.repo

import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import unnamed.DispatcherProvider
import unnamed.ISettings

// Falls back to empty settings when reading fails with an IOException; any other error is rethrown.
internal class GetContactUrlCatch : suspend FlowCollector<ISettings>.(Throwable) -> Unit{
    override suspend operator fun invoke(collector: FlowCollector<ISettings>, cause: Throwable) {
        if (cause is IOException) {
            collector.emit(DispatcherProvider.emptySettings())
        } else {
            // Cancellation and any non-IO failure are rethrown, so only read errors are replaced
            // by empty settings.
            throw cause
        }
    }
}
