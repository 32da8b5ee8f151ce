package ad.companion

import ad.companion2.AdCompanionOptions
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

    @After
    fun tearDown() {
        OblenoSdk.setAdCompanionOptions(AdCompanionOptions())
    }

    private fun ad(): VastAd {
        val files = listOf(320, 64, 128).joinToString("") {
            "<MediaFile delivery=\"progressive\" type=\"audio/mpeg\" bitrate=\"$it\"><![CDATA[http://localhost/ad$it.mp3]]></MediaFile>"
        }
        val xml = "<VAST version=\"4.1\"><Ad id=\"a1\"><InLine><AdSystem>local</AdSystem><AdTitle>t</AdTitle>" +
            "<Creatives><Creative><Linear><Duration>00:00:15</Duration><MediaFiles>$files</MediaFiles></Linear></Creative>" +
            "<Creative><CompanionAds><Companion id=\"c1\" width=\"300\" height=\"250\">" +
            "<StaticResource creativeType=\"image/png\"><![CDATA[http://localhost/c.png]]></StaticResource>" +
            "<HTMLResource><![CDATA[<p>c</p>]]></HTMLResource></Companion></CompanionAds></Creative>" +
            "</Creatives></InLine></Ad></VAST>"
        val inline = VastContainer.Builder().vastXMLContentString(xml).build()!!.ads!!.single()
        return VastAd(inline.id, inline, emptyList())
    }

    @Test
    fun mediaFileFollowsBitRateCapThenAssetQuality() {
        val ad = ad()
        // No file reaches the HIGH band: the first file as listed.
        assertEquals("http://localhost/ad320.mp3", ad.mediaUrlString)
        assertEquals(15.0, ad.duration!!, 0.0)
        ad.assetQuality = AssetQuality.LOW
        assertEquals("http://localhost/ad64.mp3", ad.mediaUrlString)
        ad.assetQuality = AssetQuality.MEDIUM
        assertEquals("http://localhost/ad320.mp3", ad.mediaUrlString)
        // A cap wins over the quality: the leanest file within it.
        ad.preferredMaxBitRate = 200
        assertEquals("http://localhost/ad64.mp3", ad.mediaUrlString)
    }

    @Test
    fun companionIsTheHostsPreferredResourceElseHtmlFirst() {
        assertEquals(CompanionResourceType.HTML, ad().companionResourceType)
        OblenoSdk.setAdCompanionOptions(AdCompanionOptions(preferredResourceType = AdCompanionResourceType.IMAGE))
        val ad = ad()
        assertEquals(CompanionResourceType.STATIC, ad.companionResourceType)
        assertEquals("http://localhost/c.png", ad.companionResource)
    }
}
