/*
 * Carries a nullable data list of Schedule entries; getData returns the stored list itself, or
 * null until it is set.
 */
package ie.dalmetix.core.model.schedules;

import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class SchedulesResponse {

    private ArrayList<Schedule> data;

    @Nullable
    public final ArrayList<Schedule> getData() {
        return data;
    }

    public final void setData(@Nullable final ArrayList<Schedule> data) {
        this.data = data;
    }

}
