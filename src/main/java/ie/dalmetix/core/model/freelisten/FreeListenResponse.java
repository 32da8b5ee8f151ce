/*
 * Wraps a list of FreeListenItem objects in a single data field, exposed through a plain getter
 * and setter.
 */
package ie.dalmetix.core.model.freelisten;

import java.util.ArrayList;

public final class FreeListenResponse {
    private ArrayList<FreeListenItem> data;

    public final ArrayList<FreeListenItem> getData() {
        return data;
    }

    public final void setData(ArrayList<FreeListenItem> data) {
        this.data = data;
    }
}
