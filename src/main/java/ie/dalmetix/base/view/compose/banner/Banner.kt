/*
 * Shows an endless, auto-advancing carousel of banner slides for a section. SectionBanner gets a
 * view model keyed by the target, initialises it once and passes it to Banner. Banner observes the
 * view model's enabled flag and slide list, maps a very large page range onto the slides by
 * modulo, and every ten seconds has BannerAutoScroll advance one page.
 */
package ie.dalmetix.base.view.compose.banner

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import ie.dalmetix.base.viewmodel.compose.banner.BannerVM
import ie.dalmetix.core.model.banners.BannerRepo
import ie.dalmetix.core.model.banners.BannerTarget
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The banner carousel that leads a list of the [target] section, its view model started once.
 */
@Composable
fun SectionBanner(target: BannerTarget, modifier: Modifier = Modifier) {
	// With a null target value the key is null, and the default view model key is used.
	val bannerVM: BannerVM = hiltViewModel(key = target.value?.let { "${it}_${BannerVM::class.java.simpleName}" })
	if (!bannerVM.composed) {
		bannerVM.init(BannerRepo, target)
		bannerVM.composed = true
	}
	Banner(modifier, bannerVM)
}

/**
 * Banner
 *
 * @param modifier Composable modifier
 * @param viewModel Banner view model
 */
@Composable
fun Banner(
	modifier: Modifier = Modifier,
	viewModel: BannerVM
) {
	val scope = rememberCoroutineScope()
	val showAlert by viewModel.enabled.observeAsState()
	val slides by viewModel.banners.observeAsState()
	// Starting mid-range leaves room to scroll both ways. With 3 slides, 1073741823 % 3 is 0, so
	// the first page shows slide 0.
	val startIndex = 0x3FFFFFFF // Int.MAX_VALUE / 2
	val slideSize = slides?.size?:0
	val pagerState = rememberPagerState(pageCount = { Int.MAX_VALUE }, initialPage = startIndex)

	val flingBehavior = PagerDefaults.flingBehavior(
		state = pagerState,
	)

	// Moves to the next page every 10 seconds; restarts when scrolling starts or stops
	LaunchedEffect(true, pagerState.isScrollInProgress) {
		while (true) {
			delay(10_000L)
			scope.launch {
				BannerAutoScroll(pagerState).run()
			}
		}
	}

	// A null enabled value counts as disabled, as does a missing or empty slide list.
	if (slideSize == 0 || showAlert != true) {
		return
	}

	HorizontalPager(
		state = pagerState,
		modifier = modifier.fillMaxWidth(),
		contentPadding = PaddingValues(start = 20.dp, end = 20.dp),
		flingBehavior = flingBehavior
	) { index ->
		val slide = slides?.getOrNull(index % slideSize) ?: return@HorizontalPager
		InfoSlide(viewModel, pagerState, index, slide)
	}
}
