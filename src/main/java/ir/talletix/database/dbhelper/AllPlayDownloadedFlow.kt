/*
 * Presents a flow of MainPlayEntity lists as a flow of DetailModel lists. Nothing runs until
 * collect is called, and each collect call starts its own collection of the upstream through
 * AllPlayDownloadedCollector.
 */
package ir.talletix.database.dbhelper

import ir.talletix.database.model.MainPlayEntity
import ir.talletix.network.model.DetailModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AllPlayDownloadedFlow(
    private val upstream: Flow<List<MainPlayEntity>>,
    private val helper: MainPlayHelperImpl
) : Flow<List<DetailModel>> {
    override suspend fun collect(collector: FlowCollector<List<DetailModel>>) {
        upstream.collect(AllPlayDownloadedCollector(collector, helper))
    }
}
