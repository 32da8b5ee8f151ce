package components

/** The upload task's name for [core.MercuryComponents]. */
typealias MercuryComponents = core.MercuryComponents
