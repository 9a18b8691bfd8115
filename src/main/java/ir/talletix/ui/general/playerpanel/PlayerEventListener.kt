package ir.talletix.ui.general.playerpanel

import androidx.compose.runtime.MutableState
import androidx.media3.common.AudioAttributes
import androidx.media3.common.text.CueGroup
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.exoplayer.ExoPlayer

/**
 * Most callbacks are read from MutableState at call time, so callers can swap the lambda without
 * re-registering this listener. aspectRatioCallback is fixed at construction.
 */
class PlayerEventListener(
    private val aspectRatioCallback: (Float) -> Unit,
    private val durationCallback: MutableState<(Long) -> Unit>,
    private val playingCallback: MutableState<(Boolean) -> Unit>,
    private val bufferingCallback: MutableState<(Boolean) -> Unit>,
    private val errorCallback: MutableState<(Boolean) -> Unit>,
    private val player: ExoPlayer
) :
    Player.Listener {
    /**
     * Only BUFFERING and READY change the flags; IDLE and ENDED leave them as they were.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                bufferingCallback.value(true)
            }
            Player.STATE_READY -> {
                bufferingCallback.value(false)
                // Reaching READY clears an earlier error flag, so the error is reset once playback
                // recovers.
                errorCallback.value(false)
            }
            else -> Unit
        }
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onCues(cueGroup: CueGroup) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        // Any change of playback parameters reports the player's duration and whether it is playing,
        // so a speed chosen while paused leaves playing false.
        durationCallback.value(player.duration)
        playingCallback.value(player.isPlaying)
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {

    }

    override fun onRenderedFirstFrame() {
        // Här vet vi att första frame är klar
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    }

    override fun onCues(cues: MutableList<Cue>) {
    }


    /**
     * Zero width or height is skipped, which keeps the ratio from dividing by zero. For example,
     * 1920x1080 gives about 1.78.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // Detta anropas när videons storlek ändras
        if (videoSize.width > 0 && videoSize.height > 0) {
            // Beräkna bildförhållandet
            val aspectRatio = videoSize.width.toFloat() / videoSize.height.toFloat()

            // Uppdatera UI baserat på bildförhållandet
            aspectRatioCallback(aspectRatio)
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // Denna metod anropas när spelarens "playWhenReady" status ändras
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        // Denna metod anropas när repeätläget ändras (t.ex. REPEAT_MODE_ONE, REPEAT_MODE_ALL, etc.)
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
        // Denna metod anropas när ljudattributen ändras
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
        // Denna metod anropas när spelarens tillgängliga kommandon ändras (t.ex. play, pause, skipNext)
    }

    override fun onPlayerError(error: PlaybackException) {
        // Denna metod anropas om spelaren stöter på ett fel
        bufferingCallback.value(false)
        // Buffering is cleared first, so this path never leaves buffering and error both set.
        errorCallback.value(true)
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
        // Denna metod anropas när spören selekteringsparametrarna ändras (t.ex. när du väljer nya textningsspår)
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        // Denna metod anropas om spelaren suppressar ljud på grund av en anledning (t.ex. ljudavstängning eller föregående uppspelning)
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
        // Denna metod anropas när ljudutgångsenheten ändras (t.ex. Bluetooth-headset)
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
        // Denna metod anropas när max seek-position ändras (t.ex. om uppspelningens hopp bakåt ändras)
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    override fun onTracksChanged(tracks: Tracks) {
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Passes isPlaying through unchanged.
        playingCallback.value(isPlaying)
    }

    override fun onVolumeChanged(volume: Float) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onPositionDiscontinuity(reason: Int) {
    }
}
