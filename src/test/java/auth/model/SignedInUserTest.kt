package auth.model

import com.renvolia.framework.firebaseauth.model.AFBUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Observer

/**
 * The app's user record as the account feed updates it: a changed user is copied in and its
 * observers are told.
 */
@RunWith(RobolectricTestRunner::class)
class SignedInUserTest {

    @Test
    fun aChangedUserIsCopiedAndObserversAreToldOnce() {
        val incoming = AFBUser()
        incoming.setEmail("changed@example.com")
        incoming.setSignUpComplete(true)
        incoming.setEmailVerificationRequestSent(true)
        val user = AFBUser()
        val seen = mutableListOf<Any?>()
        user.addObserver(Observer { _, arg -> seen.add(arg) })

        user.onDataChange(incoming)
        user.onDataChange(null)

        assertEquals(listOf<Any?>(user), seen)
        assertEquals("changed@example.com", user.getEmail())
        assertEquals(true, user.isSignUpComplete())
        assertEquals(true, user.isEmailVerificationSent())
    }
}
