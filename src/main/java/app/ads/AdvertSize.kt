package app.ads

/**
 * One size, in dp, an advert slot accepts.
 */
data class AdvertSize(val width: Int, val height: Int)
