package com.renvolia.framework.feed.okhttp

import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.http.ContextHolder
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OkHttpInitializerTest {

    @Test
    fun startupProviderHandsTheHttpFeedsTheApplicationContext() {
        // as Android does at app start, the manifest's startup provider runs its initializers
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ie.dalmetix.base.androidx-startup")
        assertSame(ApplicationProvider.getApplicationContext(), ContextHolder.context.get())
    }
}
