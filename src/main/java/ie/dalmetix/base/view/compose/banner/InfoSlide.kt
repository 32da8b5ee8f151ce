package ie.dalmetix.base.view.compose.banner

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import ie.dalmetix.base.viewmodel.compose.banner.BannerVM
import ie.dalmetix.core.model.banners.BannerItem

/**
 * One slide of the banner pager: the banner's page ([BannerPageContent] over this one banner), so
 * it scales with its distance from the current page and a tap opens its link.
 */
@Composable
internal fun PagerScope.InfoSlide(viewModel: BannerVM, pagerState: PagerState, page: Int, slide: BannerItem) {
    val banners = rememberUpdatedState<List<BannerItem>?>(listOf(slide))
    BannerPageContent(1, banners, pagerState, viewModel)(this, page)
}
