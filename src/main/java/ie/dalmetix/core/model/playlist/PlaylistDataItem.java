/*
 * Wraps one PlaylistItem under a data field, unlike the list form, and returns null until it is
 * set.
 */
package ie.dalmetix.core.model.playlist;

import androidx.annotation.Nullable;

public final class PlaylistDataItem {

    private PlaylistItem data;

    @Nullable
    public final PlaylistItem getData() {
        return data;
    }
    public final void setData(@Nullable final PlaylistItem data) {
        this.data = data;
    }

}
