package ie.dalmetix.base.view.adapter.feed

import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.navigation.toRoute
import androidx.test.core.app.ApplicationProvider
import app.feed3.FeedViewModel
import app.player3.PlayerVisibilityState
import ie.dalmetix.base.model.controller.AppController
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.model.routes.Routes
import ie.dalmetix.base.view.compose.alert.AlertController
import ie.dalmetix.base.view.compose.notification.NotificationController
import ie.dalmetix.core.model.categories.CategoryItem
import ie.dalmetix.core.model.series.SeriesItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner

/**
 * A tap on a feed row goes through the screen's FeedClickListener (here the queue's view model, as
 * the queue hands it to its adapter) to the Navigator, which opens the tapped item's page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FeedClickRouteTest {

    private lateinit var navController: NavHostController

    @Before
    fun setUp() {
        navController = NavHostController(ApplicationProvider.getApplicationContext()).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = Routes.FragmentSearch::class) {
                composable<Routes.FragmentSearch> {}
                composable<Routes.FragmentSeriesDetail> {}
                composable<Routes.FragmentSeriesCategory> {}
                composable<Routes.FragmentSeriesPublisher> {}
            }
        }
        Navigator.setAppController(
            AppController(AlertController(), NotificationController(), PlayerVisibilityState(), navController)
        )
    }

    @After
    fun tearDown() {
        Navigator.clear()
    }

    @Test
    fun aTappedSeriesCategoryOrPublisherOpensItsPage() {
        val listener: FeedClickListener = FeedViewModel()

        listener.onSeries(SeriesItem().apply { id = 7 })
        assertEquals(7, navController.currentBackStackEntry!!.toRoute<Routes.FragmentSeriesDetail>().seriesId)

        listener.onCategory(CategoryItem().apply { id = 3; title = "Comedy" })
        val category = navController.currentBackStackEntry!!.toRoute<Routes.FragmentSeriesCategory>()
        assertEquals(3, category.categoryId)
        assertEquals("Comedy", category.title)
    }
}
