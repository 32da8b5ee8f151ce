/*
 * Builds once, at class load, an array indexed by PlayerEvent ordinal in which PRE_ROLL_STARTED
 * gives 1, PRE_ROLL_COMPLETE gives 2 and every other event 0.
 */
package com.renvolia.framework.adverts.aim.view;

import com.renvolia.framework.base.player.AIMPlayerEvent;

// Maps player events to the case numbers used when switching on them.
public abstract class PlayerEventSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[AIMPlayerEvent.PlayerEvent.values().length];
        // If a constant is absent from the enum at run time the access throws NoSuchFieldError,
        // which is caught so that slot simply stays 0.
        try {
            mapping[AIMPlayerEvent.PlayerEvent.PRE_ROLL_STARTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AIMPlayerEvent.PlayerEvent.PRE_ROLL_COMPLETE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
