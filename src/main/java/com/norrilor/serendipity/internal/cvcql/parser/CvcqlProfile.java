package com.norrilor.serendipity.internal.cvcql.parser;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A profile definition from the web API: its id and version, the profile language version, its
 * local expiry time, how often (seconds) it is evaluated again, and its metadata.
 */
public class CvcqlProfile implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("profile_id")
    private String profileId;
    @SerializedName("profile_version")
    private int profileVersion;
    @SerializedName("cvcql_version")
    private String cvcqlVersion;
    @SerializedName("expires")
    private String expires;
    @SerializedName("update_every")
    private long updateEvery;
    @SerializedName("metadata")
    private Metadata metadata;

    public String getProfileId() {
        return profileId;
    }

    public int getProfileVersion() {
        return profileVersion;
    }

    public String getCvcqlVersion() {
        return cvcqlVersion;
    }

    public String getExpires() {
        return expires;
    }

    public long getUpdateEvery() {
        return updateEvery;
    }

    public Metadata getMetadata() {
        return metadata != null ? metadata : new Metadata();
    }

    /** The profile's name and what it depends on. */
    public static class Metadata implements Serializable {

        private static final long serialVersionUID = 1L;

        @SerializedName("name")
        private String name;
        @SerializedName("annotations")
        private Annotations annotations;

        public String getName() {
            return name;
        }

        public Annotations getAnnotations() {
            return annotations != null ? annotations : new Annotations();
        }
    }

    /**
     * The profiles and points of interest a profile depends on, and whether it is an external
     * profile that is reported as a trigger when the device belongs to it.
     */
    public static class Annotations implements Serializable {

        private static final long serialVersionUID = 1L;

        @SerializedName("profile_dependencies")
        private List<String> profileDependencies;
        @SerializedName("poi_dependencies")
        private List<String> poiDependencies;
        @SerializedName("external")
        private boolean external;

        public List<String> getProfileDependencies() {
            return profileDependencies != null ? profileDependencies : new ArrayList<>();
        }

        public List<String> getPoiDependencies() {
            return poiDependencies != null ? poiDependencies : new ArrayList<>();
        }

        public boolean isExternal() {
            return external;
        }
    }

    @Override
    public String toString() {
        return "CvcqlProfile{profileId=" + profileId + ", profileVersion=" + profileVersion
                + ", cvcqlVersion=" + cvcqlVersion + ", expires=" + expires + '}';
    }
}
