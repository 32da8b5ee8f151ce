package com.renvolia.framework.cast.v3

object CastSegmentFormats {
    /**
     * Declared var, so any caller can change these values at runtime.
     */
    var AAC = "aac"
    var AC3 = "ac3"
    var MP3 = "mp3"
    var TS = "ts"
    var TS_AAC = "ts_aac"
    var E_AC3 = "e-ac3"
    var FMP4 = "fmp4"
    var EXTRA_CC_HLS_SEGMENT_FORMAT = "CCHlsSegmentFormat"

    /**
     * The segment format a cast load gives an HLS stream whose extras name none: audio streams
     * carry AAC in transport stream segments.
     */
    var DEFAULT_HLS_SEGMENT_FORMAT = TS_AAC
}
