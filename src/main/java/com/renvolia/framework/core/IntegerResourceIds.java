/*
 * Exposes one mutable static integer id, read at run time, not inlined.
 */
package com.renvolia.framework.core;

public abstract class IntegerResourceIds {
    public static int dynamic_hosts = 2131820549;
}
