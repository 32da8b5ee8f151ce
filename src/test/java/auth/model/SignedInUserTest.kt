package auth.model

import app.auth.getProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthCredential
import com.renvolia.framework.base.authentication.idp.IdpProviders
import com.renvolia.framework.firebaseauth.model.AFBUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Observer

/**
 * The app's user record as the sign-in jobs fill it from the signed-in account, and the provider
 * name they read off that account.
 */
@RunWith(RobolectricTestRunner::class)
class SignedInUserTest {

    private val auth = FirebaseAuth.getInstance()

    private fun signUp(email: String): FirebaseUser =
        auth.createUserWithEmailAndPassword(email, "secret1").result.user

    @Test
    fun providerNameFollowsHowTheAccountSignsIn() {
        val emailUser = signUp("provider-email@example.com")
        assertEquals(IdpProviders.EMAIL.providerName, emailUser.getProvider())

        val anonymous = auth.signInAnonymously().result.user
        assertEquals(IdpProviders.FIREBASE_ANONYMOUS.providerName, anonymous.getProvider())

        // linking Google upgrades the same anonymous account, which is then named by Google
        val linked = anonymous.linkWithCredential(GoogleAuthCredential("google-id-token-1", null)).result.user
        assertSame(anonymous, linked)
        assertEquals(IdpProviders.GOOGLE.providerName, linked.getProvider())
    }

    @Test
    fun providerNamesMapBackToTheirProviders() {
        assertSame(IdpProviders.EMAIL, IdpProviders.byProviderName("password"))
        assertSame(IdpProviders.FIREBASE_ANONYMOUS, IdpProviders.byProviderName("firebase"))
        assertNull(IdpProviders.byProviderName("email"))
        assertSame(IdpProviders.EMAIL_LINK, IdpProviders.byName("EMAIL_LINK"))
        assertNull(IdpProviders.byName("emailLink"))
    }

    @Test
    fun emailSignInFillsEmailAndUidButKeepsTheProfileName() {
        val account = signUp("fill@example.com")
        val user = AFBUser()
        user.setName("Typed Name")
        user.setPhotoUrl("content://photo")

        user.initFromFBUser(account, "password")

        assertEquals("password", user.getProvider())
        assertEquals("fill@example.com", user.getEmail())
        assertEquals(account.uid, user.getUid())
        assertEquals("Typed Name", user.getName())
        assertEquals("content://photo", user.getPhotoUrl())
    }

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
