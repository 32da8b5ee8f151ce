package com.norrilor.serendipity.internal.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlAction;
import com.norrilor.serendipity.internal.modules.location.model.LatLng;
import com.norrilor.serendipity.internal.servicelayer.serialisable.framework.FrameworkData;
import com.norrilor.serendipity.internal.storage.database.ActionDatabase;
import com.norrilor.serendipity.internal.storage.database.DatabaseLock;

import com.google.gson.reflect.TypeToken;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseTcf;
import com.norrilor.serendipity.internal.storage.database.AnalyticsCountsHelper;
import com.norrilor.serendipity.internal.storage.database.EventGenericDatabase;
import com.norrilor.serendipity.internal.storage.database.SessionDatabase;
import com.norrilor.serendipity.internal.storage.database.StateDatabase;
import com.norrilor.serendipity.internal.storage.model.ConnectivityEvent;
import com.norrilor.serendipity.internal.storage.model.ContainerDeviceEvent;

import com.norrilor.serendipity.internal.application.model.ContainerState;
import com.norrilor.serendipity.internal.dbscan.apache.Cluster;
import com.norrilor.serendipity.internal.journey.Journey;
import com.norrilor.serendipity.internal.storage.database.ClassificationDatabaseHelper;
import com.norrilor.serendipity.internal.storage.database.ClusterStore;
import com.norrilor.serendipity.internal.storage.model.ContainerClassification;
import com.norrilor.serendipity.internal.storage.database.JourneyDatabase;
import com.norrilor.serendipity.internal.storage.database.PoiDatabaseHelper;
import com.norrilor.serendipity.internal.storage.database.VisitedClusterDatabase;

import preferences.SecurePreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's settings and small state, kept in its private preferences file under the keys the
 * tasks read directly through {@link #preferences}. Consent is read from the IAB TCF values
 * that the app's consent platform writes to the default preferences.
 */
public final class PreferenceStore {

    static final String PREFS_NAME = "norrilor_shared_preferences";

    public final Context context;
    public final SharedPreferences preferences;
    /** The same file as the location processing reads it. */
    public final SecurePreferences prefs;

    public PreferenceStore(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.preferences = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.prefs = new SecurePreferences(this.context);
    }

    // ---- consent ----

    private SharedPreferences consentPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** TCF purpose n (1-based) granted in IABTCF_PurposeConsents. */
    private boolean purposeGranted(int purpose) {
        SharedPreferences tcf = consentPreferences();
        if (tcf.getInt("IABTCF_gdprApplies", -1) == 0) {
            return true;
        }
        String consents = tcf.getString("IABTCF_PurposeConsents", "");
        return consents != null && consents.length() >= purpose && consents.charAt(purpose - 1) == '1';
    }

    /** Storing and reading data on the device (TCF purpose 1). */
    public boolean isUserConsentGranted() {
        return purposeGranted(1);
    }

    /** A personalised-ads profile may be built and used (TCF purposes 3 and 4). */
    public boolean isAdPersonalisationGranted(Context context) {
        return purposeGranted(1) && purposeGranted(3) && purposeGranted(4);
    }

    // ---- client credentials and registration ----

    /** The registration signature the host app stored beside CLIENT_PID and CLIENT_PS. */
    public String getClientApi() {
        return preferences.getString("CLIENT_API", "");
    }

    /** Null until this installation has registered. */
    public FrameworkData getFrameworkData() {
        String json = preferences.getString("FRAMEWORK_DATA", null);
        return json == null ? null : new Gson().fromJson(json, FrameworkData.class);
    }

    public void setFrameworkData(FrameworkData frameworkData) {
        preferences.edit()
                .putString("FRAMEWORK_DATA", new Gson().toJson(frameworkData, FrameworkData.class))
                .putBoolean("IS_FRAMEWORK_REGISTERED", frameworkData.getFrameworkId() != null)
                .apply();
    }

    // ---- authentication and scheduling ----

    /** The token expiry is kept as an absolute time; expiresIn is in seconds. */
    public void setTokenExpiry(long expiresIn) {
        preferences.edit().putLong("TOKEN_EXPIRY", System.currentTimeMillis() + expiresIn * 1000L).apply();
    }

    public boolean isTokenExpired() {
        return System.currentTimeMillis() >= preferences.getLong("TOKEN_EXPIRY", 0L);
    }

    /** Blocks web API calls for the given number of seconds from now. */
    public void setLockDownExpiry(long seconds) {
        preferences.edit().putLong("LOCK_DOWN_EXPIRY", System.currentTimeMillis() + seconds * 1000L).apply();
    }

    public void setLockDown(long seconds) {
        setLockDownExpiry(seconds);
    }

    public void setRetryAfter(long seconds) {
        preferences.edit().putLong("RETRY_AFTER", System.currentTimeMillis() + seconds * 1000L).apply();
    }

    public void setRetryDelay(long seconds) {
        preferences.edit().putLong("RETRY_DELAY", seconds).apply();
    }

    public void setRegisterRetryDelay(long seconds) {
        preferences.edit().putLong("REGISTER_RETRY_DELAY", seconds).apply();
    }

    public void setNextUpdateDelay(long meters) {
        preferences.edit().putLong("GEOFENCE_UPDATE_DISTANCE", meters).apply();
    }

    public void setInitState(int state) {
        preferences.edit().putInt("INIT_STATE", state).apply();
    }

    public void setNetworkType(int type) {
        preferences.edit().putInt("IP_NETWORK_TYPE", type).apply();
    }

    // ---- locations ----

    private void putLatLng(String prefix, LatLng latLng) {
        preferences.edit()
                .putString(prefix + "_LAT", String.valueOf(latLng.getLatitude()))
                .putString(prefix + "_LNG", String.valueOf(latLng.getLongitude()))
                .apply();
    }

    private LatLng readLatLng(String prefix) {
        String lat = preferences.getString(prefix + "_LAT", null);
        String lng = preferences.getString(prefix + "_LNG", null);
        if (lat == null || lng == null) {
            return null;
        }
        return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
    }

    public void setGeofenceLastUpdate(LatLng latLng) {
        setGeofenceLastUpdate(latLng, System.currentTimeMillis());
    }

    public void setGeofenceLastUpdate(LatLng latLng, long time) {
        putLatLng("GEOFENCE_LAST_UPDATE", latLng);
        preferences.edit().putLong("GEOFENCE_LAST_UPDATE_TIMESTAMP", time).apply();
    }

    public void setPoiLastUpdate(LatLng latLng) {
        setPoiLastUpdate(latLng, System.currentTimeMillis());
    }

    public void setPoiLastUpdate(LatLng latLng, long time) {
        putLatLng("POI_LAST_UPDATE", latLng);
        preferences.edit().putLong("POI_LAST_UPDATE_TIMESTAMP", time).apply();
    }

    public void setLatestLocation(LatLng latLng) {
        putLatLng("LOCATION_LATEST", latLng);
    }

    public void setInitialLocation(LatLng latLng) {
        putLatLng("LOCATION_INITIAL", latLng);
    }

    public void setEnterLocation(LatLng latLng, long time) {
        putLatLng("LOCATION_ENTER", latLng);
        preferences.edit().putLong("LOCATION_ENTER_TIMESTAMP", time).apply();
    }

    public LatLng getEnterLocation() {
        return readLatLng("LOCATION_ENTER");
    }

    public LatLng getLocationEnterLatLng() {
        return getEnterLocation();
    }

    public void setPreviousLocation(LatLng latLng, long time) {
        putLatLng("LOCATION_PREVIOUS", latLng);
        preferences.edit().putLong("LOCATION_PREVIOUS_TIMESTAMP", time).apply();
    }

    // ---- audience codes ----

    public void setPostcode(String postcode) {
        preferences.edit().putString("POSTCODE", postcode).apply();
    }

    public String getUserPostcode() {
        return preferences.getString("POSTCODE", "");
    }

    /** The code from the IP lookup, used when no place gave one; -1 when unset. */
    public int getFallbackAcornCode() {
        return preferences.getInt("IP_USER_ACORN_CODE", -1);
    }

    /** The code most of the user's places (metadata, home haunt, cluster, location) agree on; -1 when none is set. */
    public int getMostFrequentAcornCode() {
        Map<Integer, Integer> counts = new HashMap<>();
        int best = -1;
        int bestCount = 0;
        for (String key : new String[] {"USER_META_ACORN_CODE", "HOME_HAUNT_USER_ACORN_CODE", "CLUSTER_USER_ACORN_CODE", "LOCATION_USER_ACORN_CODE"}) {
            int code = preferences.getInt(key, -1);
            if (code == -1) {
                continue;
            }
            Integer count = counts.get(code);
            int next = count == null ? 1 : count + 1;
            counts.put(code, next);
            if (next > bestCount) {
                best = code;
                bestCount = next;
            }
        }
        return best;
    }

    /** The metadata the app gave about its user (age or birth date, gender, subscription, postcode), as JSON. */
    public JSONObject getUserMetadata() {
        try {
            return new JSONObject(preferences.getString("USER_METADATA", "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public void setNorrilorHash(String hash) {
        preferences.edit().putString("NORRILOR_HASH", hash).apply();
    }

    /** The SDK works only for a registered installation. */
    public boolean isEnabled() {
        return preferences.getBoolean("IS_FRAMEWORK_REGISTERED", false);
    }

    /** The profile triggers the last profile sync stored (profile name to "true"), as segment tags. */
    public Map<String, String> getSegments() {
        Map<String, String> segments = new HashMap<>();
        try {
            JSONObject triggers = new JSONObject(preferences.getString("PROFILE_TRIGGERS", "{}"));
            JSONArray names = triggers.names();
            for (int i = 0; names != null && i < names.length(); i++) {
                segments.put(names.getString(i), triggers.getString(names.getString(i)));
            }
        } catch (JSONException e) {
            segments.clear();
        }
        return segments;
    }

    public void setPrimaryAcornCode(int code) {
        preferences.edit().putInt("LOCATION_USER_ACORN_CODE", code).apply();
    }

    public void setSecondaryAcornCode(int code) {
        preferences.edit().putInt("HOME_HAUNT_USER_ACORN_CODE", code).apply();
    }

    public void setClusterAcornCode(int code) {
        preferences.edit().putInt("CLUSTER_USER_ACORN_CODE", code).apply();
    }

    public void setDefaultAcornCode(int code) {
        preferences.edit().putInt("IP_USER_ACORN_CODE", code).apply();
    }

    public void addIpUserAcornCode(int code) {
        setDefaultAcornCode(code);
    }

    public void setDefaultAcornLastUpdate(long time) {
        preferences.edit().putLong("IP_USER_ACORN_LAST_UPDATE", time).apply();
    }

    public void setPrimaryNuts3(String nuts3) {
        preferences.edit().putString("LOCATION_USER_DISTRICT", nuts3).apply();
    }

    public void setSecondaryNuts3(String nuts3) {
        preferences.edit().putString("HOME_HAUNT_USER_DISTRICT", nuts3).apply();
    }

    public void setClusterNuts3(String nuts3) {
        preferences.edit().putString("CLUSTER_USER_DISTRICT", nuts3).apply();
    }

    public void setNuts3Code(String nuts3) {
        preferences.edit().putString("IP_USER_DISTRICT", nuts3).apply();
    }

    // ---- driving state ----

    public void setDrivingAlgo(boolean value) {
        preferences.edit().putBoolean("driving_algo", value).apply();
    }

    public void setDrivingConnection(boolean value) {
        preferences.edit().putBoolean("driving_connection", value).apply();
    }

    public void markDrivingStateInitialized() {
        preferences.edit().putBoolean("STATE_DRIVING_FIRST", false).apply();
    }

    // ---- pushed actions (action database, under its lock) ----

    /** Records an action unless one with its id is already stored. */
    public static void saveAction(Context context, ContainerAction action) {
        synchronized (DatabaseLock.actionLock) {
            new ActionDatabase(context).saveIfMissing(action);
        }
    }

    /** Records that the action failed with the given code, to be reported with the errors. */
    public static void reportFailure(int errorCode, Context context, String actionId) {
        synchronized (DatabaseLock.actionLock) {
            new ActionDatabase(context).markError(actionId, errorCode);
        }
    }

    /** Stored actions of one type that expire after the given time. */
    public static ArrayList<ContainerAction> loadActionsByType(Context context, CvcqlAction.Type type, long expiryAfter) {
        synchronized (DatabaseLock.actionLock) {
            return new ActionDatabase(context).getActionsByType(type, expiryAfter);
        }
    }

    // ---- framework state kept in preferences ----

    /** The framework's TCF defaults as the web API last sent them; consent itself stays the CMP's. */
    public void setTcfDefaults(ResponseTcf tcf) {
        preferences.edit()
                .putInt("TCF_REQUIRES_TCF", tcf.getRequiresTcf())
                .putBoolean("TCF_REQUIRE_VENDOR_CONSENT", tcf.isRequireVendorConsent())
                .putBoolean("TCF_REQUIRES_VENDOR_LEGITIMATE_INTEREST", tcf.isRequiresVendorLegitimateInterest())
                .putString("TCF_VENDOR_RESTRICTIONS", new Gson().toJson(tcf.getVendorRestrictions()))
                .apply();
    }

    public void setTcfUpdatedTime(long time) {
        preferences.edit().putLong("TCF_UPDATED_TIME", time).apply();
    }

    /** Forgets the consent string the framework read last, so it is read again from the CMP. */
    public void resetTcfConsent() {
        preferences.edit().remove("TCF_CONSENT_STRING").remove("TCF_CONSENT_TIME").apply();
    }

    public void resetTcfSettings() {
        preferences.edit()
                .remove("TCF_REQUIRES_TCF")
                .remove("TCF_REQUIRE_VENDOR_CONSENT")
                .remove("TCF_REQUIRES_VENDOR_LEGITIMATE_INTEREST")
                .remove("TCF_VENDOR_RESTRICTIONS")
                .apply();
    }

    /** Marks the cloud messaging token as not yet sent. */
    public void resetTokenSent() {
        preferences.edit().putBoolean("CLOUD_MESSAGING_TOKEN_SENT", false).apply();
    }

    /** The hashed client identifiers (hash to its type) that linked audiences are fetched for. */
    public Map<String, String> getClientHashes() {
        String json = preferences.getString("CLIENT_HASHES", null);
        if (json == null) {
            return new HashMap<>();
        }
        Map<String, String> map = new Gson().fromJson(json, new TypeToken<HashMap<String, String>>() { }.getType());
        return map == null ? new HashMap<String, String>() : map;
    }

    public void setClientHashes(Map map) {
        preferences.edit().putString("CLIENT_HASHES", new Gson().toJson(map)).apply();
    }

    // ---- error log and daily counters ----

    /** Appends an API error (JSON of APIError) to the error log of the given day of the year. */
    public static void saveError(int dayOfYear, Context context, String errorJson) {
        SharedPreferences preferences = new PreferenceStore(context).preferences;
        synchronized (DatabaseLock.analyticsCountsLock) {
            JSONArray errors;
            try {
                errors = new JSONArray(preferences.getString("API_ERRORS_" + dayOfYear, "[]"));
            } catch (JSONException e) {
                errors = new JSONArray();
            }
            try {
                errors.put(new JSONObject(errorJson));
            } catch (JSONException e) {
                errors.put(errorJson);
            }
            preferences.edit().putString("API_ERRORS_" + dayOfYear, errors.toString()).apply();
        }
    }

    /** Adds one to the named daily counter (a column of the analytics counts store). */
    public static void saveCounter(int dayOfYear, Context context, String column) {
        synchronized (DatabaseLock.analyticsCountsLock) {
            new AnalyticsCountsHelper(context).incrementCount(column, dayOfYear);
        }
    }

    /** Adds size to the named daily counter. */
    public static void saveCount(Context context, int dayOfYear, int size, String column) {
        synchronized (DatabaseLock.analyticsCountsLock) {
            new AnalyticsCountsHelper(context).addToCount(dayOfYear, size, column);
        }
    }

    // ---- stored events, sessions and states ----

    public static List<ConnectivityEvent> getConnectivityEvents(Context context, long from, long to) {
        synchronized (DatabaseLock.eventLock) {
            return new EventGenericDatabase(context).loadConnectivityEvents(from, to);
        }
    }

    /** No store keeps battery readings on this device, so there are none to send. */
    public static List<ContainerDeviceEvent> getBatteryEvents(Context context, long from, long to) {
        return new ArrayList<>();
    }

    /** Puts sessions that were taken for upload but not paired back in the queue. */
    public static void resetSessionsQueued(Context context, ArrayList sessions) {
        synchronized (DatabaseLock.sessionLock) {
            new SessionDatabase(context).resetSessionsQueued(sessions);
        }
    }

    /** Marks the uploaded device states as sent, or returns them to the queue. */
    public static void markLinkedAudiencesSent(Context context, ArrayList states, boolean sent) {
        synchronized (DatabaseLock.stateLock) {
            new StateDatabase(context).updateSentStatus(states, sent);
        }
    }

    // ---- profile actions and their errors ----

    public static ArrayList getProfileActions(Context context) {
        synchronized (DatabaseLock.actionLock) {
            return new ActionDatabase(context).getUnsentProfileActions();
        }
    }

    public static ArrayList<ContainerAction> getProfileErrors(Context context) {
        synchronized (DatabaseLock.actionLock) {
            return new ActionDatabase(context).getUnsentErrors();
        }
    }

    /** Marks the uploaded profile actions as sent, or returns them to the queue. */
    public static void markAudiencesSent(Context context, ArrayList profileActions, boolean sent) {
        synchronized (DatabaseLock.actionLock) {
            new ActionDatabase(context).markSlSent(profileActions, sent);
        }
    }

    /** Marks the uploaded action errors as sent, or returns them to the queue. */
    public static void markSegmentsSent(Context context, ArrayList errorActions, boolean sent) {
        synchronized (DatabaseLock.actionLock) {
            new ActionDatabase(context).markErrorsSent(errorActions, sent);
        }
    }

    // ---- places: clusters, visits, journeys, driving states ----

    /** The stored clusters of one type, largest first. */
    public static ArrayList<Cluster> loadClusters(Context context, Cluster.ClusterType type) {
        synchronized (DatabaseLock.visitedClusterLock) {
            return new ClusterStore(context).loadClustersByType(type);
        }
    }

    public static void saveVisitedClusters(Context context, ArrayList visits) {
        synchronized (DatabaseLock.visitedClusterLock) {
            new VisitedClusterDatabase(context).insertClusters(visits);
        }
    }

    public static void saveJourneys(Context context, ArrayList journeys) {
        synchronized (DatabaseLock.journeyLock) {
            new JourneyDatabase(context).insertJourneys((List<Journey>) journeys);
        }
    }

    public static void saveContainerStates(Context context, List<ContainerState> states) {
        synchronized (DatabaseLock.stateLock) {
            new StateDatabase(context).insertStates(states);
        }
    }

    /** Marks the points of interest with these ids as just used. */
    public static void touchPois(Context context, String[] ids) {
        synchronized (DatabaseLock.poiLock) {
            new PoiDatabaseHelper(context).touchPois(ids);
        }
    }

    /** The user's home cluster, or null when none is stored. */
    public static Cluster loadCluster(Context context) {
        synchronized (DatabaseLock.visitedClusterLock) {
            return new ClusterStore(context).loadHomeCluster();
        }
    }

    public static void saveClassifications(Context context, List<ContainerClassification> classifications) {
        synchronized (DatabaseLock.lock) {
            new ClassificationDatabaseHelper(context).insertClassifications(classifications);
        }
    }

    public long getLastReportTimestamp() {
        return preferences.getLong("LAST_REPORT_TIMESTAMP", 0L);
    }

    public void setLastReportTimestamp(long time) {
        preferences.edit().putLong("LAST_REPORT_TIMESTAMP", time).apply();
    }
}
