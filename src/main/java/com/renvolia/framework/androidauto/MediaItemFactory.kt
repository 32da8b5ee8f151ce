/*
 * Builds MediaMetadataCompat records and playable MediaBrowserCompat items for the Android Auto
 * browse tree. The metadata builders that take an art string resolve it through
 * AndroidAutoPlayback.getArtUri only off the main thread, then hand off to the Uri overloads. On
 * the main thread, or when skipArtUriLookup is set, they store the string unchanged. The item
 * builders turn metadata into descriptions whose media ID is prefixed with a category via
 * MediaIdHelper.createTrackMediaID, and MediaSessionCallback later splits that ID back apart on
 * the pipe.
 */
package com.renvolia.framework.androidauto

import android.annotation.TargetApi
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaBrowserCompat.MediaItem.FLAG_PLAYABLE
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import com.renvolia.framework.utils.extensions.isMain

/**
 * Media item factory
 */
object MediaItemFactory {

    /**
     * These are mutable type labels on a shared object, so any reassignment is seen by every
     * caller.
     */
    var MUSIC_TYPE_LIVE = "LIVE"
    var MUSIC_TYPE_OD = "OD"

    /**
     * The main-thread check comes first, so on the main thread the lookup is skipped even when
     * skipArtUriLookup is false.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun createMediaMetaData(id: String,
                            album: String?,
                            duration: Long,
                            artUri: String?,
                            title: String?,
                            skipArtUriLookup: Boolean = false): MediaMetadataCompat {
        return if (Thread.currentThread().isMain || skipArtUriLookup) {
            val builder = MediaMetadataCompat.Builder()
            builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, id)
            builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, album)
            builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
            builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, artUri)
            builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
            builder.build()
        } else {
            // The named uri argument selects the Uri overload below. A null artUri skips the
            // lookup and passes a null art URI.
            createMediaMetaData(
                    id = id,
                    album = album,
                    duration = duration,
                    uri = if (artUri != null) AndroidAutoPlayback.getArtUri(artUri) else null,
                    title = title)
        }
    }

    /**
     * Writes the same five keys as the string path, converting the Uri with toString, so callers
     * that already hold a Uri avoid the lookup.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun createMediaMetaData(id: String,
                            album: String?,
                            duration: Long,
                            uri: Uri?,
                            title: String?): MediaMetadataCompat {
        val builder = MediaMetadataCompat.Builder()
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, id)
        builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, album)
        builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
        builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, uri?.toString())
        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
        return builder.build()
    }

    /**
     * Works like the album variant but writes no album key, so the metadata carries only ID,
     * duration, art URI and title.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun createMediaMetaData(id: String,
                            duration: Long,
                            artUri: String?,
                            title: String?,
                            skipArtUriLookup: Boolean = false): MediaMetadataCompat {
        return if (Thread.currentThread().isMain || skipArtUriLookup) {
            val builder = MediaMetadataCompat.Builder()
            builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, id)
            builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
            builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, artUri)
            builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
            builder.build()
        } else {
            // With no album among the named arguments, this call resolves to the four-key Uri
            // overload.
            createMediaMetaData(
                    id = id,
                    duration = duration,
                    uri = if (artUri != null) AndroidAutoPlayback.getArtUri(artUri) else null,
                    title = title)

        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun createMediaMetaData(id: String,
                            duration: Long,
                            uri: Uri?,
                            title: String?): MediaMetadataCompat {
        val builder = MediaMetadataCompat.Builder()
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, id)
        builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
        builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, uri?.toString())
        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
        return builder.build()
    }

    /**
     * Unlike the other builders, the album here is non-null and the art string is never resolved,
     * whatever thread calls it.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun createNowPlayingMediaMetaData(id: String,
                                      album: String,
                                      duration: Long,
                                      artUri: String?,
                                      title: String?): MediaMetadataCompat {
        val builder = MediaMetadataCompat.Builder()
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, id)
        builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, album)
        builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
        builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, artUri)
        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
        return builder.build()
    }

    /**
     * Returns null for null metadata. Otherwise it copies the title, subtitle, description, icon
     * URI, media URI and bitmap from the metadata description and replaces only the media ID, so
     * ID "42" in category "genre" becomes "genre/|42".
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun createPlayableItem(metadata: MediaMetadataCompat?, category: String, extras: Bundle? = null): MediaBrowserCompat.MediaItem? {
        metadata?.let { m ->
            val id = m.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
            val musicUnique = MediaIdHelper.createTrackMediaID(
                    categoryType = category, mediaId = id)

            val builder = MediaDescriptionCompat.Builder()
            builder.setMediaId(musicUnique)
            builder.setTitle(m.description.title)
            builder.setSubtitle(m.description.subtitle)
            builder.setDescription(m.description.description)
            builder.setIconUri(m.description.iconUri)
            builder.setMediaUri(m.description.mediaUri)
            builder.setIconBitmap(m.description.iconBitmap)
            // Extras may be null, which leaves the description without extras.
            builder.setExtras(extras)
            return MediaBrowserCompat.MediaItem(builder.build(), FLAG_PLAYABLE)
        }
        return null
    }

    /**
     * Map keys are ignored and each value's own media ID is used instead. Output order follows
     * HashMap iteration, not insertion, and the same extras Bundle instance is set on every item.
     * An empty map yields an empty list.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun createPlayableItemsList(metadata: HashMap<String, MediaMetadataCompat>, category: String, extras: Bundle? = null): List<MediaBrowserCompat.MediaItem> {
        val list: MutableList<MediaBrowserCompat.MediaItem> = ArrayList()
        for ((_, m) in metadata) {
            val id = m.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
            val musicUnique = MediaIdHelper.createTrackMediaID(
                    categoryType = category, mediaId = id)
            val builder = MediaDescriptionCompat.Builder()
            builder.setMediaId(musicUnique)
            builder.setTitle(m.description.title)
            builder.setSubtitle(m.description.subtitle)
            builder.setDescription(m.description.description)
            builder.setIconUri(m.description.iconUri)
            builder.setMediaUri(m.description.mediaUri)
            builder.setIconBitmap(m.description.iconBitmap)
            builder.setExtras(extras)
            // Every item is flagged as playable only, never as browsable.
            list.add(MediaBrowserCompat.MediaItem(builder.build(), FLAG_PLAYABLE))
        }
        return list
    }
}
