package com.renvolia.framework

import android.app.Application
import android.content.pm.PackageManager
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.renvolia.framework.cast.v3.CastContextHolder
import com.renvolia.framework.cast.v3.CastOptionsProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The manifest's androidx.startup provider runs the module initializers. Robolectric creates
 * manifest providers only on demand, so the test starts it as Android does at launch.
 */
@RunWith(RobolectricTestRunner::class)
class StartupInitializersTest {

    // AppInitializer keeps one instance per process, which outlives Robolectric's per-test
    // application: drop it before and after, so each start-up runs as a fresh process's would
    @After
    fun freshProcess() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun appStartFillsTheModuleContextHoldersAndNamesTheCastOptions() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        freshProcess()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ie.dalmetix.base.androidx-startup")

        assertSame(application, app.http.ContextHolder.context.get())
        assertSame(application, app.resources5.AppContextHolder.context.get())
        assertSame(application, app.net.AppContextHolder.context.get())
        assertSame(application, CastContextHolder.context.get())
        assertSame(application, auth3.AuthFacade.context)

        // the cast framework finds its options through the manifest, and they launch our receiver
        val meta = application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA).metaData
        val providerName = meta.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME")
        val provider = Class.forName(providerName!!).getDeclaredConstructor().newInstance() as CastOptionsProvider
        assertEquals("CC1AD845", provider.getCastOptions(application).receiverApplicationId)
    }
}
