/*
 * Holds the five area codes of a postcode, from NUTS 1, the largest level, down to LAU 2. Gson
 * fills them from keys named after the fields, and getters read them.
 */
package com.norrilor.serendipity.internal.servicelayer.serialisable.socioeconomic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The statistical areas (NUTS 1-3, LAU 1-2) a postcode lies in.
 */
public class SeiArea implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("nuts1")
    private String nuts1;
    @SerializedName("nuts2")
    private String nuts2;
    @SerializedName("nuts3")
    private String nuts3;
    @SerializedName("lau1")
    private String lau1;
    @SerializedName("lau2")
    private String lau2;

    public String getNuts1() {
        return nuts1;
    }

    public String getNuts2() {
        return nuts2;
    }

    public String getNuts3() {
        return nuts3;
    }

    public String getLau1() {
        return lau1;
    }

    public String getLau2() {
        return lau2;
    }

    @Override
    public String toString() {
        // Lists all five codes. SeiPostcode prints its area through this method.
        return "SeiArea{" + "nuts1=" + nuts1 + ", nuts2=" + nuts2 + ", nuts3=" + nuts3 + ", lau1=" + lau1 + ", lau2=" + lau2 + '}';
    }
}
