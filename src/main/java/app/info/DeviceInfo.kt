/*
 * Holds device properties, all as strings, and renders them in toString as a "Device Info:" header
 * followed by one quoted name='value' line per field.
 */
package app.info

class DeviceInfo(
    val manufacturer: String,
    val brand: String,
    val model: String,
    val api_level: String,
    val resolution: String,
    val size: String,
    val density: String,
    val maxHeapSize: String
) {
    override fun toString(): String {
        return "Device Info:\nmanufacturer='" + manufacturer + "'\nbrand='" + brand + "'\nmodel='" + model +
                "'\napi_level='" + api_level + "'\nresolution='" + resolution +
                "'\nsize='" + size + "'\ndensity='" +
                density + "'\nmaxHeapSize='" + maxHeapSize + "'"
    }
}
