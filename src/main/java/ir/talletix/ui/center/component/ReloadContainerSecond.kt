/*
 * Makes the same getBaseDetails call as reloadContainerFirst, with a null key sent as an empty
 * string.
 */
package ir.talletix.ui.center.component

import ir.talletix.ui.landing.LandingViewModel

suspend fun reloadContainerSecond(viewModel: LandingViewModel, key: String?) =
    viewModel.getBaseDetails(key ?: "", false, true)
