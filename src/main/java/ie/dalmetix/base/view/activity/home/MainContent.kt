package ie.dalmetix.base.view.activity.home

import android.net.Uri
import android.os.Bundle
import androidx.navigation.CollectionNavType
import kotlin.reflect.typeOf
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import ie.dalmetix.base.view.compose.alert.AlertLayout
import ie.dalmetix.base.view.compose.alert.AlertState
import ie.dalmetix.base.view.compose.notification.BellavexNotificationLayout
import ie.dalmetix.base.view.compose.notification.NotificationState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import androidx.fragment.compose.AndroidFragment
import app.search.ui.PodcastsSearchFragment
import app.search.ui.SearchFragment
import app.series2.SeriesDetailFragment
import app.series2.SeriesListFragment
import app.ui.navigation.NavigatorViewModel
import ie.dalmetix.base.view.fragment.home.podcasts.podcast.PodcastDetailFragment
import ui.schedule.StationScheduleFragment
import webview2.WebViewFragment
import androidx.hilt.navigation.compose.hiltViewModel
import app.player3.PlayerLayout
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.livedata.observeAsState
import app.library.LibraryLayout
import app.playbar2.PlayBar
import app.radio.RadioLayout
import app.ui.music.MusicLayout
import podcast.layout.PodcastLayout
import ie.dalmetix.core.model.stacks.StackRepo
import ie.dalmetix.core.model.stacks.music.MusicRepo
import ie.dalmetix.core.model.stacks.station.StationStackRepo
import stacks2.StacksViewModel
import com.renvolia.framework.player.Player
import ie.dalmetix.base.model.controller.AppController
import ie.dalmetix.base.model.controller.AppControllerKt.rememberAppController
import ie.dalmetix.core.model.deeplink.DeepLinkManager
import androidx.compose.runtime.currentComposer
import kotlinx.coroutines.flow.first
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.model.routes.Routes
import ie.dalmetix.base.viewmodel.activity.home.HomeActivityVM
import ie.dalmetix.core.model.alert.AlertRepo
import ie.dalmetix.core.model.freelisten.FreeListenRepo
import ie.dalmetix.base.view.compose.playlists.Playlists
import app.minoza.MinoZaFragment
import app.showdetail2.ShowDetailFragment2
import app.ui.streams.StreamsFragment
import app.music.MusicMoodsFragment
import ie.dalmetix.core.model.streams.StreamRepo
import ie.dalmetix.base.viewmodel.compose.playlists.PlaylistsVM
import ie.dalmetix.core.model.playlist.PlaylistRepo
import com.renvolia.framework.download.DownloadManager

/**
 * MainActivity's content: the home view model (from the activity's Hilt factory) and the app
 * controller over this screen's navigation (rememberAppController), started once, then the home
 * screen's layout
 * (HomeActivityLayout: its notification and alert hosts, the theme, HomeScreen).
 */
@Composable
fun MainContent() {
    val viewModel: HomeActivityVM = viewModel()
    val appController = rememberAppController(currentComposer, 0)
    LaunchedEffect(appController) {
        viewModel.navigator = Navigator
        viewModel.playBarVM.navigator = Navigator
        viewModel.init(Player, appController, AlertRepo, FreeListenRepo)
    }
    // a link that opened the app (the launcher's or Branch's) is routed once home is up (its graph
    // is set when the tabs are first laid out), then cleared
    val link by DeepLinkManager.externalLink.observeAsState()
    LaunchedEffect(link) {
        if (link == null) return@LaunchedEffect
        appController.navController().currentBackStackEntryFlow.first()
        if (Navigator.handleDeepLink(link)) DeepLinkManager.clearLink()
    }
    HomeActivityLayout(viewModel, appController)
}

/**
 * The home screen: the navigation graph of the four tabs (Routes' tab pages, the radio tab first)
 * and the bar that switches between them through the navigator. The radio tab shows the station
 * picker over the picked station's stacks, the music tab the music stacks, the podcast and library
 * tabs their tabbed pages. The other pages of Routes are fragments, each made
 * from its route's fields and handed the activity's navigator (NavigatorSetter*; the moods grid
 * takes no fields, and its page shares the streams page's setter); a playlist's page
 * is the playlist composable over its view model. Over them the notification banner and the alert
 * dialog host show what the app controller sends; [firstState] is the current back stack entry
 * (the selected tab), [secondState]/[thirdState] the player's and queue's visibility, which the
 * player layout reads: the play bar above the tab bar opens the player over the tabs, and back
 * closes it.
 */
@Composable
fun MainScreenContent(
    appController: AppController,
    viewModel: HomeActivityVM,
    notificationBanner: NotificationState,
    alertDialogHost: AlertState,
    firstState: State<NavBackStackEntry?>,
    secondState: State<*>,
    thirdState: State<*>,
) {
    val navController = appController.navController()
    val navigatorViewModel: NavigatorViewModel = viewModel()
    val backStackEntry by firstState
    Scaffold(
        bottomBar = {
          Column {
            PlayBar(viewModel.playBarVM)
            NavigationBar {
                viewModel.tabPages.forEach { page ->
                    val selected = backStackEntry?.destination?.hasRoute(page::class) == true
                    NavigationBarItem(
                        selected = selected,
                        onClick = { if (!selected) Navigator.navigate(page) },
                        icon = {
                            Icon(
                                painterResource(if (selected) page.iconSelectedResName else page.iconResName),
                                contentDescription = null,
                            )
                        },
                        label = { Text(stringResource(page.titleResName)) },
                    )
                }
            }
          }
        },
    ) { padding ->
        NavHost(
            navController = navController,
            startDestination = Routes.RadioTab(),
            modifier = Modifier.padding(padding),
        ) {
            composable<Routes.RadioTab> { RadioLayout(appBarColor = {}, stackVM = tabStacks(Routes.RadioTab(), StationStackRepo)) }
            composable<Routes.PodcastTab> { PodcastLayout() }
            composable<Routes.MusicTab> { MusicLayout(tabStacks(Routes.MusicTab(), MusicRepo.INSTANCE)) }
            composable<Routes.LibraryTab> { entry -> LibraryLayout(entry.toRoute<Routes.LibraryTab>().showDownloads) }
            composable<Routes.FragmentSeriesDetail> { entry ->
                val page = entry.toRoute<Routes.FragmentSeriesDetail>()
                AndroidFragment<SeriesDetailFragment>(
                    arguments = SeriesDetailFragment.newInstance(page.seriesId).requireArguments(),
                    onUpdate = NavigatorSetterFirst(navigatorViewModel),
                )
            }
            composable<Routes.FragmentSeriesCategory> { entry ->
                val page = entry.toRoute<Routes.FragmentSeriesCategory>()
                AndroidFragment<SeriesListFragment>(
                    arguments = SeriesListFragment.newInstance(page.title, page.categoryId, null).requireArguments(),
                    onUpdate = NavigatorSetterSecond(navigatorViewModel),
                )
            }
            composable<Routes.FragmentSeriesPublisher> { entry ->
                val page = entry.toRoute<Routes.FragmentSeriesPublisher>()
                AndroidFragment<SeriesListFragment>(
                    arguments = SeriesListFragment.newInstance(page.title, null, page.publisherId).requireArguments(),
                    onUpdate = NavigatorSetterThird(navigatorViewModel),
                )
            }
            composable<Routes.FragmentSchedule> {
                AndroidFragment<StationScheduleFragment>(onUpdate = NavigatorSetterFourth(navigatorViewModel))
            }
            composable<Routes.FragmentSearch> {
                AndroidFragment<SearchFragment>(onUpdate = NavigatorSetterFifth(navigatorViewModel))
            }
            composable<Routes.FragmentPodcastsSearch> {
                AndroidFragment<PodcastsSearchFragment>(onUpdate = NavigatorSetterSixth(navigatorViewModel))
            }
            composable<Routes.FragmentPodcastDetail> {
                AndroidFragment<PodcastDetailFragment>(onUpdate = NavigatorSetterSeventh(navigatorViewModel))
            }
            composable<Routes.FragmentNetwork> { entry ->
                val page = entry.toRoute<Routes.FragmentNetwork>()
                AndroidFragment<MinoZaFragment>(
                    arguments = MinoZaFragment.newInstance(page.publisherId).requireArguments(),
                    onUpdate = NavigatorSetterNinth(navigatorViewModel),
                )
            }
            composable<Routes.FragmentShowDetail> { entry ->
                val page = entry.toRoute<Routes.FragmentShowDetail>()
                AndroidFragment<ShowDetailFragment2>(
                    arguments = ShowDetailFragment2.newInstance(page.showId, page.scheduleId).requireArguments(),
                    onUpdate = NavigatorSetterTenth(navigatorViewModel),
                )
            }
            composable<Routes.FragmentStreams>(typeMap = mapOf(typeOf<ArrayList<String>>() to StreamIdsType)) { entry ->
                val page = entry.toRoute<Routes.FragmentStreams>()
                AndroidFragment<StreamsFragment>(
                    arguments = StreamsFragment.newInstance(page.title, page.streams.mapNotNullTo(ArrayList()) { StreamRepo.getStream(it) }).requireArguments(),
                    onUpdate = NavigatorSetterEleventh(navigatorViewModel),
                )
            }
            composable<Routes.FragmentMood> {
                AndroidFragment<MusicMoodsFragment>(onUpdate = NavigatorSetterEleventh(navigatorViewModel))
            }
            composable<Routes.Playlists> { entry ->
                Playlists(playlistPage(entry.toRoute<Routes.Playlists>().playlistId))
            }
            composable<Routes.FragmentWebView> { entry ->
                val page = entry.toRoute<Routes.FragmentWebView>()
                AndroidFragment<WebViewFragment>(
                    arguments = WebViewFragment.newInstance(page.url, page.type, page.title, page.publishedAt).requireArguments(),
                    onUpdate = NavigatorSetterEighth(navigatorViewModel),
                )
            }
        }
        // back closes the player over a page before the graph pops the page: the player's own handler
        // (PlayerLayout) is registered before the graph's, which is composed later, with the content
        BackHandler(enabled = secondState.value == true) { appController.playerController().closePlayer() }
    }
    PlayerLayout(
        playerVisible = secondState.value == true,
        queueVisible = thirdState.value == true,
        onClose = { appController.playerController().closePlayer() },
    )
    BellavexNotificationLayout(notificationBanner)
    AlertLayout(alertDialogHost)
}

/**
 * The streams page's stream ids as its route declares them, an ArrayList: navigation's own list type
 * reads a single id back as a fixed one-item list, which the route's serializer can't take.
 */
private object StreamIdsType : CollectionNavType<ArrayList<String>>(false) {
    override fun put(bundle: Bundle, key: String, value: ArrayList<String>) = bundle.putStringArrayList(key, value)
    override fun get(bundle: Bundle, key: String): ArrayList<String>? = bundle.getStringArrayList(key)
    override fun parseValue(value: String) = arrayListOf(value)
    override fun parseValue(value: String, previousValue: ArrayList<String>) = ArrayList(previousValue + value)
    override fun serializeAsValues(value: ArrayList<String>): List<String> = value.map { Uri.encode(it) }
    override fun emptyCollection() = arrayListOf<String>()
}

/**
 * A tab's stacks view model, one per tab page (keyed by the page, as the podcast pager keys its
 * own), tied to its repo the first time the page is composed.
 */
@Composable
private fun tabStacks(page: Routes.Page, repo: StackRepo): StacksViewModel {
    val viewModel: StacksViewModel = hiltViewModel(key = "${page}_${StacksViewModel::class.java.simpleName}")
    if (!viewModel.composed) {
        viewModel.init(repo)
        viewModel.composed = true
    }
    return viewModel
}

/**
 * A playlist page's view model (one per page entry), set up the first time the page is composed
 * with the playlist the route names.
 */
@Composable
private fun playlistPage(playlistId: String): PlaylistsVM {
    val viewModel: PlaylistsVM = hiltViewModel()
    if (!viewModel.composed) {
        viewModel.navigator = Navigator
        viewModel.init(playlistId, PlaylistRepo, DownloadManager, Player)
        viewModel.composed = true
    }
    return viewModel
}
