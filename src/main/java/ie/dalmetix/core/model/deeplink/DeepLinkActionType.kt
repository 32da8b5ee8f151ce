/*
 * Lists the deep link kinds, each with a fixed integer. fromInt returns the matching constant, or
 * null for an unknown number.
 */
package ie.dalmetix.core.model.deeplink

/**
 * Type of deep link
 */
enum class DeepLinkActionType(val value: Int) {
    STATION(0),
    RADIO(1),
    PODCASTS(2),
    MUSIC(3),
    LIBRARY(4),
    APP_LISTING(5),
    WEB(6),
    SHOW(7),
    ARTICLE(8),
    SERIES(9),
    NONE(10),
    PUBLISHER(11);

    companion object {
        fun fromInt(value: Int) = values().firstOrNull { it.value == value }
    }
}
