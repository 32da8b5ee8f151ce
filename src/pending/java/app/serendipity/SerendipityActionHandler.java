package app.serendipity;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlAction;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlActionParent;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlCalendarAction;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlNotification;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlPayload;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlProfileAction;
import com.norrilor.serendipity.internal.cvcql.profile.ContainerProfile;
import com.norrilor.serendipity.internal.cvcql.profile.ProfileTrilean;
import com.norrilor.serendipity.internal.storage.database.u0_2;
import com.norrilor.serendipity.internal.storage.database.v_2;
import com.norrilor.serendipity.internal.storage.q_2;
import com.google.gson.Gson;

import app.analytics.DateUtils;
import app.analytics.LocationPermissions;
import app.analytics.StringUtils;
import app.geofence.GeofenceManager;
import app.notification.ContainerActionHandler;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks a pushed CVCQL action and then schedules or shows a calendar notification, or records a
 * journey action and refreshes geofences.
 */
public final class SerendipityActionHandler {
    public static final int DEFAULT_VALUE = 0;
    public final Context context;
    public final q_2 storage;

    public SerendipityActionHandler(Context paramContext, q_2 paramStorage) {
        this.context = paramContext;
        this.storage = paramStorage;
    }

    /**
     * Core logic of serendipity action processing goes here
     * @param paramData the data from the accompanying push message
     * @throws JSONException
     */
    public final void handleJsonBody(Map<String, String> paramData)
            throws JSONException
    {
        // The data bundle arrived has a key called "jsonBody" which we parse to retrieve the payload
        if (!paramData.containsKey("jsonBody"))
            return;

        String jsonBody = paramData.get("jsonBody");

        // A blank body, or one without a "serendipity" key, ends processing without recording
        // anything.
        if (StringUtils.isNotBlank(jsonBody)) {
            JSONObject jobj = new JSONObject(jsonBody);

            if (!jobj.has("serendipity")) {
                return;
            }
            String csonBody = jobj.getString("serendipity");

            // Parse the CVCQL action
            CvcqlActionParent serendipityAction = new Gson().fromJson(csonBody, CvcqlActionParent.class);

            // Log the action
            serendipityAction.toString();  // CVCQL

            CvcqlProfileAction profileAction = serendipityAction.getProfileAction();

            // Perform necessary prerequisite checks

            // Check if the AppFramework has been registered
            if (!storage.a.getBoolean("IS_FRAMEWORK_REGISTERED", false))
            {
                // Every rejection below records an UNKNOWN action with a status code and returns:
                // 621 here, then 610, 412, 612, 613, 611, 620 and 640.
                q_2.b(context, new ContainerAction(profileAction, CvcqlAction.Type.UNKNOWN, 621, System.currentTimeMillis())); // SDK not registered
                return;
            }

            if (!storage.l())
            {
                q_2.b(context, new ContainerAction(profileAction, CvcqlAction.Type.UNKNOWN, 621, System.currentTimeMillis()));
                return;
            }

            // Retrieve the profile, if any (set the status to true by default if no name provided in the action)
            Pair<ProfileTrilean, ContainerProfile> matches = null;
            String profileName = profileAction.getProfileName();
            // A blank profile name counts as a match, with no stored profile to check versions
            // against.
            if (!StringUtils.isNotBlank(profileName)) {
                matches = new Pair<>(ProfileTrilean.TRUE, null);
            }
            else {
                // Profile lookups are serialised on the shared database lock.
                synchronized (u0_2.r)
                {
                    matches = new v_2(context).d(profileName);
                }
            }

            // Log profile matches
            profileAction.getProfileName();
            Objects.toString(matches.first);

            // Match profile - if no profile matched we will early return
            if (matches.first.equals(ProfileTrilean.FALSE) ||
                matches.first.equals(ProfileTrilean.INDETERMINATE))
            {
                // Log error
                profileAction.getProfileName();

                // Fail the campaign due to profile mismatch
                q_2.b(context, new ContainerAction(profileAction, CvcqlAction.Type.UNKNOWN, 610, System.currentTimeMillis()));
                return;
            }

            // Time validity check
            long expiryMillis = DateUtils.parseLocalDateTime(profileAction.getExpires());

            // An expiry time already past rejects the action.
            if (expiryMillis < System.currentTimeMillis()) {

                // Log error
                profileAction.getActionId();

                // Fail the campaign due to time mismatch
                q_2.b(context, new ContainerAction(profileAction, CvcqlAction.Type.UNKNOWN, 412, System.currentTimeMillis()));
                return;
            }

            // Check CVCQL version compatibility
            boolean versionCheckFlag = false;

            // Only single-digit parts are read, so "1.8" passes, "1.9" fails, and "1.10" passes
            // because only its "1" is read; a blank or missing version fails.
            if (StringUtils.isNotBlank(profileAction.getCvcqlVersion()))
            {
                // Expected form is "n.m": the first character is the major version and must be 1,
                // the third character is the minor version and must be at most 8

                String cvcqlMajor = null;
                String cvcqlMinor = null;

                try {
                    cvcqlMajor = String.valueOf(profileAction.getCvcqlVersion().charAt(0));
                }
                catch (IndexOutOfBoundsException e)
                {
                    // cvcqlMajor stays null and fails to parse below
                }

                try {

                    // parseInt(null) throws NumberFormatException, so an empty or one-character
                    // version ends up rejected.
                    if (1 == Integer.parseInt(cvcqlMajor)) {

                        // "1.n"
                        try {
                            cvcqlMinor = String.valueOf(profileAction.getCvcqlVersion().charAt(2));
                        }
                        catch (IndexOutOfBoundsException e)
                        {
                            // cvcqlMinor stays null and fails to parse below
                        }

                        try {

                            if (8 >= Integer.parseInt(cvcqlMinor)) {

                                // we can handle 1.0 to 1.8
                                versionCheckFlag = true;
                            }
                        }
                        catch (NumberFormatException e) {
                            // this doesn't seem like a readable CVCQL version value
                        }
                    }
                }
                catch (NumberFormatException e) {
                    // this doesn't seem like a readable CVCQL version value
                }
            }

            if (!versionCheckFlag)
            {
                // Log error
                profileAction.getCvcqlVersion();

                // Fail the campaign due to unsupported CVCQL version
                q_2.b(context, new ContainerAction(profileAction, CvcqlAction.Type.UNKNOWN, 612, System.currentTimeMillis()));
                return;
            }

            // Action version check - the SDK needs to know how to support the actions as represented by CVCQL
            if (1 < profileAction.getActionVersion())
            {
                // Log error
                profileAction.getActionVersion();

                // Fail the campaign due to the SDK not supporting the used actions
                q_2.b(context, new ContainerAction(profileAction, CvcqlAction.Type.UNKNOWN, 613, System.currentTimeMillis()));
                return;
            }

            // If profile is matched exactly, meaning profile-names match:
            if (null != matches.second &&
                    matches.second.getProfileVersion() < profileAction.getMinProfileVersion())
            {
                // Log error
                matches.second.getProfileVersion();
                profileAction.getMinProfileVersion();

                // Fail the campaign due to profile version mismatch
                q_2.b(context, new ContainerAction(profileAction, CvcqlAction.Type.UNKNOWN, 611, System.currentTimeMillis()));
                return;
            }

            // Journey-action SDK prerequisite check
            if (profileAction.getCvcqlNotification().isJourneyAction())
            {
                // For journey-action, location permission must be granted
                if (!LocationPermissions.hasLocationPermission(context))
                {
                    // Log error
                    // Fail the campaign as journey-actions won't work without the necessary permissions
                    q_2.b(context, new ContainerAction(profileAction, CvcqlAction.Type.UNKNOWN, 620, System.currentTimeMillis()));
                    return;
                }
            }

            // Get the notification object
            CvcqlNotification cvcqlNotification = profileAction.getCvcqlNotification();

            // The majority of processing differs depending on the type of the CVCQL action
            if (cvcqlNotification.isCalendarAction()) {

                // Parse the calendar action
                CvcqlCalendarAction calendarAction = cvcqlNotification.getCalendarAction();

                // Log the date to see
                calendarAction.getAbsolute();

                // Log the payload values
                CvcqlPayload payload = cvcqlNotification.getPayload();

                payload.getTitle();

                payload.getMessage();

                payload.getUri();

                String notificationType = null;

                Objects.toString(payload.getNotificationType());

                // Parse the absolute notification time as UTC, falling back to now
                DateFormat dateFormat = DateUtils.DATE_FORMAT;
                // Setting the time zone changes the shared format for all of its users.
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date notificationDate;
                try {
                    notificationDate = dateFormat.parse(calendarAction.getAbsolute());
                }
                catch (ParseException e) {
                    // An unparseable time falls back to now, so the notification is due at once.
                    notificationDate = new Date();
                }

                // Record the occurrence of a serendipity action
                ContainerAction containerAction = new ContainerAction(
                        profileAction,
                        CvcqlAction.Type.CALENDAR,
                        notificationDate.getTime(),  // notification milliseconds in UTC
                        true,
                        System.currentTimeMillis());
                // The action is recorded before delivery, so it is stored even when delivery goes
                // through the broadcast.
                q_2.a(context, containerAction);

                containerAction.toString();

                // Notification type from preferences
                notificationType = storage.a.getString("NOTIFICATION_TYPE", "NOTIFICATION_INTERNAL");

                // Switch on a string's hash; equals guards against hash collisions. Unknown types
                // take the internal path.
                int sc = notificationType.hashCode();
                switch (sc) {
                    case -1225528161:
                        // "NOTIFICATION_EXTERNAL"
                        if (notificationType.equals("NOTIFICATION_EXTERNAL")) {
                            // Send a broadcast that can be picked up by the app
                            final Intent broadcast = new Intent("com.norrilor.serendipity.NOTIFICATION");
                            // Set a package for targeted broadcast
                            broadcast.setPackage(context.getPackageName());
                            // For the external type, the app receives the notification as a
                            // broadcast limited to its own package, and no notification is shown.
                            broadcast.putExtra("EXTRA_SERENDIPITY_NOTIFICATION", containerAction.getSerendipityNotification());
                            context.sendBroadcast(broadcast);
                            return;
                        }
                        break;
                    case 1165643665:
                        // "NOTIFICATION_INTERNAL"
                        if (notificationType.equals("NOTIFICATION_INTERNAL")) {

                            // Nothing to do here; falls through to showing the notification below
                        }
                        break;
                }

                // Show the notification
                ContainerActionHandler containerActionHandler = new ContainerActionHandler(context, storage);
                containerActionHandler.showNotification(containerAction);
            }
            else if (cvcqlNotification.isJourneyAction())
            {
                String setId = cvcqlNotification.getJourneyAction().getSetId();
                if (!StringUtils.isNotBlank(setId)) {
                    // Log error
                    // Fail the campaign due to unspecified set-id
                    q_2.b(context, new ContainerAction(profileAction, CvcqlAction.Type.UNKNOWN, 640, System.currentTimeMillis()));
                    return;
                }
                // "home" and "work" are always accepted; other set ids must already be known to
                // storage.
                if (!"home".equals(setId) && !"work".equals(setId) && !q_2.a(context, setId))
                {
                    // Log error
                    // Fail the campaign due to unknown set-id
                    q_2.b(context, new ContainerAction(profileAction, CvcqlAction.Type.UNKNOWN, 640, System.currentTimeMillis()));
                    return;
                }

                // Log the payload values
                CvcqlPayload payload = cvcqlNotification.getPayload();

                payload.getTitle();

                payload.getMessage();

                payload.getUri();

                Objects.toString(payload.getNotificationType());

                // Record the journey-action entry in the action history
                ContainerAction action = new ContainerAction(
                        profileAction,
                        CvcqlAction.Type.JOURNEY,
                        0L,
                        true,
                        System.currentTimeMillis());
                q_2.a(context, action);

                // Geofences are refreshed only when storage returns a value.
                if (storage.j() != null) {
                    GeofenceManager.updateGeofences(context, storage.j(), storage);
                }
            }

            return;
        }
    }
}
