/*
 * Turns a list of visited clusters into journeys. Stored clusters are loaded and the caller's
 * clusters appended after them, and each stretch between two clusters of type VISITED becomes one
 * Journey. buildJourneys walks the list keeping the previous cluster and calls buildLeg for each
 * consecutive pair. buildLeg calls resolveConnectivity to label the leg's single segment from
 * stored connectivity events. The event and tracking databases are opened once in buildJourneys
 * and passed down through the helper objects. Exceptions during the walk are swallowed, and the
 * journeys built so far are returned.
 */
package app.journey;

import app.support.DateConverter;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.norrilor.serendipity.internal.journey.Journey;
import com.norrilor.serendipity.internal.journey.JourneyLeg;
import com.norrilor.serendipity.internal.journey.JourneySegment;
import com.norrilor.serendipity.internal.lifecycle.cluster.VisitedCluster;
import com.norrilor.serendipity.internal.storage.database.DatabaseLock;
import com.norrilor.serendipity.internal.storage.database.EventGenericDatabase;
import com.norrilor.serendipity.internal.storage.database.TrackingParser;
import com.norrilor.serendipity.internal.storage.database.VisitedClusterDatabase;
import com.norrilor.serendipity.internal.storage.model.ConnectivityEvent;
import com.norrilor.serendipity.internal.storage.model.JourneyEvent;
import com.norrilor.serendipity.internal.storage.PreferenceStore;

import app.analytics.DateUtils;
import app.analytics.Timing;
import app.analytics.ListUtils;


import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps no state besides the Context; each buildJourneys call opens its own database handles and
 * releases them before returning.
 */
public final class JourneyBuilder {

    public final Context context;

    /**
     * The PreferenceStore argument is accepted but not stored.
     */
    public JourneyBuilder(Context context, PreferenceStore preferenceStore) {
        this.context = context;
    }

    public final ArrayList buildJourneys(ArrayList clusters) {
        Context context = this.context;
        ArrayList visitedClusters;
        // Stored clusters are read under visitedClusterLock; when reached through JourneyFacade,
        // journeyLock and eventLock are already held, so the locks are taken in that order.
        synchronized (DatabaseLock.visitedClusterLock) {
            visitedClusters = new VisitedClusterDatabase(context).loadClusters();
        }

        visitedClusters.size();
        // The list returned by loadClusters is extended in place, and the caller's clusters come
        // after the stored ones, so they are walked last.
        visitedClusters.addAll(clusters);
        ArrayList<Journey> journeys = new ArrayList<>();
        EventGenericDatabase eventGenericDatabase = new EventGenericDatabase(this.context);
        TrackingParser trackingParser = new TrackingParser(this.context);

        try {
            try {
                int threshold = Timing.SMALL_THRESHOLD;
                // Both handles are opened before the loop and stored on the helper objects,
                // because resolveConnectivity reads eventGenericDatabase.database directly instead
                // of opening its own.
                eventGenericDatabase.database = eventGenericDatabase.openReadable(eventGenericDatabase.encryptionKey);
                trackingParser.database = trackingParser.openDatabase(trackingParser.encryptionKey);

                // visitedCluster holds the previous cluster and journey the one still open; both
                // stay null until a VISITED cluster is reached.
                VisitedCluster visitedCluster = null;
                Journey journey = null;
                for (int i = 0; i < visitedClusters.size(); i++) {
                    VisitedCluster visitedCluster2 = (VisitedCluster) visitedClusters.get(i);
                    visitedCluster2.toString();
                    // Example: for [non-VISITED A, VISITED B, non-VISITED C, VISITED D], A is
                    // skipped without becoming the previous cluster. B becomes the previous
                    // cluster. C opens a journey starting at B's end with leg B to C. D adds leg C
                    // to D, sets the end to D's start and emits the journey.
                    if (visitedCluster == null) {
                        // Journeys only start after the first visited cluster
                        if (!VisitedCluster.VisitedClusterType.VISITED.equals(visitedCluster2.getVisitedClusterType())) {
                            continue;
                        }
                    } else if (VisitedCluster.VisitedClusterType.VISITED.equals(visitedCluster2.getVisitedClusterType())) {
                        // A VISITED cluster closes the journey; if none is open, as with two
                        // VISITED clusters in a row, a one-leg journey is created here first.
                        if (journey == null) {
                            journey = new Journey();
                            journey.setStartTime(DateConverter.formatDate(visitedCluster.getEndTime(), DateUtils.ISO_OFFSET_FORMAT));
                            journey.setJourneyType("unknown");
                        }
                        journey.setEndTime(DateConverter.formatDate(visitedCluster2.getStartTime(), DateUtils.ISO_OFFSET_FORMAT));
                        journey.getLegs().add(buildLeg(eventGenericDatabase, trackingParser, visitedCluster2, visitedCluster));
                        journeys.add(journey);
                        // Resetting lets the next non-VISITED cluster start a fresh journey; a
                        // journey still open when the list ends is never added to the result.
                        journey = null;
                    } else {
                        // A non-VISITED cluster only extends the open journey with another leg;
                        // the end time is set later by the closing VISITED cluster.
                        if (journey == null) {
                            journey = new Journey();
                            journey.setStartTime(DateConverter.formatDate(visitedCluster.getEndTime(), DateUtils.ISO_OFFSET_FORMAT));
                            journey.setJourneyType("unknown");
                        }
                        journey.getLegs().add(buildLeg(eventGenericDatabase, trackingParser, visitedCluster2, visitedCluster));
                    }
                    // Reached for every cluster from the first VISITED one on, so each leg runs
                    // from the cluster just before it.
                    visitedCluster = visitedCluster2;
                }
            } catch (SQLException sqlException) {
                int threshold = Timing.SMALL_THRESHOLD;
            } catch (IllegalStateException illegalStateException) {
                int threshold = Timing.SMALL_THRESHOLD;
            } catch (NullPointerException nullPointerException) {
                int threshold = Timing.SMALL_THRESHOLD;
            } catch (Exception exception) {
                int threshold = Timing.SMALL_THRESHOLD;
            }
        } catch (Throwable th) {
            try {
                int threshold = Timing.SMALL_THRESHOLD;
                eventGenericDatabase.database.releaseReference();
                trackingParser.database.releaseReference();
            } catch (SQLException e) {
                int threshold = Timing.SMALL_THRESHOLD;
            } catch (IllegalStateException e) {
                int threshold = Timing.SMALL_THRESHOLD;
            } catch (NullPointerException e) {
                int threshold = Timing.SMALL_THRESHOLD;
            } catch (Exception e) {
                int threshold = Timing.SMALL_THRESHOLD;
            }
            throw th;
        }

        // Normal path: releases the references taken by the open calls above, and any exception
        // while doing so is ignored.
        try {
            int threshold = Timing.SMALL_THRESHOLD;
            eventGenericDatabase.database.releaseReference();
            trackingParser.database.releaseReference();
        } catch (SQLException e) {
            int threshold = Timing.SMALL_THRESHOLD;
        } catch (IllegalStateException e2) {
            int threshold = Timing.SMALL_THRESHOLD;
        } catch (NullPointerException e3) {
            int threshold = Timing.SMALL_THRESHOLD;
        } catch (Exception e4) {
            int threshold = Timing.SMALL_THRESHOLD;
        }

        return journeys;

    }

    /**
     * visitedCluster is the destination and visitedCluster2 the source; buildJourneys passes the
     * current cluster first and the previous one second.
     */
    public static JourneyLeg buildLeg(EventGenericDatabase eventGenericDatabase, TrackingParser trackingParser, VisitedCluster visitedCluster, VisitedCluster visitedCluster2) {
        JourneyLeg journeyLeg = new JourneyLeg();
        DateFormat dateFormat = DateUtils.ISO_OFFSET_FORMAT;
        // The leg spans from the source's end to the destination's start, both epoch millisecond
        // values turned into Date, and battery levels are sampled at those same two instants.
        journeyLeg.setStartTime(dateFormat.format(new Date(visitedCluster2.getEndTime())));
        journeyLeg.setBatteryStart(trackingParser.batteryAt(visitedCluster2.getEndTime()));
        journeyLeg.setEndTime(dateFormat.format(new Date(visitedCluster.getStartTime())));
        journeyLeg.setBatteryEnd(trackingParser.batteryAt(visitedCluster.getStartTime()));
        journeyLeg.setClusterLabelDestination(visitedCluster.getClusterLabel());
        journeyLeg.setClusterLabelSource(visitedCluster2.getClusterLabel());
        journeyLeg.setClusterTagsDestination(visitedCluster.getClusterTags());
        journeyLeg.setClusterTagsSource(visitedCluster2.getClusterTags());

        // journeyEvents only chooses the branch; both branches build the same single segment
        // covering the whole leg with activity unknown.
        List<JourneyEvent> journeyEvents = visitedCluster.getJourneyEvents();
        long segmentStart = visitedCluster2.getEndTime();
        long segmentEnd = visitedCluster.getStartTime();
        ArrayList<JourneySegment> arrayList = new ArrayList<>();

        if (!ListUtils.isNotEmpty(journeyEvents)) {
            JourneySegment journeySegment = new JourneySegment();
            DateFormat dateFormat2 = DateUtils.ISO_OFFSET_FORMAT;
            journeySegment.setStartTime(dateFormat2.format(new Date(segmentStart)));
            journeySegment.setEndTime(dateFormat2.format(new Date(segmentEnd)));
            journeySegment.setActivity("unknown");
            journeySegment.setConnectivity(resolveConnectivity(eventGenericDatabase, segmentStart, segmentEnd));
            arrayList.add(journeySegment);
        } else {
            JourneySegment journeySegment2 = new JourneySegment();
            DateFormat dateFormat3 = DateUtils.ISO_OFFSET_FORMAT;
            journeySegment2.setStartTime(dateFormat3.format(new Date(segmentStart)));
            journeySegment2.setEndTime(dateFormat3.format(new Date(segmentEnd)));
            journeySegment2.setActivity("unknown");
            journeySegment2.setConnectivity(resolveConnectivity(eventGenericDatabase, segmentStart, segmentEnd));
            arrayList.add(journeySegment2);
        }
        journeyLeg.setSegments(arrayList);
        return journeyLeg;
    }

    /**
     * Picks one connectivity event, excluding the gps subtype. It takes the earliest event with
     * timestamp in [fromTime, toTime], since BETWEEN is inclusive, and otherwise the latest one
     * strictly before fromTime. The event's subtype and direction are then mapped to a label. A
     * closed database, a query error or no row at all leaves the event null, which yields unknown.
     */
    public static String resolveConnectivity(EventGenericDatabase eventGenericDatabase, long fromTime, long toTime) {
        int threshold = Timing.SMALL_THRESHOLD;
        System.nanoTime();
        ConnectivityEvent fallbackEvent = null;
        ConnectivityEvent connectivityEvent = null;

        try {
            // A closed database is handled like finding no row, not as an error.
            if (eventGenericDatabase.database.isOpen()) {
                // Ascending order with LIMIT 1 returns the first event in the window; LIKE without
                // wildcards acts as a case-insensitive match for ASCII text in SQLite, and the
                // times are bound as decimal strings.
                Cursor query = eventGenericDatabase.database.query("event_generic_table", EventGenericDatabase.columns, "type LIKE ? AND subtype NOT LIKE ? AND timestamp BETWEEN ? AND ?", new String[]{"connectivity", "gps", Long.toString(fromTime), Long.toString(toTime)}, null, null, "timestamp ASC", "1");
                if (query.moveToFirst()) {
                    // Column positions follow the order of EventGenericDatabase.columns, so
                    // reordering that array shifts these indices.
                    connectivityEvent = new ConnectivityEvent(query.getString(2), query.getString(3), query.getString(5), query.getString(17), query.getLong(4), query.getLong(14));
                } else {
                    connectivityEvent = null;
                }
                query.close();
            } else {
                connectivityEvent = null;
            }
        } catch (IllegalStateException e) {
            int level = Timing.SMALL_THRESHOLD;
        } catch (SQLException e) {
            int level = Timing.SMALL_THRESHOLD;
        } catch (Exception e) {
            int level = Timing.SMALL_THRESHOLD;
        }

        // No event inside the window: fall back to the latest event before it
        if (connectivityEvent == null) {

            System.nanoTime();

            try {
                if (eventGenericDatabase.database.isOpen()) {
                    // Descending order with LIMIT 1 picks the most recent earlier event; an event
                    // exactly at fromTime was already covered by the window query.
                    Cursor query2 = eventGenericDatabase.database.query("event_generic_table", EventGenericDatabase.columns, "timestamp < ? AND type LIKE ? AND subtype NOT LIKE ?", new String[]{Long.toString(fromTime), "connectivity", "gps"}, null, null, "timestamp DESC", "1");
                    if (query2.moveToFirst()) {
                        fallbackEvent = new ConnectivityEvent(query2.getString(2), query2.getString(3), query2.getString(5), query2.getString(17), query2.getLong(4), query2.getLong(14));
                    }
                    query2.close();
                }
            } catch (IllegalStateException e) {
                int level = Timing.SMALL_THRESHOLD;
            } catch (SQLException e) {
                int level = Timing.SMALL_THRESHOLD;
            } catch (Exception e) {
                int level = Timing.SMALL_THRESHOLD;
            }
            // Stays null when the fallback also finds nothing or fails, which ends in unknown.
            connectivityEvent = fallbackEvent;
        }
        // A transport going down means the other transport took over
        if (connectivityEvent != null) {
            String subtype = connectivityEvent.getSubtype();
            String direction = connectivityEvent.getDirection();
            // Example: a wifi event with direction down gives cellular and a net event with
            // direction up also gives cellular; any other subtype or direction falls through to
            // unknown.
            if ("wifi".equals(subtype)) {
                if (direction.equals("down")) {
                    return "cellular";
                }
                if (direction.equals("up")) {
                    return "wifi";
                }
            } else if ("net".equals(subtype)) {
                if (direction.equals("down")) {
                    return "wifi";
                }
                if (direction.equals("up")) {
                    return "cellular";
                }
            }
        }
        return "unknown";
    }
}
