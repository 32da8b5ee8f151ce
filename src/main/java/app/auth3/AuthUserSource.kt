package app.auth3

import auth.model.User2
import com.google.firebase.auth.FirebaseUser
import com.renvolia.framework.base.authentication.idp.IdpProviders
import users.AuthListener
import java.util.Observer

/**
 * The signed-in user as the user managers hold it: a [User2] whose observers are [AuthListener]s
 * (the user database reports to it as one too). Observers given in the [User2] form are kept as
 * listeners that pass each update on to them.
 */
interface AuthUserSource : User2, AuthListener {

    fun addObserver(observer: AuthListener)

    fun removeObserver(observer: AuthListener)

    override fun addObserver(observer: Observer) {
        addObserver(ObserverListener(observer))
    }

    override fun deleteObserver(observer: Observer) {
        removeObserver(ObserverListener(observer))
    }

    /**
     * Fills the profile from the signed-in Firebase user: the provider, email and uid, and for
     * every provider but email/password the display name and photo of the first provider profile
     * that has a name. A null Firebase user leaves the user unchanged.
     */
    override fun initFromFBUser(fbUser: FirebaseUser?, provider: String?) {
        fbUser ?: return
        setProvider(provider)
        if (provider != IdpProviders.EMAIL.providerName) {
            val profile = fbUser.providerData.firstOrNull { it.displayName != null }
            setName(profile?.displayName ?: "")
            setPhotoUrlFromUri(profile?.photoUrl)
        }
        setEmail(fbUser.email)
        setUid(fbUser.uid)
    }

    /** An [Observer] held as a listener; two wrap the same observer when they are equal. */
    data class ObserverListener(val observer: Observer) : AuthListener {
        override fun onCancelled() {}

        override fun onDataChange(user: User2?) {
            observer.update(null, user)
        }
    }
}
