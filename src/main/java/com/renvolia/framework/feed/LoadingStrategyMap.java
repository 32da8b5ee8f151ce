/*
 * Builds, once at class load, an array indexed by LoadingStrategy ordinal that holds 1 to 4 for
 * the four listed constants and 0 for any other.
 */
package com.renvolia.framework.feed;

import com.renvolia.framework.base.feed.LoadingStrategy;

/**
 * Maps LoadingStrategy ordinals to switch case numbers.
 */
public abstract class LoadingStrategyMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[LoadingStrategy.values().length];
        // Each catch leaves a slot at 0 when that constant is absent at run time, instead of
        // failing class initialization.
        try {
            is[LoadingStrategy.NETWORK_FALLBACK_TO_DISK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadingStrategy.DISK_THEN_NETWORK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadingStrategy.NETWORK_ONLY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoadingStrategy.DISK_ONLY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
