/*
 * Holds one notification media button: a display name, an optional action string and an icon
 * resource, exposed through MediaButtonItem.
 */
package notification

import app.media.MediaButtonItem
import app.resources5.LayoutIds

class MediaButton(
    var buttonName: String,
    var buttonAction: String?,
    var buttonImageResourceId: Int
) : MediaButtonItem {

    var layoutId: Int = LayoutIds.media_button

    /**
     * Requires a non-null action and replaces the default layout id after the primary constructor
     * has run.
     */
    constructor(name: String, action: String, imageResourceId: Int, layoutId: Int) :
        this(name, action, imageResourceId) {
        this.layoutId = layoutId
    }

    override fun getAction() = buttonAction

    override fun getImageResourceId() = buttonImageResourceId

    override fun getName() = buttonName
}
