package com.obleno.datacollector.config

/**
 * The data collector's dynamic endpoint part of the ZC config: a sensor window of [collectionDuration]
 * seconds opens every [collectionInterval] seconds; each sensor is sampled at its frequency in Hz, and
 * not at all at 0.
 */
data class ConfigDynamic(
    val enabled: Boolean = true,
    val dataFormat: DataFormatEnum = DataFormatEnum.JSON,
    val collectionInterval: Double = 60.0,
    val collectionDuration: Double = 10.0,
    val accelerometer: ConfigSensor = ConfigSensor(),
    val gyroscope: ConfigSensor = ConfigSensor()
) {
    data class ConfigSensor(val frequency: Int = 0)
}
