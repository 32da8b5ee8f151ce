package consent;

import android.util.SparseArray;

/**
 * Binding variable names of the Didomi consent module's data binding mapper: only id 0,
 * "_all".
 */
public abstract class DidomiBrNames {
    public static final SparseArray names = new SparseArray(1);

    static {
        names.put(0, "_all");
    }
}
