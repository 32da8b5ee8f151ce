/*
 * Round-trips a service with one IP source through serialize and deSerialize, and checks that the
 * id, the title and the high-quality stream's URL and MIME type all come back. The source is built
 * with a null second stream, so the restored low-quality stream must also be null.
 */
package com.renvolia.framework.player

import app.media.MediaSource
import com.renvolia.framework.base.player.SourceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The last played service is stored as JSON and read back with its sources and streams.
 */
@RunWith(RobolectricTestRunner::class)
class LastKnownServiceTest {

    @Test
    fun lastPlayedStationComesBackWithItsStream() {
        val stream = MediaService.Source.MediaStream("http://127.0.0.1/live/station-1.wav", "audio/wav")
        val station = MediaService(theId = "station-1", theTitle = "Station One").apply {
            sources[SourceType.IP] = listOf(MediaService.Source(stream, null))
        }

        val restored = LastKnownService.deSerialize(LastKnownService(station).serialize())

        assertEquals("station-1", restored.id)
        assertEquals("Station One", restored.title)
        // The cast throws if deserialisation returns some other source type, so the test fails
        // there rather than at a later assertion.
        val source = restored.sourceForService as MediaSource
        assertEquals("http://127.0.0.1/live/station-1.wav", source.getHQStream()?.mediaUrl)
        assertEquals("audio/wav", source.getHQStream()?.mimeType)
        assertNull(source.getLQStream())
    }
}
