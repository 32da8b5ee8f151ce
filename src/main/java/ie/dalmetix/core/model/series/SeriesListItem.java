/*
 * Bundles SeriesItem values into one BaseItem: the list starts empty, getList hands out the live
 * list for callers to fill, and getId always returns "0".
 */
package ie.dalmetix.core.model.series;

import ie.dalmetix.core.model.BaseItem;

import java.io.Serializable;
import java.util.ArrayList;

public final class SeriesListItem implements BaseItem, Serializable {

    private final ArrayList<SeriesItem> list = new ArrayList<>();

    public final ArrayList<SeriesItem> getList() {
        return list;
    }

    @Override
    public String getId() {
        return "0";
    }
}
