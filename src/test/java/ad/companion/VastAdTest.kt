/*
 * Checks how VastAd picks its media file, companion resource, ad type and click URLs from VAST
 * parsed by VastContainer. The fixtures are built from XML strings: ad() makes one fixed ad with
 * three audio files and a companion that has two resources, while linear() and inline() assemble
 * smaller ads whose media URLs name their MIME type. The companion preference lives in OblenoSdk
 * options shared across tests, so tearDown resets it after each one.
 */
package ad.companion

import ad.companion2.AdCompanionOptions
import com.ad.core.adFetcher.model.Ad
import com.ad.core.cache.AssetQuality
import com.ad.core.companion.AdCompanionResourceType
import com.ad.core.companion.CompanionResourceType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sdk2.OblenoSdk
import vast.VastContainer

/**
 * The ad the request handler makes of each VAST ad: which media file it plays and which
 * companion it shows.
 */
@RunWith(RobolectricTestRunner::class)
class VastAdTest {

    /**
     * Puts the default companion options back, since the companion test sets an IMAGE preference
     * on the SDK that would otherwise reach later tests.
     */
    @After
    fun tearDown() {
        OblenoSdk.setAdCompanionOptions(AdCompanionOptions())
    }

    private fun ad(): VastAd {
        // Bitrates are listed out of order, 320 then 64 then 128, so a pick by listing order and a
        // pick by bitrate give different files.
        val files = listOf(320, 64, 128).joinToString("") {
            "<MediaFile delivery=\"progressive\" type=\"audio/mpeg\" bitrate=\"$it\"><![CDATA[http://localhost/ad$it.mp3]]></MediaFile>"
        }
        val xml = "<VAST version=\"4.1\"><Ad id=\"a1\"><InLine><AdSystem>local</AdSystem><AdTitle>t</AdTitle>" +
            "<Creatives><Creative><Linear><Duration>00:00:15</Duration><MediaFiles>$files</MediaFiles></Linear></Creative>" +
            "<Creative><CompanionAds><Companion id=\"c1\" width=\"300\" height=\"250\">" +
            "<StaticResource creativeType=\"image/png\"><![CDATA[http://localhost/c.png]]></StaticResource>" +
            "<HTMLResource><![CDATA[<p>c</p>]]></HTMLResource></Companion></CompanionAds></Creative>" +
            "</Creatives></InLine></Ad></VAST>"
        // single() fails the test unless the document holds exactly one ad; the wrapper list is
        // empty, so only this inline ad's data counts.
        val inline = VastContainer.Builder().vastXMLContentString(xml).build()!!.ads!!.single()
        return VastAd(inline.id, inline, emptyList())
    }

    @Test
    fun mediaFileFollowsBitRateCapThenAssetQuality() {
        val ad = ad()
        // No file reaches the HIGH band: the first file as listed.
        assertEquals("http://localhost/ad320.mp3", ad.mediaUrlString)
        assertEquals(15.0, ad.duration!!, 0.0)
        // LOW takes the lowest bitrate, 64, not the first file listed.
        ad.assetQuality = AssetQuality.LOW
        assertEquals("http://localhost/ad64.mp3", ad.mediaUrlString)
        ad.assetQuality = AssetQuality.MEDIUM
        assertEquals("http://localhost/ad320.mp3", ad.mediaUrlString)
        // A cap wins over the quality: the leanest file within it.
        ad.preferredMaxBitRate = 200
        // With a 200 cap, 64 and 128 fit and 320 does not; the lower of the two, 64, is expected.
        assertEquals("http://localhost/ad64.mp3", ad.mediaUrlString)
    }

    @Test
    fun companionIsTheHostsPreferredResourceElseHtmlFirst() {
        assertEquals(CompanionResourceType.HTML, ad().companionResourceType)
        OblenoSdk.setAdCompanionOptions(AdCompanionOptions(preferredResourceType = AdCompanionResourceType.IMAGE))
        // A fresh ad is built after the options change, and its companion resource is then the
        // static image URL rather than the HTML.
        val ad = ad()
        assertEquals(CompanionResourceType.STATIC, ad.companionResourceType)
        assertEquals("http://localhost/c.png", ad.companionResource)
    }

    private fun parse(xml: String) = VastContainer.Builder().vastXMLContentString(xml).build()!!.ads!!.single()

    private fun linear(vararg types: String) = "<Creative><Linear><Duration>00:00:10</Duration><VideoClicks>" +
        "<ClickThrough>http://localhost/through</ClickThrough><ClickTracking>http://localhost/inline</ClickTracking>" +
        "</VideoClicks><MediaFiles>" + types.joinToString("") {
            "<MediaFile delivery=\"progressive\" type=\"$it\"><![CDATA[http://localhost/${it.substringBefore('/')}]]></MediaFile>"
        } + "</MediaFiles></Linear></Creative>"

    /**
     * adType is spliced raw into the Ad tag, so callers pass it with a leading space; the empty
     * default leaves the ad untyped.
     */
    private fun inline(creatives: String, adType: String = "") =
        parse("<VAST version=\"4.1\"><Ad id=\"a2\"$adType><InLine><AdSystem>local</AdSystem><AdTitle>t</AdTitle>" +
            "<Creatives>$creatives</Creatives></InLine></Ad></VAST>")

    @Test
    fun adTypeIsTheInlineTypeElseAudioFilesWinWithinACreative() {
        // An audio file after a video file in one creative makes the ad audio: the audio file plays.
        val mixed = inline(linear("video/mp4", "audio/mpeg"))
        val ad = VastAd(mixed.id, mixed, emptyList())
        assertEquals(Ad.AdType.AUDIO, ad.apparentAdType())
        assertEquals("http://localhost/audio", ad.mediaUrlString)
        // The inline ad's own type wins over its files.
        val typed = inline(linear("audio/mpeg"), " adType=\"video\"")
        assertEquals(Ad.AdType.VIDEO, VastAd(typed.id, typed, emptyList()).apparentAdType())
        // Files of neither kind leave the fallback, audio.
        val image = inline(linear("image/png"))
        assertEquals(Ad.AdType.AUDIO, VastAd(image.id, image, emptyList()).apparentAdType())
    }

    @Test
    fun clickTrackingGathersTheSelectedCreativeThenEveryWrapper() {
        val inlineAd = inline(linear("audio/mpeg"))
        val wrapper = parse("<VAST version=\"4.1\"><Ad id=\"w\"><Wrapper><AdSystem>x</AdSystem>" +
            "<VASTAdTagURI>http://localhost/next.xml</VASTAdTagURI><Creatives><Creative><Linear><VideoClicks>" +
            "<ClickTracking>http://localhost/wrapper</ClickTracking></VideoClicks></Linear></Creative></Creatives></Wrapper></Ad></VAST>")
        // The wrapper goes in as the ad's wrapper list, which supplies its ClickTracking URL,
        // listed after the inline creative's.
        val ad = VastAd(inlineAd.id, inlineAd, listOf(wrapper))
        assertEquals(listOf("http://localhost/inline", "http://localhost/wrapper"), ad.allVideoClickTrackingUrlStrings)
        // The click-through comes from the selected creative only.
        assertEquals("http://localhost/through", ad.videoClickThroughUrlString)
        // No file of the ad's type: no creative is selected, so no click-through and only the wrapper's tracking.
        val bare = inline(linear("video/mp4"), " adType=\"audio\"")
        // An audio type with only a video file drops both the inline creative's tracking URL and
        // its click-through.
        val noMedia = VastAd(bare.id, bare, listOf(wrapper))
        assertEquals(null, noMedia.videoClickThroughUrlString)
        assertEquals(listOf("http://localhost/wrapper"), noMedia.allVideoClickTrackingUrlStrings)
    }
}
