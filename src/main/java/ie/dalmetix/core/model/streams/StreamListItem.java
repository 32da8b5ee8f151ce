/*
 * Bundles StreamItem values into one BaseItem: the list starts empty, getList hands out the live
 * list for callers to fill, and getId always returns "0".
 */
package ie.dalmetix.core.model.streams;

import ie.dalmetix.core.model.BaseItem;

import java.io.Serializable;
import java.util.ArrayList;

public final class StreamListItem implements BaseItem, Serializable {

    private final ArrayList<StreamItem> list = new ArrayList<>();

    @Override
    public String getId() {
        return "0";
    }

    public final ArrayList<StreamItem> getList() {
        return this.list;
    }
}
