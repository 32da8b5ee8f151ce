package com.obleno.omsdk.events

import com.iab.omid.library.adswizz.adsession.media.InteractionType
import app.omsdk.OmsdkTracker

/**
 * Hands [interactionType] to the interaction handling of [OmsdkTracker].
 */
class InteractionEvent(
    private val tracker: OmsdkTracker,
    private val interactionType: InteractionType
) {

    operator fun invoke() {
        // The tracker decides what to do with the interaction; this class only carries the type to
        // it.
        tracker.processInteractionType(interactionType)
    }
}
