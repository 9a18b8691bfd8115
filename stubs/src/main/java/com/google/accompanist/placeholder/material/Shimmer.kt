// Stand-in for accompanist-placeholder-material's shimmer (see com/google/accompanist/placeholder/Placeholder.kt).
package com.google.accompanist.placeholder.material

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.shimmer

/** The theme's surface colour, at 75 % alpha, as the shimmer band. */
@Composable
fun PlaceholderHighlight.Companion.shimmer(): PlaceholderHighlight =
    shimmer(MaterialTheme.colors.surface.copy(alpha = 0.75f))
