package app.auth3

import app.log2.LogHelper
import users.SignUpCallback

/**
 * The write callback used when a user record is written without one of the caller's: it only
 * logs how the write ended.
 */
class DatabaseKeyProvider : SignUpCallback {
    override fun onWriteComplete(success: Boolean) {
        LogHelper.debug(this, "User record written: $success")
    }
}
