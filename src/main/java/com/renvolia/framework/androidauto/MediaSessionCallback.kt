/*
 * Routes media session commands from Android Auto to AndroidAutoService and the
 * AndroidAutoPlayback object. Play, pause, stop and the two seek custom actions go straight to
 * playback. Queue navigation moves AndroidAutoPlayback.currentIndexOnQueue, reads the item at that
 * index from nowPlayingQueue, splits its media ID on the pipe into category and track ID, and asks
 * the service to play the queue from there. Search always reports no results.
 */
package com.renvolia.framework.androidauto

import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.log2.debug
import app.log2.error

internal class MediaSessionCallback(private val mService: AndroidAutoService) : MediaSessionCompat.Callback() {

	/**
	 * Only the two listed action strings do anything; any other action, including null, is logged
	 * and ignored.
	 */
	override fun onCustomAction(action: String?, bundle: Bundle?) {
		mService.debug("customAction $action, $bundle")
		when (action) {
			".action.AIM_REWIND" -> {
				AndroidAutoPlayback.seekBackward()
			}
			".action.AIM_FAST_FORWARD" -> {
				AndroidAutoPlayback.seekForward()
			}
		}
	}

	override fun onPause() = AndroidAutoPlayback.pause()

	override fun onPlay() = AndroidAutoPlayback.play()

	/**
	 * Play music from media ID
	 *
	 * @param mediaId media ID
	 * @param extras extras
	 */
	override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
		debug("playFromMediaId mediaId: $mediaId  extras= $extras")
		// Before the app is initialised, the ID is stored as pending instead of being played. Once
		// initialised, a paused session is moved to stopped first, and the now-playing node is
		// refreshed after playback is requested.
		if (mService.isAppInitialised()) {
			if (mService.getState() == PlaybackStateCompat.STATE_PAUSED) mService.setState(PlaybackStateCompat.STATE_STOPPED)
			mService.playFromMediaId(mediaId, extras)
			mService.onChildrenLoaded(MediaIdHelper.MEDIA_ID_NOW_PLAYING)
		} else {
			AndroidAutoPlayback.setPendingPlayFromMediaId(mediaId)
		}
	}

	/**
	 * Search
	 *
	 * @param query search query string
	 * @param extras extras
	 */
	override fun onPlayFromSearch(query: String?, extras: Bundle?) = mService.onNoResultsFound(query)

	/**
	 * Search
	 *
	 * @param query search query string
	 * @param extras extras
	 */
	override fun onPrepareFromSearch(query: String?, extras: Bundle?) = mService.onNoResultsFound(query)

	/**
	 * Skip to next
	 */
	override fun onSkipToNext() {
		mService.debug("skipToNext")
		// The index is advanced before the queue is checked, so it changes even when the queue is
		// null. Past the end it wraps, so from the last item of a five-item queue, 4 becomes 5 and
		// then 0.
		AndroidAutoPlayback.run { currentIndexOnQueue++ }
		val queue = AndroidAutoPlayback.nowPlayingQueue.playingQueue
		if (queue != null) {
			if (AndroidAutoPlayback.currentIndexOnQueue >= queue.size) AndroidAutoPlayback.currentIndexOnQueue = 0
			if (MediaQueueConverter.isIndexPlayable(AndroidAutoPlayback.currentIndexOnQueue, queue)) {
				mService.setState(PlaybackStateCompat.STATE_STOPPED)
				if (queue.isNotEmpty()) {
					// Only IDs that split into exactly two pipe parts, as built by
					// createTrackMediaID, are played. Other IDs are skipped after the state has
					// already been set to stopped.
					val fields = queue[AndroidAutoPlayback.currentIndexOnQueue].description.mediaId?.split("\\|".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
					if (fields?.size == 2) {
						mService.playQueue(fields[0], AndroidAutoPlayback.nowPlayingQueue, fields[1])
					}
				}
			} else {
				// An unplayable index stops playback and leaves the moved index in place.
				queue.error("skipToNext: cannot skip to next. next Index=${AndroidAutoPlayback.currentIndexOnQueue} queue length=${queue.size}")
				AndroidAutoPlayback.stop()
			}
		}
	}

	/**
	 * Skip to previous
	 */
	override fun onSkipToPrevious() {
		mService.debug("skipToPrevious")
		// Unlike skip-next, this clamps rather than wraps, so going back from index 0 stays at 0
		// and replays the first item.
		AndroidAutoPlayback.run { currentIndexOnQueue-- }
		val queue = AndroidAutoPlayback.nowPlayingQueue.playingQueue
		if (queue != null) {
			if (AndroidAutoPlayback.currentIndexOnQueue < 0) AndroidAutoPlayback.currentIndexOnQueue = 0
			if (MediaQueueConverter.isIndexPlayable(AndroidAutoPlayback.currentIndexOnQueue, queue)) {
				mService.setState(PlaybackStateCompat.STATE_STOPPED)
				if (queue.isNotEmpty()) {
					val fields = queue[AndroidAutoPlayback.currentIndexOnQueue].description.mediaId?.split("\\|".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
					if (fields?.size == 2) {
						mService.playQueue(fields[0], AndroidAutoPlayback.nowPlayingQueue, fields[1])
					}
				}
			} else {
				queue.error("skipToPrevious: cannot skip to previous. previous Index=${AndroidAutoPlayback.currentIndexOnQueue} queue length=${queue.size}")
				AndroidAutoPlayback.stop()
			}
		}
	}

	/**
	 * Skip to queue item
	 */
	override fun onSkipToQueueItem(queueID: Long) {
		mService.debug("skipToItemInQueue $queueID")
		// Set the current index on queue from the queue ID and play that item
		if (mService.getState() == PlaybackStateCompat.STATE_PAUSED) mService.setState(PlaybackStateCompat.STATE_STOPPED)
		val queue = AndroidAutoPlayback.nowPlayingQueue.playingQueue
		if (queue?.isNotEmpty() == true) {
			// The position that MediaQueueConverter returns for the queue ID is used directly as
			// the list index.
			AndroidAutoPlayback.currentIndexOnQueue = MediaQueueConverter.getMusicIndexOnQueue(queue, queueID)
			val fields = queue[AndroidAutoPlayback.currentIndexOnQueue].description.mediaId?.split("\\|".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
			if (fields?.size == 2) {
				mService.playQueue(fields[0], AndroidAutoPlayback.nowPlayingQueue, fields[1])
			}
		}
	}

	override fun onStop() = AndroidAutoPlayback.stop()
}
