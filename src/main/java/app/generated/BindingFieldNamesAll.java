package app.generated;

import android.util.SparseArray;

/**
 * The binding field names of the framework base module, by id; it declares none beyond "_all".
 */
public abstract class BindingFieldNamesAll {
    public static final SparseArray<String> bindingNames = new SparseArray<>(1);

    static {
        bindingNames.put(0, "_all");
    }
}
