package ir.talletix.ui.profile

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
 * All screen state lives in the injected flows. usernameFlow also carries server and error
 * messages.
 */
class CompleteProfileViewModel(
    private val isLoadingFlow: MutableStateFlow<Boolean>,
    private val authRepository: AuthRepository,
    private val databaseRepository: CityRepository,
    private val firstNameFlow: MutableStateFlow<String>,
    private val lastNameFlow: MutableStateFlow<String>,
    private val profileUpdatedFlow: MutableStateFlow<Boolean>,
    private val usernameFlow: MutableStateFlow<String>,
    private val item: MutableStateFlow<UserResponseModel?>,
    private val data: MutableStateFlow<List<Any?>>
) : ViewModel() {

    suspend fun regid(): String {
        // Falls back to an empty string when the repository returns no value.
        return databaseRepository.getRegid().getOrNull() ?: ""
    }

    suspend fun loginToken(): String {
        return databaseRepository.loginToken().getOrNull() ?: ""
    }

    fun updateUserProfile(first_name: String, last_name: String, email: String, username: String, phone: String, address: String) {
        viewModelScope.launch {
            isLoadingFlow.update { true }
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
                        // A status of -1 means the server rejected the update, and its msg is
                        // shown instead. A null value does not match, so it takes the success
                        // path.
                        if (response.value?.status == -1) {
                            usernameFlow.update { response.value?.msg.toString() }
                        } else {
                            // flipped on every successful update so observers are notified
                            profileUpdatedFlow.update { !profileUpdatedFlow.value }
                            // Reloads the profile, so local storage and item reflect what the
                            // server saved.
                            getUserProfile()
                        }
                    }

                    is ApiResult.Error -> {
                        usernameFlow.update { "در اجرای درخواست مشکلی پیش آمده است" }
                    }
                }
            }
        }
    }

    suspend fun getUserProfile() {
        authRepository.getUserProfile(firstNameFlow.value, lastNameFlow.value).collectLatest { response ->
            when (response) {
                is ApiResult.Loading -> {}
                is ApiResult.Success -> {
                    if (response.value?.status != null && response.value?.status == -1) {
                        usernameFlow.update { response.value?.msg.toString() }
                        // Skips only this emission and leaves storage and item unchanged.
                        return@collectLatest
                    }
                    // Empty avatar or title values are not written, so stored values are kept.
                    if (response.value?.avatar?.isNotEmpty() == true) {
                        databaseRepository.uploadAvatar(response.value?.avatar.toString())
                    }

                    if (response.value?.title?.isNotEmpty() == true) {
                        databaseRepository.updateTitle(response.value?.title.toString())
                    }
                    // Can set item to null when the response carries no value.
                    item.update { response.value }
                }

                is ApiResult.Error -> {
                    usernameFlow.update { "در اجرای درخواست مشکلی پیش آمده است" }
                }
            }
        }
    }

    init {
        viewModelScope.launch {
            // Must run before getUserProfile(), which reads firstNameFlow.value as its first
            // argument.
            firstNameFlow.update { databaseRepository.getRegid().getOrNull() ?: "" }
            getUserProfile()
            // Reached only after the profile flow completes, because getUserProfile() suspends
            // until then.
            authRepository.messages().collectLatest { response ->
                when (response) {
                    is ApiResult.Loading -> {}
                    is ApiResult.Success -> {
                        // An empty message list is reported the same way as a failed request.
                        if (!response.value.isNullOrEmpty()) {
                            data.update { response.value }
                        } else {
                            usernameFlow.update { "در اجرای درخواست مشکلی پیش آمده است" }
                        }
                    }

                    is ApiResult.Error -> {
                        usernameFlow.update { "در اجرای درخواست مشکلی پیش آمده است" }
                    }
                }
            }
        }
    }
}
