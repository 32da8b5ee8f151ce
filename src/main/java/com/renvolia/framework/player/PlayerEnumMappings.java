/*
 * Lookup tables that turn the constants of four enums into small case numbers for switch
 * statements: player events, error codes, playback states and quartiles. Each table is indexed by
 * ordinal(), holds 1 to 4 for the listed constants and 0 for any constant that is not listed, and
 * is filled once in the static initializer.
 */
package com.renvolia.framework.player;

import com.renvolia.framework.base.player.AIMPlayer;
import com.renvolia.framework.base.player.AIMPlayerEvent;
import com.renvolia.framework.base.player.ErrorCode;

public abstract class PlayerEnumMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        // Sized to the enum's constant count at run time, so indexing by ordinal() stays in range
        // even if constants are added; any added constant reads 0.
        int[] eventMap = new int[AIMPlayerEvent.PlayerEvent.values().length];
        // Each constant gets its own try, so a constant that is missing at run time throws
        // NoSuchFieldError for that entry only. For example, if COMPLETE were absent, PLAYBACK
        // would still map to 2 and ERROR to 4.
        try {
            eventMap[AIMPlayerEvent.PlayerEvent.PRE_ROLL_LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[AIMPlayerEvent.PlayerEvent.PLAYBACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[AIMPlayerEvent.PlayerEvent.COMPLETE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            eventMap[AIMPlayerEvent.PlayerEvent.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = eventMap;
        int[] errorMap = new int[ErrorCode.values().length];
        try {
            errorMap[ErrorCode.CONNECTION_ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            errorMap[ErrorCode.PLAYLIST_PARSE_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            errorMap[ErrorCode.PLAYBACK_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            errorMap[ErrorCode.UNKNOWN_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = errorMap;
        // Only three playback states get case numbers (1 to 3); any other state, such as UNKNOWN,
        // stays 0.
        int[] stateMap = new int[AIMPlayerEvent.PlaybackState.values().length];
        try {
            stateMap[AIMPlayerEvent.PlaybackState.STOPPED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[AIMPlayerEvent.PlaybackState.PAUSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateMap[AIMPlayerEvent.PlaybackState.PLAYING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = stateMap;
        // NO_QUARTILE is listed last and maps to 4, after FIRST through THIRD.
        int[] quartileMap = new int[AIMPlayer.QUARTILE.values().length];
        try {
            quartileMap[AIMPlayer.QUARTILE.FIRST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            quartileMap[AIMPlayer.QUARTILE.SECOND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            quartileMap[AIMPlayer.QUARTILE.THIRD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            quartileMap[AIMPlayer.QUARTILE.NO_QUARTILE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$3 = quartileMap;
    }
}
