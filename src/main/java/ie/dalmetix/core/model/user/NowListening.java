package ie.dalmetix.core.model.user;

import java.io.Serializable;

import com.google.gson.annotations.Expose;

/**
 * Playback position kept as strings. Callers must parse the percentage and seconds values and
 * handle null.
 */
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

    public final void setCurrent_position_percentage(String str) {
        current_position_percentage = str;
    }

    public final void setCurrent_position_seconds(String str) {
        current_position_seconds = str;
    }

    public final void setId(String str) {
        id = str;
    }

    public final void setType(String str) {
        type = str;
    }
}
