/*
 * Reads a PLS playlist from a URL line by line and builds a PlsPlaylist from it. Each FileN,
 * TitleN and LengthN line is matched by its regex. getOrCreateTrack then maps N to a list index,
 * creating the track when N first reaches the end of the list, and the value is stored on that
 * track. NumberOfEntries is only compared with the final count to log a warning. The reader and
 * the connection are released in finally, whether parsing succeeds or fails.
 */
package app.playlist2

import app.log2.LogHelper
import app.media.Playlist
import app.playlist.UrlPlaylistParser
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.IOException
import java.io.Serializable
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope

class PlsParser() : UrlPlaylistParser() {

    override suspend fun parseFromUrl(
        dialogShown: Boolean,
        url: String,
        mimeType: String?,
        persistPlaybackPosition: Boolean,
        extras: HashMap<String, Serializable>,
        playlistCoroutineScope: CoroutineScope
    ): Playlist? {

        // A null connection ends parsing with no playlist before the try block, so there is
        // nothing to release.
        val connection = openFollowingRedirects(url) ?: return null

        var busperedReader: BufferedReader? = null
        try {
            busperedReader = BufferedReader(InputStreamReader(connection.inputStream))
            val trackItems = ArrayList<PlsPlaylist.PlsTrackItem>()
            var line: String?

            var numberOfTrackItems = -1
            while (busperedReader.readLine().also { line = it } != null) {
                when {
                    // Keys for a track may come in any order, but a track is only created when N
                    // is exactly one past the last track. The [playlist] header and blank lines
                    // fall to the else branch.
                    matchesPattern(line, PATTERN_FOR_FILE) -> {
                        val trackNumber = getOrCreateTrack(
                            trackItems,
                            PATTERN_FOR_FILE,
                            line,
                            persistPlaybackPosition,
                            extras
                        )
                        if (trackNumber >= 0) {
                            // Every track gets the caller's mimeType rather than a type read from
                            // the file.
                            trackItems[trackNumber].mType = mimeType

                            // Trimming with it <= ' ' strips spaces and control characters at both
                            // ends, so a URL followed by a stray carriage return is stored without
                            // it.
                            trackItems[trackNumber].fileUrl =
                                extractGroup(PATTERN_FOR_FILE, line, 2).trim { it <= ' ' }
                        }
                    }
                    matchesPattern(line, PATTERN_FOR_TITLE) -> {
                        val trackNumber = getOrCreateTrack(
                            trackItems,
                            PATTERN_FOR_TITLE,
                            line,
                            persistPlaybackPosition,
                            extras
                        )
                        if (trackNumber >= 0)
                            trackItems[trackNumber].fileTitle =
                                extractGroup(PATTERN_FOR_TITLE, line, 2).trim { it <= ' ' }
                    }
                    matchesPattern(line, PATTERN_FOR_TRACK_LENGTH) -> {
                        val trackNumber = getOrCreateTrack(
                            trackItems,
                            PATTERN_FOR_TRACK_LENGTH,
                            line,
                            persistPlaybackPosition,
                            extras
                        )
                        if (trackNumber >= 0) {
                            val fileLength =
                                extractGroup(PATTERN_FOR_TRACK_LENGTH, line, 2).trim { it <= ' ' }.toLongOrNull()
                            // A value that does not parse as a Long, such as Length1=abc, leaves
                            // fileLength at its default of -1.
                            if (fileLength != null)
                                trackItems[trackNumber].fileLength = fileLength
                        }
                    }
                    matchesPattern(line, PATTERN_FOR_NUMBER_OF_ENTRIES) -> {
                        // An unparsable count becomes -1, and so does a missing line, because the
                        // variable starts at -1.
                        numberOfTrackItems =
                            extractGroup(PATTERN_FOR_NUMBER_OF_ENTRIES, line, 1).trim { it <= ' ' }.toIntOrNull() ?: -1
                    }
                    else -> {
                        // Skip unknown lines
                    }
                }
            }

            // A mismatch is only logged and the playlist is still returned; an empty file compares
            // size 0 with -1 and so also warns.
            if (trackItems.size != numberOfTrackItems)
                LogHelper.w(this, "Tracks size mismatch")

            return PlsPlaylist(trackItems)
        } catch (e: IOException) {
            LogHelper.e(this, e, "Error parsing playlist file: ")
            return null
        } finally {
            try {
                busperedReader?.close()
            } catch (e: IOException) {
                LogHelper.e(this, e, "Error closing playlist stream: ")
            }
            // Runs on every path once a connection was opened, including exceptions other than
            // IOException, which still propagate after cleanup.
            connection.disconnect()
        }
    }

    companion object {
        /**
         * Each pattern ignores case and leading whitespace; group 1 is the track number and group
         * 2 is everything after the equals sign.
         */
        private val PATTERN_FOR_TRACK_LENGTH = Pattern.compile("\\s*Length(\\d+)=(.*)", Pattern.CASE_INSENSITIVE)
        private fun matchesPattern(line: String?, pattern: Pattern): Boolean {
            // matches() requires the whole line to fit the pattern, not just a prefix of it.
            val m = pattern.matcher(line)
            return m.matches()
        }

        private val PATTERN_FOR_FILE = Pattern.compile("\\s*File(\\d+)=(.*)", Pattern.CASE_INSENSITIVE)
        private val PATTERN_FOR_TITLE = Pattern.compile("\\s*Title(\\d+)=(.*)", Pattern.CASE_INSENSITIVE)
        private val PATTERN_FOR_NUMBER_OF_ENTRIES =
            Pattern.compile("\\s*NumberOfEntries=(.*)", Pattern.CASE_INSENSITIVE)

        private fun extractGroup(pattern: Pattern, line: String?, groupNumber: Int): String {
            val m = pattern.matcher(line)
            // The matcher must run matches() before group() can be read; callers only reach this
            // after matchesPattern returned true for the same pattern.
            m.matches()
            return m.group(groupNumber) ?: ""
        }

        // Returns the zero-based track index of the line, creating the track when it is new
        private fun getOrCreateTrack(
            trackItems: ArrayList<PlsPlaylist.PlsTrackItem>, pattern: Pattern,
            line: String?, persistPlaybackPosition: Boolean, extras: HashMap<String, Serializable>
        ): Int {
            val m = pattern.matcher(line)
            m.matches()
            val mgroup1 = m.group(1)
            if (mgroup1 != null) {
                val trackNumber: String = mgroup1
                // A number too large for Int, such as File99999999999, fails toIntOrNull, and the
                // line is ignored.
                val parsedTrackNumber = trackNumber.toIntOrNull() ?: return -1
                val trackNumberInt = parsedTrackNumber - 1
                // File numbers are one-based, so zero or below is rejected, and so is anything
                // beyond the next free slot. With two tracks, File3 gives index 2 and creates a
                // track, File2 returns 1, and File5 returns -1.
                if (trackNumberInt < 0 || trackNumberInt > trackItems.size) {
                    return -1
                }
                if (trackNumberInt == trackItems.size) {
                    // Each new track holds the caller's extras map object itself rather than a
                    // copy.
                    val trackItem = PlsPlaylist.PlsTrackItem(
                        persistPlaybackPosition = persistPlaybackPosition,
                        theExtras = extras
                    )
                    // Inserts the new track at its index
                    trackItems.add(trackNumberInt, trackItem)
                    return trackNumberInt
                } else {
                    trackItems[trackNumberInt]
                    return trackNumberInt
                }
            }
            return -1
        }
    }
}
