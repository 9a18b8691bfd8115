/*
 * Asks the view model to load reels for the default reels id.
 */
package ir.talletix.ui.reels

import ir.talletix.ui.landing.LandingViewModel
import unnamed.ReelsDefaults

internal suspend fun reelsInitialLoad(viewModel: LandingViewModel) {
    viewModel.loadReels(ReelsDefaults.reelsId)
}
