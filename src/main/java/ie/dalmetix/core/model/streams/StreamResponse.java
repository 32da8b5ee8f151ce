/*
 * Carries a StreamItem list in data; it stays null until setData runs, which stores the list
 * without copying.
 */
package ie.dalmetix.core.model.streams;

import java.util.ArrayList;

public final class StreamResponse {

    private ArrayList<StreamItem> data;

    public final ArrayList<StreamItem> getData() {
        return this.data;
    }

    public final void setData(ArrayList<StreamItem> arrayList) {
        this.data = arrayList;
    }
}
