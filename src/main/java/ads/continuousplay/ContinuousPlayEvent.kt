package ads.continuousplay

import app.ads2.AdDetails
import ad.player.events.AdEvent2
import ad.player.events.AdEvent as AdEventData

/**
 * Simple class implementing [AdEventData] only extended with the property [ad]
 *
 * @property type the type of event described
 * @property extraAdData optional extra data
 * @property ad the ad on which the event happened
 * */

class ContinuousPlayEvent(override val type: AdEvent2, override val ad: AdDetails?, override val extraAdData: Map<String, Any>? = null): AdEventData
