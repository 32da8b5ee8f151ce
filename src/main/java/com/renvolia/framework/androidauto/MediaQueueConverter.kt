package com.renvolia.framework.androidauto

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat

/**
 * Looks items up in the media session queue that Android Auto browses and skips through.
 */
object MediaQueueConverter {

    /**
     * True when [index] points at an item of [queue].
     */
    fun isIndexPlayable(index: Int, queue: List<MediaSessionCompat.QueueItem>?): Boolean =
        queue != null && index >= 0 && index < queue.size

    /**
     * The position in [queue] of the item with the queue id [queueId], or -1 when none has it.
     */
    fun getMusicIndexOnQueue(queue: Iterable<MediaSessionCompat.QueueItem>, queueId: Long): Int =
        queue.indexOfFirst { it.queueId == queueId }

    /**
     * One queue item per entry of [metadata], in its order, each with its position as queue id and
     * the entry's media id ("ids|musicType") in its description.
     */
    fun convertToQueue(metadata: Collection<MediaMetadataCompat>): ArrayList<MediaSessionCompat.QueueItem> {
        val queue = ArrayList<MediaSessionCompat.QueueItem>()
        metadata.forEachIndexed { index, item ->
            queue.add(MediaSessionCompat.QueueItem(item.description, index.toLong()))
        }
        return queue
    }

    /**
     * The position in [queue] of the item whose media id is [mediaId], or -1 when none has it.
     */
    fun getMusicIndexOnQueue(queue: Iterable<MediaSessionCompat.QueueItem>, mediaId: String): Int =
        queue.indexOfFirst { it.description.mediaId == mediaId }
}
