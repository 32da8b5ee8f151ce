package com.obleno.datacollector.config

/** The data collector's tracking endpoint part of the ZC config; the interval between fixes is in seconds. */
data class ConfigTracking(
    val enabled: Boolean = true,
    val dataFormat: DataFormatEnum = DataFormatEnum.JSON,
    val interval: Double = 60.0
)
