/*
 * Builds the profile screen in Compose and the phone-verification flow behind it. Profile collects
 * state from a Hilt-provided ProfileViewModel and registers an SMS broadcast receiver. That
 * receiver hands a consent intent to an activity-result launcher, whose result goes back to the
 * view model. Profile also reacts to the view model's UiState by running a resend countdown,
 * closing the login sheet or showing toasts, and passes its remembered flags down to
 * ProfileContent. The remaining top-level functions lay out a row, stagger entry animations, show
 * or hide a sheet, submit a received code and open an external comment page.
 */
package ir.talletix.ui.profile

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.navigation.NavHostController
import com.google.android.gms.auth.api.phone.SmsRetriever
import ir.talletix.R
import ir.talletix.ui.general.AppText
import ir.talletix.ui.landing.LandingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * A thin divider between profile items.
 */
@Composable
fun ProfileBackdrop() {
    HorizontalDivider(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(2131165367),
                vertical = dimensionResource(2131165372)
            )
            .fillMaxWidth(),
        thickness = 1.dp,
        color = MaterialTheme.colorScheme.outlineVariant
    )
}

/**
 * The LandingViewModel is used here only to set the status-bar color and is otherwise passed
 * through to ProfileContent, while the profile data itself comes from ProfileViewModel.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Profile(
    navController: NavHostController,
    model: LandingViewModel
) {
    val profileViewModel: ProfileViewModel = hiltViewModel()
    // Flows collected with an initial value ("" or false) show that value until their first
    // emission; those without one must be StateFlows, which already carry a current value.
    val name = profileViewModel.name.collectAsState(initial = "")
    val firstName = profileViewModel.firstName.collectAsState(initial = "")
    val imageUrl = profileViewModel.imageUrl.collectAsState()
    val lastName = profileViewModel.lastName.collectAsState()
    val phoneNumber = profileViewModel.phoneNumber.collectAsState()
    val isLoggedIn = profileViewModel.loginState.collectAsState(initial = false)
    val audioCommandEnabled = profileViewModel.audioCommandEnabled.collectAsState(initial = false)
    // The returned State is dropped, but collecting still makes Profile recompose whenever
    // signedIn emits.
    profileViewModel.signedIn.collectAsState(initial = false)
    val uiState = profileViewModel.uiState.asStateFlow().collectAsState()
    val listenHistory = profileViewModel.listenHistory.asStateFlow().collectAsState()
    val totalListenSeconds = profileViewModel.totalListenSeconds.asStateFlow().collectAsState()

    val context = LocalContext.current
    val userLoginBottomSheet = remember { mutableStateOf(false) }

    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)

    val isSenting = remember { mutableStateOf(true) }
    val isVerifyVisible = remember { mutableStateOf(false) }
    // remainTime stays -1 until the first Loading state sets it to 60; these remembered values
    // survive recomposition but are recreated if Profile leaves composition.
    val remainTime = remember { mutableIntStateOf(-1) }
    val countdownJob = remember { mutableStateOf<Job?>(null) }
    val isPhoneNumberVisible = remember { mutableStateOf(true) }

    val backgroundColor = MaterialTheme.colorScheme.background
    // Runs on every resume, so the status bar is repainted with the current background color each
    // time the screen comes back; the pause result undoes nothing.
    LifecycleResumeEffect(Unit) {
        model.setStatusBarColor(backgroundColor)
        NoOpCallback()
    }
    model.uiState.collectAsState()

    LaunchedEffect(listenHistory.value) {
        listenHistory.value
    }

    // Ask Play services for one-time consent to read the incoming verification SMS
    SmsRetriever.getClient(context).startSmsUserConsent(null)

    // The consent activity's result is handed to handleSmsConsent together with the context.
    val startForResult = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        profileViewModel.handleSmsConsent(context, result)
    }
    val smsReceiver = SmsReceiver(startForResult)

    // Keyed on Unit, so the receiver is registered once when Profile enters composition and
    // unregistered by ReceiverDisposer when it leaves.
    DisposableEffect(Unit) {
        // Only senders holding SmsRetriever.SEND_PERMISSION can deliver to this receiver, and it
        // is exported because the broadcast comes from outside this app.
        ContextCompat.registerReceiver(
            context,
            smsReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
        ReceiverDisposer(context, smsReceiver)
    }

    // The effect reruns when either the UI state or isPhoneNumberVisible changes, so toggling
    // visibility re-executes the branch for the current state, such as restarting the countdown.
    LaunchedEffect(uiState.value, isPhoneNumberVisible.value) {
        val state = uiState.value
        // A null state leaves all flags untouched.
        if (state != null) {
            when (state) {
                is UiState.Loading -> {
                    isVerifyVisible.value = false
                    isSenting.value = false
                    // Starting at 60, the loop below ticks once per second and ends when the value
                    // reaches 0, about 60 seconds later.
                    remainTime.intValue = 60
                    // Count down the resend timer once per second; a new countdown ends the earlier one
                    countdownJob.value?.cancel()
                    // Launched in the composable's remembered scope rather than the effect's
                    // scope, so a rerun of this effect does not stop it; only the cancel() call
                    // above does.
                    countdownJob.value = coroutineScope.launch {
                        while (remainTime.intValue > 0) {
                            delay(1000)
                            remainTime.intValue = remainTime.intValue - 1
                        }
                    }
                }
                is UiState.Success -> {
                    isVerifyVisible.value = false
                    // Clearing the flag and animating the sheet closed both happen here, so a
                    // successful verification dismisses the login sheet without any user action.
                    userLoginBottomSheet.value = false
                    coroutineScope.launch { sheetState.hide() }
                    Toast.makeText(context, context.getString(R.string.verify_success), Toast.LENGTH_SHORT).show()
                }
                is UiState.Error -> {
                    isVerifyVisible.value = false
                    // An empty error message falls back to the generic something_wrong string.
                    Toast.makeText(
                        context,
                        state.message.ifEmpty { context.getString(R.string.something_wrong) },
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Everything inside ProfileContent is laid out right-to-left regardless of the device
        // locale.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            ProfileContent(
                profileViewModel = profileViewModel,
                sheetState = sheetState,
                navController = navController,
                landingViewModel = model,
                firstName = firstName,
                isLoggedIn = isLoggedIn,
                name = name,
                phoneNumber = phoneNumber,
                lastName = lastName,
                coroutineScope = coroutineScope,
                userLoginBottomSheet = userLoginBottomSheet,
                listenHistory = listenHistory,
                context = context,
                audioCommandEnabled = audioCommandEnabled,
                imageUrl = imageUrl,
                isVerifyVisible = isVerifyVisible,
                isSenting = isSenting,
                totalListenSeconds = totalListenSeconds,
                remainTime = remainTime,
                isPhoneNumberVisible = isPhoneNumberVisible
            )
        }
        // Sits outside the RTL provider, so BottomStart follows the ambient layout direction; the
        // text is a formatted string resource filled with a fixed argument.
        AppText(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .background(
                    MaterialTheme.colorScheme.background,
                    RoundedCornerShape(dimensionResource(2131165370))
                )
                .padding(
                    horizontal = dimensionResource(2131165370),
                    vertical = dimensionResource(2131165372)
                )
                .padding(dimensionResource(2131165370)),
            text = stringResource(2131886569, "4.0.92"),
            color = MaterialTheme.colorScheme.tertiary
        )
    }
}

@Composable
fun ProfileItem(icon: ImageVector, title: String, onClick: () -> Unit) {
    // The title takes all width left between the two icons through weight(1f).
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(2131165370))
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = icon,
            contentDescription = "",
            modifier = Modifier
                .size(dimensionResource(2131165330))
                .padding(dimensionResource(2131165376)),
            tint = MaterialTheme.colorScheme.secondary
        )
        AppText(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimensionResource(2131165368)),
            text = title
        )
        // The auto-mirrored arrow flips with layout direction, so under the RTL provider it is
        // drawn mirrored.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
            contentDescription = "",
            modifier = Modifier.size(dimensionResource(2131165330)),
            tint = MaterialTheme.colorScheme.secondary
        )
    }
}

/**
 * Fade and slide in, delayed by the item's position in the list.
 */
@Composable
fun profileItemEnterTransition(index: Int): EnterTransition =
    fadeIn(animationSpec = tween(durationMillis = 500, delayMillis = index * 50)) +
        slideInVertically(
            animationSpec = spring(dampingRatio = 0.5f, stiffness = 1500f),
            initialOffsetY = { it / 2 }
        )

/**
 * Makes the given items visible one by one, each delayed by 20 ms per position.
 */
internal suspend fun revealInOrder(visibilities: List<MutableState<Boolean>>) {
    // Delays add up because each one runs in sequence: items 0, 1, 2 and 3 appear at 0, 20, 60 and
    // 120 ms after the call.
    visibilities.forEachIndexed { index, visible ->
        delay(index * 20L)
        visible.value = true
    }
}

@OptIn(ExperimentalMaterial3Api::class)
internal fun showSheet(scope: CoroutineScope, sheetState: SheetState) {
    // show() is a suspending animation, so it is launched instead of awaited and the caller
    // returns at once.
    scope.launch { sheetState.show() }
}

@OptIn(ExperimentalMaterial3Api::class)
internal fun hideSheet(scope: CoroutineScope, sheetState: SheetState, isVisible: MutableState<Boolean>) {
    // The flag is cleared only after hide() returns; if the scope is cancelled mid-animation,
    // hide() throws and the flag stays true.
    scope.launch {
        sheetState.hide()
        isVisible.value = false
    }
}

/**
 * Takes over a code read from the SMS and verifies it once it has all five digits.
 */
internal fun verifyReceivedCode(
    profileViewModel: ProfileViewModel,
    context: Context,
    receivedCode: State<String>,
    verifyCode: MutableState<String>,
    isVerifyVisible: MutableState<Boolean>,
    phone: MutableState<String>
) {
    // Any non-empty code is copied into verifyCode first, e.g. "1234" fills the field but is not
    // submitted, while "12345" also shows the verify indicator and calls verifyUser.
    if (receivedCode.value.length > 0) {
        verifyCode.value = receivedCode.value
        if (verifyCode.value.length > 0 && verifyCode.value.length == 5) {
            isVerifyVisible.value = true
            val message = context.getString(2131886795)
            // The phone number comes from the caller's state, so it must already hold the number
            // the code was sent to.
            profileViewModel.verifyUser(message, phone.value, verifyCode.value)
        }
    }
}

/**
 * Opens a comment page through an ACTION_VIEW intent whose custom-scheme URI carries this app's
 * package name.
 */
fun openCommentPage(context: Context) {
    try {
        val myketPackageName = context.packageName
        val myketAddress = "myket://comment?id=${myketPackageName}"
        val myketIntent = Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(myketAddress)
        }
        context.startActivity(myketIntent)
    } catch (e: Exception) {
        // Any exception from building or starting the intent, such as no app handling the scheme,
        // ends in this long toast.
        Toast.makeText(
            context,
            context.getString(R.string.myket_required),
            Toast.LENGTH_LONG
        ).show()
    }
}
