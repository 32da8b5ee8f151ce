/*
 * Turns a geofence intent into stored events and journey notifications. It parses the intent,
 * collects the request ids of the triggered points and loads the matching POIs under the POI lock.
 * On entry (1) or exit (2), every point adds one geofence event and one journey event with its POI
 * geohash. Ids prefixed ACTION: are also matched against the current journey actions, and a
 * notification is shown when the direction fits and the profile resolves to neither FALSE nor
 * INDETERMINATE. Last, the events are saved and the daily geofence count is updated.
 */
package app.tasks3;

import app.support.DateFormatter;

import android.content.Context;
import android.content.Intent;

import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlAction$Type;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlProfileAction;
import com.norrilor.serendipity.internal.cvcql.profile.ProfileTrilean;
import com.norrilor.serendipity.internal.modules.poi.model.ContainerPOI;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.DatabaseLock;
import com.norrilor.serendipity.internal.storage.database.PoiDatabaseHelper;
import com.norrilor.serendipity.internal.storage.model.GeofenceEvent;
import com.norrilor.serendipity.internal.storage.model.JourneyEvent;
import com.google.gson.Gson;

import app.analytics.DateUtils;
import app.analytics.ListUtils;
import app.analytics.Timing;
import app.analytics.Tracing;
import app.geofencing.GeofencingItem;
import app.geofencing.PointSetTypeToken;
import app.notification.ContainerActionHandler;
import app.profile.ProfileLookup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

public final class GeofenceEventTask implements Runnable {
   public final Context context;
   public final PreferenceStore store;
   public final Intent intent;

   public GeofenceEventTask(Context context, Intent intent, PreferenceStore store) {
      this.context = context;
      this.store = store;
      this.intent = intent;
   }

   @Override
   public final void run() {
      android.os.Process.setThreadPriority(10);
      Context applicationContext = this.context.getApplicationContext();
      PreferenceStore store = this.store;
      PointSetTypeToken event = PointSetTypeToken.fromIntent(this.intent);
      // A parse error ends the task before any database work.
      if (event.hasError()) {
         int threshold = Timing.SMALL_THRESHOLD;
         return;
      }
      int threshold = Timing.SMALL_THRESHOLD;
      System.nanoTime();
      List points = event.points;
      if (!ListUtils.isNotEmpty(points)) {
         return;
      }
      // The set drops repeated request ids, so the POI lookup asks for each id only once, even
      // when several points share it.
      HashSet<String> requestIds = new HashSet<>();
      for (GeofencingItem item : (List<GeofencingItem>) points) {
         item.getRequestId();
         requestIds.add(item.getRequestId());
      }
      requestIds.size();
      Map pois;
      if (!requestIds.isEmpty()) {
         String[] ids = requestIds.toArray(new String[0]);
         synchronized (DatabaseLock.poiLock) {
            pois = new PoiDatabaseHelper(applicationContext).loadPois(ids);
         }
      } else {
         pois = new HashMap<>();
      }
      long time = event.timestamp.getTime();
      SimpleDateFormat dateFormat = DateUtils.DATE_FORMAT;
      // The zone offset is measured at processing time, not at the event timestamp, and is kept
      // with every event in milliseconds; for example, a zone at UTC+2 gives 7200000.
      long offset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
      ArrayList geofenceEvents = new ArrayList<>();
      ArrayList journeyEvents = new ArrayList<>();
      int transition = event.transition;
      // Any other transition value adds no events, so the save steps below find both lists empty
      // and write nothing.
      if (transition == 1 || transition == 2) {
         // Within this branch the name comes out as entry for 1 and exit for 2.
         String transitionName = transition != 1 ? transition != 2 ? "the Geofence service is not available now" : "exit" : "entry";
         // Journey actions are loaded once per intent, using the current time, and reused for
         // every point.
         ArrayList journeyActions = PreferenceStore.loadActionsByType(applicationContext, CvcqlAction$Type.JOURNEY, System.currentTimeMillis());
         journeyActions.size();
         ContainerActionHandler actionHandler = new ContainerActionHandler(applicationContext, store);
         ProfileLookup profileLookup = new ProfileLookup(applicationContext, store);
         Gson gson = new Gson();
         for (GeofencingItem item : (List<GeofencingItem>) event.points) {
            String requestId = item.getRequestId();
            String geohash;
            // A known POI supplies its geohash; any other id gets an empty geohash but still
            // produces both events.
            if (pois.containsKey(requestId)) {
               geohash = ((ContainerPOI) pois.get(requestId)).getGeohash();
            } else if (requestId.startsWith("ACTION:")) {
               geohash = "";
               // Removing the prefix, for example turning ACTION:42 into 42, gives the id that is
               // compared with each journey action id.
               String actionId = requestId.replace("ACTION:", "");
               int size = journeyActions.size();
               int i = 0;
               while (i < size) {
                  ContainerAction action = (ContainerAction) journeyActions.get(i);
                  i++;
                  if (actionId.equals(action.getActionId())) {
                     // Only an action whose id matches has its serialised text parsed with Gson to
                     // read the journey direction.
                     String direction = gson.fromJson(action.getSerialised(), CvcqlProfileAction.class)
                           .getCvcqlNotification().getJourneyAction().getDirection();
                     // Entry (1) matches any non-outbound journey, exit (2) matches outbound
                     if (transition == (!direction.equals("outbound") ? 1 : 2)) {
                        ProfileTrilean trilean = profileLookup.resolveProfile(action.getProfileName());
                        action.getProfileName();
                        Objects.toString(trilean);
                        // Any result other than FALSE or INDETERMINATE shows the notification and
                        // stops the scan for this point; otherwise the scan goes on to later
                        // actions.
                        if (!trilean.equals(ProfileTrilean.FALSE)
                              && !trilean.equals(ProfileTrilean.INDETERMINATE)) {
                           actionHandler.showNotification(action);
                           break;
                        }
                        action.getProfileName();
                     }
                  }
               }
            } else {
               geohash = "";
            }
            // Both event kinds carry the same type texts, transition name, id, geohash, time and
            // offset; the geofence event also takes three doubles, passed as 0.0.
            geofenceEvents.add(new GeofenceEvent("geospatial", "public", transitionName, requestId, geohash, 0.0, 0.0, 0.0, time, offset));
            journeyEvents.add(new JourneyEvent("geospatial", "public", transitionName, requestId, geohash, time, offset));
         }
      }
      if (ListUtils.isNotEmpty(journeyEvents)) {
         // Journey events go to the preference store, while geofence events go to the database
         // through DatabaseLock.
         PreferenceStore.saveJourneyEvents(applicationContext, journeyEvents);
      }
      if (ListUtils.isNotEmpty(geofenceEvents)) {
         DatabaseLock.insertGeofenceEvents(applicationContext, geofenceEvents);
         // Field 6 is Calendar.DAY_OF_YEAR, so the number of events just inserted is counted
         // against today's day of the year.
         PreferenceStore.saveCount(applicationContext, DateFormatter.getCalendarField(System.currentTimeMillis(), 6), geofenceEvents.size(), "count_geofence");
      }
      journeyEvents.clear();
      geofenceEvents.clear();
      int level = Tracing.LEVEL;
      System.nanoTime();
   }
}
