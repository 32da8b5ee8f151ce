package app.library

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.StringResourceIds
import app.ui.compose.TabAppBar
import ie.dalmetix.base.model.routes.Routes
import podcast.layout.PodcastTabsContent

/**
 * The library tab: its four pages (all liked, followed series, downloads, playlists) under the
 * tab's bar, opening on the downloads page when the route asks for it.
 */
@Composable
fun LibraryLayout(showDownloads: Boolean) {
    val tabs = listOf(Routes.LibraryAllTab(), Routes.LibraryFollowingTab(), Routes.LibraryDownloadedTab(), Routes.LibraryPlaylistsTab())
    Scaffold(
        topBar = { TabAppBar(stringResource(StringResourceIds.main_navbar_library)) },
        content = PodcastTabsContent(tabs, variant = 1, initialPage = if (showDownloads) tabs.indexOfFirst { it is Routes.LibraryDownloadedTab } else 0),
    )
}
