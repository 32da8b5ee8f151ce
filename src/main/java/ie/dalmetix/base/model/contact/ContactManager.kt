package ie.dalmetix.base.model.contact

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.log2.LogHelper
import ie.dalmetix.core.model.shows.ContactsItem
import ie.dalmetix.core.model.shows.ShowItem

object ContactManager {

    private const val WHATSAPP_APP_PACKAGE = "com.whatsapp"

    /**
     * Opens the app that writes to the show on [type]'s channel at [phone] (its address, handle or
     * number): a mail to the address with the show's title as its subject, a tweet to the handle,
     * a WhatsApp message to the number (in WhatsApp). Nothing opens without an activity or an
     * address, or for another type.
     */
    fun contact(
        activity: Activity?,
        show: ShowItem,
        type: ContactsItem.Type?,
        phone: String?
    ) {
        if (activity == null || phone.isNullOrEmpty()) return
        val intent = when (type) {
            ContactsItem.Type.EMAIL -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$phone"))
                .putExtra(Intent.EXTRA_SUBJECT, show.title)
            ContactsItem.Type.TWITTER -> Intent(Intent.ACTION_VIEW,
                Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode("@" + phone.removePrefix("@") + " ")))
            ContactsItem.Type.WHATSAPP -> Intent(Intent.ACTION_VIEW,
                Uri.parse("https://api.whatsapp.com/send?phone=" + phone.filter { it.isDigit() }))
                .setPackage(WHATSAPP_APP_PACKAGE)
            else -> return
        }
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LogHelper.e(this, e, "No app to contact the show by $type")
        }
    }
}
