package com.ad.core.macro

/**
 * Values of the [SERVERSIDE] macro: who sends the request to the ad server.
 */
enum class ServerSide(val rawValue: Int) {
    CLIENT(0),
    SERVER_ON_ITS_OWN_BEHALF(1),
    SERVER_ON_BEHALF_OF_A_CLIENT(2)
}
