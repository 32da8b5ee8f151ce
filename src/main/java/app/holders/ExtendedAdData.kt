package app.holders

import com.ad.core.companion.CompanionResourceType
import vast.Companion
import vast.CreativeData

/**
 * The follow-up an interactive ad's speech event builds: no media of its own, its id in
 * [xmlContent] and the URI-encoded interactivity events in [jsonContent] (read back as the ad
 * parameters), with the companion of the ad it follows.
 */
class ExtendedAdData(
    val xmlContent: String,
    val jsonContent: String?,
    companionResource: String?,
    companionType: CompanionResourceType?,
    selectedCompanionVast: Companion?,
    selectedCreativeForCompanion: CreativeData?,
    hasFoundCompanion: Boolean,
    allCompanions: List<Any?>
) : ExtendedAd(
    xmlContent, null, jsonContent, companionResource, companionType, selectedCompanionVast,
    selectedCreativeForCompanion, hasFoundCompanion, allCompanions
)
