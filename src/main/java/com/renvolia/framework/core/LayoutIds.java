/*
 * This map is empty, so the core mapper's getLayoutId returns 0 for every tag.
 */
package com.renvolia.framework.core;

import java.util.HashMap;

public abstract class LayoutIds {
    public static final HashMap layouts = new HashMap(0);
}
