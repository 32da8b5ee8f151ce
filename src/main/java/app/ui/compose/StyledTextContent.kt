/*
 * Holds nullable text and a style selector, and renders the text when invoked inside a
 * composition. Index 0 picks the title layout; any other index gives a plain Text. A null text
 * becomes an empty string in both cases, so Text never receives null.
 */
package app.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.resources.DimenIds
import app.theme.AppTypography

class StyledTextContent(private val text: String?, private val index: Int) {

    @Composable
    operator fun invoke() {
        // Index 0 gives a centered, single-line title that ends in an ellipsis when too long. It
        // gets default spacing above and medium spacing below from dimension resources, and no
        // horizontal padding.
        when (index) {
            0 -> {
                val safeText = text.orEmpty()
                Text(
                    text = safeText,
                    modifier = Modifier.padding(
                        start = 0.dp,
                        top = dimensionResource(DimenIds.default_spacing),
                        end = 0.dp,
                        bottom = dimensionResource(DimenIds.medium_spacing)
                    ),
                    style = AppTypography.titleStyle,
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    minLines = 1
                )
            }
            else -> Text(text.orEmpty())
        }
    }
}
