/*
 * Builds the login binding straight from the inflated layout and drives it through LoginViewModel,
 * using a stub view that binds the model and records register and sign-in calls. The
 * LinkClickableSpan ranges on the terms line must cover exactly the two labels passed to init, in
 * order. Clicks on the register button and the sign-in text must reach the stub in click order.
 */
package app.terms

import android.content.Context
import android.text.Spanned
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import app.databinding2.ActivityLoginBindingImpl
import app.resources.LayoutIds
import app.ui4.LinkClickableSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The login landing screen as its activity joins it: the view model binds itself to the screen's
 * binding, whose terms line links each label, and the register button reaches the screen.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTermsTest {

    @Test
    fun termsLineLinksEachLabelAndRegisterReachesTheScreen() {
        val context: Context = ApplicationProvider.getApplicationContext()
        val binding = ActivityLoginBindingImpl(null, LayoutInflater.from(context).inflate(LayoutIds.activity_login, null))
        val calls = mutableListOf<String>()
        val viewModel = LoginViewModel()
        viewModel.view = object : LoginView {
            override fun bindData(viewModel: LoginViewModel) { binding.viewModel = viewModel }
            override fun onRegister() { calls.add("register") }
            override fun onSignIn() { calls.add("signIn") }
        }
        // Labels and addresses pair by position; init hands the model to bindData, which sets it
        // on the binding.
        viewModel.init(listOf("Terms & Conditions", "Privacy Policy"), listOf("http://localhost/terms", "http://localhost/privacy"))
        // Flushes the pending binding so the terms text is set before it is read.
        binding.executePendingBindings()

        val text = binding.termsLinkText.text as Spanned
        val linked = text.getSpans(0, text.length, LinkClickableSpan::class.java)
            .map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() }
        assertEquals(listOf("Terms & Conditions", "Privacy Policy"), linked)

        binding.btnRegister.performClick()
        binding.signInText.performClick()
        assertEquals(listOf("register", "signIn"), calls)
    }
}
