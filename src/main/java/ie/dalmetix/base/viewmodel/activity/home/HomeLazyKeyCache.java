/*
 * Holds the fully qualified HomeActivityVM class name in a mutable static string.
 */
package ie.dalmetix.base.viewmodel.activity.home;

public final class HomeLazyKeyCache {
    public static String lazyClassKeyName = "ie.dalmetix.base.viewmodel.activity.home.HomeActivityVM";
}
