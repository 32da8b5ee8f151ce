package com.norrilor.serendipity.internal.cvcql.parser;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One entry of the web API's profile list: it wraps a profile the device evaluates itself.
 */
public class CvcqlProfileParent implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("profile")
    private CvcqlProfile cvcqlProfile;

    public CvcqlProfile getCvcqlProfile() {
        return cvcqlProfile;
    }

    @Override
    public String toString() {
        return "CvcqlProfileParent{profile=" + cvcqlProfile + '}';
    }
}
