/*
 * Models one VAST tracking entry: its value, an event name, an optional offset string and the raw
 * XML. eventType maps the event name onto EventType through the camel-case strings from
 * toStringValue. offsetType reads the offset first as a duration and then as a percent, and wraps
 * the number in the matching Offset subclass so callers know its unit.
 */
package com.ad.core.adFetcher.model

import com.ad.core.utils.common.extension.parseToDurationInDouble
import com.ad.core.utils.common.extension.parseToPercentInDouble
import vast.XmlStringProvider

data class Tracking @JvmOverloads constructor(
    var value:String ="",
    var event:String? = null,
    var offset:String? = null,
    override var xmlString: String?=null
): XmlStringProvider{

    enum class EventType {
        UNKNOWN, MUTE, UNMUTE, PAUSE, RESUME, REWIND, SKIP, PLAYER_EXPAND, PLAYER_COLLAPSE,
        NOT_USED, LOADED, START, FIRST_QUARTILE, MIDPOINT, THIRD_QUARTILE, COMPLETE, PROGRESS,
        CLOSE_LINEAR, CREATIVE_VIEW, ACCEPT_INVITATION, AD_EXPAND, AD_COLLAPSE, MINIMIZE, CLOSE,
        OVERLAY_VIEW_DURATION, OTHER_AD_INTERACTION;

        /**
         * eventType matches against these strings, so editing one changes which event names parse
         * to that constant.
         */
        fun toStringValue(): String {
            return when (this) {
                UNKNOWN -> "unknown"
                MUTE -> "mute"
                UNMUTE -> "unmute"
                PAUSE -> "pause"
                RESUME -> "resume"
                REWIND -> "rewind"
                SKIP -> "skip"
                PLAYER_EXPAND -> "playerExpand"
                PLAYER_COLLAPSE -> "playerCollapse"
                NOT_USED -> "notUsed"
                LOADED -> "loaded"
                START -> "start"
                FIRST_QUARTILE -> "firstQuartile"
                MIDPOINT -> "midpoint"
                THIRD_QUARTILE -> "thirdQuartile"
                COMPLETE -> "complete"
                PROGRESS -> "progress"
                CLOSE_LINEAR -> "closeLinear"
                CREATIVE_VIEW -> "creativeView"
                ACCEPT_INVITATION -> "acceptInvitation"
                AD_EXPAND -> "adExpand"
                AD_COLLAPSE -> "adCollapse"
                MINIMIZE -> "minimize"
                CLOSE -> "close"
                OVERLAY_VIEW_DURATION -> "overlayViewDuration"
                OTHER_AD_INTERACTION -> "otherAdInteraction"
            }
        }
    }

    /**
     * The subclass records which parser accepted the offset; value is the number exactly as that
     * parser returned it.
     */
    sealed class Offset(var value: Double) {
        class Percent(value: Double) : Offset(value)
        class Duration(value: Double) : Offset(value)
    }

    enum class MetricType(val rawValue: String) {
        LINEAR_AD_METRIC("linear"), NONLINEAR_AD_METRIC("nonLinear"), COMPANION_AD_METRIC("companion")
    }

    /**
     * Matches ignoring case but without trimming, so "FirstQuartile" gives FIRST_QUARTILE; a null
     * or unmatched event gives null.
     */
    fun eventType(): EventType? = event?.let { EventType.values().find { eventType -> eventType.toStringValue().equals(it, true) } }

    fun offsetType(): Offset? {
        offset?.let {
            val offsetTimeDouble = it.parseToDurationInDouble()
            // Duration wins, so a string the duration parser accepts never reaches the percent
            // parser; a null offset, or both parsers failing, gives null.
            if (offsetTimeDouble != null) return Offset.Duration(offsetTimeDouble) else {
                val percent = it.parseToPercentInDouble()
                if (percent != null) return Offset.Percent(percent)
            }
        }
        return null
    }

}
