/*
 * Builds the "all" library tab: a filter header above a one-column grid of podcast items merged
 * from three LiveData lists on the view model. The filter view model supplies a sort object whose
 * setPodcasts orders the merged list, and the grid shows only once that sort is available. Padding
 * keeps content clear of the play bar and navigation bar.
 */
package app.library

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.liked.LibraryAllViewModel
import app.filter3.FilterHeader
import app.layout.StaticVerticalGrid
import app.resources.DimenIds
import app.resources.StringResourceIds
import filter.PodcastFilterViewModel
import ie.dalmetix.base.model.filter.FilterSort
import ie.dalmetix.base.model.routes.Routes
import ie.dalmetix.core.model.podcasts.PodcastItem

@Composable
fun LibraryAllLayout(viewModel: LibraryAllViewModel) {
    val min = dimensionResource(DimenIds.main_playbar_height)
    // Bottom padding is the play bar height plus the navbar height, so the last rows can scroll
    // above both bars.
    val bottomNavHeight = min + dimensionResource(DimenIds.main_navbar_height)
    val generalfavorites by viewModel.liked.observeAsState()
    val podcastFavorites by viewModel.listenBack.observeAsState()
    val episodeFavorites by viewModel.becauseLiked.observeAsState()
    // The filter view model is keyed per route so each tab keeps its own filter state
    val filterViewModel = androidx.lifecycle.viewmodel.compose.viewModel<PodcastFilterViewModel>(
        key = Routes.LibraryAllTab().toString() + "_" + PodcastFilterViewModel::class.java.simpleName
    )
    // Initialize the filter only the first time the view model is obtained
    if (!filterViewModel.composed) {
        // Runs during composition, so the composed flag set right after is what stops it
        // re-running on every recomposition. It seeds the localized "all" label and the EPISODE
        // sort.
        filterViewModel.init(
            stringResource(StringResourceIds.all),
            FilterSort.EPISODE
        )
        filterViewModel.composed = true
    }
    val sort by filterViewModel.filterSort.observeAsState()
    val modifier: Modifier = Modifier
        .padding(
            start = dimensionResource(DimenIds.large_spacing),
            end = dimensionResource(DimenIds.large_spacing),
            bottom = bottomNavHeight
        )
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FilterHeader(
            Modifier.padding(bottom = dimensionResource(DimenIds.large_spacing)),
            filterViewModel
        )
        // Rebuilt on every recomposition. Order is liked, then listenBack, then becauseLiked, and
        // items found in several lists are added once per list.
        val channelList = arrayListOf<PodcastItem>()
        generalfavorites?.let {
            // Added without a per-element type check, unlike the two lists below.
            channelList.addAll(it as List<PodcastItem>)
        }
        podcastFavorites?.let {
            // filterIsInstance drops any element that is not a PodcastItem. A list of 5 with 2
            // such items adds 3.
            channelList.addAll((it as List<*>).filterIsInstance<PodcastItem>())
        }
        episodeFavorites?.let {
            channelList.addAll((it as List<*>).filterIsInstance<PodcastItem>())
        }
        val podcasts = sort?.setPodcasts(channelList)
        // Until filterSort emits, sort is null and only the header is drawn.
        if (podcasts != null) {
            // A single column, so the grid is one item per row with podcasts.size rows.
            StaticVerticalGrid(
                Modifier,
                1,
                podcasts.size,
                dimensionResource(DimenIds.default_spacing),
                dimensionResource(DimenIds.default_spacing)
            ) { index ->
                ListItemContent(podcasts, 0)(index)
            }
        }
    }
}
