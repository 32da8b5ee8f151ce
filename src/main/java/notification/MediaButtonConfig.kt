/*
 * Keeps a mutable list of media buttons and the compact-view indexes behind the
 * MediaButtonProvider interface, so callers can add or clear buttons before a notification is
 * built.
 */
package notification

import app.media.MediaButtonItem
import app.media.MediaButtonProvider

class MediaButtonConfig: MediaButtonProvider {

    val mediaButtons: ArrayList<MediaButtonItem> = arrayListOf()
    /**
     * Defaults to index 0, meaning only the first button is shown when the notification is
     * collapsed.
     */
    var compactViewMediaButtonIndexes: IntArray = intArrayOf(0)

    override fun addButton(name: String, action: String, imageResourceId: Int, layoutId: Int) {
        mediaButtons.add(
            MediaButton(name, action, imageResourceId, layoutId)
        )
    }

    override fun clearButtons() = mediaButtons.clear()

    /**
     * Returns the live list rather than a copy, so later addButton or clearButtons calls change
     * what earlier callers see.
     */
    override fun getButtons() = mediaButtons

    override fun getCompactViewButtonIndexes() = compactViewMediaButtonIndexes

}
