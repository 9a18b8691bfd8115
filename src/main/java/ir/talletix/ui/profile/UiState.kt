package ir.talletix.ui.profile

/** The sign-up and verify requests' state on the profile screen. */
abstract class UiState {
    object Loading : UiState()
    object Success : UiState()
    object Verified : UiState()
    data class Error(val message: String) : UiState()
}
