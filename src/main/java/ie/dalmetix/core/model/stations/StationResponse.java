/*
 * Carries a StationItem list in data; it stays null until setData runs, which stores the list
 * without copying.
 */
package ie.dalmetix.core.model.stations;

import java.util.ArrayList;

public final class StationResponse {

    private ArrayList<StationItem> data;

    public final ArrayList<StationItem> getData() {
        return this.data;
    }

    public final void setData(ArrayList<StationItem> arrayList) {
        this.data = arrayList;
    }
}
