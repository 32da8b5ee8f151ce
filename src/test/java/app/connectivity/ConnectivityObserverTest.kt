/*
 * Starts the SDK core with the app context and the network-state permission, and finds the network
 * callback that its start registered with the shadow ConnectivityManager. The test then calls that
 * callback directly with capability changes and losses, and reads the core's network state after
 * each call.
 */
package app.connectivity

import android.Manifest
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import app.ads.player.AppContextHolder
import app.manager.CoreManager
import connection.model.NetworkState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The SDK core's view of the connection, as its start registers it: the network in use follows
 * the system's network callbacks (through the SDK's own callbacks, `com.obleno.core.provider`).
 */
@RunWith(RobolectricTestRunner::class)
class ConnectivityObserverTest {

    @After
    fun tearDown() {
        // Shuts the core down and clears the context holder, so a later test starts the core
        // afresh.
        CoreManager.cleanup()
        AppContextHolder.context = null
    }

    private fun capabilities(transport: Int): NetworkCapabilities =
        ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(transport) }

    @Test
    fun theNetworkInUseFollowsItsCapabilitiesAndIsDroppedOnlyWhenItIsTheOneLost() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Granted before initialize, because registering a network callback requires
        // ACCESS_NETWORK_STATE.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        AppContextHolder.context = app
        CoreManager.initialize("player")
        // single() fails if no callback, or more than one, comes from that package, so this also
        // checks that exactly one was registered.
        val callback = shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks
            .single { it.javaClass.name.startsWith("connectivity.monitor.") }
        val cellular = ShadowNetwork.newInstance(1)
        val other = ShadowNetwork.newInstance(2)

        callback.onCapabilitiesChanged(cellular, capabilities(NetworkCapabilities.TRANSPORT_CELLULAR))
        assertEquals(NetworkState.CellularFallback, CoreManager.getCurrentNetworkState())

        // The same network now reports Wi-Fi, and the state follows the new capabilities of the
        // network already in use.
        callback.onCapabilitiesChanged(cellular, capabilities(NetworkCapabilities.TRANSPORT_WIFI))
        assertEquals(NetworkState.WifiFallback, CoreManager.getCurrentNetworkState())

        // Losing a network other than the one in use leaves the state unchanged.
        callback.onLost(other)
        assertEquals(NetworkState.WifiFallback, CoreManager.getCurrentNetworkState())
        // Losing the network in use clears the state to null.
        callback.onLost(cellular)
        assertNull(CoreManager.getCurrentNetworkState())
    }
}
