package com.obleno.cylalix.events

import com.iab.omid.library.adswizz.adsession.media.InteractionType
import app.cylalix.CylalixTracker

/**
 * Hands [interactionType] to the interaction handling of [CylalixTracker].
 */
class InteractionEvent(
    private val tracker: CylalixTracker,
    private val interactionType: InteractionType
) {

    operator fun invoke() {
        // The tracker decides what to do with the interaction; this class only carries the type to
        // it.
        tracker.processInteractionType(interactionType)
    }
}
