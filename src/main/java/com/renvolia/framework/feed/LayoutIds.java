/*
 * Tag-to-layout-id map that the feed module's getLayoutId reads.
 */
package com.renvolia.framework.feed;

import java.util.HashMap;

public abstract class LayoutIds {
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
}
