/*
 * Renders the body of one pager page, choosing between podcast tabs and library tabs by a variant
 * number fixed at construction. The composable invoke operator reads the route at index i and
 * obtains a view model for that route. It initializes the view model with its repository the first
 * time, then hands it to the matching layout. One-time setup relies on a composed flag stored on
 * each view model, so it survives recomposition for as long as that instance lives. Routes that do
 * not belong to the selected variant render nothing.
 */
package podcast.layout

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import app.podcast2.PodcastHomeLayout
import app.ui.layout.PodcastBrowseLayout
import app.ui.categories.PodcastCategoriesLayout
import app.library.LibraryAllLayout
import wv.LibraryDownloadedLayout
import app.library.ui.LibraryFollowingLayout
import app.library.playlists.LibraryPlaylistsLayout
import ie.dalmetix.base.viewmodel.compose.categories.CategoriesVM as CategoriesViewModel
import downloads.DownloadsViewModel
import ie.dalmetix.base.model.routes.Routes.InnerTabPage
import ie.dalmetix.base.model.routes.Routes.LibraryAllTab
import ie.dalmetix.base.model.routes.Routes.LibraryDownloadedTab
import ie.dalmetix.base.model.routes.Routes.LibraryFollowingTab
import ie.dalmetix.base.model.routes.Routes.LibraryPlaylistsTab
import ie.dalmetix.base.model.routes.Routes.PodcastBrowseTab
import ie.dalmetix.base.model.routes.Routes.PodcastCategoriesTab
import ie.dalmetix.base.model.routes.Routes.PodcastHomeTab
import ie.dalmetix.base.model.routes.Routes.PodcastPublishersTab
import ie.dalmetix.core.model.categories.CategoryRepo
import ie.dalmetix.core.model.download.PodcastDownloadRepo
import ie.dalmetix.core.model.like.likedbecause.LikedBecauseRepo
import ie.dalmetix.core.model.like.likeditems.LikedItemsRepo
import ie.dalmetix.core.model.playlist.PlaylistRepo
import ie.dalmetix.core.model.publishers.PublisherRepo
import ie.dalmetix.core.model.series.SeriesRepo
import ie.dalmetix.core.model.stacks.podcast.PodcastBrowseStackRepo
import ie.dalmetix.core.model.stacks.podcast.PodcastHomeStackRepo
import app.liked.LibraryAllViewModel as LikedItemsViewModel
import ie.dalmetix.base.viewmodel.fragment.home.library.playlists.LibraryPlaylistsVM as PlaylistsViewModel
import stacks2.StacksViewModel
import publisher.PublisherViewModel
import podcast.PodcastPublishersLayout
import app.series3.LibraryFollowingViewModel as SeriesViewModel

/**
 * pages is indexed by the pager's page number, so its order is the tab order; variant 0 selects
 * podcast tabs and every other value, including negatives, selects library tabs.
 */
class InnerTabPagerContent(
    private val pages: List<InnerTabPage>,
    private val variant: Int
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(pagerScope: PagerScope, i: Int) {
        when (variant) {
            0 -> {
                // pages[i] throws IndexOutOfBoundsException when the pager asks for a page past
                // the end of the list, so the pager's page count must not exceed pages.size.
                when (pages[i]) {
                    is PodcastHomeTab -> {
                        // Both podcast stack tabs request a StacksViewModel. The explicit key is
                        // built from the tab's string form plus the class's simple name, so
                        // hiltViewModel looks each one up under its own entry instead of the
                        // single default key derived from the class.
                        val viewModel: StacksViewModel = hiltViewModel(key = "${PodcastHomeTab()}_${StacksViewModel::class.java.simpleName}")
                        // init must run before the layout reads the view model; checking and then
                        // setting composed limits init to once per view model instance even though
                        // this block runs on every recomposition.
                        if (!viewModel.composed) {
                            viewModel.init(PodcastHomeStackRepo.INSTANCE)
                            viewModel.composed = true
                        }
                        PodcastHomeLayout(viewModel)
                    }
                    is PodcastBrowseTab -> {
                        // Same keyed lookup as the home tab, with PodcastBrowseTab in the key, so
                        // the browse stack is fed from its own repository.
                        val viewModel: StacksViewModel = hiltViewModel(key = "${PodcastBrowseTab()}_${StacksViewModel::class.java.simpleName}")
                        if (!viewModel.composed) {
                            viewModel.init(PodcastBrowseStackRepo.INSTANCE)
                            viewModel.composed = true
                        }
                        PodcastBrowseLayout(viewModel)
                    }
                    is PodcastCategoriesTab -> {
                        // viewModel() uses the default class-derived key, so every caller in the
                        // same owner asking for this type gets this one instance.
                        val viewModel: CategoriesViewModel = viewModel()
                        if (!viewModel.composed) {
                            viewModel.init(CategoryRepo)
                            viewModel.composed = true
                        }
                        PodcastCategoriesLayout(viewModel)
                    }
                    is PodcastPublishersTab -> {
                        val viewModel: PublisherViewModel = viewModel()
                        if (!viewModel.composed) {
                            viewModel.init(PublisherRepo)
                            viewModel.composed = true
                        }
                        PodcastPublishersLayout(viewModel)
                    }
                    else -> {}
                }
            }

            else -> {
                when (pages[i]) {
                    is LibraryAllTab -> {
                        val viewModel: LikedItemsViewModel = viewModel()
                        if (!viewModel.composed) {
                            // This is the only tab initialized with two repositories, passed as
                            // LikedItemsRepo then LikedBecauseRepo.
                            viewModel.init(LikedItemsRepo, LikedBecauseRepo)
                            viewModel.composed = true
                        }
                        LibraryAllLayout(viewModel)
                    }
                    is LibraryFollowingTab -> {
                        // An unkeyed hiltViewModel call is enough here because each library tab
                        // asks for a different view model type.
                        val viewModel: SeriesViewModel = hiltViewModel()
                        if (!viewModel.composed) {
                            viewModel.init(SeriesRepo)
                            viewModel.composed = true
                        }
                        LibraryFollowingLayout(viewModel)
                    }
                    is LibraryDownloadedTab -> {
                        val viewModel: DownloadsViewModel = hiltViewModel()
                        if (!viewModel.composed) {
                            viewModel.init(PodcastDownloadRepo)
                            viewModel.composed = true
                        }
                        LibraryDownloadedLayout(viewModel)
                    }
                    is LibraryPlaylistsTab -> {
                        val viewModel: PlaylistsViewModel = hiltViewModel()
                        if (!viewModel.composed) {
                            viewModel.init(PlaylistRepo)
                            viewModel.composed = true
                        }
                        LibraryPlaylistsLayout(viewModel)
                    }
                    else -> {}
                }
            }
        }
    }
}
