/*
 * Assembles a MediaFiles object from the children of a MediaFiles element. The start tag only
 * records its column. On each child tag, parsing is handed to the matching parser
 * (InteractiveCreativeFile, Mezzanine, ClosedCaptionFile or MediaFile), with a route extended by
 * MediaFiles, and the result is collected. closedCaptionDepth is shared between the child-tag and
 * end-tag branches to track ClosedCaptionFiles nesting. The MediaFiles end tag stores the
 * element's XML, using the two columns.
 */
package app.vast.parser

import com.obleno.core.parser.XmlEventType
import vast.MediaFiles
import vast.xml.VastEventHandler
import vast.xml.VastXmlParser

@Suppress("MemberVisibilityCanBePrivate", "CanBeParameter")
class MediaFilesParser : VastEventHandler {

    // Column of the start tag
    var columnNumber: Int? = null

    // Entity
    val mediaFiles = MediaFiles()

    // Depth of closedCaption parsing
    var closedCaptionDepth = 0

    override val encapsulatedValue get() = mediaFiles

    override fun onVastParserEvent(vastParser: VastXmlParser, vastParserEvent: XmlEventType, route: String) {
        val parser = vastParser.xmlPullParser
        when (vastParserEvent) {
            XmlEventType.START_TAG_EVENT -> {
                columnNumber = parser.columnNumber
            }
            XmlEventType.NEXT_TAG_EVENT -> {
                // The route is built once per child tag and passed to every nested parse, so each
                // nested parser sees MediaFiles in its route.
                val mediaFilesRoute = VastXmlParser.addTagToRoute(route, TAG_MEDIA_FILES)
                when(parser.name) {
                    "InteractiveCreativeFile" -> {
                        val interactiveCreativeFile = vastParser.parseElement(InteractiveCreativeFileParser::class.java, mediaFilesRoute).encapsulatedValue

                        interactiveCreativeFile?.let {
                            // Optional lists are created on first use, so null means no such child
                            // was found. A null result from the child parser is dropped without
                            // creating the list.
                            if (mediaFiles.interactiveCreativeFileList == null) {
                                mediaFiles.interactiveCreativeFileList = ArrayList()
                            }
                            mediaFiles.interactiveCreativeFileList?.add(it)
                        }
                    }
                    "Mezzanine" -> {
                        val mezzanine = vastParser.parseElement(MezzanineParser::class.java, mediaFilesRoute).encapsulatedValue

                        mezzanine?.let {
                            if (mediaFiles.mezzanineList == null) {
                                mediaFiles.mezzanineList = ArrayList()
                            }
                            mediaFiles.mezzanineList?.add(it)
                        }
                    }
                    TAG_CLOSED_CAPTION_FILES -> {
                        // The list is created when the first ClosedCaptionFiles element opens, so
                        // an empty wrapper gives an empty list rather than null.
                        closedCaptionDepth++
                        if (mediaFiles.closedCaptionFileList == null) {
                            mediaFiles.closedCaptionFileList = ArrayList()
                        }
                    }
                    ClosedCaptionFileParser.TAG_CLOSED_CAPTION_FILE -> {
                        // only a child of TAG_CLOSED_CAPTION_FILES if there is only one depth of <ClosedCaptionFiles>
                        if (closedCaptionDepth == 1) {
                            val closedCaptionFileElement = vastParser.parseElement(
                                ClosedCaptionFileParser::class.java,
                                VastXmlParser.addTagToRoute(mediaFilesRoute, TAG_CLOSED_CAPTION_FILES)
                            )
                            closedCaptionFileElement.encapsulatedValue?.let { mediaFiles.closedCaptionFileList?.add(it) }
                        }
                    }
                    "MediaFile" -> {
                        val mediaFile = vastParser.parseElement(MediaFileParser::class.java, mediaFilesRoute).encapsulatedValue
                        // mediaFileList is used directly, with no lazy creation, unlike the
                        // optional lists above.
                        mediaFiles.mediaFileList.add(mediaFile)
                    }
                }
            }
            // Text directly inside MediaFiles is ignored.
            XmlEventType.TEXT_TAG_EVENT -> Unit
            XmlEventType.END_TAG_EVENT -> {
                when(parser.name) {
                    TAG_MEDIA_FILES -> mediaFiles.xmlString = VastEventHandler.obtainXmlString(vastParser.xmlString, columnNumber, parser.columnNumber)
                    TAG_CLOSED_CAPTION_FILES -> closedCaptionDepth--
                }
            }
            else -> Unit
        }
    }

    companion object {
        const val TAG_MEDIA_FILES = "MediaFiles"
        const val TAG_CLOSED_CAPTION_FILES = "ClosedCaptionFiles"
    }
}
