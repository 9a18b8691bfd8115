/*
 * Helpers that let MainActivity drive Compose state held in MutableState objects passed in by the
 * caller. They show and hide a sheet together with its visibility flag, time and colour a
 * view-model message, bind the return service, copy like counts into the matching detail and
 * forward download progress.
 */
package ir.talletix.ui.main

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import ir.talletix.database.model.DownloadEntity
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.FavoriteModel
import ir.talletix.network.model.MessageDuration
import ir.talletix.network.model.MessageType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * visible is cleared only after snackbar.hide() resumes; if the caller is cancelled while it
 * suspends, the flag stays true.
 */
suspend fun hideSnackbarAfterShow(snackbar: androidx.compose.material3.SheetState, visible: MutableState<Boolean>) {
    snackbar.hide()
    visible.value = false
}

/**
 * Does nothing when no message is set. Otherwise each call launches its own coroutine that raises
 * the flag, waits for the message's duration, then lowers the flag and clears the message, so an
 * earlier timer can hide a later message.
 */
fun launchTimedMessage(scope: CoroutineScope, message: MutableState<Triple<String, MessageType, MessageDuration>?>, activity: MainActivity, visible: MutableState<Boolean>) {
    message.value?.let { (_, _, duration) ->
        scope.launch {
            visible.value = true
            delay(duration.value)
            visible.value = false
            activity.viewModel().clearMessage()
        }
    }
}

/**
 * A null message or a null type falls to the else branch and gives dark grey; warningColor is
 * passed straight to Color(Long).
 */
fun updateMessageColor(warningColor: Long, message: MutableState<Triple<String, MessageType, MessageDuration>?>, color: MutableState<Color>) {
    color.value = when (message.value?.second) {
        MessageType.INFO -> Color.DarkGray
        MessageType.WARNING -> Color(warningColor)
        MessageType.ERROR -> Color.Red
        MessageType.SUCCESS -> Color.Green
        else -> Color.DarkGray
    }
}

fun bindReturnService(activity: MainActivity, intent: Intent) {
    // Without BIND_AUTO_CREATE this bind does not create the service itself; it connects once the
    // service is running.
    activity.bindService(intent, activity.returnServiceConnection, Context.BIND_NOT_FOREGROUND)
}

fun syncFavoriteToDetail(favorite: MutableState<FavoriteModel?>, detail: MutableState<DetailModel?>) {
    // Copies only when the item IDs match, changing the detail object in place without reassigning
    // detail.value.
    favorite.value?.let { fav ->
        if (detail.value?.itemId == fav.itemId) {
            detail.value?.apply {
                likeCnt = fav.likeCnt
                disLikeCnt = fav.disLikeCnt
                isLiked = fav.isliked
                isDisliked = fav.isdisliked
            }
        }
    }
}

/**
 * When no service is bound, no listener is set; the callback's second argument is ignored.
 */
fun attachProgressListener(activity: MainActivity, progress: MutableState<Pair<Int, DownloadEntity>>) {
    // Forwards download progress reported by the service into the Compose state
    activity.downloadService?.progressListener = { update, _ ->
        activity.runOnUiThread { progress.value = update }
    }
}

suspend fun showVisibleAndAwait(snackbar: androidx.compose.material3.SheetState, visible: MutableState<Boolean>) {
    // The flag is set before snackbar.show() suspends, so it is already true while that call runs.
    visible.value = true
    snackbar.show()
}
