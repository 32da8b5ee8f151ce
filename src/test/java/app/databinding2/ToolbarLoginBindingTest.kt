package app.databinding2

import android.view.LayoutInflater
import android.view.View
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.resources.LayoutIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import verification.EmailVerificationPresenter

/**
 * The sign-in screens' toolbar (login_activity_template) bound as the app module's mapper binds it
 * (ToolbarLoginBinding, one root in a View[]) to a sign-in presenter: with no title of its own the
 * toolbar falls back to the sign-in title, and the email verification presenter's logout shows in
 * the toolbar's accessory once it starts.
 */
@RunWith(RobolectricTestRunner::class)
class ToolbarLoginBindingTest {

    /** A started screen's lifecycle, so the binding observes its view model's live data. */
    private val screen = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }.apply { registry.currentState = Lifecycle.State.RESUMED }

    @Test
    fun noTitleFallsBackToSignInAndTheVerificationPresenterShowsLogout() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val root = LayoutInflater.from(context).inflate(LayoutIds.login_activity_template, null)
        val binding = ToolbarLoginBinding(null, arrayOf(root))
        binding.lifecycleOwner = screen
        val presenter = EmailVerificationPresenter()
        binding.setViewModel(presenter)
        binding.executePendingBindings()
        assertEquals("Sign in", binding.mboundView3.text.toString())
        assertEquals(View.GONE, binding.mboundView4.visibility)

        presenter.init()
        presenter.title.value = "Verify your email"
        binding.executePendingBindings()
        assertEquals("Verify your email", binding.mboundView3.text.toString())
        assertEquals(View.VISIBLE, binding.mboundView4.visibility)
    }
}
