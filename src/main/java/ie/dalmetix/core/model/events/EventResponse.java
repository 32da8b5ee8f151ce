/*
 * Wraps a list of EventItem objects in a single data field, exposed through a plain getter and
 * setter.
 */
package ie.dalmetix.core.model.events;

import java.util.ArrayList;

public final class EventResponse {

    private ArrayList<EventItem> data;

    public final ArrayList<EventItem> getData() {
        return this.data;
    }

    public final void setData(ArrayList<EventItem> data) {
        this.data = data;
    }

}
