/*
 * Builds two lookup tables, indexed by enum ordinal, that turn ad-loader provider types and player
 * error codes into small case numbers that switch statements can use.
 */
package app.net;

import com.renvolia.framework.base.player.ErrorCode;
import com.renvolia.framework.player.exo.common.AdsLoaderProviderType;

public abstract class PlayerErrorMapping {

    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Slots stay 0 for any constant without a case, so only ImaSdk maps to 1 here.
        int[] providerTypes = new int[AdsLoaderProviderType.values().length];
        // Each store has its own try block, so a constant that is missing from the enum at run
        // time leaves its slot at 0 instead of stopping class loading.
        try {
            providerTypes[AdsLoaderProviderType.ImaSdk.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = providerTypes;
        int[] errorCodes = new int[ErrorCode.values().length];
        try {
            errorCodes[ErrorCode.UNKNOWN_ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodes[ErrorCode.PLAYLIST_PARSE_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodes[ErrorCode.CONNECTION_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            errorCodes[ErrorCode.PLAYBACK_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = errorCodes;
    }
}
