package com.renvolia.framework.player

import com.renvolia.framework.base.player.SourceType

/**
 * Has no error image: the base gets null for the error image URL and resource.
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
        null,
        null,
        theTitle,
        theDescription,
        theDuration,
    serviceCanBeSkipped
    )
