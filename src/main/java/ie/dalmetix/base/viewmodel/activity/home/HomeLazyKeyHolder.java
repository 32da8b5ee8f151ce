/*
 * Keeps the HomeActivityVM class name as a mutable static string key.
 */
package ie.dalmetix.base.viewmodel.activity.home;

public final class HomeLazyKeyHolder {
    public static String lazyClassKeyName = "ie.dalmetix.base.viewmodel.activity.home.HomeActivityVM";
}
