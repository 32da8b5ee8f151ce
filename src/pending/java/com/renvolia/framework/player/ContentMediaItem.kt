package com.renvolia.framework.player

import com.renvolia.framework.base.player.SourceType

/**
 * Passes null for the two slots after the title, so the base never gets those values from here.
 */
class ContentMediaItem(
        override var theId: String? = null,
        override var theImageUrl: String? = null,
        override var theTitle: String? = null,
        override var theDescription: String? = null,
        override var theDuration: Long? = -1,
        override var serviceCanBeSkipped: Boolean = false,
        var contentSourceType: SourceType
) :
    MediaService(
        theId,
        theImageUrl,
        theTitle,
        null,
        null,
        theDescription,
        theDuration,
    serviceCanBeSkipped
    )
