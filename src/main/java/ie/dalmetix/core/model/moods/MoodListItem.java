/*
 * A serializable BaseItem wrapping a mutable list of MoodItem entries; its id is always "0", and
 * getList returns the live list, so callers fill it in place.
 */
package ie.dalmetix.core.model.moods;

import androidx.annotation.NonNull;

import ie.dalmetix.core.model.BaseItem;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("unused")
public final class MoodListItem
        implements BaseItem, Serializable {

    @Override
    @NonNull
    public final String getId() {
        return "0";
    }

    @NonNull
    private final ArrayList<MoodItem> list = new ArrayList<>();

    @NonNull
    public final ArrayList<MoodItem> getList() {
        return list;
    }

}
