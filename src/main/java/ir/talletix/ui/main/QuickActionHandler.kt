/*
 * Maps a quick-action search result to one of three kinds of effect: a navigation route, a delayed
 * playback coroutine launched in the given scope, or an immediate change to the music stream
 * volume.
 */
package ir.talletix.ui.main

import android.content.Context
import android.media.AudioManager
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavController
import ir.talletix.ui.audioCommand.QuickCommandExtractor.QuickAction
import ir.talletix.ui.player.MediaService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.SearchResult
import androidx.compose.runtime.MutableState

/**
 * Executes the quick-action command held by [searchResult].
 *
 * Routing actions navigate to their screens.
 * Playback actions are launched in [scope] and control the [MediaService].
 * Volume actions directly adjust the media [AudioManager] stream.
 */
fun handleQuickAction(
    searchResult: MutableState<SearchResult<*>?>,
    navController: NavController,
    scope: CoroutineScope,
    activity: MainActivity,
    mediaService: MutableState<MediaService?>,
    exoPlayer: MutableState<ExoPlayer?>,
) {
    // Each action is matched against its singleton INSTANCE, so a null result, null content or
    // unlisted action falls through to the else branch and does nothing, while content of another
    // type makes the cast throw.
    when (searchResult.value?.getContent() as QuickAction?) {
        // The id placeholder is replaced with an empty string, so the route becomes
        // DownloadScreen/ with no id.
        QuickAction.OpenDownloads.INSTANCE ->
            navController.navigate("DownloadScreen/{id}".replace("{id}", ""))

        QuickAction.OpenQueue.INSTANCE ->
            navController.navigate("PlaylistScreen")

        QuickAction.OpenHistory.INSTANCE ->
            navController.navigate("HistoryScreen/{id}".replace("{id}", ""))

        // Play launches the pause-notification helper and Pause launches the play-notification
        // helper, each given both the service and the player.
        QuickAction.Play.INSTANCE ->
            scope.launch { showPauseNotificationAfterDelay(mediaService, exoPlayer) }

        QuickAction.Pause.INSTANCE ->
            scope.launch { showPlayNotificationAfterDelay(mediaService, exoPlayer) }

        QuickAction.Stop.INSTANCE ->
            scope.launch { stopPlaybackAfterDelay(exoPlayer, mediaService) }

        QuickAction.ExitApp.INSTANCE ->
            scope.launch { exitAppAfterDelay(exoPlayer, mediaService, activity) }

        QuickAction.NextItem.INSTANCE ->
            scope.launch { nextItemAfterDelay(mediaService) }

        QuickAction.PrevItem.INSTANCE ->
            scope.launch { prevItemAfterDelay(mediaService) }

        QuickAction.Mute.INSTANCE -> {
            val audioManager =
                activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Passing 0 as the flags sets the volume to zero without showing the system volume UI.
            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                0,
                0,
            )
        }

        QuickAction.Unmute.INSTANCE -> {
            val audioManager =
                activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val maxVolume =
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            // Unmute sets 70% of the maximum, truncated, so a maximum of 15 gives 10.
            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                (maxVolume * 0.7f).toInt(),
                0,
            )
        }

        else -> Unit
    }
}
