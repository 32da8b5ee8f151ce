package com.norrilor.serendipity.internal.servicelayer.serialisable.framework;

import com.google.gson.annotations.SerializedName;
import com.norrilor.serendipity.api.initialise.ClientConfiguration;

/**
 * This installation's standing with the web API: the client credentials it registered with, the
 * framework id and password that registration returned, and the current authentication token
 * with its lifetime in seconds. Kept as JSON in the preference store.
 */
public final class FrameworkData {

    @SerializedName("client_configuration")
    private ClientConfiguration clientConfiguration;
    @SerializedName("framework_id")
    private String frameworkId;
    @SerializedName("password")
    private String password;
    @SerializedName("authentication_token")
    private String authenticationToken;
    @SerializedName("expires_in")
    private long expiresIn;

    public FrameworkData(ClientConfiguration clientConfiguration) {
        this.clientConfiguration = clientConfiguration;
    }

    public ClientConfiguration getClientConfiguration() {
        return clientConfiguration;
    }

    public String getClientId() {
        return clientConfiguration == null ? null : clientConfiguration.getClientId();
    }

    public String getSecret() {
        return clientConfiguration == null ? null : clientConfiguration.getSecret();
    }

    public String getFrameworkId() {
        return frameworkId;
    }

    public void setFrameworkId(String frameworkId) {
        this.frameworkId = frameworkId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAuthenticationToken() {
        return authenticationToken;
    }

    public void setAuthenticationToken(String authenticationToken) {
        this.authenticationToken = authenticationToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }
}
