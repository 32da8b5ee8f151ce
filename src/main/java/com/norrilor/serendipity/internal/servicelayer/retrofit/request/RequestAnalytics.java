/*
 * Adds one "analytics" list to the common fields of RequestBase, and Gson writes it alongside the
 * inherited ones.
 */
package com.norrilor.serendipity.internal.servicelayer.retrofit.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Uploads the SDK's own analytics counts.
 */
public class RequestAnalytics extends RequestBase {

    private static final long serialVersionUID = 1L;

    @SerializedName("analytics")
    private final List<?> analytics;

    public RequestAnalytics(String clientId, String frameworkId, List<?> analytics, int configVersion,
            int configRevision, String appName, String appVersion, String packageName) {
        // The constructor takes the config version and revision before the app name and version,
        // and this call puts them back in the base constructor's order.
        super(clientId, frameworkId, appName, appVersion, configVersion, configRevision, packageName);
        this.analytics = analytics;
    }
}
