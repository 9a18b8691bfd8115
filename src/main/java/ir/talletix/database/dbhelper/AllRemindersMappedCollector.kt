package ir.talletix.database.dbhelper

import ir.talletix.database.model.ReminderEntity
import ir.talletix.network.model.ReminderModel
import kotlinx.coroutines.flow.FlowCollector

// Converts each received list of reminder entities into models and passes a copy downstream.
class AllRemindersMappedCollector<in T>(
    private val downstream: FlowCollector<List<ReminderModel>>,
    helper: ReminderHelperImpl
):FlowCollector<T>{
    /**
     * The value must be a list of ReminderEntity, or the cast fails with ClassCastException. An
     * empty list is still passed on.
     */
    override suspend fun emit(value: T) {
        downstream.emit(
            ArrayList(
                (value as List<ReminderEntity>).map {
                    it.toModel()
                }
            )
        )
    }
}
