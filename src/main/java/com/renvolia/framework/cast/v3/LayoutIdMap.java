/*
 * Holds a shared tag-to-layout-id map, empty at start, read by getLayoutId.
 */
package com.renvolia.framework.cast.v3;

import java.util.HashMap;

public abstract class LayoutIdMap {
    public static final HashMap layoutIds = new HashMap(0);

    public LayoutIdMap() {
    }
}
