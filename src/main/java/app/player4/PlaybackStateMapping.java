/*
 * Maps PlaybackState ordinals to switch cases: PLAYING 1, BUFFERING 2; every other state keeps the
 * array default 0, matching neither case.
 */
package app.player4;

import com.renvolia.framework.base.player.AIMPlayerEvent;

public abstract class PlaybackStateMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[AIMPlayerEvent.PlaybackState.values().length];
        try {
            mapping[AIMPlayerEvent.PlaybackState.PLAYING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AIMPlayerEvent.PlaybackState.BUFFERING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
