/*
 * Carries the TCF defaults from the vendor restrictions endpoint: two vendor flags, an integer
 * requires_tcf value and a vendor restriction map. Each field has a setter. Each of the three
 * scalar fields has two getters that return the same value, a get or is form and a bare form.
 */
package com.norrilor.serendipity.internal.servicelayer.retrofit.response;

import java.io.Serializable;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * A response model class used to provide defaults for TCF purposes.
 */

public class ResponseTcf implements Serializable
{
    @SerializedName("requires_vendor_consents")
    private boolean requireVendorConsent;

    @SerializedName("requires_vendor_legitimate_interest")
    private boolean requiresVendorLegitimateInterest;

    /**
     * Null when the reply has no vendor_restrictions. Neither the getter nor the setter
     * substitutes an empty map, and the setter stores the map it is given.
     */
    @SerializedName("vendor_restrictions")
    private Map<String, Integer> vendorRestrictions;

    /**
     * An int, not a boolean; 0 when the key is absent, and no range is checked here.
     */
    @SerializedName("requires_tcf")
    private int requiresTcf;

    private static final long serialVersionUID = 3911103027321612944L;

    /**
     * Gson can create the object through this constructor; all fields then start at false, 0 or
     * null until the JSON or the setters fill them.
     */
    public ResponseTcf()
    {
    }

    public int getRequiresTcf()
    {
        return requiresTcf;
    }

    public Map<String, Integer> getVendorRestrictions()
    {
        return vendorRestrictions;
    }

    public boolean isRequireVendorConsent()
    {
        return requireVendorConsent;
    }

    public boolean isRequiresVendorLegitimateInterest()
    {
        return requiresVendorLegitimateInterest;
    }

    public boolean requireVendorConsent()
    {
        return requireVendorConsent;
    }

    public int requiresTcf()
    {
        return requiresTcf;
    }

    public boolean requiresVendorLegitimateInterest()
    {
        return requiresVendorLegitimateInterest;
    }

    public void setRequireVendorConsent(boolean requireVendorConsent)
    {
        this.requireVendorConsent = requireVendorConsent;
    }

    public void setRequiresTcf(int requiresTcf)
    {
        this.requiresTcf = requiresTcf;
    }

    public void setRequiresVendorLegitimateInterest(boolean requiresVendorLegitimateInterest)
    {
        this.requiresVendorLegitimateInterest = requiresVendorLegitimateInterest;
    }

    public void setVendorRestrictions(Map<String, Integer> vendorRestrictions)
    {
        this.vendorRestrictions = vendorRestrictions;
    }
}
