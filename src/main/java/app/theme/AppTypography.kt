package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The text styles of the Compose screens. Colours are left to the theme's content colour, except
 * where a style marks a state ([selected] against [label]) or a secondary line.
 */
object AppTypography {

    private val secondary = Color(0xFFB3B3B3)
    private val accent = Color(0xFFFF6F61)

    // Headings
    val header = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold)
    val headingStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    val title = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
    val titleStyle = title
    val titleText = title
    val itemTitle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)

    // Secondary lines
    val subtitle = TextStyle(fontSize = 14.sp, color = secondary)
    val subtitleText = subtitle
    val subtextStyle = subtitle

    // Body text
    val body = TextStyle(fontSize = 14.sp)
    val bodyStyle = body
    val textStyle = body

    // Captions
    val caption = TextStyle(fontSize = 12.sp, color = secondary)
    val captionStyle = caption

    // Labels and buttons
    val label = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)
    val labelStyle = label
    val labelLarge = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    val selected = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, color = accent)
    val button = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
    val badgeLabel = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Bold)
}
