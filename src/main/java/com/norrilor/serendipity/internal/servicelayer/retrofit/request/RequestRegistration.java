/*
 * Has no framework id field, unlike the authentication and upload bodies. Instead it carries the
 * secret, the configuration signature and the device's OS, OS version, manufacturer and model,
 * with the app name, version and package name.
 */
package com.norrilor.serendipity.internal.servicelayer.retrofit.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Registers this installation with the web API: the client's id and secret, the app, the signature
 * of the client configuration, and the device.
 */
public class RequestRegistration implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("client_id")
    private final String clientId;
    @SerializedName("secret")
    private final String secret;
    @SerializedName("app_name")
    private final String appName;
    @SerializedName("app_version")
    private final String appVersion;
    @SerializedName("signature")
    private final String signature;
    @SerializedName("os")
    private final String os;
    @SerializedName("os_version")
    private final String osVersion;
    @SerializedName("manufacturer")
    private final String manufacturer;
    @SerializedName("model")
    private final String model;
    @SerializedName("package_name")
    private final String packageName;

    /**
     * All ten parameters are Strings, so the compiler cannot catch two of them being swapped;
     * every caller must follow this exact order.
     */
    public RequestRegistration(String clientId, String secret, String appName, String appVersion, String signature,
            String os, String osVersion, String manufacturer, String model, String packageName) {
        this.clientId = clientId;
        this.secret = secret;
        this.appName = appName;
        this.appVersion = appVersion;
        this.signature = signature;
        this.os = os;
        this.osVersion = osVersion;
        this.manufacturer = manufacturer;
        this.model = model;
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        // Leaves out the secret and the signature, so neither appears where the request is logged.
        return "RequestRegistration{clientId=" + clientId + ", appName=" + appName + ", appVersion="
                + appVersion + ", os=" + os + ", osVersion=" + osVersion + ", manufacturer="
                + manufacturer + ", model=" + model + ", packageName=" + packageName + '}';
    }
}
