/*
 * Serializable enum of five sort orders, encoded by constant name, so renaming breaks previously
 * serialized values.
 */
package ie.dalmetix.base.model.filter

import kotlinx.serialization.Serializable

@Serializable
enum class Sort {
    RECENT,
    NEWEST_OLDEST,
    OLDEST_NEWEST,
    AZ,
    ZA
}
