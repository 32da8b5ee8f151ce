package ie.dalmetix.base.model.contact

import android.app.Activity
import ie.dalmetix.core.model.shows.ContactsItem
import ie.dalmetix.core.model.shows.ShowItem

object ContactManager {

    private const val WHATSAPP_APP_PACKAGE = "com.whatsapp"

    /**
     * Currently does nothing for any argument; activity, type and phone may be null.
     */
    fun contact(
        activity: Activity?,
        show: ShowItem,
        type: ContactsItem.Type?,
        phone: String?
    ) {
    }
}
