/*
 * Lets a collector of DetailModel lists receive MainPlayEntity lists: each list emitted upstream
 * is converted item by item with MainPlayEntityMapper, keeping its order, and passed on as a new
 * list.
 */
package ir.talletix.database.dbhelper

import ir.talletix.database.model.MainPlayEntity
import ir.talletix.network.model.DetailModel
import kotlinx.coroutines.flow.FlowCollector

internal class AllPlayDownloadedCollector(
    private val collector: FlowCollector<List<DetailModel>>,
    helper: MainPlayHelperImpl
) : FlowCollector<List<MainPlayEntity>> {
    override suspend fun emit(value: List<MainPlayEntity>) {
        collector.emit(value.map { MainPlayEntityMapper.toDetailModel(it) }.toMutableList())
    }
}
