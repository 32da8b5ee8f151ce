package ie.dalmetix.base.view.activity.home

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.analytics3.ConnectivityCallback
import app.resources.IdRes
import app.offline.dialog.OfflineDialogFragment
import com.renvolia.framework.base.util.connectivity.NetworkType
import com.renvolia.framework.utils.connectivity.NetworkMonitor
import com.renvolia.framework.utils.connectivity.isDeviceConnected
import ie.dalmetix.core.model.revenuecat.RevenueCatManager

class MainActivity : GeneratedComponentActivity(), ConnectivityCallback {

    private var offlineDialog: OfflineDialogFragment? = null
    private var allowOfflineDialog = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window is set up edge to edge before any content is
        // attached.
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        setContent {
            MainContent()
        }
        // over the Compose home, the frame the pages a screen adds on top go in (HostActivity.addFragmentOnTop)
        addContentView(FrameLayout(this).apply { id = IdRes.frameContainer }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // back takes such a page off first (its back stack entry restores the one under it): the graph's
        // back handler, registered after the fragment manager's, popped the graph's page under it instead;
        // re-added at each change, so it stays the last registered
        val pageOnTop = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() = removeFragmentOnTop()
        }
        supportFragmentManager.addOnBackStackChangedListener {
            pageOnTop.remove()
            pageOnTop.isEnabled = supportFragmentManager.backStackEntryCount > 0
            onBackPressedDispatcher.addCallback(this, pageOnTop)
        }

        NetworkMonitor.addConnectivityCallback(this)

        //ask for notification permission if we do not have it
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_DENIED
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // If offline on resume, the flag is forced back to true before calling onDisconnected, so
        // the dialog can appear again even after an earlier one set it false.
        allowOfflineDialog = isDeviceConnected(this)
        if (!allowOfflineDialog) {
            allowOfflineDialog = true
            onDisconnected()
        }

        if (isDeviceConnected(this)) {
            showSubUnsub("")
        }

        RevenueCatManager.getCurrentSubscriptions {
            showNotification(it == null)
        }
    }

    override fun onDestroy() {
        NetworkMonitor.removeConnectivityCallback(this)
        super.onDestroy()
    }

    // public fun in here
    fun showSubUnsub(buttonText: String) {
    }

    fun showNotification(show: Boolean) {
    }

    override fun onConnected(connectionType: NetworkType) {
        if (!isFinishing) {
            allowOfflineDialog = true
            // Dismissing after state is saved would throw, so the reference is kept and cleared on
            // a later connect.
            if (!supportFragmentManager.isStateSaved) {
                offlineDialog?.dismiss()
                offlineDialog = null
            }
        }
    }

    override fun onDisconnected() {
        // Shows one dialog at a time; allowOfflineDialog blocks repeat callbacks until onConnected
        // or onResume sets it back.
        if (!isFinishing && offlineDialog == null && allowOfflineDialog) {
            // Stop showing offline dialog so it doens't keep showing
            allowOfflineDialog = false
            runOnUiThread(OpenDownloadsRunnable(this))
            // Showing a fragment can throw, for example after state is saved; the failure is only
            // logged, and offlineDialog stays set, which blocks further attempts.
            try {
                // Show offline dialog
                offlineDialog = OfflineDialogFragment()
                offlineDialog?.show(supportFragmentManager, offlineDialog?.tag)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
