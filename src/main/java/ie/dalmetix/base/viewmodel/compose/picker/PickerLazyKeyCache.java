/*
 * Holds the fully qualified RadioPickerVM class name in a mutable static string.
 */
package ie.dalmetix.base.viewmodel.compose.picker;

public final class PickerLazyKeyCache {
    public static String lazyClassKeyName = "ie.dalmetix.base.viewmodel.compose.picker.RadioPickerVM";
}
