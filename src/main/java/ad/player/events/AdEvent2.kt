/*
 * Defines a closed hierarchy of ad player events, each carrying a string value and split into
 * lifecycle, playback and progress groups. Playback and progress events convert to
 * Tracking.EventType; progress events also give the fraction of the ad's duration at which they
 * fire, from six fixed objects or an arbitrary ProgressPoint.
 */
package ad.player.events

import com.ad.core.adFetcher.model.Tracking

sealed class AdEvent2(val value: String) {
    sealed class AdLifecycleEvent(value: String) : AdEvent2(value)

    sealed class PlaybackEvent(value: String) : AdEvent2(value) {
        /**
         * Only skip, not-used, pause and resume map to a tracking type; every other playback event
         * yields null.
         */
        internal fun toTrackingEvent(): Tracking.EventType? =
            when (this) {
                is DidSkip -> Tracking.EventType.SKIP
                is NotUsed -> Tracking.EventType.NOT_USED
                is DidPausePlaying -> Tracking.EventType.PAUSE
                is DidResumePlaying -> Tracking.EventType.RESUME
                else -> null
            }
    }

    sealed class ProgressEvent(value: String) : AdEvent2(value) {
        companion object {
            /**
             * Returns the six fixed points in firing order, at fractions -1, 0, 0.25, 0.5, 0.75
             * and 1; no ProgressPoint is included.
             */
            fun defaultPositions(): List<ProgressEvent> =
                listOf(
                    Loaded,
                    Start,
                    FirstQuartile,
                    Midpoint,
                    ThirdQuartile,
                    CompleteProgress,
                )
        }

        /**
         * Every instance shares the value "progress"; equality and the firing fraction come from
         * position, so ProgressPoint(0.1) fires at a tenth of the duration.
         */
        data class ProgressPoint(val position: Double) : ProgressEvent("progress") {
            override fun toString(): String = "Progress(position=$position)"
        }

        /**
         * False only for ProgressPoint and true for the six fixed objects.
         */
        internal val isDefault: Boolean
            get() = this !is ProgressPoint

        // Fraction of the ad's duration at which the event fires; -1 means on load.
        internal fun whenToFire(): Double =
            when (this) {
                Loaded -> -1.0
                Start -> 0.0
                FirstQuartile -> 0.25
                Midpoint -> 0.5
                ThirdQuartile -> 0.75
                CompleteProgress -> 1.0
                is ProgressPoint -> position
            }

        /**
         * Exhaustive over the sealed class, so a new ProgressEvent subtype fails to compile until
         * it is added here and in whenToFire.
         */
        internal fun toTrackingEvent(): Tracking.EventType =
            when (this) {
                is Loaded -> Tracking.EventType.LOADED
                is Start -> Tracking.EventType.START
                is FirstQuartile -> Tracking.EventType.FIRST_QUARTILE
                is Midpoint -> Tracking.EventType.MIDPOINT
                is ThirdQuartile -> Tracking.EventType.THIRD_QUARTILE
                is CompleteProgress -> Tracking.EventType.COMPLETE
                is ProgressPoint -> Tracking.EventType.PROGRESS
            }
    }
}
