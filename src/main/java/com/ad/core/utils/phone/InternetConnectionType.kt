package com.ad.core.utils.phone

/**
 * The kind of connection the device is on, as the ad SDK grades it when it picks a media file:
 * the typical download speed of that connection in kbit/s (compared with a media file's bitrate)
 * and the largest video resolution (the frame's smaller side, in pixels) it plays smoothly.
 */
enum class InternetConnectionType(val averageDownloadSpeed: Int, val preferredVideoResolution: Int) {
    UNKNOWN(400, 360),
    WIFI(20000, 1080),
    CELLULAR(400, 360),
    CEL_2G(10, 144),
    CEL_2_5G(50, 144),
    CEL_2_75G(200, 240),
    CEL_3G(400, 360),
    CEL_3_5G(1500, 480),
    CEL_3_55G(1800, 480),
    CEL_3_6G(2400, 480),
    CEL_3_75G(5000, 720),
    CEL_4G(15000, 1080),
    CEL_5G(50000, 1080)
}
