/*
 * Registers binding id 0 under the name "_all" in a static lookup.
 */
package app.resources5;

import android.util.SparseArray;

/**
 * Data binding ids
 *
 */
public abstract class DataBindingIds {

    public final static SparseArray<String> bindingNames = new SparseArray<>(1);

    static {
        bindingNames.put(0, "_all");
    }

}
