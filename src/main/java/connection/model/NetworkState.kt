/*
 * Closed set of connection states, from detailed Wi-Fi and coded cellular to fallbacks and
 * unknown, that the mapper turns into a connection type.
 */
package connection.model

sealed class NetworkState {
    object UnknownConnection : NetworkState()
    data class WifiConnectionWithFullDetails(
        val id: Int,
        val wifiState: String,
        val ssid: String
    ) : NetworkState()

    data class CellularConnection(val networkTypeCode: Int) : NetworkState()
    object WifiFallback : NetworkState()
    object CellularFallback : NetworkState()
}
