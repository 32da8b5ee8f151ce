/*
 * Provides an empty tag-to-layout-id map read by DataBinderMapperImpl.getLayoutId.
 */
package com.renvolia.framework.download.android;

import java.util.HashMap;

public abstract class LayoutIdMap {

    public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);

}
