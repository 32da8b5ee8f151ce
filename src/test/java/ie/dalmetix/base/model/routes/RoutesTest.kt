package ie.dalmetix.base.model.routes

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavigatorProvider
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home screen's navigation graph is built from the Routes page classes, and the page a
 * destination shows (for its page view) is read back from the destination's route.
 */
@RunWith(RobolectricTestRunner::class)
class RoutesTest {

    @Test
    fun pageOfEachDestinationIsTheClassItWasBuiltFrom() {
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(ComposeNavigator())
        }
        val graph = NavGraphBuilder(provider, Routes.RadioTab::class, null, emptyMap()).apply {
            composable<Routes.RadioTab> {}
            composable<Routes.LibraryTab> {}
            composable<Routes.FragmentSearch> {}
            composable<Routes.FragmentPodcastsSearch> {}
            composable<Routes.FragmentSeriesDetail> {}
        }.build()

        val pages = graph.map { Routes.getPage(it) }.toSet()

        // each destination gives its own page, FragmentSearch apart from FragmentPodcastsSearch,
        // whatever arguments its route carries
        assertEquals(
            setOf(
                Routes.RadioTab::class.java,
                Routes.LibraryTab::class.java,
                Routes.FragmentSearch::class.java,
                Routes.FragmentPodcastsSearch::class.java,
                Routes.FragmentSeriesDetail::class.java,
            ),
            pages,
        )
    }
}
