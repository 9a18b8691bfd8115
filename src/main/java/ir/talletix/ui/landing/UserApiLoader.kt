/*
 * Collects contentRepository's user API flow with userApiCollector through collectLatest.
 */
package ir.talletix.ui.landing

import kotlinx.coroutines.flow.collectLatest

suspend fun LandingViewModel.userApiLoader() {

    contentRepository.getUserApi()
        .collectLatest(userApiCollector())

}
