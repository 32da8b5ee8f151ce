/*
 * Carries a ShowItem list in data; it stays null until setData runs, which stores the list without
 * copying.
 */
package ie.dalmetix.core.model.shows;

import java.util.ArrayList;

public final class ShowResponse {

    private ArrayList<ShowItem> data;

    public final ArrayList<ShowItem> getData() {
        return this.data;
    }

    public final void setData(ArrayList<ShowItem> arrayList) {
        this.data = arrayList;
    }
}
