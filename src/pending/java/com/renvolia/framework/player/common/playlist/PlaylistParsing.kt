package com.renvolia.framework.player.common.playlist

import com.renvolia.framework.player.common.playlist.m3u.M3UPlaylistParser
import com.renvolia.framework.utils.extensions.hasExtension
import app.playlist.UrlPlaylistParser
import kotlinx.coroutines.CoroutineScope
import app.log2.LogHelper
import app.media.MediaItem
import app.media.UrlTransformer as MediaUrlTransformer
import media.ParserProvider
import app.media.Playlist
import app.playlist2.PlsParser
import java.net.MalformedURLException
import java.net.URL

internal abstract class PlaylistParsing {

    companion object {

        suspend fun parseForPlaylist(
            mediaItem: MediaItem,
            isHq: Boolean,
            parserProvider: ParserProvider? = null,
            mediaUrlTransformer: MediaUrlTransformer? = null,
            scope: CoroutineScope
        ): Playlist? {

            // With no media URL there is nothing to parse, so the result is null.
            val mediaUrlStr: String = mediaItem.mediaUrl ?: return null

            //If the stream has a custom Parser, use that.
            val _customParser = parserProvider?.getParser()
            // A custom parser takes over every URL, and the media URL transformer is never applied
            // to it.
            if (_customParser != null) return _customParser.parseFromUrl(
                isHq,
                mediaUrlStr,
                mediaType = mediaItem.mimeType,
                shouldPersistPosition = mediaItem.shouldPersistPlaybackPosition(),
                extras = mediaItem.extras ?: HashMap(),
                scope
            )

            // The transformed URL is used for parsing, but log messages still show the original
            // URL.
            val url = mediaUrlTransformer?.transformMediaURL(mediaUrlStr, mediaItem) ?: mediaUrlStr

            var urlObj: URL? = null
            try {
                urlObj = URL(url)
            } catch (e: MalformedURLException) {
                LogHelper.e(mediaItem, e, "Error parsing playlist url $mediaUrlStr")
            }
            // A malformed URL is logged and gives null instead of throwing.
            if (urlObj == null) return null

            // Extensions are checked by name in this order. Any URL that does not match, including
            // one with no extension, falls back to the URL playlist parser, the same one used for
            // m3u8.
            return when {

                // Every parser gets an empty extras map when the item has none, so parsers never
                // receive null extras.
                urlObj.hasExtension("m3u8") -> UrlPlaylistParser().parseFromUrl(
                    isHq,
                    url,
                    mediaType = mediaItem.mimeType,
                    shouldPersistPosition = mediaItem.shouldPersistPlaybackPosition(),
                    extras = mediaItem.extras ?: HashMap(),
                    scope
                )

                urlObj.hasExtension("m3u") -> M3UPlaylistParser().parseFromUrl(
                    isHq,
                    url,
                    mediaType = mediaItem.mimeType,
                    shouldPersistPosition = mediaItem.shouldPersistPlaybackPosition(),
                    extras = mediaItem.extras ?: HashMap(),
                    scope
                )

                urlObj.hasExtension("pls") -> PlsParser().parseFromUrl(
                    isHq,
                    url,
                    mediaType = mediaItem.mimeType,
                    shouldPersistPosition = mediaItem.shouldPersistPlaybackPosition(),
                    extras = mediaItem.extras ?: HashMap(),
                    scope
                )

                else -> UrlPlaylistParser().parseFromUrl(
                    isHq,
                    url,
                    mediaType = mediaItem.mimeType,
                    shouldPersistPosition = mediaItem.shouldPersistPlaybackPosition(),
                    extras = mediaItem.extras ?: HashMap(),
                    scope
                )
            }
        }

    }
}
