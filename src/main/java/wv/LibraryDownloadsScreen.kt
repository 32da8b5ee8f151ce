/*
 * Renders the library's downloaded tab. It observes the downloaded podcasts from the given view
 * model and runs them through the sort held by a screen-scoped filter view model. The result is
 * laid out as a single-column, vertically scrolling list beneath a filter header. The filter view
 * model is initialized only once, guarded by its composed flag, so recomposition keeps the user's
 * choice. An illustrated empty-state message appears when the filtered list has no items.
 */
package wv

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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import ie.dalmetix.base.model.filter.FilterSort
import ie.dalmetix.base.model.routes.Routes
import ie.dalmetix.core.model.podcasts.PodcastItem

import app.resources.R

import app.theme.AppTypography

import app.filter3.FilterHeader

import app.layout.StaticVerticalGrid

import app.library.ListItemContent

import downloads.DownloadsViewModel as LibraryDownloadedViewModel

import filter.PodcastFilterViewModel

import java.util.ArrayList

@Composable
fun LibraryDownloadedLayout(viewModel: LibraryDownloadedViewModel){

    val playbarHeight = dimensionResource(id = R.dimen.main_playbar_height)
    // The bottom padding reserves the playbar and navbar heights combined, so the last list items
    // can scroll clear of that space.
    val endButtonSpace = playbarHeight + dimensionResource(id = R.dimen.main_navbar_height)

    // Without an initial value this state is null until the LiveData emits. The safe calls below
    // then skip drawing the list.
    val list = viewModel.downloadedPodcasts.observeAsState()

    // Keyed by route and class name; initialized only on first creation
    val podcastFilterViewModel = viewModel<PodcastFilterViewModel>(
        key = Routes.LibraryDownloadedTab().toString() + "_" + PodcastFilterViewModel::class.java.simpleName
    ).also {
        // The flag lives on the view model, which outlives recomposition. This lets init run once
        // per key, with the localized "downloaded" title and episode sort as defaults.
        if (!it.composed) {
            it.init(stringResource(id = R.string.downloaded), FilterSort.EPISODE)
            it.composed = true
        }
    }

    val filter = podcastFilterViewModel.filterSort.observeAsState()

    Column(
        modifier = Modifier
            .padding(
                start = dimensionResource(id = R.dimen.large_spacing),
                end = dimensionResource(id = R.dimen.large_spacing),
                top = 0.dp,
                bottom = endButtonSpace
            )
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FilterHeader(
            modifier = Modifier
                .padding(
                    bottom = dimensionResource(id = R.dimen.large_spacing)
                ),
            viewModel = podcastFilterViewModel
        )


        // Applies the currently selected sort to the downloads. The cast requires the emitted list
        // to be an ArrayList or null. If the filter has not emitted yet, l is null and only the
        // header shows.
        val l = filter.value?.setPodcasts(list.value as ArrayList<PodcastItem>?)
        l?.let {
            // The empty state is added above the grid, and the grid is still composed with zero
            // items.
            if(it.isEmpty()) EmptyDownloadsLayout()
            // One column makes the grid act as a vertical list. Each cell comes from the lambda
            // that ListItemContent returns, invoked with the row index.
            StaticVerticalGrid(
                modifier = Modifier,
                columns = 1,
                itemCount = it.size,
                horizontalSpacing = dimensionResource(id = R.dimen.default_spacing),
                verticalSpacing = dimensionResource(id = R.dimen.default_spacing),
            ) { index ->
                ListItemContent(it, 0)(index)
            }
        }
    }
}


/**
 * Shows a centered placeholder of icon, title and subtitle, stacked from the top.
 */
@Composable
fun EmptyDownloadsLayout(modifier: Modifier = Modifier){
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = dimensionResource(id = R.dimen.very_large_spacing)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding is applied after size, so the bottom spacing is taken from inside the 53dp box
        // rather than added below it.
        Image(
            painter = painterResource(id = R.drawable.ic_no_downloads),
            contentDescription = "",
            modifier = Modifier
                .size(53.dp)
                .padding(
                    bottom = dimensionResource(id = R.dimen.medium_spacing)
                )
        )

        Text(
            text = stringResource(id = R.string.library_no_downloads),
            modifier = Modifier
                .padding(
                    bottom = dimensionResource(id = R.dimen.small_spacing)
                ),
            style = AppTypography.titleText
        )

        // Center alignment matters when the subtitle wraps onto several lines.
        Text(
            text = stringResource(id = R.string.library_no_downloads_subtext),
            textAlign = TextAlign.Center,
            style = AppTypography.subtitleText
        )
    }

}
