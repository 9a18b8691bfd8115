/*
 * Declares the radio calls that the car screens use. Each returns a Flow of Resource, and each
 * except getRadios takes the address to fetch. RadioRepositoryImpl implements it.
 */
package ir.talletix.network.repository

import ir.talletix.network.model.ArchiveModel
import ir.talletix.network.model.MainRadioModel
import ir.talletix.network.model.OnAirModel
import ir.talletix.network.model.TimeArchiveModel
import ir.talletix.network.model.TimeScheduleModel
import kotlinx.coroutines.flow.Flow
import unnamed.Resource

/** Radio channels, their schedules, archives and programmes. */
interface SettingsRepository {
    fun getRadios(): Flow<Resource<MainRadioModel>>
    fun getTimeSchedule(url: String): Flow<Resource<TimeScheduleModel>>
    fun getTimeArchive(url: String): Flow<Resource<TimeArchiveModel>>
    fun getArchiveDetail(url: String): Flow<Resource<ArchiveModel>>
    fun getOnAir(url: String): Flow<Resource<OnAirModel>>
    /**
     * The element type of this list is unknown (List<*>), so a collector has to check or cast each
     * element itself.
     */
    fun getPrograms(url: String): Flow<Resource<List<*>>>
}
