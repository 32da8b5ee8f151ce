/*
 * An immutable, serializable notification that carries its action id, texts, links, type and
 * buttons. The constructor stores each argument as given, and the getters hand the same objects
 * back. Gson annotations on Type let a type be read from either its lowercase or its uppercase
 * name.
 */
package com.norrilor.serendipity.api.notification;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A notification the app shows itself: with the external notification type the SDK hands it over
 * in the "com.norrilor.serendipity.NOTIFICATION" broadcast instead of posting it.
 */
public class SerendipityNotification implements Serializable {

    /**
     * A fixed id keeps the serialized form stable when the class changes.
     */
    private static final long serialVersionUID = 1L;

    public enum Type {
        /**
         * Gson accepts either "image_button" or "IMAGE_BUTTON" for this constant and writes
         * "image_button". The other constants follow the same pattern.
         */
        @SerializedName(value = "image_button", alternate = {"IMAGE_BUTTON"})
        IMAGE_BUTTON,
        @SerializedName(value = "image", alternate = {"IMAGE"})
        IMAGE,
        @SerializedName(value = "text", alternate = {"TEXT"})
        TEXT,
        @SerializedName(value = "text_button", alternate = {"TEXT_BUTTON"})
        TEXT_BUTTON
    }

    private final String actionId;
    private final String title;
    private final String message;
    private final String uri;
    private final String imageUri;
    private final Type type;
    /**
     * Declared as ArrayList, which is Serializable. The list is neither copied here nor by
     * getButtons, so changes through the getter reach this object.
     */
    private final ArrayList<SerendipityNotificationButton> buttons;

    public SerendipityNotification(String actionId, String title, String message, String uri,
            String imageUri, Type type, ArrayList<SerendipityNotificationButton> buttons) {
        this.actionId = actionId;
        this.title = title;
        this.message = message;
        this.uri = uri;
        this.imageUri = imageUri;
        this.type = type;
        this.buttons = buttons;
    }

    public String getActionId() {
        return actionId;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getUri() {
        return uri;
    }

    public String getImageUri() {
        return imageUri;
    }

    public Type getType() {
        return type;
    }

    public ArrayList<SerendipityNotificationButton> getButtons() {
        return buttons;
    }

    @Override
    public String toString() {
        // imageUri and buttons are left out of this text.
        return "SerendipityNotification{actionId=" + actionId + ", title=" + title
                + ", message=" + message + ", uri=" + uri + ", type=" + type + '}';
    }
}
