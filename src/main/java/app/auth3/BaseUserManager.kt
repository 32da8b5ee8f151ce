/*
 * Holds the signed-in user and coordinates it with a user database, leaving subclasses to supply
 * the user, factory and database. init must run first, because every factory and database access
 * goes through safe calls that quietly do nothing while those are null. setupUser fills the local
 * user from a Firebase user, registers database monitoring and observers, then reports a Boolean
 * through the callback, sometimes after a database read. logout undoes the monitoring and
 * observers and swaps in a fresh factory instance, and writes always persist a factory-built copy
 * of the given user.
 */
package app.auth3

import android.content.Context
import app.auth.getProvider
import app.auth5.AsyncCompleteCallback
import auth.model.UserFactory
import app.log2.LogHelper
import app.settings.AuthManager
import com.google.firebase.auth.FirebaseUser
import com.renvolia.framework.base.authentication.idp.IdpProviders
import java.lang.ref.WeakReference
import provider.matches
import users.AuthListener
import users.DbProvider
import users.SignUpCallback
import auth.model.User2
import users.UserApi

abstract class BaseUserManager {

    abstract val dbManager: UserApi?
    abstract var userFactoryType: UserFactory?
    abstract var user: AuthUserSource?

    private var context: WeakReference<Context?>? = null
    private var authProvider: AuthManager? = null

    /**
     * If no factory is set yet, the safe call yields null, so user becomes null rather than a new
     * instance.
     */
    fun assignNewUser() {
        user = userFactoryType?.newInstance() as AuthUserSource?
    }

    /**
     * Only the non-anonymous branch marks sign-up complete and hands callback to the write;
     * anonymous users are written with the default DatabaseKeyProvider.
     */
    fun completeSignUpForUser(user: User2, callback: SignUpCallback) {
        if (IdpProviders.FIREBASE_ANONYMOUS matches user.provider) {
            LogHelper.debug(this, "Complete sign up for anonymous user")
            // Stored in whole epoch seconds: 5999 ms divides down to 5, with the remainder
            // dropped.
            user.createDate = System.currentTimeMillis() / 1000
            writeUserToDB(user)
        } else {
            LogHelper.debug(this, "Complete sign up for full user")
            val localUser = user
            localUser.isSignUpComplete = true
            localUser.createDate = System.currentTimeMillis() / 1000
            writeUserToDB(localUser, callback)
        }
    }

    /**
     * The database record is removed first, and DeleteUserCallback carries firebaseUser and
     * callback onward; with no current user only a warning is logged and callback is not invoked.
     */
    fun deleteUser(firebaseUser: FirebaseUser?, callback: AsyncCompleteCallback) {
        LogHelper.debug(this, "deleteUser")

        val localUser = user
        LogHelper.debug(this, "Attempting to delete user $localUser from database...")
        if (localUser != null) {
            dbManager?.deleteUser(localUser, DeleteUserCallback(firebaseUser, callback, this))
        } else {
            LogHelper.warn(this, "User is null, no user in the DB to delete")
        }
    }

    fun emailVerificationRequestSent(): Boolean {
        return user?.isEmailVerificationSent == true
    }

    fun getCurrentUserCreateDate(): Long {
        // Gives 0 both when there is no user and when its createDate is null.
        return user?.createDate ?: 0
    }

    fun init(app: Context, dbManagerFactory: DbProvider, userFactoryType: UserFactory, authProvider: AuthManager) {
        // The Context is held weakly, so this long-lived manager does not keep it from being
        // collected.
        context = WeakReference(app)
        this.authProvider = authProvider
        this.userFactoryType = userFactoryType
        // Runs last, after the factory and auth provider are stored.
        initDbManager(dbManagerFactory)
    }

    abstract fun initDbManager(dbManagerFactory: DbProvider)

    fun isUserSignUpComplete(): Boolean {
        return user?.isSignUpComplete == true
    }

    /**
     * Observers and monitoring are detached from the old instance before assignNewUser drops the
     * only reference to it here.
     */
    fun logout() {
        LogHelper.debug(this, "logout")
        user?.let { user ->
            user.deleteObservers()
            if (dbManager != null) {
                LogHelper.debug(this, "Stop DB updates for user")
                user.uid?.let { uid ->
                    dbManager?.stopMonitoringUser(uid, user)
                }
            }
        }
        assignNewUser()
    }

    fun notifySetupComplete(isComplete: Boolean, callback: AsyncCompleteCallback) {
        LogHelper.debug(this, "Setup user complete")
        callback.onAsyncComplete(isComplete)
    }

    /**
     * Sets the flag on the passed object, then persists a factory-built copy of it.
     */
    fun setEmailVerificationRequestSent(user: User2) {
        LogHelper.debug(this, "Set email verification sent")
        user.setEmailVerificationRequestSent(true)
        writeUserToDB(user)
    }

    fun setupUser(user: FirebaseUser?, obs: AuthListener, doDataRead: Boolean = true, callback: AsyncCompleteCallback) {
        LogHelper.debug(this, "Setup user")

        // With no local user, nothing happens and callback is never called.
        this.user?.let { localUser ->

            user?.let { user ->
                LogHelper.debug(this, "Populate local user from firebase user")

                var prov: String? = user.getProvider()

                val eml = IdpProviders.EMAIL_LINK.providerName
                // A local EMAIL_LINK provider overrides whatever the Firebase user reports; if
                // neither yields a provider, initFromFBUser is skipped.
                if (localUser.provider == eml) {
                    LogHelper.info(this,
                            "Local user provider set to Email Link : Firebase does not distinguish between email link and email/password registration.\n                   In such cases where EMAIL_LINK is set locally this should take presidence when storing the user record.")
                    prov = eml
                }

                prov?.let { p ->
                    localUser.initFromFBUser(user, p)
                }
                LogHelper.info(this, "Local user : $localUser")
            }

            // Monitoring is only registered once the user has a uid.
            if (dbManager != null) {
                LogHelper.debug(this, "Register user for DB")
                localUser
                        .uid?.let { uid ->
                            dbManager?.monitorUser(uid, localUser)
                        }
            }

            // The observer is added before any completion is reported, so it sees updates from the
            // read below.
            startObservingUser(localUser, obs)

            // Cases are checked in order: no Firebase user gives false, and an anonymous user
            // gives true with no read. With doDataRead, a read is attempted that ends in the
            // Boolean relay, and a missing uid gives false at once. Otherwise the result is true.
            when {
                user == null -> {
                    LogHelper.debug(localUser, "Setup user, user == null")
                    notifySetupComplete(false, callback)
                }
                user.isAnonymous -> {
                    LogHelper.debug(localUser, "Setup user, user is anonymous")
                    notifySetupComplete(true, callback)
                }
                doDataRead -> {
                    LogHelper.debug(localUser, "Populate user from DB")
                    val dbCallback = AuthDeleteCallback(this, callback)
                    LogHelper.debug(this, "Reading user from database...")
                    val uid = localUser.uid
                    if (uid != null) {
                        dbManager?.readUser(uid, DataReadCallback(localUser, dbCallback))
                    } else {
                        dbCallback.onAsyncComplete(false)
                    }
                }
                else -> notifySetupComplete(true, callback)
            }
        }
    }

    /**
     * The passed user is never written itself; a new factory instance copies it via initFromUser.
     * Without a factory or database, nothing is written.
     */
    fun writeUserToDB(user: User2, callback: SignUpCallback? = null) {
        LogHelper.debug(this, "Writing user to database $user")
        userFactoryType?.let { factory ->
            val nUser = factory.newInstance() as AuthUserSource?
            nUser?.initFromUser(user)
            nUser?.let { u ->
                dbManager?.writeUser(u, callback ?: DatabaseKeyProvider())
            }
        }
    }

    fun stopObservingUser(user: AuthUserSource, obs: AuthListener) {
        LogHelper.debug(this, "Stop observing user $user")
        user.removeObserver(obs)
    }

    fun startObservingUser(user: AuthUserSource, obs: AuthListener) {
        LogHelper.debug(this, "Start observing user")
        user.addObserver(obs)
    }

    /**
     * This overload and the one below differ only in parameter order, and both always request the
     * database read.
     */
    fun setupUser(bmuUser: FirebaseUser?, baseCallBack: AsyncCompleteCallback, bmuAuthListener: AuthListener) =
            setupUser(bmuUser, bmuAuthListener, true, baseCallBack)

    fun setupUser(bmuUser: FirebaseUser?, bmuAuthListener: AuthListener, baseCallBack: AsyncCompleteCallback) =
            setupUser(bmuUser, bmuAuthListener, true, baseCallBack)
}
