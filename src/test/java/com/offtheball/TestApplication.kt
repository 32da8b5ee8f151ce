package com.offtheball

import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.ProviderInfo
import androidx.room.MultiInstanceInvalidationService
import androidx.startup.InitializationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.renvolia.framework.debug.InitProvider
import com.renvolia.framework.player.Player
import io.branch.referral.Branch
import org.robolectric.Shadows.shadowOf

/**
 * The app as Robolectric runs it: Robolectric takes "Test" + the manifest's Application name when
 * it is on the class path, and it installs no manifest providers before the Application starts. On a
 * device the providers the app's start relies on are created first: Firebase's (the default app from
 * the google-services values, initOrder 100), androidx.startup's (the module initializers) and the
 * debug menu's (DebugManager, which the app's logger reads). This creates those as Android would,
 * fresh for each test's application (androidx.startup, the player with what it plays, and the media
 * router keep one state per process: it is dropped first, as in a new process), answers the app's
 * binding of Room's invalidation service as the system does, then starts the app. Branch's API is pointed at this machine
 * (system property `branch.apiUrl`, else a closed local port), so no test calls its host.
 */
class TestApplication : Application() {

    override fun onCreate() {
        FirebaseApp.clearInstancesForTest()
        androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Player.initialized = false
        for (name in listOf("currentService", "currentSource", "serviceList")) {
            Player::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        androidx.mediarouter.media.MediaRouter::class.java.getDeclaredField("sGlobal").apply { isAccessible = true }.set(null, null)
        // the system binds the services the app binds: Room's invalidation service
        val room = Intent(this, MultiInstanceInvalidationService::class.java)
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(room,
            ComponentName(this, MultiInstanceInvalidationService::class.java), MultiInstanceInvalidationService().onBind(room))
        install(FirebaseInitProvider(), "$packageName.firebaseinitprovider")
        install(InitializationProvider(), "$packageName.androidx-startup")
        install(InitProvider(), "$packageName.debug.InitProvider")
        Branch.setAPIUrl(System.getProperty("branch.apiUrl") ?: "http://127.0.0.1:9/")
        super.onCreate()
    }

    private fun install(provider: ContentProvider, authority: String) {
        provider.attachInfo(this, ProviderInfo().apply { this.authority = authority })
    }
}
