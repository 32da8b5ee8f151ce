/*
 * Maps a nullable NetworkState to the InternetConnectionType that gets reported. Cellular
 * connections are refined by their Android TelephonyManager network type code. Both Wi-Fi states
 * become WIFI. The unknown state and null both become UNKNOWN. The cellular fallback and any
 * cellular code not listed become the generic CELLULAR.
 */
package connection.model

import android.telephony.TelephonyManager
import com.ad.core.utils.phone.InternetConnectionType

internal fun NetworkState?.toInternetConnectionType(): InternetConnectionType =
    when (this) {
        NetworkState.CellularFallback -> InternetConnectionType.CELLULAR
        is NetworkState.CellularConnection -> {
            // The code comes from the CellularConnection payload. For example, NETWORK_TYPE_LTE
            // yields CEL_4G, NETWORK_TYPE_HSPAP yields CEL_3_75G and NETWORK_TYPE_NR yields
            // CEL_5G.
            when (this.networkTypeCode) {
                TelephonyManager.NETWORK_TYPE_CDMA,
                TelephonyManager.NETWORK_TYPE_GSM -> InternetConnectionType.CEL_2G

                TelephonyManager.NETWORK_TYPE_GPRS,
                TelephonyManager.NETWORK_TYPE_1xRTT,
                TelephonyManager.NETWORK_TYPE_IDEN -> InternetConnectionType.CEL_2_5G
                TelephonyManager.NETWORK_TYPE_EDGE -> InternetConnectionType.CEL_2_75G

                TelephonyManager.NETWORK_TYPE_UMTS,
                TelephonyManager.NETWORK_TYPE_TD_SCDMA -> InternetConnectionType.CEL_3G

                TelephonyManager.NETWORK_TYPE_EVDO_0,
                TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_HSPA -> InternetConnectionType.CEL_3_5G

                TelephonyManager.NETWORK_TYPE_EVDO_A -> InternetConnectionType.CEL_3_55G

                TelephonyManager.NETWORK_TYPE_EVDO_B -> InternetConnectionType.CEL_3_6G

                TelephonyManager.NETWORK_TYPE_LTE -> InternetConnectionType.CEL_4G
                TelephonyManager.NETWORK_TYPE_HSPAP -> InternetConnectionType.CEL_3_75G

                TelephonyManager.NETWORK_TYPE_NR -> InternetConnectionType.CEL_5G
                // EHRPD and IWLAN are named here, but they give the same generic CELLULAR as the
                // else branch.
                TelephonyManager.NETWORK_TYPE_EHRPD,
                TelephonyManager.NETWORK_TYPE_IWLAN -> InternetConnectionType.CELLULAR

                else -> InternetConnectionType.CELLULAR
            }
        }
        NetworkState.UnknownConnection -> InternetConnectionType.UNKNOWN
        NetworkState.WifiFallback,
        is NetworkState.WifiConnectionWithFullDetails -> InternetConnectionType.WIFI
        // Null is a branch of the when, so a receiver with no state gives UNKNOWN instead of
        // throwing.
        null -> InternetConnectionType.UNKNOWN
    }
