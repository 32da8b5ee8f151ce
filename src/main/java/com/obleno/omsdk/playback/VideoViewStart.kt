package com.obleno.omsdk.playback

import app.ixmelio.OmsdkVideoTracker

/**
 * Registers the tracker's video view, if there is one (logging a session start
 * error otherwise), then starts tracking.
 */
class VideoViewStart(private val tracker: OmsdkVideoTracker) {

    operator fun invoke() {
        // Tracking starts even when there is no video view; that case only logs a session start
        // error and leaves the registration flag untouched.
        tracker.videoView?.let { videoView ->
            tracker.videoViewRegistered = tracker.registerVideoView(videoView)
        } ?: tracker.logSessionStartError()
        tracker.startTracking()
    }
}
