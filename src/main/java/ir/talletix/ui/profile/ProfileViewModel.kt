/*
 * Holds the state of a user's profile screen. On creation it loads the stored phone number, name
 * and image from the CityRepository preferences on a background dispatcher, and it reads every
 * listen record from the database repository to fill the history and the listen total. Several
 * preference flows become StateFlows that start eagerly in viewModelScope, so they hold values
 * before any collector appears. Sign-up and verification collect flows from AuthRepository and
 * report the outcome through uiState, and a verified result writes the session values back to
 * preferences.
 */
package ir.talletix.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.talletix.network.model.ListenTimeModel
import ir.talletix.network.repository.AuthRepository
import ir.talletix.network.repository.DatabaseRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.CityRepository
import unnamed.ApiResult

class ProfileViewModel(
    private val preferences: CityRepository,
    private val authRepository: AuthRepository,
    private val databaseRepository: DatabaseRepositoryImpl
) : ViewModel() {
    val imageUrl = MutableStateFlow("")
    val name = MutableStateFlow("")
    val phoneNumber = MutableStateFlow("")

    /**
     * The start value is read with runBlocking during construction, so construction waits on the
     * preference read, and a missing or failed value gives 0.
     */
    val totalListenSeconds = MutableStateFlow(
        runBlocking {
            preferences.getLong("savePlaySecond")
        }.getOrNull() ?: 0L)

    /**
     * Starts empty and is replaced once, in init, by the full database list.
     */
    val listenHistory = MutableStateFlow<List<ListenTimeModel>>(ArrayList())

    /**
     * Eager sharing starts collecting at construction and keeps collecting for the view model's
     * life; until the first emission the value is an empty string, even though the type allows
     * null.
     */
    val firstName: StateFlow<String?> = preferences.firstNameFlow
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = ""
        )

    val lastName: StateFlow<String?> = preferences.lastNameFlow
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = ""
        )

    /**
     * The two coroutines run independently, so their updates may land in either order.
     */
    init {
        viewModelScope.launch(Dispatchers.Default) {
            phoneNumber.update {
                preferences.getPhoneNumber().getOrNull() ?: ""
            }
            name.update {
                preferences.getName().getOrNull() ?: ""
            }
            imageUrl.update {
                preferences.getImageUrl().getOrNull()
                    ?: "http://app.media.example/"
            }
        }

        viewModelScope.launch(Dispatchers.IO) {

            System.currentTimeMillis()
            val list = databaseRepository.getAllListens()
            // Sum the listen counts of all stored entries
            runBlocking {
                var total = 0L
                for (item in list) {
                    // With entries whose totalCount is 30, null and 45, the loop yields 75,
                    // because a null count adds 0.
                    total += item.totalCount ?: 0
                }
                // The sum replaces, rather than adds to, the value read from preferences at
                // construction.
                totalListenSeconds.update { total }
            }
            listenHistory.update { list }
        }
    }

    val loginState = preferences
        .loginStateFlow
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = false
        )

    val audioCommandEnabled = preferences
        .audioCommandEnabledFlow
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = false,
        )

    val signedIn = preferences
        .signedInFlow
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = false
        )

    /**
     * Null until a sign-up or verification result arrives; Loading emissions leave it unchanged.
     */
    val uiState = MutableStateFlow<UiState?>(null)
    val message =
        MutableStateFlow("")

    fun onAudioCommandChange(enabled: Boolean) {
        viewModelScope.launch {
            preferences.setAudioCommandEnabled(enabled)
        }
    }

    fun signUpUser(phoneNumber: String, deviceId: String) {
        viewModelScope.launch {
            authRepository.signUp(
                phoneNumber = phoneNumber,
                deviceId = runBlocking { preferences.getName().getOrNull() ?: "" },
                verificationCode = deviceId
            ).collectLatest {
                when (it) {
                    is ApiResult.Error -> {
                        uiState.update { _ -> UiState.Error("") }
                    }

                    is ApiResult.Loading -> {

                    }

                    is ApiResult.Success -> {
                        // A status of -1 inside a successful response is treated as a failure and
                        // its msg is shown; if data is null, the comparison is false and the
                        // Success branch runs.
                        if (it.data?.status == -1) {
                            uiState.update { _ -> UiState.Error(it.data?.msg.toString()) }
                        } else {
                            uiState.update { _ -> UiState.Success }
                        }
                    }
                }
            }
        }
    }

    fun verifyUser(phoneNumber: String, deviceId: String, verificationCode: String) {
        viewModelScope.launch {
            authRepository.verify(
                phoneNumber,
                runBlocking { preferences.getName().getOrNull() ?: "" },
                deviceId,
                verificationCode
            ).collectLatest {
                when (it) {
                    is ApiResult.Error -> {
                        uiState.update { _ -> UiState.Error("") }
                    }

                    is ApiResult.Loading -> {

                    }

                    is ApiResult.Success -> {
                        // As in signUpUser, null data skips the error branch, so it reaches
                        // Verified with an empty token and phone number.
                        if (it.data?.status == -1) {
                            uiState.update { _ -> UiState.Error(it.data?.msg.toString()) }
                        } else {
                            // The signed-in flag, token and phone number are written before
                            // uiState becomes Verified.
                            preferences.setSignedIn(true)
                            preferences.setToken(it.data?.token ?: "")
                            preferences.setPhoneNumber(it.data?.phoneNumber ?: "")
                            this@ProfileViewModel.phoneNumber.update { _ -> it.data?.phoneNumber ?: "" }
                            uiState.update { _ -> UiState.Verified }
                        }

                    }
                }
            }
        }
    }

    /**
     * Clears the signed-in flag, last name, token and phone number, while name, image and listen
     * data keep their current values.
     */
    fun onLogOut() {
        viewModelScope.launch {
            preferences.setSignedIn(false)
            preferences.setLastName("")
            preferences.setToken("")
            preferences.setPhoneNumber("")
            phoneNumber.update { "" }
        }
    }
}
