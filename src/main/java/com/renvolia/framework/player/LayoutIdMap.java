/*
 * Static map from layout tag strings to layout ids, created empty.
 */
package com.renvolia.framework.player;

import java.util.HashMap;

public abstract class LayoutIdMap{

    public static final HashMap<String,Integer> layoutIds = new HashMap<String,Integer>(0);
}
