/*
 * Describes one player event: what happened, the playback state at that moment, the kind of
 * source, and an optional Bundle of extras read with the KEY_ constants. Every constructor field
 * except source defaults to UNKNOWN, so a caller only has to name what it knows. Each nested enum
 * numbers UNKNOWN as -1 and its other constants from 0 upward.
 */
package com.renvolia.framework.base.player

import android.os.Bundle

class AIMPlayerEvent(val source: Any, val event: PlayerEvent = PlayerEvent.UNKNOWN, val playbackState: PlaybackState = PlaybackState.UNKNOWN, val sourceType: SourceType = SourceType.UNKNOWN, val data: Bundle? = null) {

    companion object {
        const val KEY_PROGRESS = "progress"
        const val KEY_BUFFER_PROGRESS = "buffer_progress"
        const val KEY_AUDIO_SESSION_ID = "audio_session_id"
        const val KEY_META_DATA_TYPE = "metatdata_type"
        const val KEY_META_DATA_VALUE = "metadata_value"
        const val KEY_META_DATA_TITLE = "metadata_title"
        const val KEY_META_DATA = "metadata"
        const val KEY_META_DATA_DESCRIPTION = "metadata_description"
        const val KEY_META_DATA_COMMENT_FRAME_ID = "metadata_comment_frame_id"
        const val KEY_META_DATA_ID = "metadata_id"
        const val KEY_META_DATA_URL = "metadata_url"
        const val KEY_META_DATA_TEXT = "metadata_text"
        const val KEY_META_DATA_LANGUAGE = "metadata_language"
        const val KEY_ERROR_CODE = "error_code"
        const val KEY_ERROR_MESSAGE = "error_message"
        const val KEY_ERROR_DETAILED_MESSAGE = "error_detailed_message"
    }

    /**
     * A mutable copy of sourceType. Reassigning it leaves sourceType, which toString prints,
     * unchanged.
     */
    var type = sourceType

    /**
     * FIRST_QUARTILE to THIRD_QUARTILE line up with AIMPlayer.QUARTILE FIRST to THIRD.
     */
    enum class PlayerEvent(private val event: Int) {
        UNKNOWN(-1),
        PLAYBACK(0),
        ERROR(1),
        NEXT(2),
        PROGRESS(3),
        FIRST_QUARTILE(4),
        SECOND_QUARTILE(5),
        THIRD_QUARTILE(6),
        COMPLETE(7),
        PRE_ROLL_LOADING(8),
        PRE_ROLL_STARTED(9),
        PRE_ROLL_PLAYING(10),
        PRE_ROLL_PAUSED(11),
        PRE_ROLL_RESUMED(12),
        PRE_ROLL_STOPPED(13),
        PRE_ROLL_COMPLETE(14),
        PRE_ROLL_NO_FILL(15),
        PREVIOUS(16),
        METADATA(17),
        UNMUTE(18),
        MUTE(19),
        CHROMECAST_HIJACK(20),
        CAST_DEVICES_PRESENT(21),
        NO_CAST_DEVICES_PRESENT(22),
        CAST_DEVICE_CONNECTED(23),
        CAST_DEVICE_DISCONNECTED(24),
        NEW_AUDIO_SESSION_ID(25),
        AD_STARTED(26),
        AD_COMPLETE(27),
        TERMINAL_ERROR(28),
        WEARABLE_NOW_PLAYING_UPDATED(29),
        SEEK(30)
    }

    /**
     * Unlike the other nested enums, state is public, so callers can read the number; for example,
     * PLAYING.state is 3.
     */
    enum class PlaybackState(val state: Int) {
        UNKNOWN(-1),
        STOPPED(0),
        PAUSED(1),
        BUFFERING(2),
        PLAYING(3)
    }

    enum class MetaDataType(private val type: Int) {
        UNKNOWN(-1),
        PLAIN_TEXT(0),
        ICY(1),
        ID3(2),
        BUNDLE(3)
    }

    /**
     * Prints sourceType rather than the mutable type, and leaves out source.
     */
    override fun toString(): String = "AudioEvent : ${event.name}, SourceType : ${sourceType.name}, PlaybackState $playbackState, Data : $data"

}
