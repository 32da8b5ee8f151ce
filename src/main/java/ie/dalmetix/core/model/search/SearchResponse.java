/*
 * Wraps the search results in one nullable data field holding a SearchListItem, null until it is
 * set.
 */
package ie.dalmetix.core.model.search;

import androidx.annotation.Nullable;

public final class SearchResponse {

    private SearchListItem data;

    @Nullable
    public final SearchListItem getData() {
        return data;
    }

    public final void setData(@Nullable final SearchListItem data) {
        this.data = data;
    }

}
