/*
 * Supplies the analytics page name for each screen type through one shared instance. getPages maps
 * activity classes, fragment classes and navigation tab route classes to short string identifiers.
 * A caller looks up a screen's Class in the returned map to get the name that screen is reported
 * under. A class that is not listed gets null from the map's get.
 */
package ie.dalmetix.base.model.analytics;

import app.series2.SeriesDetailFragment;
import app.series2.SeriesListFragment;
import app.queue.QueueFragment;
import app.showdetail2.ShowDetailFragment;
import app.search.ui.SearchArticlesFragment;
import app.search.ui.SearchFragment;
import app.search.ui.PodcastsSearchFragment;
import ui.schedule.StationScheduleFragment;
import ie.dalmetix.base.model.routes.Routes;
import ie.dalmetix.base.view.activity.authentication.accountcreate.AccountCreateActivity;
import ie.dalmetix.base.view.activity.authentication.almostdone.AlmostDoneActivity;
import ie.dalmetix.base.view.activity.authentication.emailverif.EmailVerifActivity;
import ie.dalmetix.base.view.activity.authentication.forgotpassword.ForgotPasswordActivity;
import ie.dalmetix.base.view.activity.authentication.loginsignup.LoginSignupActivity;
import ie.dalmetix.base.view.activity.authentication.password.PasswordActivity;
import ie.dalmetix.base.view.activity.browser.BrowserActivity;
import ie.dalmetix.base.view.activity.chooseinterest.ChooseInterestActivity;
import ie.dalmetix.base.view.activity.notifications.NotificationsActivity;
import ie.dalmetix.base.view.activity.profile.ProfileActivity;
import ie.dalmetix.base.view.fragment.home.player.PlayerFragment;
import ie.dalmetix.base.view.fragment.home.podcasts.podcast.PodcastDetailFragment;
import ie.dalmetix.core.model.analytics.AnalyticsPageProvider;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class AnalyticsPages implements AnalyticsPageProvider {
    public static final int $stable = 0;

    /**
     * The single shared instance. The private constructor below stops other code from creating
     * more.
     */
    public static final AnalyticsPages INSTANCE = new AnalyticsPages();

    private AnalyticsPages() {

    }

    /**
     * Screens are identified by class alone. A new screen that should be reported needs its own
     * pair added here.
     */
    @Override
    public HashMap<Class<?>, String> getPages() {
        // Builds a new HashMap of 24 entries on every call, so a caller can change the result
        // without affecting later calls. Keys compare by exact Class, so a subclass of a listed
        // screen finds no entry unless it is listed itself. If a class appeared twice, the later
        // pair would replace the earlier one. The four Routes tab classes are keyed the same way
        // as the screens.
        return MapsKt.hashMapOf(
                new Pair<>(AccountCreateActivity.class, "account_create"),
                new Pair<>(AlmostDoneActivity.class, "almost_done"),
                new Pair<>(EmailVerifActivity.class, "email_verification"),
                new Pair<>(LoginSignupActivity.class, "login_signup"),
                new Pair<>(ForgotPasswordActivity.class, "forgot_password"),
                new Pair<>(PasswordActivity.class, "password"),
                new Pair<>(Routes.RadioTab.class, "radio"),
                new Pair<>(Routes.PodcastTab.class, "podcasts"),
                new Pair<>(Routes.MusicTab.class, "music"),
                new Pair<>(Routes.LibraryTab.class, "library"),
                new Pair<>(StationScheduleFragment.class, "schedule"),
                new Pair<>(SeriesListFragment.class, "series"),
                new Pair<>(PodcastDetailFragment.class, "podcast_detail"),
                new Pair<>(SeriesDetailFragment.class, "series_detail"),
                new Pair<>(ShowDetailFragment.class, "show_detail"),
                new Pair<>(SearchFragment.class, "search"),
                new Pair<>(SearchArticlesFragment.class, "search_articles"),
                new Pair<>(PodcastsSearchFragment.class, "search_podcasts"),
                new Pair<>(ProfileActivity.class, "profile"),
                new Pair<>(QueueFragment.class, "queue"),
                new Pair<>(PlayerFragment.class, "player"),
                new Pair<>(BrowserActivity.class, "web"),
                new Pair<>(NotificationsActivity.class, "notifications"),
                new Pair<>(ChooseInterestActivity.class, "change_favourite_sports")
        );
    }
}
