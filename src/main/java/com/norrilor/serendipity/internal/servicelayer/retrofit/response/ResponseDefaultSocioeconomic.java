/*
 * Holds the default socioeconomic code and the geography map from the default profiles reply; the
 * map getter spares callers a null check.
 */
package com.norrilor.serendipity.internal.servicelayer.retrofit.response;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * The response for the default Acorn code
 */

public class ResponseDefaultSocioeconomic implements Serializable
{
    /**
     * Gson creates this class through its implicit no-argument constructor, so the initializer
     * runs and a reply without acorn_code reads as -1, not 0.
     */
    @SerializedName("acorn_code")
    private int acornCode = -1;

    @SerializedName("geographies")
    private Map<String, String> geographies;

    private static final long serialVersionUID = -84678787951311192L;

    public int getAcornCode()
    {
        return acornCode;
    }

    public Map<String, String> getGeographies()
    {
        if (geographies != null)
        {
            return geographies;
        }
        else
        {
            // A new empty map is made on each call and is not stored, so writes to it are lost.
            return new HashMap<>();
        }
    }
}
