/*
 * Parses VAST and DAAST XML through VastContainer.Builder and checks the model it yields, or null
 * when parsing fails. The tests cover an inline ad's media and tracking, a wrapper's tag URI and
 * defaults, and ads dropped while error URLs are kept. They also cover the DAAST fallback and
 * inputs that give null or no ads.
 */
package vast

import com.ad.core.adFetcher.model.Ad
import com.ad.core.adFetcher.model.Tracking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VastContainerTest {

    /**
     * The builder's result is nullable, hence the !! wherever a document is expected to parse.
     */
    private fun build(xml: String) = VastContainer.Builder().vastXMLContentString(xml).build()

    @Test
    fun inlineAdGivesItsMediaImpressionsAndQuartileTracking() {
        val container = build(
            """
            <VAST version="4.1">
              <Ad id="a1">
                <InLine>
                  <Impression id="i1"><![CDATA[http://127.0.0.1/imp]]></Impression>
                  <Impression id="empty"></Impression>
                  <Creatives>
                    <Creative id="c1" sequence="x">
                      <Linear>
                        <Duration>00:00:15.500</Duration>
                        <TrackingEvents>
                          <Tracking event="progress" offset="25%">http://127.0.0.1/p</Tracking>
                        </TrackingEvents>
                        <MediaFiles>
                          <MediaFile type="audio/mpeg" width="640px">http://127.0.0.1/a.mp3</MediaFile>
                        </MediaFiles>
                      </Linear>
                    </Creative>
                  </Creatives>
                </InLine>
              </Ad>
            </VAST>
            """.trimIndent()
        )!!

        // single() also asserts that exactly one ad survived.
        val inLine = container.ads!!.single().inLine!!
        // The impression with no URL is dropped inside an InLine.
        assertEquals(listOf("http://127.0.0.1/imp"), inLine.impressions!!.map { it.value })
        val creative = inLine.creatives!!.single()
        // A sequence that is no number becomes 0.
        assertEquals(0, creative.sequence)
        val linear = creative.linearData!!
        // 00:00:15.500 reads as 0 h, 0 min and 15.5 s, so 15.5 seconds.
        assertEquals(15.5, linear.duration!!, 0.001)
        // An offset given as 25% is classed as a percentage offset.
        assertTrue(linear.trackingEvents!!.single().offsetType() is Tracking.Offset.Percent)
        // A media file without a delivery is progressive; a width that is no number is 0.
        val file = linear.mediaFiles!!.files!!.single()
        assertEquals("progressive", file.delivery)
        assertEquals(0, file.width)
    }

    @Test
    fun wrapperAdLeadsToItsTagUriAndKeepsItsTrackers() {
        // The tag URI sits in CDATA with spaces around it; the check below expects it trimmed.
        val container = build(
            """
            <VAST version="3.0">
              <Ad id="w1">
                <Wrapper fallbackOnNoAd="false">
                  <AdSystem>local</AdSystem>
                  <VASTAdTagURI><![CDATA[ http://127.0.0.1/next.xml ]]></VASTAdTagURI>
                  <Impression>http://127.0.0.1/wimp</Impression>
                  <Creatives>
                    <Creative>
                      <Linear>
                        <TrackingEvents>
                          <Tracking event="complete">http://127.0.0.1/done</Tracking>
                        </TrackingEvents>
                      </Linear>
                    </Creative>
                  </Creatives>
                  <Extensions><Extension type="AdServer"><AdContext>ctx</AdContext></Extension></Extensions>
                </Wrapper>
              </Ad>
            </VAST>
            """.trimIndent()
        )!!

        val wrapper = container.ads!!.single().wrapper!!
        assertEquals("http://127.0.0.1/next.xml", wrapper.adTagUri)
        // followAdditionalWrappers defaults to true, allowMultipleAds to false.
        assertEquals(true, wrapper.allowWrapper)
        assertEquals(false, wrapper.allowMultipleAds)
        assertEquals(false, wrapper.fallbackOnNoAd)
        assertEquals("http://127.0.0.1/wimp", wrapper.impressions!!.single().value)
        val tracking = wrapper.creatives!!.single().linearData!!.trackingEvents!!.single()
        // The event attribute complete maps to the COMPLETE event type.
        assertEquals(Tracking.EventType.COMPLETE, tracking.eventType())
        // The AdServer extension's AdContext text is kept on the wrapper.
        assertEquals("ctx", wrapper.extensions!!.single().adContext)
    }

    @Test
    fun adsThatCannotPlayAreDroppedAndErrorsKept() {
        // One root Error, a wrapper with no VASTAdTagURI, and an inline ad with companion ads
        // only.
        val container = build(
            """
            <VAST version="4.0">
              <Error>http://127.0.0.1/noad</Error>
              <Ad id="noUri"><Wrapper><AdSystem>x</AdSystem></Wrapper></Ad>
              <Ad id="companionOnly"><InLine><AdTitle>t</AdTitle><Creatives><Creative>
                <CompanionAds><Companion width="1" height="1"><StaticResource creativeType="image/png">http://127.0.0.1/c.png</StaticResource></Companion></CompanionAds>
              </Creative></Creatives></InLine></Ad>
            </VAST>
            """.trimIndent()
        )!!

        // The root error URL survives even though every ad is dropped.
        assertEquals(listOf("http://127.0.0.1/noad"), container.errorList)
        // A wrapper with no tag URI and an inline with nothing to play give no ad.
        assertNull(container.ads)
    }

    @Test
    fun daastRootIsTriedWhenTheVastRootFails() {
        val container = build("<DAAST version=\"1.0\"><Error>http://127.0.0.1/e</Error></DAAST>")
        assertNotNull(container)
        // The DAAST root's version and errors are read as a VAST root's would be.
        assertEquals("1.0", container!!.version)
        assertEquals(listOf("http://127.0.0.1/e"), container.errorList)
    }

    @Test
    fun malformedOrForeignDocumentsGiveNull() {
        assertNull(build("<html><body>not an ad</body></html>"))
        // An unclosed document gives null.
        assertNull(build("<VAST version=\"4.0\"><Ad>"))
        // An Error holding a tag instead of a URL fails the whole document.
        assertNull(build("<VAST><Error><b>e</b></Error></VAST>"))
        // A builder given no content string gives null.
        assertNull(VastContainer.Builder().build())
        // An empty VAST root still parses, but to a container with no ads.
        assertFalse(build("<VAST/>")!!.ads != null)
    }
}
