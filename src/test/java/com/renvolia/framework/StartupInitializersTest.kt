package com.renvolia.framework

import android.app.Application
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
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

    @Test
    fun moduleContextHoldersGetTheApplicationContextAtStart() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ie.dalmetix.base.androidx-startup")

        assertSame(application, app.http.ContextHolder.context.get())
        assertSame(application, app.resources5.AppContextHolder.context.get())
        assertSame(application, app.net.AppContextHolder.context.get())
    }
}
