package start

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.start.FirstRun
import com.norrilor.serendipity.testing.ShadowSqlCipherConnection
import devserver.ContentServerRule
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the program as Android does, from its manifest: the start-up providers and the Application
 * (com.offtheball.TestApplication, as Robolectric runs the manifest's Application), then the launcher
 * activity and each screen it opens in turn, pressing on each what a first-time user presses
 * ([FirstRun]: "get started", "sign in", an account's email and password) until home. Prints what home
 * shows and saves it as target/start-screen.png. The app reads its config from the local
 * content server (stubs/server), started here on a free port.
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
    }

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
