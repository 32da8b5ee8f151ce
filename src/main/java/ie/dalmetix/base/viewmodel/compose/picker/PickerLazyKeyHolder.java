/*
 * Keeps the RadioPickerVM class name as a mutable static string key.
 */
package ie.dalmetix.base.viewmodel.compose.picker;

public final class PickerLazyKeyHolder {
    public static String lazyClassKeyName = "ie.dalmetix.base.viewmodel.compose.picker.RadioPickerVM";
}
