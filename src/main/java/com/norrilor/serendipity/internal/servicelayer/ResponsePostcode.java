/*
 * Gson fills both fields by reflection from the response JSON. A missing "acorn_code" leaves
 * acornCode at 0 and a missing "postcode" leaves postcode null, so a code of 0 looks the same as
 * an absent one.
 */
package com.norrilor.serendipity.internal.servicelayer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The web API's answer for one postcode: its socio-economic (Acorn) code.
 */
public class ResponsePostcode implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("postcode")
    private String postcode;
    @SerializedName("acorn_code")
    private int acornCode;

    public String getPostcode() {
        return postcode;
    }

    public int getAcornCode() {
        return acornCode;
    }

    @Override
    public String toString() {
        return "ResponsePostcode{postcode=" + postcode + ", acornCode=" + acornCode + '}';
    }
}
