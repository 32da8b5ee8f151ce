/*
 * Holds the fully qualified navigator view-model class name as a public, non-final static string.
 */
package app.ui.navigation;

public final class ClassKeyConfig {
    public static String lazyClassKeyName = "app.ui.navigation.NavigatorViewModel";
}
