package com.renvolia.framework.location

import android.app.Application
import android.content.Intent
import android.location.Location
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.location.AppContextHolder
import app.location.LocationConfig as ProviderConfig
import app.location.LocationProvider
import app.location.LocationTaskListener
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.Tasks
import com.renvolia.framework.base.location.AIMLocationEvent
import com.renvolia.framework.base.location.RequestType
import location.AimLocationRequest
import location.LocationListener
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A tracking request goes through the location manager: it starts its service, the bound service
 * hands the request to the Play services provider, and a fix the fused client delivers to the
 * provider's callback reaches the app's listener.
 */
@RunWith(RobolectricTestRunner::class)
class LocationManager2Test {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun freshManager() {
        // an earlier start (the launcher's location request) may have left the manager bound
        LocationManager2.clearDown()
    }

    @After
    fun tearDown() {
        LocationManager2.clearDown()
        LocationManager2.setConfig(LocationConfig.defaultConfig)
    }

    @Test
    fun fixFromTheFusedClientReachesTheAppListener() {
        AppContextHolder.init(app)
        LocationManager2.init(app)
        val provider = LocationProvider(ProviderConfig.defaultConfig)
        LocationManager2.setConfig(LocationConfig(null, listOf(provider)))
        val events = mutableListOf<AIMLocationEvent>()
        LocationManager2.addLocationListener(object : LocationListener {
            override fun locationEventReceived(evt: AIMLocationEvent) {
                events.add(evt)
            }
        })

        LocationManager2.requestLocation(
            AimLocationRequest(RequestType.TRACK_LOCATION, Bundle(), "Finding you", null, false),
            null
        )
        val started = shadowOf(app).nextStartedService
        assertEquals(LocationService::class.java.name, started.component?.className)

        // The system binds the service; its onBind hands the stored request to the provider.
        val bindIntent = Intent(app, LocationService::class.java)
            .setAction(LocationService::class.java.name + LocationService.ACTION_REQUEST_LOCATION)
        Robolectric.buildService(LocationService::class.java, bindIntent).create().bind()

        val fix = Location("fused").apply {
            latitude = 53.35
            longitude = -6.26
        }
        provider.LocationCallback().onLocationResult(LocationResult.create(listOf(fix)))

        val last = events.last()
        assertEquals(AIMLocationEvent.LocationEventType.UPDATED, last.event)
        assertSame(fix, last.location)
    }

    @Test
    fun aFailedLastKnownLocationIsReportedAsAFailedRequest() {
        AppContextHolder.init(app)
        val provider = LocationProvider(ProviderConfig.defaultConfig)
        val events = mutableListOf<AIMLocationEvent>()
        provider.addLocationListener(object : LocationListener {
            override fun locationEventReceived(evt: AIMLocationEvent) {
                events.add(evt)
            }
        })

        // Play services answer the last-known-location request with an error
        LocationTaskListener(provider, 1).onComplete(Tasks.forException(ApiException(Status.RESULT_INTERNAL_ERROR)))

        assertEquals(listOf(AIMLocationEvent.LocationEventType.REQUEST_FAILED), events.map { it.event })
    }
}
