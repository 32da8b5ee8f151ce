/*
 * Resolves the user's district from stored preferences, building an AudienceClassifier only to
 * reach its PreferenceStore.
 */
package app.demographics;

import android.content.Context;

import com.norrilor.serendipity.internal.storage.PreferenceStore;

import app.analytics.StringUtils;

public final class DistrictResolver {
  public final AudienceClassifier audience;

  public DistrictResolver(Context context, PreferenceStore storage) {
    this.audience = new AudienceClassifier(context, storage);
  }

  // Returns the first known district, checking the stored sources in order of preference.
  public final String getDistrict() {
    // The order is user metadata, home haunt, cluster, location, then IP. A missing key reads as
    // "unknown", and blank or "unknown" values fall through to the next source. Example: blank
    // metadata and "X" for home haunt returns "X".
    String val = audience.storage.preferences.getString("USER_META_DISTRICT", "unknown");
    if (StringUtils.isNotBlank(val) && !"unknown".equals(val)) {
      return val;
    } else {
      val = audience.storage.preferences.getString("HOME_HAUNT_USER_DISTRICT", "unknown");
      if (StringUtils.isNotBlank(val) && !"unknown".equals(val)) {
        return val;
      } else {
        val = audience.storage.preferences.getString("CLUSTER_USER_DISTRICT", "unknown");
        if (StringUtils.isNotBlank(val) && !"unknown".equals(val)) {
          return val;
        } else {
          val = audience.storage.preferences.getString("LOCATION_USER_DISTRICT", "unknown");
          if (StringUtils.isNotBlank(val) && !"unknown".equals(val)) {
            return val;
          } else {
            val = audience.storage.preferences.getString("IP_USER_DISTRICT", "unknown");
            if (StringUtils.isNotBlank(val) && !"unknown".equals(val)) {
              return val;
            } else {
              return "unknown";
            }
          }
        }
      }
    }
  }
}
