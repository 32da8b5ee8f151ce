package com.renvolia.framework.cast.v3

import android.content.pm.PackageManager
import android.app.Application
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CastStartupTest {

    // AppInitializer keeps one instance per process, which outlives Robolectric's per-test
    // application: drop it before and after, so each start-up runs as a fresh process's would
    @After
    fun freshProcess() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun appStartFillsTheCastContextHolderAndNamesTheOptionsProvider() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        freshProcess()
        // Android creates the startup provider at launch; it runs the initializers the manifest names
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ie.dalmetix.base.androidx-startup")
        assertSame(app, CastContextHolder.context.get())

        // the cast framework finds its options through the manifest, and they launch our receiver
        val meta = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
        val providerName = meta.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME")
        val provider = Class.forName(providerName!!).getDeclaredConstructor().newInstance() as CastOptionsProvider
        assertEquals("CC1AD845", provider.getCastOptions(app).receiverApplicationId)
    }
}
