/*
 * Hosts the profile-completion screen: it takes a CompleteProfileViewModel from the current
 * ViewModelStoreOwner, collects its flows, and keeps the editable form values in remembered states
 * that CompleteProfileScreen and the two bottom sheets read and write. Effects keyed on the
 * collected values react to changes: a successful save shows a success message and navigates back,
 * an error is shown through the landing model, and loaded user data fills the form fields and the
 * birth-date picker. Each sheet is composed only while its flag is true.
 */
package ir.talletix.ui.profile

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import ir.talletix.R
import ir.talletix.network.model.AvatarModel
import ir.talletix.network.model.MessageType
import ir.talletix.ui.landing.LandingViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import saman.zamani.persiandate.PersianDate
import unnamed.GenderOptions
import unnamed.ScreenNavigator

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CompleteProfile(
    navigator: ScreenNavigator,
    model: LandingViewModel
) {
    // get the owner or fail if none available
    val owner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    // hiltViewModel returns the same instance for every call with this owner, so the view model
    // outlives recomposition.
    val viewModel: CompleteProfileViewModel = hiltViewModel(owner)

    // Each collected value recomposes this function when its flow emits, and a new value restarts
    // any LaunchedEffect keyed on it.
    val submitted by viewModel.submitState.collectAsState()
    val saved by viewModel.saveSuccess.collectAsState()
    val savedData by viewModel.userData.collectAsState()
    val avatars by viewModel.avatars.collectAsState()
    val error by viewModel.errorMessage.collectAsState()

    val showAvatarSheet = remember { mutableStateOf(false) }
    val showSheet = remember { mutableStateOf(false) }

    val scope = rememberCoroutineScope()

    // Each sheet has its own state, so the birth-date and avatar sheets open and hide
    // independently; skipping the partial state makes them open fully.
    val avatarSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    val phoneNumber: MutableState<String> = remember { mutableStateOf("") }
    val title: MutableState<String> = remember { mutableStateOf("") }
    val emailAddress: MutableState<String> = remember { mutableStateOf("") }
    val avatarId: MutableState<String?> = remember { mutableStateOf(null) }
    val genderName: MutableState<String> = remember { mutableStateOf("") }
    val genderIndex: MutableState<Int> = remember { mutableStateOf(0) }

    val saving = remember { mutableStateOf(false) }

    val context = LocalContext.current
    // Until a stored birth date with three parts arrives, age keeps this resource string as its
    // text.
    val age: MutableState<String> = remember { mutableStateOf(context.getString(R.string.connection_error_message_key)) }

    val avatarIcon: MutableState<String?> = remember { mutableStateOf(null) }

    val sendState = remember { mutableStateOf(true) }

    val selectedAvatar: MutableState<AvatarModel?> = remember { mutableStateOf(null) }

    // Starts as the current Persian date; the loader below overwrites its year, month and day with
    // the stored birth date, and the birth-date sheet receives it.
    val today: MutableState<PersianDate> = remember { mutableStateOf(PersianDate()) }

    // The message is launched on the screen scope, so this effect goes on to its delay without
    // waiting for the message call.
    LaunchedEffect(saved) {
        if (saved) {
            scope.launch {
                model.showMessage(
                    context.getString(R.string.auth_signup_success_key) ?: "",
                    MessageType.SUCCESS
                )
            }

            // If saved changes again or this composable leaves composition during the delay, the
            // effect is cancelled and navigation does not happen.
            delay(3000)

            sendState.value = true

            navigator.navigateBack()
        }
    }

    // Keyed on the text itself, so the same error twice in a row does not restart the effect; like
    // a save, it sets sendState back to true.
    LaunchedEffect(error) {
        if (!error.isNullOrEmpty()) {
            sendState.value = true
            scope.launch {
                model.showMessage(error ?: "", MessageType.ERROR)
            }
        }
    }

    LaunchedEffect(savedData) {
        if (savedData != null) {

            phoneNumber.value = savedData?.phoneNumber ?: ""
            title.value = savedData?.title ?: ""
            emailAddress.value = savedData?.emailAddress ?: ""
            avatarId.value = savedData?.avatarID ?: ""
            // A missing or non-numeric gender falls back to index 0 for both the index and the
            // label.
            genderIndex.value = savedData?.gender?.toIntOrNull() ?: 0
            genderName.value = GenderOptions.labels[savedData?.gender?.toIntOrNull() ?: 0]

            // the stored birth date has the form year/month/day
            if (savedData?.age != null) {
                if (!savedData?.age.isNullOrEmpty()) {
                    // For example, "1370/5/12" splits into year 1370, month 5 and day 12; a value
                    // without exactly three parts leaves age and today unchanged.
                    val dateParts = savedData?.age.toString().split("/")
                    if (dateParts.size == 3) {
                        age.value = savedData?.age ?: ""
                        today.value.setShYear(dateParts[0].toInt())
                        today.value.setShMonth(dateParts[1].toInt())
                        today.value.setShDay(dateParts[2].toInt())
                    }
                }
            }
        }
    }

    // Right-to-left direction applies only to CompleteProfileScreen; the two sheets below are
    // outside this provider.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        CompleteProfileScreen(
            savedData = savedData,
            navigator = navigator,
            scope = scope,
            sheetState = sheetState,
            avatars = avatars,
            avatarSheetState = avatarSheetState,
            avatarIcon = avatarIcon,
            sendState = sendState,
            showAvatarSheet = showAvatarSheet,
            phoneNumber = phoneNumber,
            title = title,
            emailAddress = emailAddress,
            saving = saving,
            genderName = genderName,
            genderIndex = genderIndex,
            age = age,
            showSheet = showSheet,
            viewModel = viewModel,
            context = context,
            submitted = submitted,
            selectedAvatar = selectedAvatar,
            avatarId = avatarId
        )
    }

    // Dismissing sets the flag to false, which removes the sheet from composition until something
    // sets it true again.
    if (showSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showSheet.value = false },
            modifier = Modifier,
            sheetState = sheetState
        ) {
            BirthDateSheetContent(scope, showSheet, today, age, sheetState)
        }
    }

    if (showAvatarSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showAvatarSheet.value = false },
            modifier = Modifier,
            sheetState = avatarSheetState
        ) {
            AvatarSheetContent(scope, avatars, showAvatarSheet, avatarIcon, selectedAvatar, avatarSheetState)
        }
    }
}
