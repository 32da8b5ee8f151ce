package ie.dalmetix.base.view.compose.page.tab

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ie.dalmetix.base.model.routes.Routes.InnerTabPage
import kotlinx.coroutines.launch

/**
 * A tabbed page: a scrollable row of the [pages]' titles over a pager of their contents; a tap on
 * a title scrolls the pager to its page, and a swipe moves the selected title along.
 */
@Composable
fun InnerTabPager(
    modifier: Modifier = Modifier,
    pages: List<InnerTabPage>,
    pagerState: PagerState,
    content: @Composable PagerScope.(Int) -> Unit,
) {
    val scope = rememberCoroutineScope()
    Column(modifier) {
        ScrollableTabRow(selectedTabIndex = pagerState.currentPage, edgePadding = 0.dp) {
            pages.forEachIndexed { index, page ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                    text = { Text(stringResource(page.titleResName)) },
                )
            }
        }
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page -> content(page) }
    }
}
