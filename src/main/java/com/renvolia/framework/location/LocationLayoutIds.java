/*
 * Holds the location module's map from layout key to id, created empty.
 */
package com.renvolia.framework.location;

import java.util.HashMap;

public abstract class LocationLayoutIds {

  public static final HashMap layoutIds = new HashMap<>(0);
}
