/*
 * Wraps the mediarouter MediaRouteButton, an Android view, in a composable so it can sit among
 * Compose actions, padded at its end by the shared very-large spacing.
 */
@file:JvmName("MediaRouteKt")

package app.compose.actions

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.mediarouter.app.MediaRouteButton
import app.resources.DimenIds

@Composable
fun MediaRouteAction(
    modifier: Modifier = Modifier, actionFlags: Int
) {

    AndroidView(factory = { context ->
        MediaRouteButton(context).apply {
            // actionFlags is used as a drawable resource id. It is resolved only once, in the
            // factory, and the empty update block means a later value is never applied.
            setRemoteIndicatorDrawable(ContextCompat.getDrawable(context, actionFlags))
        }
    }, modifier = modifier
        .padding(end = dimensionResource(id = DimenIds.very_large_spacing)), update = { }
    )
}
