/*
 * Starts an email app either from a prepared message or from a stored URI, and reports whether an
 * activity could be launched. The constructors fill either config or uri, and both stay public
 * vars, so callers can change them before sending. send checks config first and uri second, which
 * means a set config wins over a set uri. Launch failures are caught and logged rather than
 * thrown.
 */
package app.email

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.core2.StringRes
import app.log2.LogHelper
import java.util.ArrayList

class EmailSender {

    /**
     * Used only when config is null, and turned into an intent with Intent.parseUri.
     */
    var uri: Uri? = null

    var config: EmailConfig? = null

    constructor()

    constructor(uri: Uri) {
        this.uri = uri
    }

    constructor(
        recipients: Array<String>,
        subject: String? = null,
        message: String? = null,
        files: ArrayList<Uri>? = null,
        title: String? = null
    ) {
        config = EmailConfig(recipients, subject = subject, message = message, files = files, title = title)
    }

    class EmailConfig(
        val recipients: Array<String>,
        val subject: String? = null,
        val message: String? = null,
        val files: ArrayList<Uri>? = null,
        val title: String? = null
    )

    /**
     * Returns true as soon as startActivity returns, and false if it throws or if neither config
     * nor uri is set.
     */
    fun send(context: Context): Boolean {

        if (config != null) {

            // The property is copied into a local so the rest of this branch works on one non-null
            // value.
            val config = this.config!!

            // ACTION_SEND_MULTIPLE lets EXTRA_STREAM carry the whole list of file URIs.
            val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
            emailIntent.type = "vnd.android.cursor.dir/email"

            emailIntent.putExtra(Intent.EXTRA_EMAIL, config.recipients)
            if (config.files != null) {
                emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, config.files)
                // temp permissions for receiving app to read this file
                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            if (config.subject != null) {
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, config.subject)
            }
            if (config.message != null) {
                emailIntent.putExtra(Intent.EXTRA_TEXT, config.message)
            }
            // Show a chooser to select which app to use
            val intent = Intent.createChooser(emailIntent, config.title ?: context.getString(StringRes.send_email))
            // Needed so the chooser can be started from a non-Activity context, such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)

                return true
            } catch (e: Exception) {
                LogHelper.error(config, e, "Error sending email")
            }

            return false

        } else if (uri != null) {

            val uri = this.uri!!

            try {
                // With flags 0, a string without intent syntax is turned into an ACTION_VIEW
                // intent for that URI.
                context.startActivity(
                    Intent.parseUri(uri.toString(), 0)
                )
                return true
            } catch (e: Exception) {
                LogHelper.error(uri, e, "Error sending email")
            }

            return false

        }

        /**
         * Reached only when neither config nor uri was set.
         */
        LogHelper.error(this, "Error sending email")

        return false
    }

}
