/*
 * Implements SettingsRepository by wrapping a helper call in the flow builder and passing it this
 * repository, plus the url where there is one. The builder emits nothing itself, so collectors see
 * only what the helper emits.
 */
package ir.talletix.network.repository

import kotlinx.coroutines.flow.flow
import unnamed.CityRepository

class RadioRepositoryImpl(
    val cityRepository: CityRepository,
    val apiRepository: ApiRepository,
) : SettingsRepository {
    override fun getRadios() = flow { getRadioList(this@RadioRepositoryImpl) }
    /**
     * The two-argument getTimeSchedule called here is a different function from this one-argument
     * override, so the override does not call itself.
     */
    override fun getTimeSchedule(url: String) = flow { getTimeSchedule(this@RadioRepositoryImpl, url) }
    override fun getTimeArchive(url: String) = flow { getTimeArchive(this@RadioRepositoryImpl, url) }
    override fun getArchiveDetail(url: String) = flow { getArchiveList(this@RadioRepositoryImpl, url) }
    override fun getOnAir(url: String) = flow { getOnAir(this@RadioRepositoryImpl, url) }
    override fun getPrograms(url: String) = flow { getProgramList(this@RadioRepositoryImpl, url) }
}
