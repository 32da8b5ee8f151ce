package location

/**
 * The side that hands a request to a provider; the provider calls back here when it cannot serve
 * the request or while the user answers a settings dialog.
 */
interface LocationRequester {
    fun onProviderNotSupported(provider: LocationProvider)

    fun onPauseRequest()

    fun onResumeRequest()
}
