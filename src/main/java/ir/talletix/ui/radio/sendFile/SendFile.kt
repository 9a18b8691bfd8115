/*
 * Builds the send-file screen and an audio preview player. SendFile keeps the selection state and
 * turns viewModel.fileKind into a picker launch: images go to a crop screen, and other kinds go to
 * the system content picker. On Android 9 and lower, the read-storage permission is requested
 * first. The resulting URIs and size label, the state holders and the service connection are all
 * handed to SendFileContent. AudioPlayer prepares one MediaPlayer per uri, polls its position
 * while it exists and releases it on dispose. formatFileSize and getFileSize turn a content uri
 * into a size label.
 */
package ir.talletix.ui.radio.sendFile

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import ir.talletix.R
import ir.talletix.ui.landing.LandingViewModel
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/**
 * Prepares a player whenever uri enters composition or changes, and releases it when uri changes
 * or the composable leaves. The duration argument goes to the controls unchanged, and durationi is
 * given to preparePlayer.
 */
@Composable
fun AudioPlayer(uri: Uri, duration: Long = 0L) {
    val context = LocalContext.current
    val isPlaying = remember { mutableStateOf(false) }
    val mediaPlayer = remember { mutableStateOf<MediaPlayer?>(null) }
    val currentPosition = remember { mutableStateOf(0) }
    val durationi = remember { mutableStateOf(0) }
    val scope = rememberCoroutineScope()
    // Polls the playback position every half second while a player exists
    LaunchedEffect(isPlaying.value, mediaPlayer.value) {
        // The loop ends once the player is null, for example after MediaPlayerReleaser clears it.
        // A new player or a change in isPlaying restarts the effect through its keys.
        while (true) {
            mediaPlayer.value?.let {
                currentPosition.value = it.currentPosition
            } ?: break
            delay(500L)
        }
    }
    DisposableEffect(uri) {
        // When uri changes, the old effect's cleanup releases the previous player before this runs
        // for the new uri.
        preparePlayer(context, uri, durationi, isPlaying, mediaPlayer)

        // Cleanup
        MediaPlayerReleaser(mediaPlayer)
    }

    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl)
    {
        AudioPlayerControls(duration, mediaPlayer, currentPosition, durationi, isPlaying)
    }
}

/**
 * All state below is held with remember, so it survives recomposition but is reset when SendFile
 * leaves composition.
 */
@Composable
fun SendFile(
    modifier: Modifier,
    model: LandingViewModel
) {
    val viewModel = hiltViewModel<SendFileViewModel>()
    val context = LocalContext.current
    val deniedPermission = remember { mutableStateOf("") }
    val showDialog = remember { mutableStateOf(false) }
    val selectMessage = remember { mutableStateOf("") }
    val pendingPermissionType = remember { mutableStateOf<String?>(null) }
    val currentType = remember { mutableStateOf<String?>(null) }
    val galleryFileUri = remember { mutableStateOf<Uri?>(null) }
    val croppedImageUri = remember { mutableStateOf<Uri?>(null) }
    val selectedImageUri = remember { mutableStateOf<Uri?>(null) }
    val selectedSound = remember { mutableStateOf<Uri?>(null) }
    val pendingCropType = remember { mutableStateOf<String?>(null) }
    val galleryPlayer = remember { mutableStateOf<MediaPlayer?>(null) }
    val fileSelected = remember { mutableStateOf(false) }
    val galleryImageUri = remember { mutableStateOf<Uri?>(null) }
    val fileInfo = remember { mutableStateOf("") }
    val serverMessage = remember { mutableStateOf("") }
    val isPlaying = remember { mutableStateOf(false) }
    val uploadProgress = remember { mutableStateOf(0f) }
    // Holds the bound upload service; the connection fills it in
    val mediaService = Ref.ObjectRef<SendFileService?>()
    val scope = rememberCoroutineScope()
    // Keyed on context, so the same connection object survives recompositions. Because it holds
    // these state objects, service callbacks write straight into this screen's state.
    val sendFileConnection = remember(context) {
        SendFileServiceConnection(mediaService, scope, isPlaying, model, serverMessage, galleryImageUri,
            galleryFileUri, selectedImageUri, croppedImageUri, uploadProgress)
    }
    // A crop result replaces any earlier file pick: galleryFileUri is cleared and the size label
    // is recomputed. A result whose uriContent is null changes nothing.
    val cropLauncher = rememberLauncherForActivityResult(
        contract = CropImageContract(),
        onResult = { result ->
            result.uriContent?.let {
                croppedImageUri.value = it
                galleryFileUri.value = null
                // If the size cannot be read, 0 is formatted, which gives "0.00 KB".
                fileInfo.value = formatFileSize(getFileSize(context, it) ?: 0L)
                fileSelected.value = true
            }
        })
    val filePicker = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
        onResult = { uri ->
            uri?.let {
                // currentType is "image" here only when the picker was resumed after a permission
                // grant, because image picks otherwise go to the crop screen. Clearing
                // croppedImageUri keeps only the latest choice.
                if (currentType.value == "image") {
                    galleryImageUri.value = it
                } else {
                    galleryFileUri.value = it
                }
                croppedImageUri.value = null
                selectedImageUri.value = it
                fileInfo.value = formatFileSize(getFileSize(context, it) ?: 0L)
                fileSelected.value = true
            }
        })
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // Resumes the interrupted pick with the stored MIME type, so an image request granted
            // here opens the plain picker instead of the crop screen.
            pendingPermissionType.value?.let { filePicker.launch(it) }
        } else {
            // On denial, the pending pick is dropped and only the denied permission is recorded.
            deniedPermission.value = Manifest.permission.READ_EXTERNAL_STORAGE
        }
    }
    // Handed to SendFileContent. A grant clears deniedPermission, and a denial leaves it
    // unchanged.
    val contentPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            deniedPermission.value = ""
        }
    }
    fun launchFilePicker(
        type: String,
        mimeType: String
    ) {
        // Set before any branch so the picker callback can tell which kind was asked for,
        // including after a permission round trip.
        currentType.value = type
        // بررسی مجوز برای Android 9 و پایین‌تر
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The MIME type is stored instead of the kind, because the grant callback passes
                // it straight to filePicker.
                pendingPermissionType.value = mimeType
                requestPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
                // The pick waits for the permission result and is resumed from its callback.
                return
            }
        }
        when (type) {
            "image" ->{
                // The crop screen uses an oval corner shape with a fixed aspect ratio and JPEG
                // output. It is launched without a source uri.
                val cropOptions = CropImageOptions(
                    cropMenuCropButtonTitle = context.getString(R.string.croptitle),
                    cornerShape = CropImageView.CropCornerShape.OVAL,
                    fixAspectRatio = true,
                    outputCompressFormat = Bitmap.CompressFormat.JPEG,
                    activityTitle = context.getString(R.string.croptitle)
                )
                cropLauncher.launch(CropImageContractOptions(null, cropOptions))
            }
            else -> filePicker.launch(mimeType)
        }
    }
    // Runs on first composition and again whenever fileKind changes. Setting the same kind again,
    // or any value other than these three, launches nothing.
    LaunchedEffect(viewModel.fileKind) {
        when (viewModel.fileKind) {
            "file" -> launchFilePicker("file", "*/*")
            "image" -> launchFilePicker("image", "image/*")
            "sound" -> launchFilePicker("sound", "audio/*")
        }
    }
    // Right-to-left layout applies to everything SendFileContent draws.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
        SendFileContent(
            modifier, viewModel, fileInfo, fileSelected, context, scope, sendFileConnection, isPlaying,
            galleryFileUri, serverMessage, uploadProgress, showDialog, contentPermissionLauncher,
            pendingCropType, galleryPlayer, deniedPermission, selectedSound, galleryImageUri,
            croppedImageUri, selectedImageUri
        )
    }
}

// Sizes of one MB and above are shown in MB, smaller ones in KB
fun formatFileSize(size: Long): String {
    // Example: 1,572,864 bytes is 1536.0 KB and 1.5 MB, shown as "1.50 MB". 512,000 bytes is 500.0
    // KB, shown as "500.00 KB". format uses the default locale for digits and the decimal mark.
    val kb = size / 1024.0
    val mb = kb / 1024.0
    if (mb >= 1.0) {
        return "%.2f MB".format(mb)
    }
    return "%.2f KB".format(kb)
}

/**
 * Opens the uri read-only and reads the length from the descriptor, which use closes. The result
 * is null when the resolver gives no descriptor or opening throws. A provider that does not report
 * a length yields -1 (UNKNOWN_LENGTH).
 */
fun getFileSize(context: Context, uri: Uri): Long? {
    return try {
        context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
