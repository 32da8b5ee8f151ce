package start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import app.databinding2.RowPodcastBinding
import app.series2.SeriesDetailFragment
import app.start.FirstRun
import com.norrilor.serendipity.testing.ShadowSqlCipherConnection
import devserver.ContentServerRule
import ie.dalmetix.base.view.activity.home.MainActivity
import ie.dalmetix.base.view.fragment.home.podcasts.dialog.PodcastDialogFragment
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Starts the program as Android does, from its manifest: the start-up providers and the Application
 * (com.offtheball.TestApplication, as Robolectric runs the manifest's Application), then the launcher
 * activity and each screen it opens in turn, pressing on each what a first-time user presses
 * ([FirstRun]: "get started", "sign in", an account's email and password) until home. Prints what home
 * shows and saves it as target/start-screen.png, then goes on through the tabs and likes an episode
 * ([tour]), printing each screen. The app reads its config from the local content server
 * (stubs/server), started here on a free port.
 *
 * Not part of the test suite (its name is no test's): run it with
 * `mvn -q -B -o test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowSqlCipherConnection::class])
class AppStart {

    companion object {
        private const val EMAIL = "ann.byrne@example.com"
        private const val PASSWORD = "secret-pass"
        @ClassRule
        @JvmField
        val contentServer = ContentServerRule(appConfig = true)

        private val server get() = contentServer.server
    }

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        println("application: ${app.javaClass.name}")

        val intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        check(intent != null) { "the manifest names no launcher activity" }
        // a first run: the user has an account from before and signs in to it when asked
        println("user: $EMAIL (an account made earlier)")
        FirstRun.account(server, EMAIL, PASSWORD)
        val screens = FirstRun.toHome(app, intent, EMAIL, PASSWORD)
        screens.forEach { println("screen: ${it.javaClass.name}") }
        val screen = screens.last()
        val root = screen.window.decorView.rootView
        println("it shows:")
        texts(root).forEach { println("  $it") }
        val png = File("target/start-screen.png")
        FileOutputStream(png).use { snapshot(root).compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${png.absolutePath}")
        tour(screen as MainActivity)
    }

    /**
     * Goes on from home as a user does, pressing what each screen listens on: the Music tab of the
     * tab bar, then the Podcasts tab and its Browse page, the first series there (the server lists
     * Harbour Stories first), the options of one of the series' episodes and "Like This" there, then the
     * Library tab, which lists the liked episode once the app has read the listener's likes back
     * from the server. Prints what each shows.
     */
    private fun tour(home: MainActivity) {
        val root = home.window.decorView.rootView
        val episode = "The Last Ferry"
        press(root, "Music")
        idleUntil(root) { "Music for every mood" in texts(root) }
        println("the Music tab shows:")
        texts(root).forEach { println("  $it") }
        press(root, "Podcasts")
        idleUntil(root) { clickable(root, "Browse") != null }
        press(root, "Browse")
        // the banner leads the page's list, which is short on this small screen: scroll down as a user does
        idleUntil(root) { firstAfter(root, "All series") != null || scrollDown(root) }
        println("the Podcasts tab's Browse page shows:")
        texts(root).forEach { println("  $it") }
        firstAfter(root, "All series")!!.config[SemanticsActions.OnClick].action!!.invoke()
        fun page() = home.supportFragmentManager.fragments.filterIsInstance<SeriesDetailFragment>().firstOrNull()?.view
        idleUntil(root) { page()?.let { episode in texts(it) } == true }
        println("the series page shows:")
        texts(page()!!).forEach { println("  $it") }
        val row = views(page()!!).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? RowPodcastBinding }
            .first { it.txtTitle.text.toString() == episode }
        row.btnOptions.performClick()
        fun options() = home.supportFragmentManager.fragments.filterIsInstance<PodcastDialogFragment>().firstOrNull()?.view
        idleUntil(root) { options()?.let { "Like This" in texts(it) } == true }
        println("the options of \"$episode\" show:")
        texts(options()!!).forEach { println("  $it") }
        views(options()!!).filterIsInstance<TextView>().first { it.text.toString() == "Like This" }.performClick()
        // the options close (as back closes them) and the library tab lists what the server
        // returns for the listener's likes, which the app reads again once the like is in
        home.supportFragmentManager.fragments.filterIsInstance<PodcastDialogFragment>().first().onClose()
        press(root, "Library")
        idleUntil(root) { episode in texts(root) }
        println("the Library tab shows:")
        texts(root).forEach { println("  $it") }
    }

    /**
     * Runs the main thread as time passes, laying out home's Compose content as each frame does
     * (the pages a tab composes while it is measured), until [done] (at most 30 s).
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun idleUntil(root: View, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            views(root).filterIsInstance<RootForTest>().forEach { it.measureAndLayoutForTest() }
            Thread.sleep(50)
        } while (!done() && System.currentTimeMillis() < end)
    }

    /** The node of home's Compose content that shows [text] and takes a tap (the smallest such). */
    private fun clickable(root: View, text: String): SemanticsNode? =
        views(root).filterIsInstance<RootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .filter { SemanticsActions.OnClick in it.config && text in texts(it) }
            .minByOrNull { texts(it).size }

    /** Presses what shows [text], as a tap does (the click action the code listens on). */
    private fun press(root: View, text: String) {
        val node = checkNotNull(clickable(root, text)) { "nothing to press shows \"$text\"" }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The first node after the one showing [title] (a stack's title) that takes a tap: its first item. */
    private fun firstAfter(root: View, title: String): SemanticsNode? =
        views(root).filterIsInstance<RootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .dropWhile { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == title } != true }.drop(1)
            .firstOrNull { SemanticsActions.OnClick in it.config }

    /** Scrolls the page's vertical list a little; false, so that a wait goes on. */
    private fun scrollDown(root: View): Boolean {
        views(root).filterIsInstance<RootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .firstOrNull { SemanticsProperties.VerticalScrollAxisRange in it.config }
            ?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 50f)
        return false
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is RootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap { texts(it) }

    private fun snapshot(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
