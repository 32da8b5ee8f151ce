/*
 * Parses an XML ad response with a pull parser into a TritonOnDemand that holds a title and one
 * TritonAudio. readItems walks the events in order, keeping the latest start tag's attributes and
 * the latest text. On each AdTitle, Duration or MediaFile end tag it hands these to a reader.
 * Duration must close before the MediaFile tags, because readDuration creates the audio that
 * readMediaFile fills.
 */
package ie.dalmetix.core.model.triton

import android.util.Xml
import com.renvolia.framework.utils.extensions.stripHtml
import ie.dalmetix.core.model.extensions.toMilliseconds
import ie.dalmetix.core.model.podcasts.PodcastItem
import java.io.IOException
import java.io.InputStream
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class TritonOnDemandBuilder(
  var podcastItem: PodcastItem?,
  var type: AdvertType
) {

  companion object {
    const val AD_TITLE = "AdTitle"
    const val MEDIA_FILE = "MediaFile"
    const val DURATION = "Duration"
  }

  /**
   * Replaced on every START_TAG, so at a leaf's end tag it holds that leaf's attributes.
   */
  private var attributes = mutableMapOf<String, String>()
  private var parser = Xml.newPullParser()
  /**
   * Never cleared, so an element with no text sees the previous text.
   */
  private var text: String? = null

  private fun getText(): String? {
    return text?.stripHtml()
  }

  private fun readAttributes() {
    attributes = mutableMapOf()
    for (i in 0 until parser.attributeCount) {
      val youKnowIt = parser.getAttributeName(i)
      attributes[youKnowIt] = parser.getAttributeValue(i)
    }
  }

  /**
   * Each Duration end tag replaces triton.audio and discards any URLs read before it.
   */
  private fun readDuration(triton: TritonOnDemand) {
    val audio = TritonAudio()
    audio.theTitle = podcastItem?.theTitle
    audio.theDescription = podcastItem?.theDescription
    audio.theImageUrl = podcastItem?.theImageUrl
    audio.theDuration = getText()?.toMilliseconds()
    triton.audio = audio
  }

  private fun readItems(parser: XmlPullParser): TritonOnDemand? {
    try {
      var event = parser.eventType

      val triton = TritonOnDemand()
      while (event != XmlPullParser.END_DOCUMENT) {
        val name = parser.name
        when (event) {
          XmlPullParser.START_TAG -> readAttributes()
          XmlPullParser.TEXT -> text = parser.text
          XmlPullParser.END_TAG -> when (name) {
            AD_TITLE -> readTitle(triton)
            MEDIA_FILE -> readMediaFile(triton)
            DURATION -> readDuration(triton)
          }
        }
        event = parser.next()
      }
      return triton
    } catch (e: XmlPullParserException) {
      e.printStackTrace()
    } catch (e: IOException) {
      e.printStackTrace()
    }
    return null
  }

  private fun readMediaFile(triton: TritonOnDemand) {
    // With type audio/mpeg, bitrate 128 sets hqStreamUrl and bitrate 64 sets lqStreamUrl; spaces
    // are stripped from the URL.
    if (attributes["type"] == TritonAudio.MPEG) {
      if (attributes["bitrate"] == TritonAudio.HIGH) {
        triton.audio?.hqStreamUrl = getText()?.replace(" ", "")
      }
      if (attributes["bitrate"] == TritonAudio.LOW) {
        triton.audio?.lqStreamUrl = getText()?.replace(" ", "")
      }
    }
    // Sources are only added once both the high and low quality URLs are known
    if (triton.audio?.hqStreamUrl != null && triton.audio?.lqStreamUrl != null) {
      triton.audio?.addSources()
      triton.audio?.type = type
    }
  }

  private fun readTitle(triton: TritonOnDemand) {
    triton.title = getText()
  }

  @Throws(XmlPullParserException::class)
  fun parse(stream: InputStream?): TritonOnDemand? {
    parser = Xml.newPullParser()
    parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
    parser.setInput(stream, null)
    return readItems(parser)
  }
}
