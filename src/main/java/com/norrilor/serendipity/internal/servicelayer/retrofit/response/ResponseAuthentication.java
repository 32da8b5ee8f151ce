/*
 * Holds the ServiceLayer authentication reply that Gson fills from the JSON keys
 * authentication_token and time_to_expiry, exposing both values read-only and formatting them for
 * logs.
 */
package com.norrilor.serendipity.internal.servicelayer.retrofit.response;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * The authentication token for the ServiceLayer
 */

public class ResponseAuthentication implements Serializable
{
    @SerializedName("authentication_token")
    private String authenticationToken;

    /**
     * Stays 0 when the reply has no time_to_expiry key.
     */
    @SerializedName("time_to_expiry")
    private long expiresIn;

    private static final long serialVersionUID = -1630911870269148586L;

    public String getAuthenticationToken()
    {
        return authenticationToken;
    }

    public long getExpiresIn()
    {
        return expiresIn;
    }

    @Override
    public String toString()
    {
        return "auth token is: " + authenticationToken + " : expires : " + expiresIn;
    }
}
