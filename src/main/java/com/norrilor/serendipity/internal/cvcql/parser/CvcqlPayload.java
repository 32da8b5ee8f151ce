/*
 * Holds what a pushed action displays, read by Gson from the "payload" object. The getters for the
 * type and the buttons fill in defaults, so callers need no null checks for those two. Title,
 * message and both links are returned as read and may be null.
 */
package com.norrilor.serendipity.internal.cvcql.parser;

import com.norrilor.serendipity.api.notification.SerendipityNotification;
import com.norrilor.serendipity.api.notification.SerendipityNotificationButton;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What a pushed action shows: the notification's title, message, link, image and buttons.
 */
public class CvcqlPayload implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;
    @SerializedName("uri")
    private String uri;
    @SerializedName("image_uri")
    private String imageUri;
    @SerializedName("notification_type")
    private SerendipityNotification.Type notificationType;
    @SerializedName("buttons")
    private ArrayList<SerendipityNotificationButton> buttons;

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

    public SerendipityNotification.Type getNotificationType() {
        // A payload with no notification_type, so the field is left null, is shown as a TEXT
        // notification.
        return notificationType != null ? notificationType : SerendipityNotification.Type.TEXT;
    }

    public ArrayList<SerendipityNotificationButton> getButtons() {
        // Without a buttons key this returns a fresh empty list that is not stored, so items added
        // to it are lost. With the key present it returns the stored list itself.
        return buttons != null ? buttons : new ArrayList<>();
    }

    @Override
    public String toString() {
        return "CvcqlPayload{title=" + title + ", message=" + message + ", uri=" + uri
                + ", imageUri=" + imageUri + ", notificationType=" + notificationType
                + ", buttons=" + buttons + '}';
    }
}
