/*
 * Declares every navigation destination as a serializable class nested in Routes, and maps a live
 * destination back to its class. Each Page builds its route text from its own runtime package and
 * simple name, and toString returns that text. getPage reverses this by testing the classes in
 * pages in list order, so a page class left out of pages can never be found from a destination.
 */
package ie.dalmetix.base.model.routes

import androidx.navigation.NavDestination
import kotlinx.serialization.Serializable
import app.resources.DrawableIds
import app.resources.StringResourceIds

@Serializable
object Routes {

    /**
     * getPage searches this list from front to back and stops at the first hit, so if one dotted
     * name is contained in another page's route, the earlier entry wins.
     */
    val pages =
        listOf<Class<*>>(
            RadioTab::class.java,
            PodcastTab::class.java,
            MusicTab::class.java,
            LibraryTab::class.java,
            PodcastHomeTab::class.java,
            PodcastBrowseTab::class.java,
            PodcastCategoriesTab::class.java,
            PodcastPublishersTab::class.java,
            LibraryAllTab::class.java,
            LibraryFollowingTab::class.java,
            LibraryDownloadedTab::class.java,
            LibraryPlaylistsTab::class.java,
            Playlists::class.java,
            Player::class.java,
            FragmentShowDetail::class.java,
            FragmentSchedule::class.java,
            FragmentSeriesDetail::class.java,
            FragmentSearch::class.java,
            FragmentPodcastsSearch::class.java,
            FragmentSeriesCategory::class.java,
            FragmentSeriesPublisher::class.java,
            FragmentMood::class.java,
            FragmentNetwork::class.java,
            FragmentPodcastDetail::class.java,
            FragmentWebView::class.java,
            FragmentStreams::class.java,
        )

    // Finds the page class whose dotted name appears in the destination's route
    fun getPage(navDestination: NavDestination): Class<*>? {
        // Class.name joins nested classes with '$', as in Routes$Player, so the replace gives the
        // dotted Routes.Player form that Page.route uses. Because contains is used rather than
        // equality, a route with more text after the class name still matches. A null route
        // becomes the text "null", matches no entry, and the result is null.
        return pages.firstOrNull { navDestination.route.toString().contains(it.name.replace("$", ".")) }
    }

    /**
     * Sealed root of all destinations. The route is set once, when each instance is constructed.
     */
    @Serializable
    sealed class Page {
        /**
         * Built from the runtime class, so subclasses of open pages get their own name. For
         * example, RadioTab gives "ie.dalmetix.base.model.routes.Routes.RadioTab". A class with
         * no package gives a route that starts with "null".
         */
        val route = "${javaClass.`package`?.name}.Routes.${javaClass.simpleName}"

        /**
         * Any page placed in a string template or compared as text therefore yields its route.
         */
        override fun toString(): String {
            return route
        }
    }

    /**
     * Base for the top-level tabs. Each holds a title string id and separate icon ids for the
     * unselected and selected states, supplied by the subclass's constructor call.
     */
    @Serializable
    open class TabPage(
        var titleResName: Int,
        var iconResName: Int,
        var iconSelectedResName: Int,
    ) : Page()

    @Serializable
    class RadioTab : TabPage(StringResourceIds.main_navbar_radio, DrawableIds.ic_nav_radio, DrawableIds.ic_nav_radio_active)

    @Serializable
    class PodcastTab : TabPage(StringResourceIds.main_navbar_podcasts, DrawableIds.ic_nav_podcasts, DrawableIds.ic_nav_podcasts_active)

    /**
     * This is the only tab that takes an argument. showDownloads defaults to false, so
     * LibraryTab() opens with it off.
     */
    @Serializable
    class LibraryTab(var showDownloads: Boolean = false) : TabPage(StringResourceIds.main_navbar_library, DrawableIds.ic_tab_library, DrawableIds.ic_tab_library_active)

    @Serializable
    class MusicTab : TabPage(StringResourceIds.main_navbar_music, DrawableIds.ic_nav_music, DrawableIds.ic_nav_music_active)

    // Inner Pages
    @Serializable
    open class InnerTabPage(var titleResName: Int) : Page()

    @Serializable
    class PodcastHomeTab : InnerTabPage(StringResourceIds.main_podcast_home)

    @Serializable
    class PodcastBrowseTab : InnerTabPage(StringResourceIds.main_podcast_browse)

    @Serializable
    class PodcastCategoriesTab : InnerTabPage(StringResourceIds.main_podcast_categories)

    @Serializable
    class PodcastPublishersTab : InnerTabPage(StringResourceIds.main_podcast_publishers)

    // Inner Pages
    @Serializable
    class LibraryAllTab : InnerTabPage(StringResourceIds.main_library_all)

    @Serializable
    class LibraryFollowingTab : InnerTabPage(StringResourceIds.main_library_following)

    @Serializable
    class LibraryDownloadedTab : InnerTabPage(StringResourceIds.main_library_downloaded)

    @Serializable
    class LibraryPlaylistsTab : InnerTabPage(StringResourceIds.main_library_playlists)

    /**
     * Takes a playlist id as a String, where the other id arguments here are Int.
     */
    @Serializable
    class Playlists(var playlistId: String) : Page()

    // Fragments
    @Serializable
    open class FragmentShowDetail(var showId: Int, var scheduleId: Int) : Page()

    @Serializable
    class FragmentSchedule() : Page()

    @Serializable
    class FragmentSearch() : Page()

    @Serializable
    class FragmentPodcastsSearch() : Page()

    /**
     * Like FragmentShowDetail, this class is open. Page.route uses the runtime class, so any
     * subclass gets its own route and needs its own entry in pages for getPage to find it.
     */
    @Serializable
    open class FragmentSeriesDetail(var seriesId: Int) : Page()

    @Serializable
    class FragmentSeriesCategory(var title: String, var categoryId: Int) : Page()

    @Serializable
    class FragmentSeriesPublisher(var title: String, var publisherId: Int) : Page()

    @Serializable
    class FragmentMood(var title: String, var moodId: Int) : Page()

    @Serializable
    class FragmentNetwork(var publisherId: Int) : Page()

    @Serializable
    class FragmentPodcastDetail(var podcastId: Int) : Page()

    /**
     * Only url is required. The type, title and publishedAt arguments may be null.
     */
    @Serializable
    class FragmentWebView(
        var url: String,
        var type: String?,
        var title: String?,
        var publishedAt: String?,
    ) : Page()

    /**
     * Carries a title and a mutable list of stream strings.
     */
    @Serializable
    class FragmentStreams(
        var title: String,
        var streams: ArrayList<String>,
    ) : Page()

    /**
     * Takes no arguments and is listed in pages, so getPage can resolve it.
     */
    @Serializable
    class Player : Page()
}
