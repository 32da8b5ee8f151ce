package com.obleno.datacollector.config

/** The data collector's profile endpoint part of the ZC config. */
data class ConfigProfile(
    val enabled: Boolean = true,
    val dataFormat: DataFormatEnum = DataFormatEnum.JSON
)
