/*
 * Turns buffered location fixes into visits to known clusters and saves them. processLocations
 * reads every stored fix under the location lock and walks them in list order. It keeps the enter
 * point, the previous point and their timestamps in the preference store, so this state carries
 * over between runs. When a fix lands more than 150 m from the enter point, the enter point is
 * matched against core points of the saved clusters to produce a VisitedCluster. The visits
 * collected in a run go to persistVisits, which attaches journey events under the journey lock and
 * then builds and saves journeys. Finally a daily update runs when the newest fix falls on a
 * different day from the last report and no processing job is running.
 */
package serendipity;

import app.support.DateFormatter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Build;
import android.util.Pair;

import com.norrilor.serendipity.internal.application.model.ContainerState;
import com.norrilor.serendipity.internal.dbscan.apache.Cluster;
import com.norrilor.serendipity.internal.dbscan.apache.Point;
import com.norrilor.serendipity.internal.lifecycle.cluster.ClusterLifecycle;
import com.norrilor.serendipity.internal.lifecycle.cluster.VisitedCluster;
import com.norrilor.serendipity.internal.modules.location.model.ContainerLocation;
import com.norrilor.serendipity.internal.modules.location.model.LatLng;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.DatabaseLock;
import com.norrilor.serendipity.internal.storage.database.JourneyEventDatabase;
import com.norrilor.serendipity.internal.storage.database.LocationDatabase;
import com.norrilor.serendipity.internal.storage.model.JourneyEvent;

import app.analytics.Constants;
import app.analytics.DateUtils;
import app.analytics.ListUtils;
import app.analytics.StringUtils;
import app.analytics.Timing;
import daily.DailyUpdater;
import app.demographics.AudienceClassifier;
import events.JourneyEventResult;
import app.framework.FrameworkHelper;
import app.geofence.NearbyLocations;
import app.journey.JourneyFacade;
import preferences.SecurePreferences;
import app.processing.DataProcessor;
import projection.EarthProjection;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Holds no lock of its own: each database read is wrapped in a DatabaseLock monitor, and the
 * tracking state between fixes lives in storage rather than in fields.
 */
public final class LocationProcessor
{
    public final Context context;
    public final NearbyLocations geo;
    /**
     * Set to true only when releasing the journey event database throws a NullPointerException in
     * attachJourneyEvents. Nothing in this class clears it again, so every later persistVisits
     * call on this instance also resets the databases on Android 12 and above.
     */
    public boolean hasFailed;
    /**
     * Supplies the enter, previous and initial locations and the flags read in the per-fix loop;
     * every accepted fix writes back to it.
     */
    public final PreferenceStore storage;

    public LocationProcessor(final Context context, final PreferenceStore storage) {
        this.hasFailed = false;
        this.context = context;
        this.storage = storage;
        this.geo = new NearbyLocations(0);
        storage.preferences.getInt("threshold_error", 5);
        storage.preferences.getInt("threshold_speed", 70);
        storage.preferences.getInt("threshold_accuracy_min", 50);
        storage.preferences.getInt("threshold_accuracy_max", 5000);
        // The two string thresholds are parsed eagerly, so a stored value that is not a number
        // makes the constructor throw NumberFormatException.
        Double.parseDouble(storage.preferences.getString("threshold_speed_growth", String.valueOf(0.2744246066)));
        Double.parseDouble(storage.preferences.getString("threshold_curving_level", String.valueOf(0.48829)));
    }

    /**
     * Attaches journey events, builds journeys and saves the result. attachJourneyEvents can
     * return fewer visits than it was given, because an exception stops its loop. Only the visits
     * it returns are saved and turned into journeys.
     */
    public final void persistVisits(final ArrayList<VisitedCluster> list) {
        final ArrayList<VisitedCluster> visits;
        synchronized (DatabaseLock.JOURNEY_LOCK) {
            visits = this.attachJourneyEvents(list);
        }
        // The reset runs only on API level 31 (Build.VERSION_CODES.S) or higher; on older devices
        // a failed release is recorded but no reset happens.
        if (this.hasFailed) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                DatabaseLock.resetDatabases(this.context);
            }
        }
        // An empty result, such as every visit being lost to a database error, saves nothing and
        // builds no journeys.
        if (ListUtils.isNotEmpty(visits)) {
            visits.size();
            final ArrayList journeys = new JourneyFacade(this.context, this.storage).buildJourneys(visits);
            journeys.size();
            // Visits are saved before the journey check, so they are kept even when buildJourneys
            // returns an empty list.
            PreferenceStore.saveVisitedClusters(this.context, visits);
            final int threshold = Timing.SMALL_THRESHOLD;
            // Journeys are saved and the framework refresh is triggered only when at least one
            // journey was built.
            if (ListUtils.isNotEmpty(journeys)) {
                PreferenceStore.saveJourneys(this.context, journeys);
                new FrameworkHelper();
                FrameworkHelper.checkAndRefresh(this.context, this.storage);
            }
        }
    }

    /**
     * Reads all buffered fixes and folds them one by one into the stored enter/previous state.
     * Visits are collected in a local list and saved once, after the loop. An empty or missing
     * batch does nothing at all, including the daily report check.
     */
    public final void processLocations() {
        final Context appContext = this.context;
        final ArrayList<ContainerLocation> locations;
        synchronized (DatabaseLock.LOCATION_LOCK) {
            locations = new LocationDatabase(appContext).getLocations();
        }
        if (ListUtils.isNotEmpty(locations)) {
            final int size = locations.size();
            final long loggedAfter = System.nanoTime();
            final Context context = this.context;
            final long now = System.currentTimeMillis();
            final SimpleDateFormat defaultFormat = DateUtils.DATE_DAY_FORMAT;
            // Records how many fixes this batch held under the count_location key.
            PreferenceStore.saveCount(context, DateFormatter.getCalendarField(now, 6), size, "count_location");
            final Context context2 = this.context;
            final ClusterLifecycle clusterLifecycle = new ClusterLifecycle(context2, this.storage);
            // Clusters are loaded once per batch and reused for every fix in it.
            final ArrayList<Cluster> clusters = PreferenceStore.loadClusters(context2, Cluster.ClusterType.VANILLA);
            final ArrayList<VisitedCluster> list = new ArrayList<VisitedCluster>();
            new ArrayList<Object>();
            // Declared outside the loop, so driving states gathered for earlier fixes stay in the
            // list. Each later save therefore passes every state collected so far in this run.
            final ArrayList<ContainerState> containerStates = new ArrayList<ContainerState>();
            System.gc();
            for (final ContainerLocation containerLocation : locations) {
                final long loggedAfter2 = System.nanoTime();
                containerLocation.toString();
                final long time = containerLocation.getTime();
                final long offset = containerLocation.getOffset();
                DateUtils.formatTimestampWithOffset(time, offset);
                final LatLng enterLocation = this.storage.getEnterLocation();
                final LatLng latLng = new LatLng(containerLocation.getLatitude(), containerLocation.getLongitude());
                final SecurePreferences prefs = this.storage.prefs;
                final String previousLat = prefs.getString("LOCATION_PREVIOUS_LAT", null);
                final String previousLng = prefs.getString("LOCATION_PREVIOUS_LNG", null);
                LatLng previousLocation;
                // The previous point exists only when both stored coordinates are non-blank; a
                // stored value that is not a number would throw NumberFormatException here.
                if (StringUtils.isNotBlank(previousLat) && StringUtils.isNotBlank(previousLng)) {
                    previousLocation = new LatLng(Double.parseDouble(previousLat), Double.parseDouble(previousLng));
                }
                else {
                    previousLocation = null;
                }
                // Without both an enter point and a previous point (for example on the very first
                // fix), the else branch seeds the state and produces no visit.
                if (enterLocation != null && previousLocation != null) {
                    final long enterTimestamp = this.storage.preferences.getLong("LOCATION_ENTER_TIMESTAMP", 0L);
                    // A fix with a non-positive timestamp is skipped before any state is written,
                    // so it does not become the previous point.
                    if (time <= 0L) {
                        continue;
                    }
                    // Fixes older than the current enter timestamp are dropped. This keeps dwell
                    // and elapsed times from going negative.
                    if (time < enterTimestamp) {
                        DateUtils.formatTimestampWithOffset(time, offset);
                        DateUtils.formatTimestampWithOffset(enterTimestamp, offset);
                        continue;
                    }
                    final NearbyLocations geo = this.geo;
                    // A stay ends once a fix is more than 150 m from the point where the stay
                    // began.
                    final boolean movedAway = NearbyLocations.distanceMeters(enterLocation, latLng) > 150.0;
                    final NearbyLocations geo2 = this.geo;
                    final double distanceMeters = NearbyLocations.distanceMeters(previousLocation, latLng);
                    // If no previous timestamp is stored, the default 0 makes the elapsed time the
                    // fix's full epoch time. That is over 12 hours, so the fix cannot count as
                    // driving.
                    final long elapsedMillis = time - this.storage.preferences.getLong("LOCATION_PREVIOUS_TIMESTAMP", 0L);
                    final TimeUnit seconds = TimeUnit.SECONDS;
                    final TimeUnit milliseconds = TimeUnit.MILLISECONDS;
                    seconds.convert(elapsedMillis, milliseconds);
                    final NearbyLocations geo3 = this.geo;
                    final long convert = seconds.convert(elapsedMillis, milliseconds);
                    double speed;
                    // Speed is metres per whole second; a gap under one second converts to 0 and
                    // gives speed 0. Example: 300 m over 60000 ms gives 300 / 60 = 5.0.
                    if (convert > 0L) {
                        speed = distanceMeters / convert;
                    }
                    else {
                        speed = 0.0;
                    }
                    containerLocation.getHorizontalAccuracyMeters();
                    this.storage.preferences.getBoolean("GHOST_JOURNEY_PROTECTION", false);
                    if (this.storage.preferences.getBoolean("GHOST_JOURNEY_PROTECTION", false)) {
                        final int threshold = Timing.SMALL_THRESHOLD;
                    }
                    // REAL_TIME defaults to true, so driving detection runs unless it was switched
                    // off.
                    if (this.storage.preferences.getBoolean("REAL_TIME", true)) {
                        // Driving needs a gap of at most 12 hours and either speed above 1.38889
                        // or a jump over 1500 m. Example: 600 m in 120 s gives 5.0, so it counts
                        // as driving. Example: 100 m in 300 s gives about 0.33 and stays under
                        // 1500 m, so it does not.
                        final boolean driving = !((double) elapsedMillis > TimeUnit.HOURS.toMillis(12L)) && (speed > 1.38889 || distanceMeters > 1500.0);
                        final SecurePreferences securePreferences = this.storage.prefs;
                        // The encoded flag is written straight into norrilor_shared_preferences
                        // and then read back through prefs on the next line.
                        final SharedPreferences.Editor editor = securePreferences.context.getSharedPreferences("norrilor_shared_preferences", Context.MODE_PRIVATE).edit();
                        editor.putString(SecurePreferences.encodeKey("USER_DRIVING"), SecurePreferences.encodeValue(securePreferences, Boolean.toString(driving)));
                        editor.apply();
                        final boolean drivingAlgo = Boolean.parseBoolean(this.storage.prefs.getString("USER_DRIVING", "false"));
                        final boolean television = AudienceClassifier.isCarMode(this.context);
                        // On the first evaluation both states are recorded unconditionally.
                        // Afterwards a ContainerState is added only when a value differs from the
                        // stored driving_algo or driving_connection boolean.
                        if (this.storage.preferences.getBoolean("STATE_DRIVING_FIRST", true)) {
                            this.storage.markDrivingStateInitialized();
                            this.storage.setDrivingAlgo(drivingAlgo);
                            containerStates.add(new ContainerState(UUID.randomUUID().toString(), "Driving", drivingAlgo, "driving_algo", System.currentTimeMillis(), offset));
                            this.storage.setDrivingConnection(television);
                            containerStates.add(new ContainerState(UUID.randomUUID().toString(), "Driving", television, "driving_connection", System.currentTimeMillis(), offset));
                        }
                        else {
                            if (drivingAlgo != this.storage.preferences.getBoolean("driving_algo", false)) {
                                this.storage.setDrivingAlgo(drivingAlgo);
                                containerStates.add(new ContainerState(UUID.randomUUID().toString(), "Driving", drivingAlgo, "driving_algo", System.currentTimeMillis(), offset));
                            }
                            if (television != this.storage.preferences.getBoolean("driving_connection", false)) {
                                this.storage.setDrivingConnection(television);
                                containerStates.add(new ContainerState(UUID.randomUUID().toString(), "Driving", television, "driving_connection", System.currentTimeMillis(), offset));
                            }
                        }
                        if (ListUtils.isNotEmpty(containerStates)) {
                            PreferenceStore.saveContainerStates(this.context, containerStates);
                        }
                        final int threshold2 = Timing.SMALL_THRESHOLD;
                    }
                    // The previous point is updated only after the speed is computed, so the next
                    // fix measures its distance and gap from this one.
                    this.storage.setPreviousLocation(latLng, time);
                    if (movedAway) {
                        // Dwell is the time since the stay began. Example: entering at 10:00 and
                        // leaving at 11:30 gives 5400000 ms, more than 3600000, so the visit is
                        // VISITED. A 40-minute stay would be TRANSITED.
                        final long dwellMillis = time - enterTimestamp;
                        seconds.convert(dwellMillis, milliseconds);
                        Pair<Boolean, VisitedCluster> pair = new Pair<Boolean, VisitedCluster>(Boolean.FALSE, null);
                        if (ListUtils.isNotEmpty(clusters)) {
                            final double longitudeScale = EarthProjection.LONGITUDE_SCALE;
                            // The match radius defaults to 30 and is in the same projected units
                            // as the cluster points' axes.
                            final int epsLabel = clusterLifecycle.storage.preferences.getInt("CLUSTER_EPS_LABEL", 30);
                            // Looks for the first core point within the label distance of the enter location.
                            search:
                            for (final Cluster cluster : clusters) {
                                for (final Point point : cluster.getPoints()) {
                                    if (point.getStatus().equals(Point.PointStatus.CORE_POINT)) {
                                        // Projects the enter point the way the cluster axes are
                                        // laid out. Axis 0 is compared with sin(latitude in
                                        // radians) times LATITUDE_SCALE. Axis 1 is compared with
                                        // longitude in radians times LONGITUDE_SCALE. The match
                                        // uses the Euclidean distance between the two.
                                        final double latitudeDelta = Math.pow(Math.sin(Math.toRadians(enterLocation.getLatitude())) * EarthProjection.LATITUDE_SCALE - point.getPointsAxis()[0], 2.0);
                                        if (Math.sqrt(Math.pow(Math.toRadians(enterLocation.getLongitude()) * EarthProjection.LONGITUDE_SCALE - point.getPointsAxis()[1], 2.0) + latitudeDelta) <= epsLabel) {
                                            cluster.getLabel();
                                            point.getLatitude();
                                            point.getLongitude();
                                            final String uuid5 = UUID.randomUUID().toString();
                                            final VisitedCluster visitedCluster = new VisitedCluster(uuid5, cluster.getLabel(), enterLocation.getLatitude(), enterLocation.getLongitude(), enterTimestamp, time, dwellMillis, offset);
                                            visitedCluster.setClusterTags(cluster.getTags());
                                            if (dwellMillis > 3600000L) {
                                                visitedCluster.setVisitedClusterType(VisitedCluster.VisitedClusterType.VISITED);
                                            }
                                            else {
                                                visitedCluster.setVisitedClusterType(VisitedCluster.VisitedClusterType.TRANSITED);
                                            }
                                            pair = new Pair<Boolean, VisitedCluster>(Boolean.TRUE, visitedCluster);
                                            // Leaves both loops at the first matching core point,
                                            // so the order of the loaded clusters decides which
                                            // label wins when clusters overlap.
                                            break search;
                                        }
                                    }
                                }
                            }
                        }
                        // If no cluster matched, no visit is recorded, but the enter point still
                        // moves below and a new stay starts at this fix.
                        if (pair.first) {
                            pair.second.toString();
                            final int threshold3 = Timing.SMALL_THRESHOLD;
                            list.add(pair.second);
                        }
                        latLng.toString();
                        // The fix that ended the stay becomes the new enter point and timestamp.
                        this.storage.setEnterLocation(latLng, time);
                    }
                    else {
                        latLng.toString();
                        final int threshold4 = Timing.SMALL_THRESHOLD;
                    }
                }
                else {
                    this.storage.setPreviousLocation(latLng, time);
                    this.storage.setEnterLocation(latLng, time);
                    this.storage.setInitialLocation(latLng);
                    final int threshold6 = Timing.SMALL_THRESHOLD;
                }
                final int loggedAfter3 = Constants.NONE;
                final long loggedAfter4 = System.nanoTime();
            }
            // All visits found in this batch are persisted together in one call.
            this.persistVisits(list);
            final int threshold5 = Timing.SMALL_THRESHOLD;
            // The last element of the list is taken as the newest fix of the batch.
            final long lastFixTime = locations.get(locations.size() - 1).getTime();
            this.storage.getLastReportTimestamp();
            final DateFormat isoFormat = DateUtils.ISO_OFFSET_FORMAT;
            isoFormat.format(new Date(lastFixTime));
            final long lastReport = this.storage.getLastReportTimestamp();
            isoFormat.format(new Date(lastReport));
            // A report is due when the newest fix has a positive time, falls on a different day
            // from the last report, and DataProcessor is not running.
            final Boolean shouldReport = lastFixTime > 0L && DateUtils.isDifferentDay(lastFixTime, this.storage.getLastReportTimestamp()) && !DataProcessor.running.get();
            final Pair<Boolean, Long> reportDecision = new Pair<Boolean, Long>(shouldReport, lastFixTime);
            Objects.toString(reportDecision.first);
            if (reportDecision.first) {
                DailyUpdater.update(this.context, this.storage);
            }
        }
    }

    /**
     * Returns at most 100 journey events with timestamp up to untilTime, oldest first, and only if
     * the database is open. Any exception is swallowed, and the rows read before it are still
     * returned.
     */
    public static JourneyEventResult queryJourneyEvents(final JourneyEventDatabase journeyEventDatabase, final long untilTime, final long offset) {
        final long loggedAfter = System.nanoTime();
        DateUtils.formatTimestampWithOffset(untilTime, offset);
        final int threshold = Timing.SMALL_THRESHOLD;
        final ArrayList<JourneyEvent> myDataset = TimedLists.newList();
        try {
            if (journeyEventDatabase.database.isOpen()) {
                // The limit of "100" keeps only the oldest hundred matching rows, so later rows
                // wait for a later call.
                final Cursor query = journeyEventDatabase.database.query("journey_event_table", JourneyEventDatabase.columnNames, "timestamp <= ?", new String[] { Long.toString(untilTime) }, (String)null, (String)null, "timestamp ASC", "100");
                // For an empty result, isAfterLast is already true after moveToFirst, so the loop
                // adds nothing.
                query.moveToFirst();
                while (!query.isAfterLast()) {
                    // Cursor columns 2, 3, 6, 5, 7, 4 and 8 are read in this order to fill the
                    // JourneyEvent constructor.
                    myDataset.add(new JourneyEvent(query.getString(2), query.getString(3), query.getString(6), query.getString(5), query.getString(7), query.getLong(4), query.getLong(8)));
                    query.moveToNext();
                }
                query.close();
            }
        }
        catch (IllegalStateException ex) {
            final int threshold2 = Timing.SMALL_THRESHOLD;
        }
        catch (SQLException ex2) {
            final int threshold3 = Timing.SMALL_THRESHOLD;
        }
        catch (Exception ex3) {
            final int threshold4 = Timing.SMALL_THRESHOLD;
        }
        final int loggedAfter2 = Timing.SMALL_THRESHOLD;
        for (final JourneyEvent journeyEvent : myDataset) {
            journeyEvent.toString();
            if (journeyEvent.getSubtype().matches("public")) {
                journeyEvent.getType().matches("geospatial");
            }
        }
        final int loggedAfter3 = Constants.NONE;
        final long loggedAfter4 = System.nanoTime();
        return new JourneyEventResult(myDataset);
    }

    /**
     * Handles the visits in order. For each one it first reads the events up to the visit's start
     * time, then deletes events via deleteEventsBefore with the visit's end time. A later visit
     * therefore cannot receive events already consumed by an earlier one. The first exception ends
     * the loop, and only visits handled before it are returned.
     */
    public final ArrayList<VisitedCluster> attachJourneyEvents(final ArrayList<VisitedCluster> list) {
        list.isEmpty();
        final JourneyEventDatabase journeyEventDatabase = new JourneyEventDatabase(this.context);
        final ArrayList<VisitedCluster> withEvents = new ArrayList<VisitedCluster>();
        try {
            final int threshold = Timing.SMALL_THRESHOLD;
            // The open database is stored on the helper, because queryJourneyEvents and the
            // release in finally both read it from there.
            journeyEventDatabase.database = journeyEventDatabase.openWritable(journeyEventDatabase.password);
            for (final VisitedCluster visitedCluster : list) {
                final long loggedAfter = System.nanoTime();
                final JourneyEventResult result = LocationProcessor.queryJourneyEvents(journeyEventDatabase, visitedCluster.getStartTime(), visitedCluster.getOffset());
                visitedCluster.toString();
                visitedCluster.setJourneyEvents(result.events);
                withEvents.add(visitedCluster);
                // The delete runs after the query and the attachment, so the events for this visit
                // are read before they are removed.
                journeyEventDatabase.deleteEventsBefore(visitedCluster.getEndTime());
                final int loggedAfter2 = Constants.NONE;
                final long loggedAfter3 = System.nanoTime();
            }
        }
        catch (SQLException ex) {
            final int threshold3 = Timing.SMALL_THRESHOLD;
        }
        catch (IllegalStateException ex2) {
            final int threshold4 = Timing.SMALL_THRESHOLD;
        }
        catch (NullPointerException ex3) {
            final int threshold5 = Timing.SMALL_THRESHOLD;
        }
        catch (Exception ex4) {
            final int threshold6 = Timing.SMALL_THRESHOLD;
        }
        finally {
            try {
                final int threshold2 = Timing.SMALL_THRESHOLD;
                // The release runs even if the loop failed. A NullPointerException here is the
                // only case that sets hasFailed.
                journeyEventDatabase.database.releaseReference();
            }
            catch (SQLException ex7) {
                final int threshold7 = Timing.SMALL_THRESHOLD;
            }
            catch (IllegalStateException ex8) {
                final int threshold8 = Timing.SMALL_THRESHOLD;
            }
            catch (NullPointerException ex9) {
                final int threshold9 = Timing.SMALL_THRESHOLD;
                this.hasFailed = true;
            }
            catch (Exception ex10) {
                final int threshold10 = Timing.SMALL_THRESHOLD;
            }
        }
        final int loggedAfter4 = Constants.NONE;
        final long loggedAfter5 = System.nanoTime();
        return withEvents;
    }
}
