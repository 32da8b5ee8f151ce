package callback

import ad.manager.AdManager

/** The result of [adrequest.AdRequestHandler.requestAds]: the ad manager made, or the error. */
typealias ComposableFunction = (AdManager?, Error?) -> Unit
