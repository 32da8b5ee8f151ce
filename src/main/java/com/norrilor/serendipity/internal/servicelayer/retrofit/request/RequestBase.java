/*
 * Holds the seven fields that request bodies such as RequestAnalytics, RequestServiceLayer and
 * RequestSessions inherit. Gson includes superclass fields when it serializes a subclass, so every
 * such body carries these keys next to its own.
 */
package com.norrilor.serendipity.internal.servicelayer.retrofit.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What every upload to the web API names: the client and framework ids, the app, and the SDK
 * configuration version and revision it runs with.
 */
public abstract class RequestBase implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Gson rejects a class whose hierarchy declares two fields with the same serialized name, so a
     * subclass must not reuse any of these keys.
     */
    @SerializedName("client_id")
    public final String client_id;
    @SerializedName("framework_id")
    public final String framework_id;
    @SerializedName("app_name")
    public final String app_name;
    @SerializedName("app_version")
    public final String app_version;
    @SerializedName("config_version")
    public final int config_version;
    @SerializedName("config_revision")
    public final int config_revision;
    @SerializedName("package_name")
    public final String package_name;

    /**
     * App name and version come before config version and revision, and a subclass must pass its
     * arguments to super in this order.
     */
    protected RequestBase(String clientId, String frameworkId, String appName, String appVersion,
            int configVersion, int configRevision, String packageName) {
        this.client_id = clientId;
        this.framework_id = frameworkId;
        this.app_name = appName;
        this.app_version = appVersion;
        this.config_version = configVersion;
        this.config_revision = configRevision;
        this.package_name = packageName;
    }

    @Override
    public String toString() {
        // getSimpleName makes each subclass print its own name, but only these base fields appear
        // and no subclass payload is printed.
        return getClass().getSimpleName() + "{clientId=" + client_id + ", frameworkId=" + framework_id
                + ", appName=" + app_name + ", appVersion=" + app_version + ", configVersion="
                + config_version + ", configRevision=" + config_revision + ", packageName=" + package_name + '}';
    }
}
