package com.offtheball

import android.content.ContentProvider
import android.content.pm.ProviderInfo
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import com.renvolia.framework.debug.InitProvider

/**
 * The app as Robolectric runs it: Robolectric takes "Test" + the manifest's Application name when
 * it is on the class path, and it installs no manifest providers before the Application starts. On a
 * device the providers the app's start relies on are created first: Firebase's (the default app from
 * the google-services values) and the debug menu's (DebugManager, which the app's logger reads). This
 * creates those two as Android would, fresh for each test's application, then starts the app.
 */
class TestApplication : Application() {

    override fun onCreate() {
        FirebaseApp.clearInstancesForTest()
        install(FirebaseInitProvider(), "$packageName.firebaseinitprovider")
        install(InitProvider(), "$packageName.debug.InitProvider")
        super.onCreate()
    }

    private fun install(provider: ContentProvider, authority: String) {
        provider.attachInfo(this, ProviderInfo().apply { this.authority = authority })
    }
}
