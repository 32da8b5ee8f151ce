/*
 * Holds the socio-economic classification of one postcode as Gson reads it: the postcode, three
 * classification codes and the nested SeiArea. It has only getters, so it is filled by
 * deserialisation.
 */
package com.norrilor.serendipity.internal.servicelayer.serialisable.socioeconomic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The socio-economic codes of one postcode and the areas it lies in.
 */
public class SeiPostcode implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("postcode")
    private String postcode;
    /**
     * An int, unlike the other codes, so an absent key reads as 0 rather than null.
     */
    @SerializedName("acorn_code")
    private int acornCode;
    @SerializedName("ons_code")
    private String onsCode;
    @SerializedName("experian_code")
    private String experianCode;
    /**
     * Stays null when the answer has no area object.
     */
    @SerializedName("area")
    private SeiArea seiArea;

    public String getPostcode() {
        return postcode;
    }

    public int getAcornCode() {
        return acornCode;
    }

    public String getOnsCode() {
        return onsCode;
    }

    public String getExperianCode() {
        return experianCode;
    }

    public SeiArea getSeiArea() {
        return seiArea;
    }

    @Override
    public String toString() {
        return "SeiPostcode{" + "postcode=" + postcode + ", acornCode=" + acornCode + ", onsCode=" + onsCode + ", experianCode=" + experianCode + ", seiArea=" + seiArea + '}';
    }
}
