@file:JvmName("PodcastHomeKt")

package app.podcast2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.resources.DimenIds
import ie.dalmetix.base.view.compose.banner.SectionBanner
import ie.dalmetix.core.model.banners.BannerTarget
import stacks.stack
import stacks2.StacksViewModel

@Composable
fun PodcastHomeLayout(
    stackVM: StacksViewModel
) {
    // Observed so the list recomposes when the stacks change; the value is null until the LiveData
    // first emits.
    val stacks by stackVM.stacks.observeAsState()

    // The stacks, one under the other, as the Browse page shows its own; none until they load.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            // Leave room for both the play bar and the navigation bar
            .padding(bottom = dimensionResource(id = DimenIds.main_playbar_height) + dimensionResource(id = DimenIds.main_navbar_height)),
        state = rememberLazyListState()
    ) {
        // The home banners lead the list.
        item {
            SectionBanner(BannerTarget.HOME, Modifier.padding(0.dp, dimensionResource(DimenIds.large_spacing), 0.dp, 0.dp))
        }
        stack(stacks)
    }
}
