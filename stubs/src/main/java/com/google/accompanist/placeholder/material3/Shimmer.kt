// Stand-in for accompanist-placeholder-material3's shimmer (see com/google/accompanist/placeholder/Placeholder.kt).
package com.google.accompanist.placeholder.material3

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.shimmer

/** The theme's surface colour, at 75 % alpha, as the shimmer band. */
@Composable
fun PlaceholderHighlight.Companion.shimmer(): PlaceholderHighlight =
    shimmer(MaterialTheme.colorScheme.surface.copy(alpha = 0.75f))
