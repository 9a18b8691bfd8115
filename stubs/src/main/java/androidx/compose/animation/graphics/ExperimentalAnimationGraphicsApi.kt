// Stand-in for androidx.compose.animation:animation-graphics, which no registry here serves in the
// Compose version the app builds with: the members the schedule screen calls. An animated vector is
// loaded as the platform's AnimatedVectorDrawable and drawn through accompanist's drawable painter.
package androidx.compose.animation.graphics

@RequiresOptIn
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalAnimationGraphicsApi
