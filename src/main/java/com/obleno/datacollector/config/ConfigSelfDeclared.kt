package com.obleno.datacollector.config

/** The data collector's self-declared endpoint part of the ZC config. */
data class ConfigSelfDeclared(
    val enabled: Boolean = true,
    val dataFormat: DataFormatEnum = DataFormatEnum.JSON
)
