/*
 * Clears quick actions, then feeds the repository's segment flow for link into srtLinkCollector.
 */
package ir.talletix.ui.landing

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

suspend fun LandingViewModel.srtLinkLoader(link: String) {

    quickActionSource.update { null }
    mediaRepository.getSrtLink(link)
        .collectLatest(srtLinkCollector())

}
