package ir.talletix.ui.landing

import ir.talletix.network.model.UserRegModel
import unnamed.Resource

suspend fun LandingViewModel.userRegSaver(w: Resource.Success<UserRegModel>) {

    val a = w.data
    // Missing data or regID still saves, with an empty string.
    val regId= a?.regID ?: ""

    // Save reg id
    preferences.saveRegId(regId)
}
