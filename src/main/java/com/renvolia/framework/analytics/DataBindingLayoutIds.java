/*
 * Name-to-layout-id map read by getLayoutId; it is created empty and nothing here fills it.
 */
package com.renvolia.framework.analytics;

import java.util.HashMap;

public abstract class DataBindingLayoutIds {

    public static final HashMap layoutIdsByName;

    static {
        layoutIdsByName = new HashMap(0);
    }
}
