/*
 * Shows the stations' dial logos in a horizontal pager that wraps around the station list by
 * taking each page index modulo the station count, so the pager can hold more pages
 * (viewModel.maxPagerItems) than there are stations. The start page comes from
 * viewModel.currentPage and the settled page is written back to it. Once scrolling stops, the
 * station under that page is passed to viewModel.onChange with a haptic pulse, and logos shrink as
 * they move off centre.
 */
package ie.dalmetix.base.view.compose.radiopicker.spinner

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import ie.dalmetix.base.R
import ie.dalmetix.base.viewmodel.compose.picker.RadioPickerVM
import kotlin.math.absoluteValue

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RadioSpinner(
        modifier: Modifier = Modifier,
        viewModel: RadioPickerVM
) {
    val haptics = LocalHapticFeedback.current
    val stations = viewModel.stations
    // The count is 0 when stations is null or empty, and every lookup below checks it first, so
    // the modulo never divides by zero.
    val stationsCount = stations?.size ?: 0
    // rememberPagerState uses this only when the state is first created, so later changes to
    // viewModel.currentPage do not move the pager.
    val initialPage = viewModel.currentPage

    // Remember the PagerState
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { viewModel.maxPagerItems })
    val flingBehavior = PagerDefaults.flingBehavior(state = pagerState)

    // Observe page changes and set the 'page' state in ViewModel once scrolling has stopped
    LaunchedEffect(pagerState.currentPage, pagerState.isScrollInProgress) {
        // The effect restarts on every page or scroll-flag change, but does nothing while
        // scrolling, so pages passed during a fling never reach the ViewModel.
        if (!pagerState.isScrollInProgress) {
            // snapshotFlow emits the current page as soon as collection starts, so each settle,
            // including the first composition, reports the page and fires haptics, even when the
            // page is unchanged.
            snapshotFlow { pagerState.currentPage }.collect { page ->
                viewModel.currentPage = page
                if (stationsCount != 0) {
                    haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                    // With 5 stations, page 12 maps to station 12 % 5 = 2.
                    stations?.get(page % stationsCount)?.let { viewModel.onChange(it) }
                }
            }
        }
    }

    // Calculate the horizontal padding
    val configuration = LocalConfiguration.current
    // Centres one 100 dp page: on a 400 dp-wide screen, (400 - 100) / 2 = 150 dp on each side.
    val horizontalPadding = ((configuration.screenWidthDp - 100) / 2).dp

    // Set the horizontal padding for the pager
    HorizontalPager(
            state = pagerState,
            modifier = modifier.fillMaxWidth(),
            contentPadding = PaddingValues(start = horizontalPadding, end = horizontalPadding),
            flingBehavior = flingBehavior,
            pageContent = {
                if (stationsCount != 0) {
                    // Uses the same modulo mapping as the effect, so the logo shown matches the
                    // station sent to onChange.
                    val station = stations?.get(it % stationsCount)?.logos?.dial
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(data = station)
                            .crossfade(enable = true)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier
                            .aspectRatio(1f)
                            .graphicsLayer {
                                // Shrink logos as they move away from the centred page
                                val pageOffset = ((pagerState.currentPage - it) +
                                        pagerState.currentPageOffsetFraction).absoluteValue
                                // The offset is the distance from the centred page, in pages,
                                // capped at 1. So scale runs from 1 at centre down to 0.8 for one
                                // page away or more; an offset of 0.5 gives 0.9.
                                val scale = 1f - pageOffset.coerceIn(0f, 1f) * 0.2f
                                scaleX = scale
                                scaleY = scale
                            }
                            .clip(RoundedCornerShape(50))
                            .size(100.dp),
                        placeholder = painterResource(id = R.drawable.gl_placeholder),
                        contentScale = ContentScale.Crop
                    )
                }
            }
    )
}
