/*
 * Serializable enum of three filter types; kotlinx serialization encodes constants by name, so
 * renaming one changes stored data.
 */
package ie.dalmetix.base.model.filter

import kotlinx.serialization.Serializable

@Serializable
enum class FilterType {

    PLAYLIST,
    EPISODE,
    SERIES
}
