/*
 * Renders the library's following tab as a filter header above either an empty-state message or a
 * two-column grid of followed series. Series arrive as LiveData from LibraryFollowingViewModel. A
 * separate PodcastFilterViewModel, keyed by route, holds the current FilterSort, and its setSeries
 * turns the raw series into the list the grid shows. Both values are observed as state, so a new
 * series list or a sort picked in FilterHeader recomposes the layout and applies the sort again.
 * The filter model is initialised only once per instance, guarded by its composed flag.
 */
package app.library.ui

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
import app.filter3.FilterHeader
import app.layout.StaticVerticalGrid
import app.library.ListItemContent
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.theme.AppTypography
import filter.PodcastFilterViewModel
import ie.dalmetix.base.model.filter.FilterSort
import ie.dalmetix.base.model.routes.Routes
import app.series3.LibraryFollowingViewModel

@Composable
fun LibraryFollowingLayout(viewModel: LibraryFollowingViewModel) {

    // Reserving the combined play bar and nav bar heights lets the last grid row scroll clear of
    // both bars.
    val bottomPadding = dimensionResource(id = DimenIds.main_playbar_height) +
        dimensionResource(id = DimenIds.main_navbar_height)

    // The state is null until the LiveData emits, and the check further down treats that the same
    // as an empty list.
    val seriesState = viewModel.series.observeAsState()

    // Keyed by route so each tab gets its own filter view model
    val parentModel: PodcastFilterViewModel = viewModel(
        key = Routes.LibraryFollowingTab().toString() + "_" + PodcastFilterViewModel::class.java.simpleName
    )
    // The view model outlives recomposition, so this flag lets init run only on first use and
    // keeps any sort chosen later from being reset.
    if (!parentModel.composed) {
        parentModel.init(stringResource(id = StringResourceIds.following), FilterSort.SERIES)
        parentModel.composed = true
    }
    val filterSortState = parentModel.filterSort.observeAsState()

    Column(
        modifier = Modifier
            .padding(
                start = dimensionResource(id = DimenIds.large_spacing),
                top = 0.dp,
                end = dimensionResource(id = DimenIds.large_spacing),
                bottom = bottomPadding
            )
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        FilterHeader(
            modifier = Modifier.padding(
                bottom = dimensionResource(id = DimenIds.large_spacing)
            ),
            viewModel = parentModel
        )

        // The empty state depends only on the raw series. If series exist but the sort yields
        // nothing, the grid is drawn with zero items instead.
        if (seriesState.value.isNullOrEmpty()) {
            EmptyLibraryState()
        } else {
            // If filterSort has not emitted yet, filtered is null and neither the grid nor the
            // empty state is shown.
            val filtered = filterSortState.value?.setSeries(seriesState.value)

            filtered?.let {
                StaticVerticalGrid(
                    modifier = Modifier,
                    columns = 2,
                    itemCount = filtered.size,
                    horizontalSpacing = dimensionResource(
                        id = DimenIds.default_spacing
                    ),
                    verticalSpacing = dimensionResource(
                        id = DimenIds.default_spacing
                    )
                ) {
                    // ListItemContent returns a function, which is called here with the grid's
                    // per-item argument.
                    ListItemContent(
                        items = filtered,
                        variant = 2,
                    )(it)
                }
            }
        }
    }
}

/**
 * Shows the centred icon, heading and subtext used when no series are followed.
 */
@Composable
fun EmptyLibraryState(modifier: Modifier = Modifier) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(id = DimenIds.very_large_spacing)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding is applied after size, so it sits inside the 53dp box and the icon draws smaller
        // than 53dp.
        Image(
            painter = painterResource(id = DrawableIds.ic_no_following),
            contentDescription = "",
            modifier = Modifier
                .size(53.dp)
                .padding(bottom = dimensionResource(id = DimenIds.medium_spacing))
        )
        Text(
            text = stringResource(id = StringResourceIds.library_no_series),
            modifier = Modifier.padding(bottom = dimensionResource(id = DimenIds.small_spacing)),
            style = AppTypography.headingStyle
        )
        Text(
            text = stringResource(id = StringResourceIds.library_no_series_subtext),
            textAlign = TextAlign.Center,
            style = AppTypography.subtextStyle
        )
    }
}
