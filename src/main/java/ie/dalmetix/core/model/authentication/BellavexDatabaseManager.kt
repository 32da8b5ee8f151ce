/*
 * Stores the user as a Java-serialised object in a private app file named after the uid, and falls
 * back to a remote user feed. Every file read and write starts on a new thread, then passes
 * through one synchronized method, so file access on this instance happens one call at a time.
 * readUser tries the file first. If that fails and a user token exists, it loads the feed, which
 * writes the loaded user back to the file. Successful writes notify every listener registered
 * through monitorUser, and failed writes call their onCancelled; files in the older ShuffleUser
 * format are converted when read and rewritten under the same name.
 */
package ie.dalmetix.core.model.authentication

import android.content.Context
import android.util.Log
import android.util.Pair

import com.bellavex.model.user.ShuffleUser
import com.renvolia.framework.base.feed.LoadingStrategy

import app.config.AppSettings

import app.feed2.FeedConfig as FeedSettings

import app.http.FeedConfig
import app.http.HttpFeedProvider

import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.user.BellavexUser
import ie.dalmetix.core.model.user.User
import ie.dalmetix.core.model.user.UserFeed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.log2.LogHelper

import users.AuthListener
import users.DeleteUserCallback
import users.SignUpCallback
import users.User2
import users.UserApi

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class BellavexDatabaseManager : UserApi {

    /**
     * Listeners told about file writes, not reads; monitorUser keeps each listener in the list at
     * most once.
     */
    private val callbacks = ArrayList<AuthListener>()

    private fun onDataChange(user: BellavexUser?) {
        for (callback in callbacks) callback.onDataChange(user)
    }

    private fun onCancelled() {
        for (callback in callbacks) callback.onCancelled()
    }

    override fun readUser(uid: String, callback: AuthListener) {
        LogHelper.d(this, "AFB:- read user from DB")
        // Returns at once; both callbacks below run on the worker thread that readFromFile starts.
        readFromFile(getDBFileName(uid), object : AuthListener {
            override fun onDataChange(user: User2?) {
                LogHelper.d(this, "AFB:- user details retrieved from DB")
                callback.onDataChange(user)
            }

            override fun onCancelled() {
                LogHelper.d(this, "AFB:- Could not find local copy attempting to fetch from API")
                // A token means the user exists remotely, so fetch the full details
                Api.getUserToken(uid) { result ->
                    if (!((result as Pair<*, *>).second as CharSequence?).isNullOrEmpty()) {
                        // A null user from the feed, whether from a load failure or missing data,
                        // becomes onCancelled for the caller.
                        refreshUserFromAPI { user ->
                            if (user == null) callback.onCancelled() else callback.onDataChange(user)
                        }
                    } else {
                        LogHelper.d(this, "AFB:- Could not retrieve user details from API")
                        callback.onCancelled()
                    }
                }
            }
        })
    }

    // Loads the user from the user feed, stores it locally and passes it (or null) to the callback
    fun refreshUserFromAPI(callback: (BellavexUser?) -> Unit) {
        val userFeedUrl = Api.getUserFeedUrl()
        // Without a feed URL the callback gets null at once, with no feed load, no file write and
        // no feed refresh.
        if (userFeedUrl.isNullOrEmpty()) {
            callback(null)
            return
        }
        val headerBuilder = BellavexFeed.headerBuilder
        val feedConfig = FeedConfig("UserFeed", userFeedUrl, headerBuilder = headerBuilder)
        val userFeed = UserFeed(
            FeedSettings(loadingStrategy = LoadingStrategy.NETWORK_ONLY, provider = HttpFeedProvider(feedConfig))
        )
        // The callback below runs once for each result the feed emits, on the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            userFeed.startFeedAsync(this).collect { result ->
                val user: BellavexUser?
                if (result.successful == true) {
                    LogHelper.i(this, " UserFeed loaded successfully")
                    user = result.data as BellavexUser?
                    if (user != null) {
                        // The write runs on a worker thread, so callback(user) further down can
                        // run before the file has been written.
                        writeUser(user, object : SignUpCallback {
                            override fun onWriteComplete(success: Boolean) {
                                if (success) {
                                    LogHelper.d(this, "User details written to DB successfully")
                                    return
                                }
                                LogHelper.e(this, "Problem writing user details to DB")
                            }
                        })
                    }
                } else {
                    val error = result.exception
                    if (error != null) {
                        LogHelper.e(error, error, "Problem loading UserFeed")
                    } else {
                        LogHelper.e(this, "Problem loading  UserFeed")
                    }
                    user = null
                }
                // Runs on success and on failure alike, and always before the callback.
                User.refreshFeeds()
                callback(user)
            }
        }
    }

    /**
     * The uid is not used, so a registered listener hears about writes for any user.
     */
    override fun monitorUser(uid: String, callback: AuthListener) { if (!callbacks.contains(callback)) callbacks.add(callback) }
    override fun stopMonitoringUser(uid: String, callback: AuthListener) { callbacks.remove(callback) }

    override fun writeUser(user: User2, callback: SignUpCallback) {
        LogHelper.d(this, "AFB:- write user to DB")
        // A User2 that is not a BellavexUser throws ClassCastException here, on the calling
        // thread.
        writeToFile(getDBFileName(user.uid), user as BellavexUser)
    }

    override fun deleteUser(user: User2, callback: DeleteUserCallback?) {
        LogHelper.d(this, "AFB:- delete user from  DB")
        // The DB file lives in the app's files directory, where openFileOutput created it
        val file = File(AppSettings.application?.filesDir, getDBFileName(user.uid))
        // Stays false when the file is missing; the result is only logged.
        var success = false
        if (file.exists()) success = file.delete()
        LogHelper.d(this, "AFB:- delete user success = $success")
    }

    /**
     * For example, uid "abc123" gives the file name "shuffle_user_db_abc123".
     */
    private fun getDBFileName(uid: String) = "${DB_FILE_NAME}$uid"

    private fun _writeToFile(filename: String, user: BellavexUser?) {
        try {
            val outputStream: FileOutputStream?
            outputStream = AppSettings.application?.openFileOutput(filename, Context.MODE_PRIVATE)
            val fos = ObjectOutputStream(outputStream)
            fos.writeObject(user)
            fos.close()
            outputStream?.close()
            // Listeners are told only after both streams have closed without error.
            onDataChange(user)
        } catch (ex: FileNotFoundException) {
            LogHelper.w(this, "AFB:- DB write Error${Log.getStackTraceString(ex)}")
            onCancelled()
        } catch (ex: IOException) {
            LogHelper.w(this, "AFB:- DB write Error${Log.getStackTraceString(ex)}")
            onCancelled()
        }
    }

    private fun _readFromFile(filename: String, callback: AuthListener?) {
        try {
            val inputStream: FileInputStream?
            val ois: ObjectInputStream
            inputStream = AppSettings.application?.openFileInput(filename)
            ois = ObjectInputStream(inputStream)
            // A file holding some other class fails this cast and goes to migrateShuffleUser.
            val user = ois.readObject() as BellavexUser
            // Runs before the streams close, on the worker thread, while this instance's lock is
            // still held.
            callback?.onDataChange(user)
            ois.close()
            inputStream?.close()
        } catch (ex: FileNotFoundException) {
            // This catch comes before the one for IOException, its superclass, so a missing file
            // ends in onCancelled and never reaches migration.
            LogHelper.w(this, "AFB:- DB read Error${Log.getStackTraceString(ex)}")
            callback?.onCancelled()
        } catch (ex: IOException) {
            LogHelper.w(this, "AFB:- DB read Error${Log.getStackTraceString(ex)}")
            // A file that exists but cannot be read as a BellavexUser is treated as the older format
            // and reopened from the start.
            migrateShuffleUser(filename, callback)
        } catch (ex: ClassCastException) {
            LogHelper.w(this, "AFB:- DB read Error${Log.getStackTraceString(ex)}")
            migrateShuffleUser(filename, callback)
        } catch (ex: ClassNotFoundException) {
            LogHelper.w(this, "AFB:- DB read Error${Log.getStackTraceString(ex)}")
            migrateShuffleUser(filename, callback)
        } catch (ex: Exception) {
            // Any other failure ends the read without a migration attempt.
            LogHelper.w(this, "AFB:- DB read Error${Log.getStackTraceString(ex)}")
            callback?.onCancelled()
        }
    }

    // Converts a file stored in the older ShuffleUser format into a BellavexUser and rewrites it
    private fun migrateShuffleUser(filename: String, callback: AuthListener?) {
        try {
            val inputStream: FileInputStream?
            val ois: ObjectInputStream
            inputStream = AppSettings.application?.openFileInput(filename)
            ois = ObjectInputStream(inputStream)
            // If the file is not a ShuffleUser either, this cast throws and the catch below calls
            // onCancelled.
            val shuffleUser = ois.readObject() as ShuffleUser
            val user = BellavexUser.from(shuffleUser)
            ois.close()
            inputStream?.close()
            // The file keeps the same name, so the next read finds a BellavexUser. This write does
            // not notify monitoring listeners of data.
            writeMigratedUser(filename, user)
            // The stored authorization token is cleared after each successful conversion, before
            // the caller receives the converted user.
            Api.clearUserAuthorizationToken()
            callback?.onDataChange(user)
        } catch (ex: Exception) {
            LogHelper.w(this, "AFB:- DB read Error${Log.getStackTraceString(ex)}")
            callback?.onCancelled()
        }
    }

    /**
     * Works like _writeToFile, except that success notifies no one; failures still call
     * onCancelled on the listeners.
     */
    private fun writeMigratedUser(filename: String,  user: BellavexUser) {
        try {
            val outputStream: FileOutputStream?
            outputStream = AppSettings.application?.openFileOutput(filename, Context.MODE_PRIVATE)
            val fos = ObjectOutputStream(outputStream)
            fos.writeObject(user)
            fos.close()
            outputStream?.close()
        } catch (ex: FileNotFoundException) {
            LogHelper.w(this, "AFB:- DB write Error${Log.getStackTraceString(ex)}")
            onCancelled()
        } catch (ex: IOException) {
            LogHelper.w(this, "AFB:- DB write Error${Log.getStackTraceString(ex)}")
            onCancelled()
        }
    }

    /**
     * Each call gets its own thread, so the order between a read and a write started close
     * together is not fixed, even though the lock keeps them from overlapping.
     */
    private fun writeToFile(filename: String, user: BellavexUser) { Thread { readWriteToFile(filename, user, null, true) }.start() }
    private fun readFromFile(filename: String, callback: AuthListener?) { Thread { readWriteToFile(filename, null, callback, false) }.start() }

    // Serialises file access between the worker threads
    @Synchronized
    private fun readWriteToFile(filename: String, user: BellavexUser?, callback: AuthListener?, writeOperation: Boolean) {
        when(writeOperation) {
            true -> _writeToFile(filename, user)
            false -> _readFromFile(filename, callback)
        }
    }


    companion object {
        /**
         * Prefix of every user file name; changing it would stop existing files from being found.
         */
        private val DB_FILE_NAME = "shuffle_user_db_"
    }
}
