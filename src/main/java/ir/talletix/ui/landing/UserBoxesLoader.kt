/*
 * Feeds contentRepository's user config flow into userBoxesCollector through collectLatest.
 */
package ir.talletix.ui.landing

import kotlinx.coroutines.flow.collectLatest

suspend fun LandingViewModel.userBoxesLoader() {

    contentRepository.getUserConfig()
        .collectLatest(userBoxesCollector())

}
