/*
 * A mutable record of one pushed action, built from a parsed profile action when it arrives and
 * from setters when it is read back. Both profile-action constructors first run the private one,
 * which serialises the whole action with Gson, turns null strings into "", parses the expiry and
 * stamps the receipt time with its zone offset. One of them then records an error code, and the
 * other records a due time, the queued flag and the notification payload. The notification getters
 * read the payload and fall back to fixed defaults when it is absent, and
 * getSerendipityNotification bundles their results.
 */
package com.norrilor.serendipity.internal.cvcql.action;

import android.graphics.Bitmap;

import com.norrilor.serendipity.api.notification.SerendipityNotification;
import com.norrilor.serendipity.api.notification.SerendipityNotificationButton;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlAction;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlPayload;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlProfileAction;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.TimeZone;

import app.analytics.DateUtils;

/**
 * A pushed action as the device records it in the action database: the action (serialised), its
 * type, when it is due, what became of it (queued, displayed, clicked, dismissed, or the error
 * code that rejected it) and the notification it shows.
 */
public class ContainerAction {

    /**
     * The strings start as "", so an object built with the empty constructor returns no null
     * strings until a setter passes one in.
     */
    private String actionId = "";
    private String serialised = "";
    private String profileName = "";
    private int minProfileVersion;
    private String cvcqlVersion = "";
    private long expires;
    private Bitmap bitmap;
    private long absoluteTimestamp;
    private long actionTimestamp;
    private long errorTimestamp;
    private long offset;
    private boolean actionQueued;
    private boolean actionDisplayed;
    private boolean actionClicked;
    private boolean actionDismissed;
    private boolean actionForeground;
    /**
     * Stays UNKNOWN until a constructor or setActionType sets it.
     */
    private CvcqlAction.Type actionType = CvcqlAction.Type.UNKNOWN;
    private int actionVersion;
    private int actionError;
    private long receivedTimestamp;
    private CvcqlPayload cvcqlPayload;

    /**
     * Used for rows filled field by field. Times and offset stay 0 and no payload is set.
     */
    public ContainerAction() {
    }

    /** An action known only by its id, as a push message names it. */
    public ContainerAction(String actionId) {
        this.actionId = actionId;
        // The action gets its receipt time from the clock, unlike the other constructors, which
        // take it as an argument.
        this.receivedTimestamp = System.currentTimeMillis();
        // TimeZone.getOffset(long) gives the zone's offset from UTC in milliseconds at that
        // instant, daylight saving included. In a UTC+1 zone during summer time this is 3600000 +
        // 3600000 = 7200000.
        this.offset = TimeZone.getDefault().getOffset(this.receivedTimestamp);
    }

    /** An action rejected with the given error code when it was received. */
    public ContainerAction(CvcqlProfileAction profileAction, CvcqlAction.Type type, int error, long receivedTimestamp) {
        // Chaining here runs the shared setup first, so the error fields are set on a fully filled
        // object. absoluteTimestamp stays 0, actionQueued false and the payload null, so the
        // notification getters give their defaults.
        this(profileAction, type, receivedTimestamp);
        this.actionError = error;
        // The error is dated at the receipt time passed in, not at the current clock.
        this.errorTimestamp = receivedTimestamp;
    }

    /** An accepted action, due at the given time (0 for journey actions). */
    public ContainerAction(CvcqlProfileAction profileAction, CvcqlAction.Type type, long absoluteTimestamp, boolean queued, long receivedTimestamp) {
        this(profileAction, type, receivedTimestamp);
        this.absoluteTimestamp = absoluteTimestamp;
        this.actionQueued = queued;
        // Without a notification the payload stays null. getNotificationType then gives TEXT, the
        // text getters give null and getButtons gives an empty list.
        if (profileAction.getCvcqlNotification() != null) {
            this.cvcqlPayload = profileAction.getCvcqlNotification().getPayload();
        }
    }

    private ContainerAction(CvcqlProfileAction profileAction, CvcqlAction.Type type, long receivedTimestamp) {
        this.actionId = orEmpty(profileAction.getActionId());
        // The stored string is the JSON of the whole profile action, so it can be rebuilt from the
        // row later.
        this.serialised = new Gson().toJson(profileAction);
        this.profileName = orEmpty(profileAction.getProfileName());
        this.minProfileVersion = profileAction.getMinProfileVersion();
        this.cvcqlVersion = orEmpty(profileAction.getCvcqlVersion());
        // The expiry string is handed to DateUtils as it comes.
        this.expires = DateUtils.parseLocalDateTime(profileAction.getExpires());
        this.actionType = type;
        this.actionVersion = profileAction.getActionVersion();
        this.receivedTimestamp = receivedTimestamp;
        // Uses the given receipt time rather than the current clock, so the offset is the one in
        // force when the action arrived.
        this.offset = TimeZone.getDefault().getOffset(receivedTimestamp);
    }

    private static String orEmpty(String value) {
        return value != null ? value : "";
    }

    /** The notification as the app receives it in the external notification broadcast. */
    public SerendipityNotification getSerendipityNotification() {
        // Builds a new notification on each call. Its fields come from the payload getters, so an
        // action without a payload gives a TEXT notification with null texts and no buttons.
        return new SerendipityNotification(actionId, getTitle(), getText(), getUri(), getImageUri(),
                getNotificationType(), getButtons());
    }

    public SerendipityNotification.Type getNotificationType() {
        return cvcqlPayload != null ? cvcqlPayload.getNotificationType() : SerendipityNotification.Type.TEXT;
    }

    public String getTitle() {
        return cvcqlPayload != null ? cvcqlPayload.getTitle() : null;
    }

    public String getText() {
        return cvcqlPayload != null ? cvcqlPayload.getMessage() : null;
    }

    public String getUri() {
        return cvcqlPayload != null ? cvcqlPayload.getUri() : null;
    }

    public String getImageUri() {
        return cvcqlPayload != null ? cvcqlPayload.getImageUri() : null;
    }

    public ArrayList<SerendipityNotificationButton> getButtons() {
        // Without a payload a fresh empty list is returned on each call, so adding to it leaves
        // this action unchanged.
        return cvcqlPayload != null ? cvcqlPayload.getButtons() : new ArrayList<>();
    }

    public CvcqlPayload getCvcqlPayload() {
        return cvcqlPayload;
    }

    public void setCvcqlPayload(CvcqlPayload cvcqlPayload) {
        this.cvcqlPayload = cvcqlPayload;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getSerialised() {
        return serialised;
    }

    public void setSerialised(String serialised) {
        this.serialised = serialised;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public int getMinProfileVersion() {
        return minProfileVersion;
    }

    public void setMinProfileVersion(int minProfileVersion) {
        this.minProfileVersion = minProfileVersion;
    }

    public String getCvcqlVersion() {
        return cvcqlVersion;
    }

    public void setCvcqlVersion(String cvcqlVersion) {
        this.cvcqlVersion = cvcqlVersion;
    }

    public long getExpires() {
        return expires;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        // No constructor sets the bitmap, so it is null until this setter runs.
        this.bitmap = bitmap;
    }

    public long getAbsoluteTimestamp() {
        return absoluteTimestamp;
    }

    public void setAbsoluteTimestamp(long absoluteTimestamp) {
        this.absoluteTimestamp = absoluteTimestamp;
    }

    public long getActionTimestamp() {
        return actionTimestamp;
    }

    public void setActionTimestamp(long actionTimestamp) {
        this.actionTimestamp = actionTimestamp;
    }

    public long getErrorTimestamp() {
        return errorTimestamp;
    }

    public void setErrorTimestamp(long errorTimestamp) {
        this.errorTimestamp = errorTimestamp;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public boolean isActionQueued() {
        return actionQueued;
    }

    public void setActionQueued(boolean actionQueued) {
        this.actionQueued = actionQueued;
    }

    public boolean isActionDisplayed() {
        return actionDisplayed;
    }

    public void setActionDisplayed(boolean actionDisplayed) {
        this.actionDisplayed = actionDisplayed;
    }

    public boolean isActionClicked() {
        return actionClicked;
    }

    public void setActionClicked(boolean actionClicked) {
        this.actionClicked = actionClicked;
    }

    public boolean isActionDismissed() {
        return actionDismissed;
    }

    public void setActionDismissed(boolean actionDismissed) {
        this.actionDismissed = actionDismissed;
    }

    public boolean isActionForeground() {
        return actionForeground;
    }

    public void setActionForeground(boolean actionForeground) {
        this.actionForeground = actionForeground;
    }

    public CvcqlAction.Type getActionType() {
        return actionType;
    }

    public void setActionType(CvcqlAction.Type actionType) {
        this.actionType = actionType;
    }

    public int getActionVersion() {
        return actionVersion;
    }

    public void setActionVersion(int actionVersion) {
        this.actionVersion = actionVersion;
    }

    public int getActionError() {
        return actionError;
    }

    public void setActionError(int actionError) {
        this.actionError = actionError;
    }

    public long getReceivedTimestamp() {
        return receivedTimestamp;
    }

    public void setReceivedTimestamp(long receivedTimestamp) {
        this.receivedTimestamp = receivedTimestamp;
    }

    @Override
    public String toString() {
        // The serialised JSON, the payload and the bitmap are left out of this text.
        return "ContainerAction{actionId=" + actionId + ", profileName=" + profileName
                + ", actionType=" + actionType + ", absoluteTimestamp=" + absoluteTimestamp
                + ", expires=" + expires + ", actionError=" + actionError + '}';
    }
}
