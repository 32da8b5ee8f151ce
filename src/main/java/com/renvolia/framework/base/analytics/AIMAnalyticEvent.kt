/*
 * Describes one analytic event to be recorded: an AnalyticEventType that supplies the event name,
 * an optional page class, and placeholder values filled in through putValue. Event lists the
 * built-in event types, each mapped to a fixed lowercase name. PlaceHolder lists tokens wrapped in
 * '#' that stand for values known only at runtime. Callers build an instance, chain putValue calls
 * to attach a value to each placeholder they know, and may fill additionalParameters with free
 * string keys. eventType accepts any AnalyticEventType, not only members of Event.
 */
package com.renvolia.framework.base.analytics

import app.analytics4.AnalyticEventType
import app.analytics4.AnalyticPlaceHolder
import java.util.HashMap

/**
 * An [AIMAnalyticEvent] is used whenever an analytic event needs to be recorded.
 * All analytic events are defined in the [Event] enumerator.
 *
 * @property eventType the [AIMAnalyticEvent.Event] this instance represents.
 * @property page the class of the page the event relates to.
 */
class AIMAnalyticEvent(var eventType: AnalyticEventType, var page: Class<*>? = null) {
    /**
     * Each constant overrides eventName, and the constant name and the recorded name can differ,
     * so match recorded data by the string rather than by the constant.
     */
    enum class Event : AnalyticEventType {
        /**
         * Opening and closing the application are recorded as session_start and session_stop, not
         * under their constant names.
         */
        OPEN_APPLICATION {
            override val eventName = "session_start"
        },
        CLOSE_APPLICATION {
            override val eventName = "session_stop"
        },
        LOCATION_ENABLED {
            override val eventName = "location_enabled"
        },
        /**
         * Stream, podcast and YouTube video playback each use the same five steps: start, pause,
         * resume, stop and error.
         */
        STREAM_START {
            override val eventName = "stream_start"
        },
        STREAM_PAUSE {
            override val eventName = "stream_pause"
        },
        STREAM_RESUME {
            override val eventName = "stream_resume"
        },
        STREAM_STOP {
            override val eventName = "stream_stop"
        },
        STREAM_ERROR {
            override val eventName = "stream_error"
        },
        PODCAST_START {
            override val eventName = "podcast_start"
        },
        PODCAST_PAUSE {
            override val eventName = "podcast_pause"
        },
        PODCAST_RESUME {
            override val eventName = "podcast_resume"
        },
        PODCAST_STOP {
            override val eventName = "podcast_stop"
        },
        PODCAST_ERROR {
            override val eventName = "podcast_error"
        },
        YOUTUBE_VIDEO_START {
            override val eventName = "youtube_video_start"
        },
        YOUTUBE_VIDEO_PAUSE {
            override val eventName = "youtube_video_pause"
        },
        YOUTUBE_VIDEO_RESUME {
            override val eventName = "youtube_video_resume"
        },
        YOUTUBE_VIDEO_STOP {
            override val eventName = "youtube_video_stop"
        },
        YOUTUBE_VIDEO_ERROR {
            override val eventName = "youtube_video_error"
        },
        /**
         * Recorded as screen_view, not page_view.
         */
        PAGE_VIEW {
            override val eventName = "screen_view"
        },
        /**
         * The ITEM part of the constant name is dropped from the recorded name, which gives
         * podcast_download_started and podcast_download_complete.
         */
        PODCAST_ITEM_DOWNLOAD_STARTED {
            override val eventName = "podcast_download_started"
        },
        PODCAST_ITEM_DOWNLOAD_COMPLETE {
            override val eventName = "podcast_download_complete"
        },
        NETWORK_CONNECTION_CHANGE {
            override val eventName = "network_connection_changed"
        },
        CAR_DIRECTORY_NAVIGATION {
            override val eventName = "car_directory_navigation"
        },
        CAR_DIRECTORY_ITEM_SELECTED {
            override val eventName = "car_directory_item_selected"
        },
        CHROMECAST_SESSION_START {
            override val eventName = "chromecast_session_start"
        },
        CHROMECAST_SESSION_END {
            override val eventName = "chromecast_session_end"
        },
        ALARM_SET {
            override val eventName = "alarm_set"
        },
        /**
         * Pre-roll names gain an _ad_ part, so PRE_ROLL_START becomes preroll_ad_start; the OD
         * variants put _od_ before that part.
         */
        PRE_ROLL_START {
            override val eventName = "preroll_ad_start"
        },
        PRE_ROLL_COMPLETE {
            override val eventName = "preroll_ad_complete"
        },
        PRE_ROLL_NO_FILL {
            override val eventName = "preroll_ad_no_fill"
        },
        PRE_ROLL_OD_START {
            override val eventName = "preroll_od_ad_start"
        },
        PRE_ROLL_OD_COMPLETE {
            override val eventName = "preroll_od_ad_complete"
        },
        PRE_ROLL_OD_NO_FILL {
            override val eventName = "preroll_od_ad_no_fill"
        },
        LOGIN {
            override val eventName = "login"
        },
        SIGN_UP {
            override val eventName = "sign_up"
        },
        /**
         * These two are paired outcomes for sending an ad impression: ad_impression_sent and
         * ad_impression_send_failed.
         */
        AD_IMPRESSION_SENT {
            override val eventName = "ad_impression_sent"
        },
        AD_IMPRESSION_SEND_FAILED {
            override val eventName = "ad_impression_send_failed"
        }
    }
    /**
     * A [PlaceHolder] is a string sequence that is replaced with a runtime value.
     */
    enum class PlaceHolder : AnalyticPlaceHolder {
        /**
         * Each token is its constant name wrapped in '#', such as #APP_NAME# for APP_NAME, with
         * LOCALE_LANG as the one exception.
         */
        APP_PACKAGE_NAME {
            override val placeHolderName = "#APP_PACKAGE_NAME#"
        },
        SCREEN_NAME {
            override val placeHolderName = "#SCREEN_NAME#"
        },
        APP_NAME {
            override val placeHolderName = "#APP_NAME#"
        },
        VERSION_NUMBER {
            override val placeHolderName = "#VERSION_NUMBER#"
        },

        NOW_PLAYING_STATION_ID {
            override val placeHolderName = "#NOW_PLAYING_STATION_ID#"
        },
        NOW_PLAYING_STATION_NAME {
            override val placeHolderName = "#NOW_PLAYING_STATION_NAME#"
        },
        AUDIO_ROUTE {
            override val placeHolderName = "#AUDIO_ROUTE#"
        },
        /**
         * Listening durations come in a per-play form and a total form for both streams and
         * podcasts, plus a minutes form of the total.
         */
        STREAM_LISTENING_DURATION {
            override val placeHolderName = "#STREAM_LISTENING_DURATION#"
        },
        STREAM_TOTAL_LISTENING_DURATION {
            override val placeHolderName = "#STREAM_TOTAL_LISTENING_DURATION#"
        },
        STREAM_TOTAL_LISTENING_DURATION_MINUTES {
            override val placeHolderName = "#STREAM_TOTAL_LISTENING_DURATION_MINUTES#"
        },

        NOW_PLAYING_PODCAST_ID {
            override val placeHolderName = "#NOW_PLAYING_PODCAST_ID#"
        },
        NOW_PLAYING_PODCAST_TITLE {
            override val placeHolderName = "#NOW_PLAYING_PODCAST_TITLE#"
        },
        PODCAST_LISTENING_DURATION {
            override val placeHolderName = "#PODCAST_LISTENING_DURATION#"
        },
        PODCAST_TOTAL_LISTENING_DURATION {
            override val placeHolderName = "#PODCAST_TOTAL_LISTENING_DURATION#"
        },
        PODCAST_TOTAL_LISTENING_DURATION_MINUTES {
            override val placeHolderName = "#PODCAST_TOTAL_LISTENING_DURATION_MINUTES#"
        },

        PODCAST_POSITION {
            override val placeHolderName = "#PODCAST_POSITION#"
        },
        PODCAST_DURATION {
            override val placeHolderName = "#PODCAST_DURATION#"
        },
        /**
         * This shares its name with the Event constant LOCATION_ENABLED, but the two sit in
         * different enums and do not clash: this one is a token, the other an event name.
         */
        LOCATION_ENABLED {
            override val placeHolderName = "#LOCATION_ENABLED#"
        },
        NETWORK_CONNECTION_TYPE {
            override val placeHolderName = "#NETWORK_CONNECTION_TYPE#"
        },
        NETWORK_CARRIER_NAME {
            override val placeHolderName = "#NETWORK_CARRIER_NAME#"
        },
        PLATFORM {
            override val placeHolderName = "#PLATFORM#"
        },
        ERROR_DESCRIPTION {
            override val placeHolderName = "#ERROR_DESCRIPTION#"
        },
        CHROMECAST_CONNECTION_NAME {
            override val placeHolderName = "#CHROMECAST_CONNECTION_NAME#"
        },
        CAR_DIRECTORY_NAME {
            override val placeHolderName = "#CAR_DIRECTORY_NAME#"
        },
        CAR_PLATFORM {
            override val placeHolderName = "#CAR_PLATFORM#"
        },
        CAR_ITEM_NAME {
            override val placeHolderName = "#CAR_ITEM_NAME#"
        },

        /**
         * The YouTube durations put TOTAL before VIDEO, unlike the stream and podcast names.
         */
        YOUTUBE_TOTAL_VIDEO_LISTENING_DURATION {
            override val placeHolderName = "#YOUTUBE_TOTAL_VIDEO_LISTENING_DURATION#"
        },
        YOUTUBE_VIDEO_LISTENING_DURATION {
            override val placeHolderName = "#YOUTUBE_VIDEO_LISTENING_DURATION#"
        },
        YOUTUBE_VIDEO_TITLE {
            override val placeHolderName = "#YOUTUBE_VIDEO_TITLE#"
        },
        ALARM_STATE {
            override val placeHolderName = "#ALARM_STATE#"
        },
        AD_ID {
            override val placeHolderName = "#AD_ID#"
        },
        AD_TITLE {
            override val placeHolderName = "#AD_TITLE#"
        },
        AD_DURATION {
            override val placeHolderName = "#AD_DURATION#"
        },
        DEVICE_ID {
            override val placeHolderName = "#DEVICE_ID#"
        },
        DEVICE_MANUFACTURER {
            override val placeHolderName = "#DEVICE_MANUFACTURER#"
        },
        DEVICE_MODEL {
            override val placeHolderName = "#DEVICE_MODEL#"
        },
        DEVICE_OS_VERSION {
            override val placeHolderName = "#DEVICE_OS_VERSION#"
        },
        DEVICE_TIMEZONE {
            override val placeHolderName = "#DEVICE_TIMEZONE#"
        },
        TIMESTAMP {
            override val placeHolderName = "#TIMESTAMP#"
        },
        LAT {
            override val placeHolderName = "#LAT#"
        },
        LON {
            override val placeHolderName = "#LON#"
        },
        /**
         * The constant is LOCALE_LANG but its token is #LOCALE_LANGUAGE#, so any text replacement
         * must search for the token, not the constant name.
         */
        LOCALE_LANG {
            override val placeHolderName = "#LOCALE_LANGUAGE#"
        },
        LOCALE_COUNTRY {
            override val placeHolderName = "#LOCALE_COUNTRY#"
        },
        NETWORK_CARRIER_COUNTRY_CODE {
            override val placeHolderName = "#NETWORK_CARRIER_COUNTRY_CODE#"
        }
    }

    // our values which might be inserted into the event
    var values: HashMap<AnalyticPlaceHolder, String> = HashMap()
    /**
     * Holds free-form string keys apart from the placeholder values; no method in this class
     * writes to it, so callers assign to it directly.
     */
    var additionalParameters: HashMap<String, String> = HashMap()

    /**
     * Method to put a key-value pair into the AIMAnalyticEvent
     */
    fun putValue(key: AnalyticPlaceHolder, value: String): AIMAnalyticEvent {
        // A key that is already present is overwritten, so the last value put for a placeholder
        // wins.
        values[key] = value
        // Returning this allows chaining, for example putValue(PlaceHolder.SCREEN_NAME,
        // "Home").putValue(PlaceHolder.PLATFORM, "android").
        return this
    }
}
