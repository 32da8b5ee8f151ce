/*
 * A serializable button whose label and link have no setters or constructor arguments. Gson fills
 * them from the JSON keys "text" and "uri", and any missing key leaves its field null.
 */
package com.norrilor.serendipity.api.notification;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A button of a notification: its label and the link it opens.
 */
public class SerendipityNotificationButton implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("text")
    private String buttonText;
    @SerializedName("uri")
    private String uri;

    public String getButtonText() {
        return buttonText;
    }

    public String getUri() {
        return uri;
    }

    @Override
    public String toString() {
        return "SerendipityNotificationButton{buttonText=" + buttonText + ", uri=" + uri + '}';
    }
}
