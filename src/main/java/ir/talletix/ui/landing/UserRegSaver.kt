/*
 * Persists the registration id from a successful result to preferences, with a fallback when
 * absent.
 */
package ir.talletix.ui.landing

import ir.talletix.network.model.UserRegModel
import unnamed.Resource

suspend fun LandingViewModel.userRegSaver(resource: Resource.Success<UserRegModel>) {

    val regId= resource.data?.regID ?: ""

    // Save reg id
    preferences.saveRegId(regId)
}
