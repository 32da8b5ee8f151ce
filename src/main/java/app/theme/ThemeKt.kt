/*
 * Wraps content in MaterialTheme with a dark color scheme built from app color resources, and sets
 * the status bar icon appearance on the hosting window.
 */
package app.theme

import android.app.Activity
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.core.view.WindowCompat
import app.resources.ColorResources

@Composable
fun BellavexTheme(
        content: @Composable () -> Unit
) {

    // Primary and surface share charcoal, while secondary and tertiary share coral. Roles not
    // listed keep darkColorScheme defaults.
    val colorScheme =
            darkColorScheme(
                    primary = colorResource(ColorResources.shuffle_charcoal),
                    secondary = colorResource(ColorResources.shuffle_coral),
                    tertiary = colorResource(ColorResources.shuffle_coral),
                    surface = colorResource(ColorResources.shuffle_charcoal),
                    onSurface = colorResource(ColorResources.shuffle_white),
            )

    val view = LocalView.current
    // SideEffect runs after each successful composition, so the setting is reapplied on
    // recomposition. If the view's context is not itself an Activity, nothing changes.
    SideEffect {
        // Keep light status bar icons over the dark theme
        val window = (view.context as? Activity)?.window ?: return@SideEffect
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = false
    }

    MaterialTheme(
            colorScheme = colorScheme,
            content = content,
    )
}
