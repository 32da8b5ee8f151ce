package ads2

/**
 * What is stored for one advert between loads: its id, when it last loaded and every load time,
 * in epoch milliseconds.
 */
class AdvertLoadRecord {
    var adId: String? = null
    var lastLoadedMs: Long? = null
    var loadTimesMs: ArrayList<Long>? = null
}
