package com.offtheball

import com.google.firebase.FirebaseApp

/**
 * The app as Robolectric runs it: Robolectric takes "Test" + the manifest's Application name when
 * it is on the class path, and it installs no manifest providers before the Application starts. This
 * does what the manifest's FirebaseInitProvider does on a device first (the default Firebase app
 * from the google-services values, fresh for each test's application), then starts the app as usual.
 */
class TestApplication : Application() {

    override fun onCreate() {
        FirebaseApp.clearInstancesForTest()
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
