package ads

/**
 * One ad announced in a live stream's metadata (`adwData=`): its length in seconds, its id, the
 * companion zone id, the ad context's URL and raw text, and whether the ad is interactive.
 * The stream's ad-break callbacks read the id as [adId] and the companion zone as [zoneId].
 */
data class AdItem(
    val duration: Double,
    val id: String? = null,
    val companionId: String? = null,
    val adContextUrl: String? = null,
    val encodedAdContext: String? = null,
    val isDalteRen: Boolean = false,
    val zoneId: String? = null
) {
    val adId: String?
        get() = id

    /** The ad context's URL, under the name the ad-break callback hands it on by. */
    val adBreakId: String?
        get() = adContextUrl

    val hasCompanion: Boolean
        get() = companionId != null
}
