/*
 * Tests NetworkMonitor against Robolectric's shadow ConnectivityManager. With ACCESS_NETWORK_STATE
 * granted, registering twice leaves a single callback. That callback passes a capabilities change
 * to the connected lambda and a loss to the lost lambda, and unregistering empties the list again.
 * With the permission denied, registering does nothing. A plain Application is used so that the
 * shadow's list holds only the monitor's own callback.
 */
package connectivity.monitor

import android.Manifest
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
// the monitor alone, on a plain application: the app's start registers its own network callbacks
@Config(application = Application::class)
class NetworkMonitorTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Test
    fun registeredMonitorForwardsConnectionsAndLossesUntilUnregistered() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        val connected = mutableListOf<Network>()
        val lost = mutableListOf<Network>()
        // The connected lambda receives both the network and its capabilities; the test records
        // only the network.
        val monitor = NetworkMonitor(context, connectivityManager, { network, _ -> connected.add(network) }, { lost.add(it) })

        monitor.registerNetworkCallback()
        // A second call must not register the callback twice.
        monitor.registerNetworkCallback()

        assertTrue(monitor.isRegistered)
        // The shadow keeps every callback registered on the manager, so a size of 1 shows the
        // second register call added nothing.
        val callbacks = shadowOf(connectivityManager).networkCallbacks
        assertEquals(1, callbacks.size)
        // The id 7 only labels the fake network; the checks below compare object identity with
        // assertSame.
        val network = ShadowNetwork.newInstance(7)
        callbacks.single().onCapabilitiesChanged(network, ShadowNetworkCapabilities.newInstance())
        callbacks.single().onLost(network)
        assertSame(network, connected.single())
        assertSame(network, lost.single())

        monitor.unregisterNetworkCallback()
        assertFalse(monitor.isRegistered)
        assertTrue(shadowOf(connectivityManager).networkCallbacks.isEmpty())
    }

    @Test
    fun withoutNetworkStatePermissionNothingIsRegistered() {
        shadowOf(context).denyPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        val monitor = NetworkMonitor(context, connectivityManager, { _: Network, _: NetworkCapabilities -> }, {})

        monitor.registerNetworkCallback()

        // Without the permission, registerNetworkCallback neither adds a callback nor sets
        // isRegistered.
        assertFalse(monitor.isRegistered)
        assertTrue(shadowOf(connectivityManager).networkCallbacks.isEmpty())
    }
}
