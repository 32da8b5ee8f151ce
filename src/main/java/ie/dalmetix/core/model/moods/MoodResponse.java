/*
 * Holds a data list of MoodItem entries, which stays null until setData stores one.
 */
package ie.dalmetix.core.model.moods;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class MoodResponse {

    private ArrayList<MoodItem> data;

    @Nullable
    public final ArrayList<MoodItem> getData() {
        return data;
    }
    public final void setData(@Nullable final ArrayList<MoodItem> data) {
        this.data = data;
    }

}
