package adstreaming

import ad.playback.Player

/**
 * The settings of an ad stream manager: the player its stream plays on (the manager hands the
 * stream's URL to its `load`).
 */
class AdStreamConfig private constructor(val listener: Player?) {

    class Builder {
        var listener: Player? = null

        fun build(): AdStreamConfig = AdStreamConfig(listener)
    }
}
