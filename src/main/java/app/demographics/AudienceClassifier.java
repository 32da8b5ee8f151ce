/*
 * Derives demographic codes for the user from location and profile data, and stores them in
 * PreferenceStore. classifyLocation and refreshFromCluster both start from a point or a saved
 * cluster and turn it into a zoom-14 tile key. They register that key in the classification
 * database and fetch socioeconomic codes for any tiles still needed, saving one row per postcode.
 * They then reverse-geocode to a postcode and copy the matching acorn code and NUTS3 area into
 * preferences. Every database access here is serialized on DatabaseLock.lock. The getters read
 * stored values back: the acorn code by source precedence, age group or band from profile
 * metadata, and ad segment tags, which also start a DrivingStateTask.
 */
package app.demographics;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.util.Pair;

import com.norrilor.serendipity.internal.dbscan.apache.Cluster;
import com.norrilor.serendipity.internal.modules.location.model.LatLng;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseSocioeconomic;
import com.norrilor.serendipity.internal.servicelayer.serialisable.socioeconomic.SeiPostcode;
import com.norrilor.serendipity.internal.servicelayer.serialisable.socioeconomic.SeiTile;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.ClassificationDatabaseHelper;
import com.norrilor.serendipity.internal.storage.database.DatabaseLock;
import com.norrilor.serendipity.internal.storage.model.ContainerClassification;

import app.analytics.DateUtils;
import app.analytics.Timing;
import app.analytics.ListUtils;
import app.analytics.StringUtils;
import app.analytics.TileUtils;
import app.framework.FrameworkHelper;
import app.framework.ServiceCalls;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class AudienceClassifier {
  /**
   * Shared with DistrictResolver and DrivingStateTask, which read storage and context directly
   * from this instance.
   */
  public final Context context;
  public final PreferenceStore storage;

  public AudienceClassifier(Context context, PreferenceStore storage) {
    this.context = context;
    this.storage = storage;
  }

  /**
   * Returns false when the framework disallows work, the tile key is blank, the fetch fails or no
   * rows are built; otherwise returns what applyLocationCodes returns for the same point and
   * purpose.
   */
  public final boolean classifyLocation(LatLng latLng, int purpose) {
    if (!FrameworkHelper.isAllowed(context, storage)) return false;
    // Zoom level 14, the same level refreshFromCluster uses, so both paths key the same tiles.
    String tileKey = TileUtils.toTileCoordinate(latLng, 14).getQuadKey();
    if (!StringUtils.isNotBlank(tileKey)) return false;
    List<String> tiles = new ArrayList<>();
    tiles.add(tileKey);
    // insertClassifications receives the same list that is tested next, so an empty list
    // afterwards means no remote fetch is needed; the lock keeps database work from different
    // threads from interleaving.
    synchronized (DatabaseLock.lock) {
      ClassificationDatabaseHelper dbHelper = new ClassificationDatabaseHelper(context);
      dbHelper.insertClassifications(tiles);
    }
    // Nothing left to fetch: resolve the codes from the local data.
    if (!ListUtils.isNotEmpty(tiles)) return this.applyLocationCodes(latLng, purpose);
    // first is a success flag and second the parsed response; both are cast without checks.
    Pair response = ServiceCalls.fetchSocioeconomicCodes(context, storage, tiles);
    if (!(Boolean) response.first) return false;
    ResponseSocioeconomic codes = (ResponseSocioeconomic) response.second;
    if (codes == null) return false;
    // One response-wide classification label is stamped on every row built below.
    String classification = codes.getClassification();
    List<ContainerClassification> classifications = new ArrayList<>();
    List<SeiTile> seiTiles = codes.getSeiTiles();
    seiTiles.size();
    // One timestamp is shared by every row in this batch.
    long now = System.currentTimeMillis();
    for (SeiTile seiTile : seiTiles) {
      seiTile.getPostcodes().size();
      String tileId = seiTile.getId();
      List<SeiPostcode> postcodes = seiTile.getPostcodes();
      // Each postcode becomes a row carrying its acorn, ONS and Experian codes plus NUTS1-3 and
      // LAU1-2 areas from its SEI area.
      if (ListUtils.isNotEmpty(postcodes)) {
        for (SeiPostcode postcode : postcodes) {
          classifications.add(
                              new ContainerClassification(classification, postcode.getPostcode(), postcode.getAcornCode(), postcode.getOnsCode(),
                                                          postcode.getExperianCode(), tileId, now, postcode.getSeiArea().getNuts1(),
                                                          postcode.getSeiArea().getNuts2(), postcode.getSeiArea().getNuts3(),
                                                          postcode.getSeiArea().getLau1(), postcode.getSeiArea().getLau2()
                              ));
        }
      } else {
        // A tile with no postcodes still gets one placeholder row (postcode "DUMMY", acorn -1,
        // blank strings), so it is stored alongside tiles that have data.
        classifications.add(
                            new ContainerClassification(classification, "DUMMY", -1, "", "", tileId, now, "", "", "", "", ""));
      }
    }
    // The list is empty here only when the response listed no tiles.
    if (!ListUtils.isNotEmpty(classifications)) return false;
    classifications.size();
    PreferenceStore.saveClassifications(context, classifications);
    return this.applyLocationCodes(latLng, purpose);
  }

  /**
   * Follows the same flow as classifyLocation, except that the tile comes from the cluster saved
   * in PreferenceStore. The last step is classifyByCentroid, which writes the cluster acorn code
   * and NUTS3 area.
   */
  public final boolean refreshFromCluster() {
    if (!FrameworkHelper.isAllowed(context, this.storage)) return false;
    Cluster cluster = PreferenceStore.loadCluster(this.context);
    // No saved cluster means there is nothing to classify.
    if (cluster == null) return false;
    cluster.toString();
    String tileKey = cluster.getQuadTree(14);
    if (!StringUtils.isNotBlank(tileKey)) return false;
    List<String> tiles = new ArrayList<>();
    tiles.add(tileKey);
    synchronized (DatabaseLock.lock) {
      ClassificationDatabaseHelper dbHelper = new ClassificationDatabaseHelper(context);
      dbHelper.insertClassifications(tiles);
    }
    // Nothing left to fetch: resolve the codes from the local data.
    if (!ListUtils.isNotEmpty(tiles)) return this.classifyByCentroid(cluster);
    Pair response = ServiceCalls.fetchSocioeconomicCodes(context, storage, tiles);
    if (!(Boolean) response.first) return false;
    ResponseSocioeconomic codes = (ResponseSocioeconomic) response.second;
    if (codes == null) return false;
    String classification = codes.getClassification();
    List<ContainerClassification> classifications = new ArrayList<>();
    List<SeiTile> seiTiles = codes.getSeiTiles();
    seiTiles.size();
    long now = System.currentTimeMillis();
    for (SeiTile seiTile : seiTiles) {
      seiTile.getPostcodes().size();
      String tileId = seiTile.getId();
      List<SeiPostcode> postcodes = seiTile.getPostcodes();
      if (ListUtils.isNotEmpty(postcodes)) {
        for (SeiPostcode postcode : postcodes) {
          classifications.add(
                              new ContainerClassification(classification, postcode.getPostcode(), postcode.getAcornCode(), postcode.getOnsCode(),
                                                          postcode.getExperianCode(), tileId, now, postcode.getSeiArea().getNuts1(),
                                                          postcode.getSeiArea().getNuts2(), postcode.getSeiArea().getNuts3(),
                                                          postcode.getSeiArea().getLau1(), postcode.getSeiArea().getLau2()
                              ));
        }
      } else {
        classifications.add(
                            new ContainerClassification(classification, "DUMMY", -1, "", "", tileId, now, "", "", "", "", ""));
      }
    }
    if (!ListUtils.isNotEmpty(classifications)) return false;
    classifications.size();
    PreferenceStore.saveClassifications(this.context, classifications);
    return this.classifyByCentroid(cluster);
  }

  /**
   * Reverse-geocodes the centroid to at most one address and stores its postcode without spaces.
   * When the database holds a classification for that postcode, it also stores the acorn code and
   * NUTS3 area as the cluster values. Returns true even when no address, postcode or
   * classification is found; false only for a null centroid or a geocoder exception.
   */
  public final boolean classifyByCentroid(Cluster cluster) {
    LatLng centroid = cluster.getCentroid();
    if (centroid == null) return false;
    Geocoder coder = new Geocoder(this.context);
    try {
      List<Address> results = coder.getFromLocation(centroid.getLatitude(), centroid.getLongitude(), 1);
      if (ListUtils.isNotEmpty(results)) {
        Address addr = results.get(0);
        addr.toString();
        String postcode = results.get(0).getPostalCode();
        if (StringUtils.isNotBlank(postcode)) {
          // Example: "AB1 2CD" becomes "AB12CD", and the database lookup uses this compact form.
          postcode = postcode.replaceAll(" ", "").trim();
          storage.setPostcode(postcode);
          ContainerClassification classification = null;
          synchronized (DatabaseLock.lock) {
            ClassificationDatabaseHelper dbHelper = new ClassificationDatabaseHelper(this.context);
            classification = dbHelper.findClassification(postcode);
          }
          if (classification != null) {
            storage.setClusterAcornCode(classification.getAcornCode());
            storage.setClusterNuts3(classification.getNuts3());
          }
        }
      }
      return true;
    } catch (IOException e) {
      int random = Timing.level;
      return false;
    } catch (IllegalArgumentException e) {
      int random = Timing.level;
      return false;
    }
  }

  // The purpose selects which stored acorn code and NUTS3 area get updated.
  public final boolean applyLocationCodes(LatLng latLng, int purpose) {
    // Values 1, 2 and 7 write the primary, secondary or cluster pair; any other value stores only
    // the postcode. Returns true unless the geocoder throws, even when nothing is found.
    Geocoder coder = new Geocoder(this.context);
    try {
      List<Address> results = coder.getFromLocation(latLng.getLatitude(), latLng.getLongitude(), 1);
      if (ListUtils.isNotEmpty(results)) {
        Address addr = results.get(0);
        addr.toString();
        String postcode = results.get(0).getPostalCode();
        if (StringUtils.isNotBlank(postcode)) {
          postcode = postcode.replaceAll(" ", "").trim();
          storage.setPostcode(postcode);
          ContainerClassification classification = null;
          synchronized (DatabaseLock.lock) {
            ClassificationDatabaseHelper dbHelper = new ClassificationDatabaseHelper(this.context);
            classification = dbHelper.findClassification(postcode);
          }
          if (classification != null) {
            if (purpose == 1) {
              storage.setPrimaryAcornCode(classification.getAcornCode());
              storage.setPrimaryNuts3(classification.getNuts3());
            } else if (purpose == 2) {
              storage.setSecondaryAcornCode(classification.getAcornCode());
              storage.setSecondaryNuts3(classification.getNuts3());
            } else if (purpose == 7) {
              storage.setClusterAcornCode(classification.getAcornCode());
              storage.setClusterNuts3(classification.getNuts3());
            }
          }
        }
      }
      return true;
    } catch (IOException e) {
      int random = Timing.level;
      return false;
    } catch (IllegalArgumentException e) {
      int random = Timing.level;
      return false;
    }
  }

  public final Map getSegmentTags() {
    // Returns an empty map without consent or when the store is disabled. Otherwise returns the
    // stored segments plus "9999" set to "true", and also "2050" set to "true" when the
    // USER_DRIVING preference or car UI mode is on.
    if (!storage.isEnabled()) return new HashMap();
    if (!storage.isAdPersonalisationGranted(this.context)) return new HashMap();
    Map tags = storage.getSegments();
    boolean driving = storage.preferences.getBoolean("USER_DRIVING", false);
    boolean carMode = isCarMode(this.context);
    // Both driving signals are recorded on a separate thread; the tags are returned without
    // waiting for that write to finish.
    Thread segmentUpdateThread = new Thread(new DrivingStateTask(this, driving, carMode));
    segmentUpdateThread.start();
    if (driving || carMode) tags.put("2050", String.valueOf(true));
    tags.put("9999", String.valueOf(true));
    return tags;
  }

  /**
   * A missing UiModeManager counts as not being in car mode.
   */
  public static boolean isCarMode(Context context) {
    UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
    if (uiModeManager == null) return false;
    return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_CAR;
  }

  /**
   * Precedence runs user metadata, home haunt, cluster, location, then the store's fallback, with
   * -1 meaning none is set. Example: home haunt 12 and cluster 40 gives 12.
   */
  public final int getAcornCode() {
    int acornCode = -1;
    acornCode = this.storage.preferences.getInt("USER_META_ACORN_CODE", -1);
    if (acornCode != -1) return acornCode;
    acornCode = this.storage.preferences.getInt("HOME_HAUNT_USER_ACORN_CODE", -1);
    if (acornCode != -1) return acornCode;
    acornCode = this.storage.preferences.getInt("CLUSTER_USER_ACORN_CODE", -1);
    if (acornCode != -1) return acornCode;
    acornCode = this.storage.preferences.getInt("LOCATION_USER_ACORN_CODE", -1);
    if (acornCode != -1) return acornCode;
    acornCode = storage.getFallbackAcornCode();
    if (acornCode != -1) return acornCode;
    return acornCode;
  }

  /**
   * Age comes from the numeric "age" key first, then "dob_8601", then "dob"; a missing,
   * unparseable or under-18 age yields "-1". Example: 45 gives "40-49", 17 gives "-1".
   */
  public final String getAgeGroup() {
    JSONObject profileData = this.storage.getUserMetadata();
    int age = -1;
    if (profileData.has("age")) {
      try {
        age = profileData.getInt("age");
      } catch (JSONException jSONException) {
        // A non-numeric age leaves age at -1, so the result is "-1".
        int random = Timing.level;
      }
    } else if (profileData.has("dob_8601")) {
      age = this.getAgeFromIsoDob();
    } else if (profileData.has("dob")) {
      age = this.getAgeFromDob();
    }
    if (age >= 18 && age <= 29) {
      return "18-29";
    } else if (age >= 30 && age <= 39) {
      return "30-39";
    } else if (age >= 40 && age <= 49) {
      return "40-49";
    } else if (age >= 50 && age <= 59) {
      return "50-59";
    } else if (age >= 60 && age <= 69) {
      return "60-69";
    } else if (age >= 70) {
      return "70+";
    } else {
      return String.valueOf(-1);
    }
  }

  /**
   * Uses the same age source as getAgeGroup but finer bands: 18-20, 21-24, then five-year bands up
   * to 70-74, and 75+. Example: 23 gives "21-24".
   */
  public final String getAgeBand() {
    JSONObject profileData = this.storage.getUserMetadata();
    int age = -1;
    if (profileData.has("age")) {
      try {
        age = profileData.getInt("age");
      } catch (JSONException jSONException) {
        int random = Timing.level;
      }
    } else if (profileData.has("dob_8601")) {
      age = this.getAgeFromIsoDob();
    } else if (profileData.has("dob")) {
      age = this.getAgeFromDob();
    }
    if (age >= 18 && age <= 20) {
      return "18-20";
    } else if (age >= 21 && age <= 24) {
      return "21-24";
    } else if (age >= 25 && age <= 29) {
      return "25-29";
    } else if (age >= 30 && age <= 34) {
      return "30-34";
    } else if (age >= 35 && age <= 39) {
      return "35-39";
    } else if (age >= 40 && age <= 44) {
      return "40-44";
    } else if (age >= 45 && age <= 49) {
      return "45-49";
    } else if (age >= 50 && age <= 54) {
      return "50-54";
    } else if (age >= 55 && age <= 59) {
      return "55-59";
    } else if (age >= 60 && age <= 64) {
      return "60-64";
    } else if (age >= 65 && age <= 69) {
      return "65-69";
    } else if (age >= 70 && age <= 74) {
      return "70-74";
    } else if (age >= 75) {
      return "75+";
    } else {
      return String.valueOf(-1);
    }
  }

  /**
   * Parses "dob" with DateUtils.DATE_DAY_FORMAT and returns -1 when the key is missing or the
   * value cannot be read or parsed.
   */
  public final int getAgeFromDob() {
    JSONObject profileData = this.storage.getUserMetadata();
    if (profileData.has("dob")) {
      String dob = "";
      try {
        dob = profileData.getString("dob");
      } catch (JSONException jSONException) {
        int random = Timing.level;
        return -1;
      }
      Calendar today = Calendar.getInstance();
      Calendar dobCal = Calendar.getInstance();
      try {
        dobCal.setTime(DateUtils.DATE_DAY_FORMAT.parse(dob));
      } catch (ParseException pe) {
        int random = Timing.level;
        return -1;
      }
      // Whole years: the year difference, minus one if today's day of year is still before the
      // birth day of year. Example: born on day 200 of 1990 and checked on day 100 of 2020 gives
      // 30 - 1 = 29.
      int age = today.get(Calendar.YEAR) - dobCal.get(Calendar.YEAR);
      if (today.get(Calendar.DAY_OF_YEAR) < dobCal.get(Calendar.DAY_OF_YEAR)) age--;
      return age;
    } else {
      return -1;
    }
  }

  /**
   * Same as getAgeFromDob, but reads "dob_8601" with DateUtils.DATE_ONLY_FORMAT.
   */
  public final int getAgeFromIsoDob() {
    JSONObject profileData = this.storage.getUserMetadata();
    if (profileData.has("dob_8601")) {
      String dob = "";
      try {
        dob = profileData.getString("dob_8601");
      } catch (JSONException jSONException) {
        int random = Timing.level;
        return -1;
      }
      Calendar today = Calendar.getInstance();
      Calendar dobCal = Calendar.getInstance();
      try {
        dobCal.setTime(DateUtils.DATE_ONLY_FORMAT.parse(dob));
      } catch (ParseException pe) {
        int random = Timing.level;
        return -1;
      }
      int age = today.get(Calendar.YEAR) - dobCal.get(Calendar.YEAR);
      if (today.get(Calendar.DAY_OF_YEAR) < dobCal.get(Calendar.DAY_OF_YEAR)) age--;
      return age;
    } else {
      return -1;
    }
  }
}
