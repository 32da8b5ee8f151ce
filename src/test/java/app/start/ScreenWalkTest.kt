/*
 * Walks the first run and several home screens by touch on a 360 by 740 dp screen, against the
 * content server that the class rule starts. The test makes an account with FirstRun.account, then
 * hands FirstRun.toHome the callback firstRun, which acts on each screen it is given through one
 * shared TouchWalk. That TouchWalk holds the state of the whole walk: faults, which checks add
 * without stopping, and the last tap, which is quoted when a wait runs out. From home on, each tap
 * is followed by a waitFor until the next screen or effect shows. After each test, the user is
 * signed out and the Navigator is cleared.
 */
package app.start

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.media.AudioManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.databinding2.ActivityLoginBindingImpl
import app.databinding2.FragmentLoginSignupBindingImpl
import app.databinding2.FragmentPasswordBindingImpl
import app.databinding2.FragmentPlayerBinding
import app.databinding2.RowPodcastBinding
import app.podcast.detail.PodcastPlaylistViewModel
import app.series2.SeriesDetailFragment
import com.google.firebase.auth.FirebaseAuth
import com.norrilor.serendipity.testing.ShadowSqlCipherConnection
import com.renvolia.framework.player.Player
import com.renvolia.framework.player.PlayerService
import devserver.ContentServerRule
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.core.model.like.LikeManager
import ie.dalmetix.base.view.activity.authentication.LoginActivity
import ie.dalmetix.base.view.activity.authentication.loginsignup.LoginSignupActivity
import ie.dalmetix.base.view.activity.authentication.password.PasswordActivity
import ie.dalmetix.base.view.activity.home.MainActivity
import ie.dalmetix.base.view.activity.intro.IntroActivity
import ie.dalmetix.base.view.activity.onboarding.OnboardingActivity
import ie.dalmetix.base.view.fragment.home.player.PlayerFragment
import ie.dalmetix.base.view.fragment.home.podcasts.dialog.PodcastDialogFragment
import ie.dalmetix.base.viewmodel.activity.home.HomeActivityVM
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The first run on a phone of 360 by 740 dp, walked by touch from the launcher ([TouchWalk]: each
 * tap a finger's down and up at the centre of the control, which must be there, not 0 px, inside
 * the window and the view the touch reaches): the consent notice's Agree, onboarding's get started,
 * the sign-in screen's sign in, the email and password pages, home; then from home the play bar
 * to the player and its play button, the player's close, the Podcasts tab's Browse page, a series
 * page and an episode's options, whose Like This likes it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp", shadows = [ShadowSqlCipherConnection::class])
class ScreenWalkTest {

    companion object {
        @ClassRule
        @JvmField
        val contentServer = ContentServerRule(appConfig = true)
    }

    /**
     * Sign-out and Navigator.clear let the next test start signed out. The idle runs the work
     * these post on the main thread.
     */
    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
        Navigator.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theFirstRunAndAScreenOfEachAreaAreWalkedByTouchOnA360By740Phone() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val metrics = app.resources.displayMetrics
        // With the w360dp-h740dp qualifier, these pixel sizes are the bounds every check holds a
        // control inside.
        val walk = TouchWalk(metrics.widthPixels, metrics.heightPixels)
        // nanoTime makes the address new on each run, so the account never meets one made earlier
        // on the shared server.
        val email = "walk-${System.nanoTime()}@example.com"
        FirstRun.account(contentServer.server, email, PASSWORD)

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The callback does the first run by touch: on each screen, firstRun returns false until
        // there is something to tap.
        val screens = FirstRun.toHome(app, launch, email, PASSWORD) { firstRun(walk, it, email) }
        // The message names the last tap and the faults so far, so a wrong list of screens shows
        // where the walk went off.
        assertEquals("the first run by touch (last tap: ${walk.last}; faults: ${walk.faults})",
            listOf(IntroActivity::class, OnboardingActivity::class, LoginActivity::class, LoginSignupActivity::class,
                PasswordActivity::class, MainActivity::class).map { it.java.simpleName },
            screens.map { it.javaClass.simpleName })

        // home: the tabs and the play bar (the listener's station, Harbour FM)
        val home = screens.last() as MainActivity
        val window = home.window.decorView
        // The play bar is found by this title. Among clickable nodes holding it, maxByOrNull on
        // top picks the lowest on screen, so a card higher up showing the same station loses to
        // the bar. The empty check keeps it from matching before the title loads.
        val title = ViewModelProvider(home)[HomeActivityVM::class.java].playBarVM.playBarVM.title
        fun playBar() = walk.nodes(window).filter { (_, node) -> SemanticsActions.OnClick in node.config &&
            !title.value.isNullOrEmpty() && title.value in walk.texts(node) }.maxByOrNull { it.second.boundsInWindow.top }
        // Both must be present before the tabs are checked, since the `!!` on the next line relies
        // on this wait.
        walk.waitFor("home", "the tab bar and the play bar", window) { walk.clickable(window, "Library") != null && playBar() != null }
        TABS.forEach { walk.check("home", "the $it tab", window, walk.clickable(window, it)!!.second) }
        walk.tap("home", "the play bar", window) { playBar() }

        // the player (fragment_player): its controls, play, close
        fun player() = home.supportFragmentManager.fragments.filterIsInstance<PlayerFragment>().firstOrNull { it.view?.isShown == true }
        // player() is null once the fragment's view stops being shown, so the same test serves
        // both the open and the close waits.
        walk.waitFor("home", "the player", window) { player() != null }
        val controls = player()!!.binding as FragmentPlayerBinding
        val screen = "player (fragment_player)"
        controls.run {
            // check records a fault for each control that is 0 px or out of the window but does
            // not stop the walk. Hidden controls are skipped.
            listOf("btnClose" to btnClose, "btnQueue" to btnQueue, "btnShare" to btnShare, "btnLike" to btnLike,
                "btnPrevious" to btnPrevious, "btnRewind" to btnRewind, "btnForward" to btnForward, "btnNext" to btnNext,
                "skProgress" to skProgress).forEach { (name, view) -> walk.check(screen, name, view) }
        }
        // its effect: the player's state changes, or the player asks for the audio focus or its service
        val state = Player.getPlaybackState()
        // State, focus request and services are taken before the tap, so played() can tell any
        // change that the tap causes.
        val audio = shadowOf(app.getSystemService(AudioManager::class.java))
        val focus = audio.lastAudioFocusRequest
        // Draining the started services means peekNextStartedService only sees a service started
        // after the tap.
        while (shadowOf(app).nextStartedService != null) continue
        // `!==` compares identity, so any new focus request counts, even one equal to the old.
        fun played() = Player.getPlaybackState() != state || audio.lastAudioFocusRequest !== focus ||
            shadowOf(app).peekNextStartedService()?.component?.className == PlayerService::class.java.name
        walk.tap(screen, "lytThumbnail (play)", window, controls.lytThumbnail)
        walk.waitFor(screen, "a change of the player's state from $state (or its audio focus or service asked for)", window) { played() }
        walk.tap(screen, "btnClose", window, controls.btnClose)
        walk.waitFor(screen, "home without the player", window) { player() == null }

        // the Podcasts tab's Browse page, its first series
        walk.tap("home", "the Podcasts tab", window) { walk.clickable(window, "Podcasts") }
        walk.waitFor("the Podcasts tab", "its Browse", window) { walk.clickable(window, "Browse") != null }
        walk.tap("the Podcasts tab", "Browse", window) { walk.clickable(window, "Browse") }
        // Nodes come in preorder, so this skips up to the "All series" heading and drops it. For
        // example, [Featured card, "All series", Series A, Series B] gives Series A, the first
        // clickable node after the heading.
        fun firstSeries() = walk.nodes(window)
            .dropWhile { it.second.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "All series" } != true }.drop(1)
            .firstOrNull { SemanticsActions.OnClick in it.second.config }
        // scrollDown moves the list by 50 and returns false, so the wait keeps scrolling until a
        // series below the heading is in the tree.
        walk.waitFor("the Browse page", "its All series", window) { firstSeries() != null || walk.scrollDown(window) }
        walk.tap("the Browse page", "the first of All series", window) { firstSeries() }

        // the series page (fragment_series_detail, row_podcast): an episode's options
        fun page() = home.supportFragmentManager.fragments.filterIsInstance<SeriesDetailFragment>().firstOrNull()?.view
        walk.waitFor("home", "the series page with \"$EPISODE\"", window) { page()?.let { EPISODE in walk.texts(it) } == true }
        // Only views that are the root of a row_podcast binding give a binding, so this list holds
        // one entry per row.
        val rows = walk.views(page()!!).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? RowPodcastBinding }
        // Every row's options button is checked, not only the one tapped.
        rows.forEach { row -> walk.check("series page (row_podcast \"${row.txtTitle.text}\")", "btnOptions", row.btnOptions) }
        // first throws if no row shows EPISODE, although the wait above has already seen that text
        // on the page.
        val row = rows.first { it.txtTitle.text.toString() == EPISODE }
        walk.tap("series page (row_podcast \"$EPISODE\")", "btnOptions", window, row.btnOptions)

        // the episode's options (fragment_podcast_dialog, its own window): Like This
        fun options() = home.supportFragmentManager.fragments.filterIsInstance<PodcastDialogFragment>().firstOrNull()
        walk.waitFor("series page", "the options of \"$EPISODE\"", window) { options()?.view?.let { "Like This" in walk.texts(it) } == true }
        val dialog = options()!!
        val like = walk.views(dialog.requireView()).filterIsInstance<TextView>().first { it.text.toString() == "Like This" }
        // The episode comes from the dialog's view model, so the like is checked on the very item
        // the dialog acts on.
        val episode = ViewModelProvider(dialog)[PodcastPlaylistViewModel::class.java].podcastItem
        // The options dialog has its own window, so the touch goes to its decor view. A touch sent
        // to the activity's window would not reach it.
        walk.tap("episode options (fragment_podcast_dialog)", "Like This", dialog.dialog!!.window!!.decorView, like)
        walk.waitFor("episode options", "the episode liked", window) { LikeManager.isLiked(episode) }

        // Faults from checks that did not stop the walk end up here, so the test fails if any
        // control was 0 px, hidden when tapped or out of the window.
        assertEquals("faults of the controls checked on the way", listOf<String>(), walk.faults)
    }

    /** Does by touch on [screen] what the first run does there; false where there is nothing yet. */
    private fun firstRun(walk: TouchWalk, screen: Activity, email: String): Boolean {
        val window = screen.window.decorView
        when (screen) {
            is IntroActivity -> {
                // With no notice showing yet, false lets the caller come back to the splash later.
                val notice = (ShadowAlertDialog.getLatestDialog() as AlertDialog?)?.takeIf { it.isShowing } ?: return false
                // The notice is a dialog in its own window, so the touch goes to that window's
                // decor view.
                walk.tap("splash's consent notice", "Agree", notice.window!!.decorView, notice.getButton(AlertDialog.BUTTON_POSITIVE))
            }
            is OnboardingActivity -> walk.tap("onboarding (activity_onboarding)", "btnGetStarted", window, screen.binding.btnGetStarted)
            is LoginActivity -> walk.tap("sign-in (activity_login)", "signInText", window,
                FirstRun.binding<ActivityLoginBindingImpl>(screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)).signInText)
            is LoginSignupActivity -> FirstRun.binding<FragmentLoginSignupBindingImpl>(FirstRun.page(screen)).run {
                val page = "email page (fragment_login_signup)"
                walk.type(page, "edtInput", window, edtInput, email)
                walk.tap(page, "btnNext", window, btnNext)
            }
            is PasswordActivity -> FirstRun.binding<FragmentPasswordBindingImpl>(FirstRun.page(screen)).run {
                val page = "password page (fragment_password)"
                walk.type(page, "edtPassword", window, edtPassword, PASSWORD)
                walk.tap(page, "signInButton", window, signInButton)
            }
            else -> return false
        }
        // True tells the caller the screen was acted on. Screens not matched above return false.
        return true
    }
}

/**
 * The same password makes the account and is typed on the password page, so the sign-in matches.
 */
private const val PASSWORD = "secret-pass"
private const val EPISODE = "The Last Ferry"
/**
 * The tab labels are looked up as clickable Compose nodes on home and checked one by one.
 */
private val TABS = listOf("Radio", "Podcasts", "Music", "Library")
