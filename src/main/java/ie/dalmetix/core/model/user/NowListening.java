/*
 * Holds a position record made of an id, a type, and a position in both seconds and percentage.
 * Every value is kept as a string with plain accessors.
 */
package ie.dalmetix.core.model.user;

import java.io.Serializable;

import com.google.gson.annotations.Expose;

public final class NowListening implements Serializable {
    @Expose
    private String current_position_percentage;
    @Expose
    private String current_position_seconds;
    @Expose
    private String id;
    @Expose
    private String type;

    public final String getCurrent_position_percentage() {
        return current_position_percentage;
    }

    public final String getCurrent_position_seconds() {
        return current_position_seconds;
    }

    public final String getId() {
        return id;
    }

    public final String getType() {
        return type;
    }

    public final void setCurrent_position_percentage(String value) {
        current_position_percentage = value;
    }

    public final void setCurrent_position_seconds(String value) {
        current_position_seconds = value;
    }

    public final void setId(String value) {
        id = value;
    }

    public final void setType(String value) {
        type = value;
    }
}
