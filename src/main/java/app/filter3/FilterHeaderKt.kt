/*
 * Draws a full-width header row with the filter view model's title on the left and a 24dp sliders
 * icon on the right that passes taps to the view model. Before drawing, it walks the Compose
 * context's wrapper chain to find the hosting activity, and hands that activity, or null, to
 * onFilterClick.
 */
package app.filter3

import android.content.ContextWrapper
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import app.host.HostActivity
import app.resources.DrawableIds
import app.theme.AppTypography
import filter.PodcastFilterViewModel

@Composable
fun FilterHeader(modifier: Modifier = Modifier, viewModel: PodcastFilterViewModel) {
    // unwrap the context until the hosting activity is found
    var current = LocalContext.current
    // Stops at the first HostActivity, or at a context that is not a ContextWrapper and so has no
    // base context to unwrap.
    while (current !is HostActivity && current is ContextWrapper) {
        current = current.baseContext
    }
    // Null when the chain ends without a HostActivity, so onFilterClick can receive null.
    val context = current as? HostActivity
    // Shows an empty title until the LiveData holds a value, and recomposes when the value
    // changes.
    val title = viewModel.title.observeAsState().value ?: ""
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = title,
            style = AppTypography.header
        )
        Image(
            painter = painterResource(id = DrawableIds.ic_sliders_white),
            contentDescription = "",
            modifier = Modifier
                .size(24.dp)
                .clickable {
                    viewModel.onFilterClick(context)
                }
        )
    }

}
