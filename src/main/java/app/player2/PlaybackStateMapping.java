package app.player2;

import com.renvolia.framework.base.player.AIMPlayerEvent;

// Maps playback states to the branch indexes used when switching over them
public abstract class PlaybackStateMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized by the enum's current length, so ordinals never fall outside the array; states not
        // listed stay 0.
        int[] mapping = new int[AIMPlayerEvent.PlaybackState.values().length];
        // Each entry is guarded so that a constant absent at run time leaves its slot at 0 rather
        // than failing class loading.
        try {
            mapping[AIMPlayerEvent.PlaybackState.PLAYING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AIMPlayerEvent.PlaybackState.BUFFERING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
