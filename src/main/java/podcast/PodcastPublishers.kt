/*
 * Shows the publishers as a full-screen lazy column whose content comes from a
 * PublisherListContent wrapping the view model's publishers as Compose state. Bottom padding
 * equals the play bar height plus the navigation bar height, reserving room for both bars.
 */
package podcast

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import publisher.PublisherViewModel
import app.resources.DimenIds

@Composable
fun PodcastPublishersLayout(publisherVM: PublisherViewModel) {
    val gridState = rememberLazyGridState()
    val publishers = publisherVM.publishers.observeAsState()
    val playBarHeight = dimensionResource(DimenIds.main_playbar_height)
    val navHeight = dimensionResource(DimenIds.main_navbar_height)
    // The State object, not its value, keys remember, so the builder is kept as the list changes;
    // PublisherListContent reads the value inside its items.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.surface)
            .padding(bottom = playBarHeight + navHeight),
        content = remember(publishers) { PublisherListContent(publishers) }
    )
}
