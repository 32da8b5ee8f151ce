/*
 * Filter choices that FilterSort applies before sorting series and podcasts.
 */
package ie.dalmetix.base.model.filter

import kotlinx.serialization.Serializable

@Serializable
enum class Filter { SUBSCRIPTIONS, FREE, DOWNLOADED, LIKED, NONE }
