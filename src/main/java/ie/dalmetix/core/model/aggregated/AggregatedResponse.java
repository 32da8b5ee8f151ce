/*
 * Wraps the list of aggregated sections under a data field; the list is null until setData runs.
 */
package ie.dalmetix.core.model.aggregated;

import java.util.ArrayList;

public final class AggregatedResponse {

    private ArrayList<AggregatedListItem> data;

    public final ArrayList<AggregatedListItem> getData() {
        return this.data;
    }

    public final void setData(ArrayList<AggregatedListItem> arrayList) {
        this.data = arrayList;
    }
}
