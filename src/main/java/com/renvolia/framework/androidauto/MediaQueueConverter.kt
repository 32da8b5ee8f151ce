package com.renvolia.framework.androidauto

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
}
