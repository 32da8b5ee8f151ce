/*
 * Wraps a list of PlaylistItem entries under a single data field; getData hands back the stored
 * list itself, or null if none was set.
 */
package ie.dalmetix.core.model.playlist;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class AllPlaylistDataItem {

    private ArrayList<PlaylistItem> data;

    @Nullable
    public final ArrayList<PlaylistItem> getData() {
        return data;
    }
    public final void setData(@Nullable final ArrayList<PlaylistItem> data) {
        this.data = data;
    }

}
