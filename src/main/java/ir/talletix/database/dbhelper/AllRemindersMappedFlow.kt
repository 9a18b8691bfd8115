/*
 * Presents a flow of reminder entity lists as a flow of reminder model lists, handing each
 * collector to AllRemindersMappedCollector for conversion.
 */
package ir.talletix.database.dbhelper

import ir.talletix.database.model.ReminderEntity
import ir.talletix.network.model.ReminderModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Exposes the stored reminder entities as a flow of reminder models.
class AllRemindersMappedFlow(
    private val upstream: Flow<List<ReminderEntity>>,
    private val helper: ReminderHelperImpl
): Flow<List<ReminderModel>> {
    override suspend fun collect(collector: FlowCollector<List<ReminderModel>>) {
        // Each collect call collects upstream again, so conversion runs separately per collector.
        upstream.collect(
            AllRemindersMappedCollector(collector, helper)
        )
    }
}
