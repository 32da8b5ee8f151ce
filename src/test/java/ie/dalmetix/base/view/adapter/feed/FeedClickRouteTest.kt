/*
 * Checks that feed row taps, made through the FeedClickListener interface on a FeedViewModel, turn
 * into navigation on a test NavHostController. setUp builds the controller and registers it with
 * the static Navigator through an AppController, so the view model's calls land on it. Each test
 * then makes a listener call and decodes the typed route of the current back stack entry to check
 * its arguments. The publisher test first starts Core and pumps the main looper until start-up
 * reports, so the config is loaded before onPublisher runs.
 */
package ie.dalmetix.base.view.adapter.feed

import android.os.Looper
import app.resources.AppInitializer
import app.startup.StartupStatusCallback
import com.renvolia.framework.base.core.startup.AIMFrameworkStartupCallback
import com.offtheball.TestApplication
import com.renvolia.framework.core.Core
import devserver.ContentServerRule
import ie.dalmetix.core.model.publishers.PublisherItem
import org.robolectric.Shadows.shadowOf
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
import org.junit.ClassRule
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

    /**
     * Rebuilt before every test, so one test's back stack never carries into the next.
     */
    private lateinit var navController: NavHostController

    companion object {
        @ClassRule
        @JvmField
        val contentServer = ContentServerRule(appConfig = true)

        private val server get() = contentServer.server
    }

    @Before
    fun setUp() {
        navController = NavHostController(ApplicationProvider.getApplicationContext()).apply {
            // Composable destinations need this navigator registered before the graph is assigned,
            // or setting the graph fails.
            navigatorProvider.addNavigator(ComposeNavigator())
            // Every route the listener may open must be a destination here, because navigating to
            // an unknown route throws.
            graph = createGraph(startDestination = Routes.FragmentSearch::class) {
                composable<Routes.FragmentSearch> {}
                composable<Routes.FragmentSeriesDetail> {}
                composable<Routes.FragmentSeriesCategory> {}
                composable<Routes.FragmentSeriesPublisher> {}
                composable<Routes.FragmentNetwork> {}
            }
        }
        // The view model reaches this nav controller only through Navigator, so this must be set
        // before any listener call.
        Navigator.setAppController(
            AppController(AlertController(), NotificationController(), PlayerVisibilityState(), navController)
        )
    }

    @After
    fun tearDown() {
        // Drops the static controller so later tests don't navigate on this one.
        Navigator.clear()
    }

    @Test
    fun aTappedSeriesCategoryOrPublisherOpensItsPage() {
        val listener: FeedClickListener = FeedViewModel()

        listener.onSeries(SeriesItem().apply { id = 7 })
        // toRoute decodes the entry's arguments, so the id 7 set on the item comes back as
        // seriesId.
        assertEquals(7, navController.currentBackStackEntry!!.toRoute<Routes.FragmentSeriesDetail>().seriesId)

        listener.onCategory(CategoryItem().apply { id = 3; title = "Comedy" })
        val category = navController.currentBackStackEntry!!.toRoute<Routes.FragmentSeriesCategory>()
        assertEquals(3, category.categoryId)
        assertEquals("Comedy", category.title)
    }

    @Test
    @Config(application = TestApplication::class)
    fun aNetworksPublisherOpensTheNetworkPageWhenTheConfigEnablesNetworks() {
        // the app's config, loaded by Core as the start-up loads it (the local server's enables networks)
        var status: Any? = null
        Core.init(AppInitializer.instance!!.coreConfig, StartupStatusCallback<AIMFrameworkStartupCallback.Status> { status = it })
        // The loop gives up after 30 seconds if the start-up callback never sets status.
        val end = System.currentTimeMillis() + 30_000
        while (status == null && System.currentTimeMillis() < end) {
            // Robolectric's main looper is paused, so callbacks posted to it run only when it is
            // idled here.
            shadowOf(Looper.getMainLooper()).idle()
            // Gives background threads time to work between pumps.
            Thread.sleep(10)
        }

        FeedViewModel().onPublisher(PublisherItem().apply { id = 12; title = "Harbour Media"; networkId = 4 })
        // The route carries the publisher's id, 12, not its networkId of 4.
        assertEquals(12, navController.currentBackStackEntry!!.toRoute<Routes.FragmentNetwork>().publisherId)
        Core.clearDown()
    }
}
