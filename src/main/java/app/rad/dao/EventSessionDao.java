/*
 * Data access contract for the events and sessions tables: inserting, updating and deleting single
 * models, bulk and age-based deletion, unlocking events, and reading all rows, unlocked tracking
 * URLs, events for one URL, or one session by URL.
 */
package app.rad.dao;

import com.obleno.core.podcast.internal.rad.db.EventModel;
import com.obleno.core.podcast.internal.rad.db.SessionModel;

import java.util.List;

public interface EventSessionDao {
    void delete(EventModel eventModel);

    void delete(SessionModel sessionModel);

    void deleteEventsFromList(List<Integer> list);

    void deleteOlderEvents(long lockedTimestampThreshold, long currentTimestamp);

    void deleteOlderSessions(long maxAge, long currentTimestamp);

    void deleteAllEvents();

    void deleteAllSessions();

    List<String> getTrackingUrls();

    List<EventModel> getAllEvents();

    List<SessionModel> getAllSessions();

    void insert(EventModel eventModel);

    void insert(SessionModel sessionModel);

    void unlockEvents();

    List<EventModel> fetchEventsByTrackingUrl(String trackingUrl, int max);

    SessionModel findSession(String episodeUrl);

    void update(EventModel eventModel);

    void update(SessionModel sessionModel);
}
