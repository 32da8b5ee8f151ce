package com.norrilor.serendipity.internal.servicelayer.retrofit.response;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import pm.c_2;

/**
 * The response for the default Acorn code
 */

public class ResponseDefaultSocioeconomic implements Serializable
{
    /**
     * This stays -1 when the response has no code, so -1 marks an unset value rather than a real
     * code.
     */
    @c_2("acorn_code")
    private int acornCode = -1;

    @c_2("geographies")
    private Map<String, String> geographies;

    private static final long serialVersionUID = -84678787951311192L;

    public int getAcornCode()
    {
        return acornCode;
    }

    /**
     * This never returns null. A missing map gives a new empty map on each call, so anything put
     * into it is not kept.
     */
    public Map<String, String> getGeographies()
    {
        if (geographies != null)
        {
            return geographies;
        }
        else
        {
            return new HashMap<>();
        }
    }
}
