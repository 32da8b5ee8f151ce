/*
 * A serializable BaseItem holding a mutable list of PublisherItem entries; getId always answers
 * "0", and getList exposes the live list, so additions by callers change this object directly.
 */
package ie.dalmetix.core.model.publishers;

import androidx.annotation.NonNull;

import ie.dalmetix.core.model.BaseItem;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("unused")
public final class PublisherListItem
        implements BaseItem, Serializable {

    @Override
    @NonNull
    public final String getId() {
        return "0";
    }

    @NonNull
    private final ArrayList<PublisherItem> list = new ArrayList<>();

    @NonNull
    public final ArrayList<PublisherItem> getList() {
        return list;
    }

}
