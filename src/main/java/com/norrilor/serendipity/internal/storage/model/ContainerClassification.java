/*
 * Serializable record of one area classification: an id, a postcode, an acorn code, several string
 * codes, a tile id, a lastUsed value and five region codes. The @SerializedName keys fix the JSON
 * names apart from the Java names and mix snake_case, camelCase and upper-case styles. Renaming a
 * Java field leaves the JSON unchanged, but changing a key stops earlier JSON from filling that
 * field. Every field has a plain getter and setter, and no value is checked.
 */
package com.norrilor.serendipity.internal.storage.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ContainerClassification implements Serializable {

    /**
     * Fixed so that Java serialization of earlier instances still matches after edits that keep
     * the fields compatible.
     */
    private static final long serialVersionUID = -7267447313048214470L;
    /**
     * JSON keys must stay exactly as written, including case: "NUTS1" and "nuts1" are different
     * keys.
     */
    @SerializedName("classification_id")
    private String classificationId;
    @SerializedName("postcode")
    private String postcode;
    /**
     * Primitive field, so it reads 0 when the key is missing from the JSON.
     */
    @SerializedName("acorn_code")
    private int acornCode;
    /**
     * This field and the region codes start as empty strings, while classificationId, postcode and
     * tileId start null. Gson runs the no-arg constructor before filling fields, so a missing key
     * keeps that default.
     */
    @SerializedName("ons_code")
    private String onsCode = "";
    @SerializedName("experianCode")
    private String experianCode = "";
    @SerializedName("tileId")
    private String tileId;
    @SerializedName("lastUsed")
    private long lastUsed;
    @SerializedName("NUTS1")
    private String nuts1 = "";
    @SerializedName("NUTS2")
    private String nuts2 = "";
    @SerializedName("NUTS3")
    private String nuts3 = "";
    @SerializedName("LAU1")
    private String lau1 = "";
    @SerializedName("LAU2")
    private String lau2 = "";

    /**
     * Leaves the field defaults in place. Gson uses this constructor when it is present, which is
     * why missing keys end up "" rather than null for the defaulted fields.
     */
    public ContainerClassification() {
    }

    /**
     * Assigns every field, so a null argument replaces an empty-string default with null.
     */
    public ContainerClassification(String classificationId,
                                   String postcode,
                                   int acornCode,
                                   String onsCode,
                                   String experianCode,
                                   String tileId,
                                   long lastUsed,
                                   String nuts1,
                                   String nuts2,
                                   String nuts3,
                                   String lau1,
                                   String lau2) {

        this.classificationId = classificationId;
        this.postcode = postcode;
        this.acornCode = acornCode;
        this.onsCode = onsCode;
        this.experianCode = experianCode;
        this.tileId = tileId;
        this.lastUsed = lastUsed;
        this.nuts1 = nuts1;
        this.nuts2 = nuts2;
        this.nuts3 = nuts3;
        this.lau1 = lau1;
        this.lau2 = lau2;
    }

    public int getAcornCode() {
        return acornCode;
    }

    public void setAcornCode(int acornCode) {
        this.acornCode = acornCode;
    }

    public String getClassificationId() {
        return classificationId;
    }

    public void setClassificationId(String classificationId) {
        this.classificationId = classificationId;
    }

    public String getExperianCode() {
        return experianCode;
    }

    public void setExperianCode(String experianCode) {
        this.experianCode = experianCode;
    }

    public long getLastUsed() {
        return lastUsed;
    }

    public void setLastUsed(long lastUsed) {
        this.lastUsed = lastUsed;
    }

    public String getLau1() {
        return lau1;
    }

    public void setLau1(String lau1) {
        this.lau1 = lau1;
    }

    public String getLau2() {
        return lau2;
    }

    public void setLau2(String lau2) {
        this.lau2 = lau2;
    }

    public String getNuts1() {
        return nuts1;
    }

    public void setNuts1(String nuts1) {
        this.nuts1 = nuts1;
    }

    public String getNuts2() {
        return nuts2;
    }

    public void setNuts2(String nuts2) {
        this.nuts2 = nuts2;
    }

    public String getNuts3() {
        return nuts3;
    }

    public void setNuts3(String nuts3) {
        this.nuts3 = nuts3;
    }

    public String getOnsCode() {
        return onsCode;
    }

    public void setOnsCode(String onsCode) {
        this.onsCode = onsCode;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getTileId() {
        return tileId;
    }

    public void setTileId(String tileId) {
        this.tileId = tileId;
    }

    @Override
    public String toString() {
        // String fields are printed in single quotes and numbers without them. A null field prints
        // as null inside the quotes.
        return "ContainerClassification{" +
                "classificationId='" + classificationId + '\'' +
                ", postcode='" + postcode + '\'' +
                ", acornCode=" + acornCode +
                ", onsCode='" + onsCode + '\'' +
                ", experianCode='" + experianCode + '\'' +
                ", tileId='" + tileId + '\'' +
                ", lastUsed=" + lastUsed +
                ", nuts1='" + nuts1 + '\'' +
                ", nuts2='" + nuts2 + '\'' +
                ", nuts3='" + nuts3 + '\'' +
                ", lau1='" + lau1 + '\'' +
                ", lau2='" + lau2 + '\'' +
                '}';
    }
}
