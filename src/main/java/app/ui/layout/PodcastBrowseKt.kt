/*
 * Lays out the podcast browse screen as a screen-filling lazy column on the theme's surface
 * colour. The browse section banner is its first item, and stack content from the stacks view
 * model follows it. Its scroll position is kept by rememberLazyListState across recompositions.
 */
@file:JvmName("PodcastBrowseKt")

package app.ui.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.resources.DimenIds
import ie.dalmetix.base.view.compose.banner.SectionBanner
import ie.dalmetix.core.model.banners.BannerTarget
import stacks2.StacksViewModel

@Composable
fun PodcastBrowseLayout(stackVM: StacksViewModel) {

    val stacksState = stackVM.stacks.observeAsState()

    val state = rememberLazyListState()
    val playbarHeight = dimensionResource(DimenIds.main_playbar_height)
    // Bottom padding keeps the list clear of the navbar and the playbar
    val navbarHeight = dimensionResource(DimenIds.main_navbar_height) + playbarHeight

    LazyColumn(
            modifier = Modifier
                    .fillMaxSize()
                    .background(color = MaterialTheme.colorScheme.surface)
                    .padding(bottom = navbarHeight),
            state = state,
            content = remember<LazyListScope.() -> Unit>(stacksState) {
                {
                    // The browse banners lead the list.
                    item {
                        // Only the top gets padding, set to the large spacing, which sets the
                        // banner apart from the top edge; the other sides have none.
                        SectionBanner(BannerTarget.BROWSE, Modifier.padding(0.dp, dimensionResource(DimenIds.large_spacing), 0.dp, 0.dp))
                    }
                    stackListContent(stacksState)
                }
            }
    )
}
