package ads.continuousplay

import app.ads2.AdDetails
import com.ad.core.adFetcher.model.Tracking
import ad.player.events.AdEvent2.ProgressEvent

internal class AdPositionTracker {

    /**
     * The positions to be marked off for the ad progress matching from the start of video with duration and ratio properties
     * By default these are [ProgressEvent.defaultPositions]
     */
    private var positions: List<ProgressEvent> = ProgressEvent.defaultPositions()

    /**
     * The last position reached by the ad, so far
     */
    private var currentPositionIndex = -1

    /**
     * Add the progress event positions to be marked off in relation to the playing head
     */
    internal fun addProgressPositions(ad: AdDetails, duration: Double) {
        val progress = ad.trackingEvents(Tracking.EventType.PROGRESS, Tracking.MetricType.LINEAR_AD_METRIC)
        if (progress.isEmpty())
            return

        val toAdd = progress.map { tracking ->
            tracking.offsetType()?.let { offset ->
                when (offset) {
                    is Tracking.Offset.Duration -> if (duration > 0)  ProgressEvent.ProgressPoint((offset).value.toDouble() / duration) else null
                    is Tracking.Offset.Percent -> ProgressEvent.ProgressPoint((offset).value.toDouble() / 100)
                    else -> null
                }
            }
        }.filterNotNull().filter { progressEvent ->
            progressEvent !is ProgressEvent.ProgressPoint || (progressEvent.position in 0.0..1.0)
        }

        val merged = positions.toMutableList()
        merged.addAll(toAdd)
        // Merging through a hash set removes duplicates of default positions, then sorting by fire
        // point keeps index order equal to playback order.
        positions = merged.toHashSet().sortedWith(Comparator { first, second -> first.whenToFire().compareTo(second.whenToFire()) })
    }

    /**
     * Reset state
     */
    internal fun cleanup() {
        positions = ProgressEvent.defaultPositions()
        currentPositionIndex = -1
    }

    /**
     * Get all the quartiles that have not been fired so far and may need to be fired based on the new progress event identifier received
     * but which are earlier in time than that one
     *
     * @param newPosition the new position reached in the playing ad
     *
     * @return positions earlier in time
     */
    internal fun newPositionReached(newPosition: ProgressEvent) : List<ProgressEvent>? {
        val tentativeCurrentIndex = positions.indexOfFirst { position -> position == newPosition }
        if (tentativeCurrentIndex != -1 && currentPositionIndex < tentativeCurrentIndex) {
            // The returned sublist includes every skipped earlier position plus the reached one,
            // so none is reported twice or lost.
            return positions.subList(currentPositionIndex + 1, tentativeCurrentIndex + 1).also {
                currentPositionIndex = tentativeCurrentIndex
            }
        }
        return null
    }

    /**
     * Get all the quartiles that have not been fired so far and may need to be fired based on the new time point during playback
     *
     * @param newPlayHead normalized playhead position on the timeline, 0 beginning of video, 1 end of video
     * @return positions earlier in time
     */
    internal fun playHeadChanged(newPlayHead: Double): List<ProgressEvent>? {
        // A playhead at or behind the last fired point yields nothing, so seeking back never
        // re-fires positions.
        if (currentPositionIndex >= 0 && newPlayHead <= positions[currentPositionIndex].whenToFire()) {
            return null
        }
        val tentativeCurrentIndex = currentPositionIndex
        // Every position whose fire point has been passed is consumed in one step, e.g. jumping
        // from 0.1 to 0.8 returns first quartile, midpoint and third quartile together.
        for (tentativeNextPosition in positions.drop(currentPositionIndex + 1)) {
            if (tentativeNextPosition.whenToFire() > newPlayHead) {
                break
            }
            currentPositionIndex += 1
        }
        return if (tentativeCurrentIndex != currentPositionIndex)
            positions.subList(tentativeCurrentIndex + 1, currentPositionIndex + 1)
        else null
    }
}
