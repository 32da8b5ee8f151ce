package com.obleno.datacollector.config

/** The data collector's polling endpoint part of the ZC config; the intervals are in seconds. */
data class ConfigPolling(
    @JvmField val enabled: Boolean = true,
    @JvmField val dataFormat: DataFormatEnum = DataFormatEnum.JSON,
    @JvmField val insideAdBreakInterval: Double = 5.0,
    @JvmField val outsideAdBreakInterval: Double = 60.0
)
