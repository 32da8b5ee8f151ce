/*
 * Builds the podcast screen: a Scaffold whose top bar shows the localized podcasts title and whose
 * content comes from PodcastTabsContent built over four podcast routes.
 */
package podcast.layout

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import app.resources.StringResourceIds
import app.ui.compose.TabAppBar
import ie.dalmetix.base.model.routes.Routes.PodcastBrowseTab
import ie.dalmetix.base.model.routes.Routes.PodcastCategoriesTab
import ie.dalmetix.base.model.routes.Routes.PodcastHomeTab
import ie.dalmetix.base.model.routes.Routes.PodcastPublishersTab

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PodcastLayout() {
    // The list order, Home, Browse, Categories, Publishers, is the order the routes are handed to
    // PodcastTabsContent.
    val tabs = listOf(PodcastHomeTab(), PodcastBrowseTab(), PodcastCategoriesTab(), PodcastPublishersTab())
    val tabContent = PodcastTabsContent(pages = tabs)
    // Attaching this behavior's nested scroll connection to the Scaffold lets scroll events from
    // the content reach it.
    val topAppBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    Scaffold(
        modifier = Modifier.nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
        topBar = { TabAppBar(stringResource(StringResourceIds.main_navbar_podcasts)) },
        content = tabContent
    )
}
