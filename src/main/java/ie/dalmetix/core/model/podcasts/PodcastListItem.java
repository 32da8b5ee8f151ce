/*
 * A serializable BaseItem holding a mutable list of PodcastItem entries; getId always answers "0",
 * and getList exposes the live list, so additions by callers change this object directly.
 */
package ie.dalmetix.core.model.podcasts;

import androidx.annotation.NonNull;

import ie.dalmetix.core.model.BaseItem;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("unused")
public final class PodcastListItem
        implements BaseItem, Serializable {

    @Override
    @NonNull
    public final String getId() {
        return "0";
    }

    @NonNull
    private final ArrayList<PodcastItem> list = new ArrayList<>();

    @NonNull
    public final ArrayList<PodcastItem> getList() {
        return list;
    }

}
