/*
 * Collects recipients, subject, body, an optional title and optional attachments through chained
 * setters, then passes them to EmailSender when send is called. Each setter stores its value and
 * returns the same builder. Call send last, because it reads whatever the setters have stored by
 * then.
 */
package app.email2

import android.app.Activity
import android.net.Uri
import app.callbacks.AppController2
import app.email.EmailSender
import app.lifecycle.ActivityLifecycleTracker
import app.log2.LogHelper
import java.util.ArrayList

class EmailBuilder(private val email: Array<String>)
{
    private var subject = ""
    private var text = ""
    private var title: String? = null
    private var files: ArrayList<Uri>? = null

    fun send(lifecycleManager: AppController2): Boolean
    {
        // The cast throws ClassCastException unless the controller is an ActivityLifecycleTracker.
        val activity: Activity? = (lifecycleManager as ActivityLifecycleTracker).currentActivity

        if (activity != null)
        {
            // Subject and text default to empty strings, while title and files stay null if their
            // setters were never called.
            return EmailSender(email, subject, text, files, title).send(activity)
        }

        // Without a current activity nothing can start the email, so the failure is logged and
        // send returns false.
        LogHelper.error(this, "Error sending email activity is null")

        return false
    }

    /**
     * Adds file attachments
     */
    fun setFiles(files: ArrayList<Uri>): EmailBuilder
    {
        this.files = files
        return this
    }

    /**
     * The subject of the email
     */

    fun setSubject(subject: String): EmailBuilder
    {
        this.subject = subject
        return this
    }

    /**
     * The Body of the email
     */
    fun setText(text: String): EmailBuilder
    {
        this.text = text
        return this
    }

    fun setTitle(title: String): EmailBuilder
    {
        this.title = title
        return this
    }
}
