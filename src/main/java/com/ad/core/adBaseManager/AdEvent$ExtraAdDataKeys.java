/*
 * Enumerates the keys for extra ad event data, each carrying the raw string used as the key.
 */
package com.ad.core.adBaseManager;

public enum AdEvent$ExtraAdDataKeys {
    EVENT_DELAY_KEY("event_delay"),
    EVENT_VOLUME_KEY("event_volume"),
    EVENT_NO_AD_URL_KEY("event_no_ad_url");

    public final String rawValue;

    AdEvent$ExtraAdDataKeys(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return this.rawValue;
    }
}
