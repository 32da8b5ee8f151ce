/*
 * Stand-in for the IAB Open Measurement SDK (not served by the registry): the playback events of
 * a media ad's session (start with duration and volume, quartiles, pause/resume, buffering, skip,
 * volume, player state, interactions), each published by the session while it runs.
 */
package com.iab.omid.library.adswizz.adsession.media;

import com.iab.omid.library.adswizz.adsession.AdSession;

public final class MediaEvents {

    private final AdSession adSession;

    private MediaEvents(AdSession adSession) {
        this.adSession = adSession;
    }

    public static MediaEvents createMediaEvents(AdSession adSession) {
        if (adSession == null) {
            throw new IllegalArgumentException("AdSession is null");
        }
        MediaEvents mediaEvents = new MediaEvents(adSession);
        adSession.attachMediaEvents(mediaEvents);
        return mediaEvents;
    }

    public void start(float duration, float mediaPlayerVolume) {
        if (duration <= 0) {
            throw new IllegalArgumentException("Invalid Media duration");
        }
        checkVolume(mediaPlayerVolume);
        // The start event here carries only duration and player volume, while the OM SDK's start
        // event also reports the device volume it observes.
        send("start", "duration=" + duration + " mediaPlayerVolume=" + mediaPlayerVolume);
    }

    public void firstQuartile() {
        send("firstQuartile", null);
    }

    public void midpoint() {
        send("midpoint", null);
    }

    public void thirdQuartile() {
        send("thirdQuartile", null);
    }

    public void complete() {
        send("complete", null);
    }

    public void pause() {
        send("pause", null);
    }

    public void resume() {
        send("resume", null);
    }

    public void bufferStart() {
        send("bufferStart", null);
    }

    public void bufferFinish() {
        send("bufferFinish", null);
    }

    public void skipped() {
        send("skipped", null);
    }

    public void volumeChange(float mediaPlayerVolume) {
        checkVolume(mediaPlayerVolume);
        // As with start, this leaves out the device volume that the OM SDK adds to a volume
        // change.
        send("volumeChange", "mediaPlayerVolume=" + mediaPlayerVolume);
    }

    public void playerStateChange(PlayerState playerState) {
        if (playerState == null) {
            throw new IllegalArgumentException("PlayerState is null");
        }
        send("playerStateChange", "state=" + playerState);
    }

    public void adUserInteraction(InteractionType interactionType) {
        if (interactionType == null) {
            throw new IllegalArgumentException("InteractionType is null");
        }
        send("adUserInteraction", "interactionType=" + interactionType);
    }

    private static void checkVolume(float volume) {
        if (volume < 0 || volume > 1) {
            throw new IllegalArgumentException("Invalid Media volume");
        }
    }

    private void send(String event, String data) {
        adSession.checkRunning();
        adSession.publish("media." + event, data);
    }
}
