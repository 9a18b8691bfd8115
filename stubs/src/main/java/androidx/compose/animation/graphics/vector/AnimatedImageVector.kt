// Stand-in for animation-graphics' AnimatedImageVector (see ../ExperimentalAnimationGraphicsApi.kt).
package androidx.compose.animation.graphics.vector

import android.graphics.drawable.Drawable

/** An animated vector resource, loaded as a drawable. */
class AnimatedImageVector(val drawable: Drawable) {
    companion object
}
