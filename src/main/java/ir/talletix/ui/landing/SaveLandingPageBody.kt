/*
 * Saves landing-page settings from a successful response into preferences, taking the user action
 * from the reference's current element.
 */
package ir.talletix.ui.landing

import ir.talletix.network.model.LandingPageModel
import kotlin.jvm.internal.Ref
import unnamed.Resource

suspend fun saveLandingPageBody(model: LandingViewModel,data: Resource.Success<LandingPageModel>,act:Ref.ObjectRef<String>){
    // Missing fields are stored as empty strings, except voiceActive, which defaults to "1";
    // userSub is filled from the response's userData.
    model.preferences.saveLandingSettings(
        subscribeList = data.data?.subscribeList ?: "",
        bookmarkList = data.data?.bookmarkList ?: "",
        favList = data.data?.favList ?: "",
        contactUs = data.data?.contactUs ?: "",
        contactUsUrl = data.data?.contactUsUrl ?: "",
        radioAddress = data.data?.radioAddress ?: "",
        landingAddress = data.data?.landingAddress ?: "",
        aboutUsLink = data.data?.aboutuslink?:"",
        voiceActive = data.data?.voiceActive ?: "1",
        userReg = data.data?.userReg ?: "",
        userSub = data.data?.userData ?: "",
        userAct = act.element
    )
}
