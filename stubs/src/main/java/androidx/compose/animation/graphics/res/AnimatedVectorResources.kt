// Stand-in for animation-graphics' resource loaders (see ../ExperimentalAnimationGraphicsApi.kt).
package androidx.compose.animation.graphics.res

import android.graphics.drawable.Animatable
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import com.google.accompanist.drawablepainter.rememberDrawablePainter

@Composable
fun AnimatedImageVector.Companion.animatedVectorResource(id: Int): AnimatedImageVector {
    val context = LocalContext.current
    return remember(id) { AnimatedImageVector(ContextCompat.getDrawable(context, id)!!) }
}

/** Draws the vector; each change of atEnd plays its animation again. */
@Composable
fun rememberAnimatedVectorPainter(animatedImageVector: AnimatedImageVector, atEnd: Boolean): Painter {
    LaunchedEffect(atEnd) { (animatedImageVector.drawable as? Animatable)?.start() }
    return rememberDrawablePainter(animatedImageVector.drawable)
}
