/*
 * Drives the player panel's code against real ExoPlayer instances under Robolectric, with the
 * StandIn server started once for the class. The first test composes PlayerPanel in a bare
 * ComponentActivity. It presses the first clickable semantics node and checks that each press
 * flips the player's playWhenReady and the node's content description. The other two tests call
 * launchStateSync and PlayerEventListener directly with mutable states and read back what they
 * write. Every test releases its player at the end. The first test also waits for the load to
 * finish and destroys its activity, so nothing carries over into the next test.
 */
package ir.talletix.ui.general.playerpanel

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import ir.talletix.network.model.DetailModel
import ir.talletix.network.model.PlayerModelItemsNew
import ir.talletix.ui.landing.LandingMainTest.Companion.idleUntil
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandIn

/** The player panel's button drives a player on the stand-in server's audio. */
@RunWith(RobolectricTestRunner::class)
class PlayerPanelTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandIn.start()
        @AfterClass @JvmStatic fun stopServer() = StandIn.stop()
    }

    /**
     * A depth-first search of the view tree returns the first view that is a Compose root. It
     * gives null when the tree holds none.
     */
    private fun root(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    /**
     * The first node in pre-order that has an OnClick action is taken as the play button. The !!
     * makes the test fail if no Compose root or no clickable node exists.
     */
    private fun button(view: View): SemanticsNode {
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else node.children.firstNotNullOfOrNull { find(it) }
        return find(root(view)!!.semanticsOwner.rootSemanticsNode)!!
    }

    /**
     * Only the first content description is read. A node with none gives null.
     */
    private fun SemanticsNode.description() = config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull()

    @Test
    fun theButtonPlaysAndPauses() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val player = ExoPlayer.Builder(activity).build()
        player.setMediaItem(MediaItem.fromUri("http://media.example/media/101.mp3"))
        val detail = DetailModel(title = "Morning", items = listOf(PlayerModelItemsNew(name = "Part 1")))
        // The detail has one part and is passed with the player into the panel.
        activity.setContent { MaterialTheme { PlayerPanel(detail, player) } }
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView
        // Before any press, the unprepared player is not set to play, and the button reads "play".
        assertEquals("play", button(view).description())

        // Calling the OnClick action directly skips touch dispatch. The following idle lets the
        // composition redraw the new description.
        button(view).config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.playWhenReady)
        assertEquals("pause", button(view).description())

        button(view).config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(player.playWhenReady)
        assertEquals("play", button(view).description())
        // The press prepared the player. Its load ends before the release, which would interrupt the load's host
        // lookup and leave that lookup's failure cached for the next test's load.
        idleUntil { player.playbackState == Player.STATE_READY }
        player.release()
        // The panel's frames run before the next test starts, so that test's frames are not held up.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    @Test
    fun theStateSyncFollowsThePlayer() {
        // The player is built on the application context without an activity, because
        // launchStateSync is called here without any composition.
        val player = ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build()
        player.setMediaItem(MediaItem.fromUri("http://media.example/media/101.mp3"))
        player.prepare()
        val progress = mutableStateOf(0L)
        val scope = MainScope()
        // Only the player and progress are checked afterwards. The other states are passed with
        // fixed starting values.
        launchStateSync(scope, mutableStateOf(true), mutableStateOf(false), player, LazyListState(), progress,
            mutableIntStateOf(0), mutableIntStateOf(0), mutableStateOf(false), mutableStateOf(false))
        shadowOf(Looper.getMainLooper()).idle()
        // The player starts after the sync was launched; the sync then sets the progress again.
        progress.value = -1L
        player.play()
        // idleUntil runs the main looper for up to 20 s until the player is playing and the sync
        // has written a progress of 0 or more.
        idleUntil { player.isPlaying && progress.value >= 0L }
        assertTrue(progress.value >= 0L)
        // The scope is cancelled before the release, so the sync's coroutine stops reading the
        // player.
        scope.cancel()
        player.release()
    }

    @Test
    fun aSpeedChangeWhilePausedLeavesThePanelPaused() {
        val player = ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build()
        // The state starts as null, so the later assertion tells a reported false apart from no
        // report at all.
        val playing = mutableStateOf<Boolean?>(null)
        // Only the third callback writes to playing. The others are no-ops.
        player.addListener(PlayerEventListener({}, mutableStateOf<(Long) -> Unit>({}), mutableStateOf<(Boolean) -> Unit>({ playing.value = it }),
            mutableStateOf<(Boolean) -> Unit>({}), mutableStateOf<(Boolean) -> Unit>({}), player))
        // The speed changes on a player that was never prepared or started.
        player.setPlaybackSpeed(1.5f)
        shadowOf(Looper.getMainLooper()).idle()
        // A value of false shows the listener reported not playing after the speed change.
        assertEquals(false, playing.value)
        player.release()
    }
}
