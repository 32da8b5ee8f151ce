package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Text styles of the home screen's Compose parts.
 */
object AppTextStyles {
    /** The one-line "Now Playing - title" heading. */
    val nowPlayingStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
}
