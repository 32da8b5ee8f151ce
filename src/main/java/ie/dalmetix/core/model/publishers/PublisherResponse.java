/*
 * Carries a nullable data list of PublisherItem entries; getData returns the stored list itself,
 * or null until it is set.
 */
package ie.dalmetix.core.model.publishers;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class PublisherResponse {

    private ArrayList<PublisherItem> data;

    @Nullable
    public final ArrayList<PublisherItem> getData() {
        return data;
    }

    public final void setData(@Nullable final ArrayList<PublisherItem> data) {
        this.data = data;
    }

}
