/*
 * A standalone JSON body, not a RequestBase subclass. It sends the two ids, the password, the
 * config version and revision and the package name, but no app name or version.
 */
package com.norrilor.serendipity.internal.servicelayer.retrofit.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Asks the web API for an authentication token with the framework id and password that
 * registration gave.
 */
public class RequestAuthentication implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("client_id")
    private final String clientId;
    @SerializedName("framework_id")
    private final String frameworkId;
    @SerializedName("password")
    private final String password;
    @SerializedName("config_version")
    private final int configVersion;
    @SerializedName("config_revision")
    private final int configRevision;
    @SerializedName("package_name")
    private final String packageName;

    /**
     * Both config values are ints and the four strings sit side by side, so swapped arguments
     * still compile; callers must keep this order.
     */
    public RequestAuthentication(String clientId, String frameworkId, String password, int configVersion,
            int configRevision, String packageName) {
        this.clientId = clientId;
        this.frameworkId = frameworkId;
        this.password = password;
        this.configVersion = configVersion;
        this.configRevision = configRevision;
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        // Leaves the password out, so logging the request does not print it.
        return "RequestAuthentication{clientId=" + clientId + ", frameworkId=" + frameworkId
                + ", configVersion=" + configVersion + ", configRevision=" + configRevision
                + ", packageName=" + packageName + '}';
    }
}
