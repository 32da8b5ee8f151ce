package com.norrilor.serendipity.api.initialise;

/**
 * The credentials the host app gives the SDK: its client id and secret for the web API, and the
 * signature sent when this installation registers.
 */
public final class ClientConfiguration {

    private final String clientId;
    private final String secret;
    private final String signature;

    public ClientConfiguration(String clientId, String secret, String signature) {
        this.clientId = clientId;
        this.secret = secret;
        this.signature = signature;
    }

    public String getClientId() {
        return clientId;
    }

    public String getSecret() {
        return secret;
    }

    public String getSignature() {
        return signature;
    }
}
