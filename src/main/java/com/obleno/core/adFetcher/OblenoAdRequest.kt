package com.obleno.core.adFetcher

/** The ad request's settings the AFR config names: the protocol of its server. */
class OblenoAdRequest {
    enum class HttpProtocol(val rawValue: String) {
        HTTP("http"),
        HTTPS("https")
    }
}
