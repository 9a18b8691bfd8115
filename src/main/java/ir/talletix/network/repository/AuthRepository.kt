/*
 * Forwards its arguments unchanged to a UserRepositoryImpl built over this repository, which
 * reaches the ApiService through client.
 */
package ir.talletix.network.repository

import ir.talletix.network.ApiService

/** Sign-up, verification and the user's profile. */
class AuthRepository(val client: ApiService) {
    /**
     * Built once per AuthRepository and given this instance; client is a constructor property, so
     * it is already set when this runs.
     */
    private val users = UserRepositoryImpl(this)

    fun signUp(phoneNumber: String, deviceId: String, verificationCode: String) =
        users.signUpUser(phoneNumber, deviceId, verificationCode)

    fun verify(phoneNumber: String, deviceId: String, token: String, verificationCode: String) =
        users.verifyUser(phoneNumber, deviceId, token, verificationCode)

    fun getUserProfile(userId: String, userToken: String) = users.getProfile(userId, userToken)

    fun updateProfile(userId: String, userToken: String, name: String, nick: String, mob: String, desc: String, avatar: String, prv: String) =
        users.setProfile(userId, userToken, name, nick, mob, desc, avatar, prv)

    /**
     * Forwards to the avatar list call, not a message call.
     */
    fun messages() = users.getAvatars()
}
