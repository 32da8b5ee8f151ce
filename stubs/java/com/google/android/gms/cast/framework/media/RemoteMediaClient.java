/*
 * Stand-in for the Cast framework's RemoteMediaClient (the real one sends media commands to a
 * cast device through Google Play services). This is the stand-in device's player: a load fetches
 * the media's URL as a receiver does (buffering until it answers, idle with an error when it
 * doesn't), then it keeps the loaded MediaInfo, its length (read from the media fetched, a WAV's
 * header), state, position (advancing with the clock at
 * its rate while playing), rate and mute, changes them on play, pause, seek, stop, rate and mute,
 * answers the status reads from them and tells the registered callbacks each change on the main
 * thread.
 */
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {

    public interface MediaChannelResult extends Result {
        MediaError getMediaError();

        JSONObject getCustomData();
    }

    public abstract static class Callback {
        public void onStatusUpdated() {
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Callback> callbacks = new ArrayList<>();

    private MediaInfo mediaInfo;
    private boolean mediaSession;
    private int playerState = MediaStatus.PLAYER_STATE_IDLE;
    private int idleReason = MediaStatus.IDLE_REASON_NONE;
    private boolean playWhenLoaded;
    private long positionMs;
    private long lengthMs = -1L;
    private long positionAt;
    private double playbackRate = 1.0;
    private boolean mute;
    private int loads;

    public RemoteMediaClient() {
    }

    public void registerCallback(Callback callback) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback);
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public PendingResult<MediaChannelResult> load(MediaInfo info, MediaLoadOptions options) {
        int load = ++loads;
        mediaInfo = info;
        mediaSession = true;
        lengthMs = -1L;
        playWhenLoaded = options.getAutoplay();
        playbackRate = options.getPlaybackRate();
        moveTo(Math.max(0L, options.getPlayPosition()), MediaStatus.PLAYER_STATE_BUFFERING);
        String url = info.getContentId();
        new Thread(() -> {
            Long length = fetch(url);
            main.post(() -> {
                if (load != loads || playerState != MediaStatus.PLAYER_STATE_BUFFERING) return;
                if (length != null) {
                    lengthMs = length;
                    moveTo(positionMs, playWhenLoaded ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED);
                } else {
                    mediaSession = false;
                    idleReason = MediaStatus.IDLE_REASON_ERROR;
                    moveTo(0L, MediaStatus.PLAYER_STATE_IDLE);
                }
            });
        }, "cast-receiver-load").start();
        // The load reports success as soon as it is started, even when the fetch later fails and
        // the player goes idle with an error. The Cast framework's load result completes only when
        // the receiver answers.
        return result(true);
    }

    /**
     * The media's length in ms as the receiver's player reads it from the address (a WAV header's
     * data size over its byte rate; -1 when the media doesn't tell it), or null when the address
     * doesn't answer.
     */
    private static Long fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() >= 400) return null;
                byte[] head = connection.getInputStream().readNBytes(44);
                ByteBuffer wav = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
                boolean isWav = head.length == 44 && new String(head, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")
                        && new String(head, 36, 4, StandardCharsets.US_ASCII).equals("data") && wav.getInt(28) > 0;
                return isWav ? (wav.getInt(40) & 0xffffffffL) * 1000L / wav.getInt(28) : -1L;
            } finally {
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * The customData argument is ignored by play, pause, stop, setStreamMute and setPlaybackRate
     * here. The Cast framework sends it to the receiver along with the command.
     */
    public PendingResult<MediaChannelResult> play(JSONObject customData) {
        if (!mediaSession) return result(false);
        playWhenLoaded = true;
        if (playerState == MediaStatus.PLAYER_STATE_PAUSED) moveTo(positionMs, MediaStatus.PLAYER_STATE_PLAYING);
        return result(true);
    }

    public PendingResult<MediaChannelResult> pause(JSONObject customData) {
        if (!mediaSession) return result(false);
        playWhenLoaded = false;
        if (playerState == MediaStatus.PLAYER_STATE_PLAYING) moveTo(getApproximateStreamPosition(), MediaStatus.PLAYER_STATE_PAUSED);
        return result(true);
    }

    public PendingResult<MediaChannelResult> seek(MediaSeekOptions options) {
        if (!mediaSession) return result(false);
        int state = playerState;
        if (options.getResumeState() == MediaSeekOptions.RESUME_STATE_PLAY && state == MediaStatus.PLAYER_STATE_PAUSED) {
            state = MediaStatus.PLAYER_STATE_PLAYING;
        } else if (options.getResumeState() == MediaSeekOptions.RESUME_STATE_PAUSE && state == MediaStatus.PLAYER_STATE_PLAYING) {
            state = MediaStatus.PLAYER_STATE_PAUSED;
        }
        moveTo(Math.max(0L, options.getPosition()), state);
        return result(true);
    }

    public PendingResult<MediaChannelResult> stop(JSONObject customData) {
        if (!mediaSession) return result(false);
        mediaSession = false;
        idleReason = MediaStatus.IDLE_REASON_CANCELED;
        moveTo(0L, MediaStatus.PLAYER_STATE_IDLE);
        return result(true);
    }

    public PendingResult<MediaChannelResult> setStreamMute(boolean muted, JSONObject customData) {
        mute = muted;
        statusUpdated();
        return result(true);
    }

    public PendingResult<MediaChannelResult> setPlaybackRate(double rate, JSONObject customData) {
        if (!mediaSession) return result(false);
        long position = getApproximateStreamPosition();
        playbackRate = rate;
        moveTo(position, playerState);
        return result(true);
    }

    public boolean hasMediaSession() {
        return mediaSession;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public MediaStatus getMediaStatus() {
        if (mediaInfo == null) return null;
        return new MediaStatus.Builder()
                .setMediaInfo(mediaInfo)
                .setPlayerState(playerState)
                .setIdleReason(idleReason)
                .setStreamPosition(getApproximateStreamPosition())
                .setPlaybackRate(playbackRate)
                .setIsMute(mute)
                .build();
    }

    public int getPlayerState() {
        return playerState;
    }

    public int getIdleReason() {
        return idleReason;
    }

    public long getStreamDuration() {
        return mediaInfo == null ? 0L : lengthMs >= 0 ? lengthMs : mediaInfo.getStreamDuration();
    }

    public long getApproximateStreamPosition() {
        long position = positionMs;
        if (playerState == MediaStatus.PLAYER_STATE_PLAYING) {
            position += (long) ((SystemClock.elapsedRealtime() - positionAt) * playbackRate);
        }
        long duration = getStreamDuration();
        return duration > 0 ? Math.min(position, duration) : position;
    }

    private void moveTo(long position, int state) {
        positionMs = position;
        positionAt = SystemClock.elapsedRealtime();
        if (state != MediaStatus.PLAYER_STATE_IDLE) idleReason = MediaStatus.IDLE_REASON_NONE;
        playerState = state;
        statusUpdated();
    }

    private void statusUpdated() {
        main.post(() -> {
            for (Callback callback : new ArrayList<>(callbacks)) callback.onStatusUpdated();
        });
    }

    /**
     * Every result here is ready at once and carries no media error or custom data. It reports
     * only SUCCESS or ERROR, according to whether the command was applied to this local state, not
     * what a receiver answered.
     */
    private static PendingResult<MediaChannelResult> result(boolean applied) {
        Status status = new Status(applied ? CommonStatusCodes.SUCCESS : CommonStatusCodes.ERROR);
        return PendingResults.immediatePendingResult(new MediaChannelResult() {
            @Override
            public MediaError getMediaError() {
                return null;
            }

            @Override
            public JSONObject getCustomData() {
                return null;
            }

            @Override
            public Status getStatus() {
                return status;
            }
        });
    }
}
