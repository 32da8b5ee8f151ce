package ui

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * A sign-up fragment on its layout, bound to a view model of type [VM]; subclasses name the
 * email verification screen it opens.
 */
abstract class BaseBindingFragment<VM>(layoutId: Int, @Suppress("UNUSED_PARAMETER") variant: Int = 0) : Fragment(layoutId) {

    abstract val emailVerificationActivityClass: Class<*>

    open fun showEmailVerificationPage() {
        startActivity(Intent(requireContext(), emailVerificationActivityClass))
    }
}
