/*
 * Shows the library's playlists tab: a filter header above either an empty-state message or a grid
 * of playlist items. The playlists come from the passed view model, and the filter view model is
 * fetched by a key built from the tab's route, so each recomposition reuses the same instance. The
 * filter state, not the raw list, decides what is drawn: the observed playlists are passed through
 * the current filter's setPlaylists, and its result picks the branch.
 */
package app.library.playlists

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.library.ListItemContent
import ie.dalmetix.base.model.filter.FilterSort
import ie.dalmetix.base.model.routes.Routes
import ie.dalmetix.core.model.playlist.PlaylistItem
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.theme.AppTypography
import app.filter3.FilterHeader
import app.layout.StaticVerticalGrid
import ie.dalmetix.base.viewmodel.fragment.home.library.playlists.LibraryPlaylistsVM as LibraryPlaylistsViewModel
import filter.PodcastFilterViewModel

@Composable
fun LibraryPlaylistsLayout(viewModel: LibraryPlaylistsViewModel) {
    // Reserves bottom space equal to the navbar and playbar heights added together, so the
    // scrolled content can end above both bars.
    val navbarHeight = dimensionResource(DimenIds.main_navbar_height) + dimensionResource(DimenIds.main_playbar_height)
    val items = viewModel.playlists.observeAsState()
    // viewModel returns the stored instance for this key, so the filter view model and its
    // composed flag survive recomposition.
    val filterViewModel: PodcastFilterViewModel = viewModel(key = Routes.LibraryPlaylistsTab().toString() + "_" + PodcastFilterViewModel::class.java.simpleName)
    // Initialise the filter only once per view model instance
    if (!filterViewModel.composed) {
        // Runs inside composition because stringResource can only be read there; the flag set next
        // stops repeated init calls on later recompositions.
        filterViewModel.init(stringResource(StringResourceIds.playlist_your_playlists), FilterSort.PLAYLIST)
        filterViewModel.composed = true
    }
    val filterState = filterViewModel.filterSort.observeAsState()
    Column(
        modifier = Modifier
            .padding(start = dimensionResource(DimenIds.large_spacing), end = dimensionResource(DimenIds.large_spacing), bottom = navbarHeight)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FilterHeader(Modifier.padding(bottom = dimensionResource(DimenIds.large_spacing)), filterViewModel)
        // When the filter state or the playlists are still null this yields null, and only the
        // header is drawn.
        val sortedItems = filterState.value?.setPlaylists(items.value as List<PlaylistItem>?)
        sortedItems?.let { sortedList ->
            if (sortedList.isEmpty()) {
                // The modifier argument is not read by the placeholder, so null is passed.
                EmptyPlaylistsPlaceholder(null)
            } else {
                val width = dimensionResource(DimenIds.default_spacing)
                val height = dimensionResource(DimenIds.default_spacing)
                // Grid gaps in both directions use the same default spacing; each cell is drawn by
                // calling the function that ListItemContent returns with the cell index.
                StaticVerticalGrid(Modifier, 2, sortedList.size, width, height) { index ->
                    ListItemContent(sortedList, 3)(index)
                }
            }
        }
    }
}

@Composable
fun EmptyPlaylistsPlaceholder(modifier: Modifier?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(DimenIds.very_large_spacing)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Blank content description, so the icon is treated as decoration next to the explanatory
        // texts.
        Image(painter = painterResource(DrawableIds.icon_no_playlists), contentDescription = "", modifier = Modifier.size(53.dp).padding(bottom = dimensionResource(DimenIds.medium_spacing)))
        Text(stringResource(StringResourceIds.library_no_playlists), modifier = Modifier.padding(bottom = dimensionResource(DimenIds.small_spacing)), style = AppTypography.title)
        Text(stringResource(StringResourceIds.library_no_paylists_subtext), textAlign = TextAlign.Center, style = AppTypography.body)
    }
}
