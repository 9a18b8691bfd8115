/*
 * Loads and edits the signed-in user's profile and exposes the results as state flows. On creation
 * it reads an id and a token from the city repository into two private flows, fetches the profile
 * with them, and then collects avatar choices. updateUserProfile sends edits with the same id and
 * token, and after a success it fetches the profile again. Server rejections (status -1) and
 * request errors both end up in errorMessage.
 */
package ir.talletix.ui.profile

import ir.talletix.network.model.AvatarModel
import ir.talletix.network.model.UserResponseModel
import ir.talletix.network.repository.AuthRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import unnamed.ApiResult
import unnamed.CityRepository

/**
 * errorMessage also carries the server's messages.
 */
class CompleteProfileViewModel(
    private val authRepository: AuthRepository,
    private val databaseRepository: CityRepository
) : ViewModel() {
    /**
     * Becomes true once updateUserProfile starts a submit.
     */
    val submitState = MutableStateFlow(false)
    // The user's id and login token, the first two arguments of the profile calls
    private val firstNameFlow = MutableStateFlow("")
    /**
     * Holds the value from loginToken(), which init fills in; both flows stay empty until then.
     */
    private val lastNameFlow = MutableStateFlow("")
    val saveSuccess = MutableStateFlow(false)
    val errorMessage = MutableStateFlow<String?>("")
    val userData = MutableStateFlow<UserResponseModel?>(null)
    val avatars = MutableStateFlow<List<AvatarModel>>(emptyList())

    /**
     * Falls back to an empty string when the repository result fails, so callers never get null.
     */
    suspend fun regid(): String {
        return databaseRepository.getRegid().getOrNull() ?: ""
    }

    suspend fun loginToken(): String {
        return databaseRepository.loginToken().getOrNull() ?: ""
    }

    fun updateUserProfile(first_name: String, last_name: String, email: String, username: String, phone: String, address: String) {
        viewModelScope.launch {
            submitState.update { true }
            authRepository.updateProfile(
                firstNameFlow.value,
                lastNameFlow.value,
                first_name,
                last_name,
                email,
                username,
                phone,
                address
            ).collectLatest { response ->
                when (response) {
                    is ApiResult.Loading -> {}
                    is ApiResult.Success -> {
                        // A status of -1 marks a rejection, so the server's message is shown
                        // instead of counting the save as a success.
                        if (response.data?.status == -1) {
                            errorMessage.update { response.data?.msg.toString() }
                        } else {
                            // flipped on every successful update so observers are notified
                            saveSuccess.update { !saveSuccess.value }
                            // Reloads the profile so userData, and the stored avatar and title,
                            // reflect the saved edit.
                            getUserProfile()
                        }
                    }

                    is ApiResult.Error -> {
                        // Any request failure shows the same fixed message.
                        errorMessage.update { "در اجرای درخواست مشکلی پیش آمده است" }
                    }
                }
            }
        }
    }

    /**
     * Suspends until the profile flow completes, so callers continue only after its last result is
     * handled.
     */
    suspend fun getUserProfile() {
        authRepository.getUserProfile(firstNameFlow.value, lastNameFlow.value).collectLatest { response ->
            when (response) {
                is ApiResult.Loading -> {}
                is ApiResult.Success -> {
                    if (response.data?.status != null && response.data?.status == -1) {
                        errorMessage.update { response.data?.msg.toString() }
                        // Skips the rest of this result, so nothing is stored and userData keeps
                        // its last value.
                        return@collectLatest
                    }
                    // The avatar and title are written locally only when non-empty, so an empty
                    // field keeps whatever was stored before.
                    if (response.data?.avatar?.isNotEmpty() == true) {
                        databaseRepository.uploadAvatar(response.data?.avatar.toString())
                    }

                    if (response.data?.title?.isNotEmpty() == true) {
                        databaseRepository.updateTitle(response.data?.title.toString())
                    }
                    userData.update { response.data }
                }

                is ApiResult.Error -> {
                    errorMessage.update { "در اجرای درخواست مشکلی پیش آمده است" }
                }
            }
        }
    }

    init {
        viewModelScope.launch {
            // The id and token must be loaded before getUserProfile, which reads them from these
            // flows.
            firstNameFlow.update { regid() }
            lastNameFlow.update { loginToken() }
            getUserProfile()
            // Avatar collection begins only after the first profile fetch returns.
            authRepository.messages().collectLatest { response ->
                when (response) {
                    is ApiResult.Loading -> {}
                    is ApiResult.Success -> {
                        // A null or empty list counts as a failure and leaves avatars unchanged.
                        if (!response.data.isNullOrEmpty()) {
                            avatars.update { response.data }
                        } else {
                            errorMessage.update { "در اجرای درخواست مشکلی پیش آمده است" }
                        }
                    }

                    is ApiResult.Error -> {
                        errorMessage.update { "در اجرای درخواست مشکلی پیش آمده است" }
                    }
                }
            }
        }
    }
}
