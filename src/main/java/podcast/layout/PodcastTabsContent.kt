package podcast.layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ie.dalmetix.base.model.routes.Routes.InnerTabPage
import ie.dalmetix.base.view.compose.page.tab.InnerTabPager

/**
 * A tabbed tab's scaffold content: the pager over [pages] (from [initialPage]) under the scaffold's
 * padding, each page drawn by [InnerTabPagerContent] of [variant] (0 the podcast pages, 1 the
 * library's).
 */
@Composable
fun PodcastTabsContent(pages: List<InnerTabPage>, variant: Int = 0, initialPage: Int = 0): @Composable (PaddingValues) -> Unit {
    val pagerState = rememberPagerState(initialPage) { pages.size }
    return { padding ->
        InnerTabPager(Modifier.padding(padding), pages, pagerState) { page -> InnerTabPagerContent(pages, variant)(this, page) }
    }
}
