/*
 * Builds two lookup tables that turn a playback state or player event constant into a small case
 * number, filled once when the class loads. Each array is sized to its enum's current constant
 * count and indexed by ordinal, so lookup stays correct even if the enum's order changes.
 */
package app.obleno;

import com.renvolia.framework.base.player.AIMPlayerEvent;

public abstract class PlaybackEventMapping {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    // Maps enum ordinals to switch case indices
    static {
        // Constants not assigned below keep the default 0, which matches no case number.
        int[] playbackStates = new int[AIMPlayerEvent.PlaybackState.values().length];
        try {
            // Each assignment is guarded so a constant missing from the enum at run time throws
            // NoSuchFieldError, which is swallowed and leaves the other entries intact. For
            // example, if PAUSED has ordinal 2, entry 2 holds 3.
            playbackStates[AIMPlayerEvent.PlaybackState.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            playbackStates[AIMPlayerEvent.PlaybackState.STOPPED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            playbackStates[AIMPlayerEvent.PlaybackState.PAUSED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            playbackStates[AIMPlayerEvent.PlaybackState.BUFFERING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            playbackStates[AIMPlayerEvent.PlaybackState.PLAYING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = playbackStates;
        // Same scheme for player events: PLAYBACK through METADATA map to 1 through 4.
        int[] playerEvents = new int[AIMPlayerEvent.PlayerEvent.values().length];
        try {
            playerEvents[AIMPlayerEvent.PlayerEvent.PLAYBACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            playerEvents[AIMPlayerEvent.PlayerEvent.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            playerEvents[AIMPlayerEvent.PlayerEvent.COMPLETE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            playerEvents[AIMPlayerEvent.PlayerEvent.METADATA.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = playerEvents;
    }
}
