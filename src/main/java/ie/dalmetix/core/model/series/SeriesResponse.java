/*
 * Carries a SeriesItem list in data; it stays null until setData runs, which stores the list
 * without copying.
 */
package ie.dalmetix.core.model.series;

import java.util.ArrayList;

public final class SeriesResponse {

    private ArrayList<SeriesItem> data;

    public final ArrayList<SeriesItem> getData() {
        return this.data;
    }

    public final void setData(ArrayList<SeriesItem> arrayList) {
        this.data = arrayList;
    }
}
