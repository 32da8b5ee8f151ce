/*
 * Keeps one profile for the device's store. It is built either from a profile definition the
 * device evaluates or from an assignment the web API has already decided, and the no-argument
 * constructor with the setters rebuilds it from storage. Both constructors turn the expiry string
 * and the refresh period into milliseconds and record the default zone's current offset. The
 * source JSON is kept as text and parsed back lazily by getCvcqlProfile, and setSerialisedProfile
 * resets that cache. Equality and hash code use the id alone, so a set or map keyed on these
 * objects holds one entry per profile id.
 */
package com.norrilor.serendipity.internal.cvcql.profile;

import com.norrilor.serendipity.internal.cvcql.parser.CvcqlAssignment;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlProfile;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.analytics.DateUtils;

/**
 * A profile as the device keeps it: where it came from (its definition, serialised), whether the
 * device belongs to it, when that was decided and when it expires. Two profiles are the same
 * profile when their ids match, whatever their versions. Assigned profiles have version -1: the
 * web API decides them and the device does not evaluate them.
 */
public class ContainerProfile {

    private String profileId = "";
    private String serialisedProfile = "";
    private String profileName = "";
    private int profileVersion;
    private String cvcqlVersion = "";
    private long expiry;
    private long updateEvery;
    /**
     * Starts as unknown until a constructor or setBelongs supplies the verdict.
     */
    private ProfileTrilean belongs = ProfileTrilean.INDETERMINATE;
    private long timestamp;
    /**
     * Milliseconds the default time zone was ahead of UTC when the container was built, including
     * any daylight saving in force then.
     */
    private long offset;
    private List<String> profileDependencies = new ArrayList<>();
    private List<String> poiDependencies = new ArrayList<>();
    /**
     * Transient, so Java serialisation and Gson's default settings skip it. It is only a cache of
     * serialisedProfile.
     */
    private transient CvcqlProfile cvcqlProfile;

    public ContainerProfile() {
    }

    public ContainerProfile(CvcqlProfile profile, ProfileTrilean belongs) {
        this.cvcqlProfile = profile;
        this.profileId = profile.getProfileId();
        this.serialisedProfile = new Gson().toJson(profile);
        this.profileName = profile.getMetadata().getName();
        this.profileVersion = profile.getProfileVersion();
        this.cvcqlVersion = profile.getCvcqlVersion();
        this.expiry = DateUtils.parseLocalDateTime(profile.getExpires());
        // The web API gives the period in seconds and it is kept in milliseconds, so 3600 becomes
        // 3,600,000.
        this.updateEvery = TimeUnit.SECONDS.toMillis(profile.getUpdateEvery());
        this.belongs = belongs;
        // For example, a default zone at UTC+2 yields 7,200,000.
        this.offset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
        // The metadata and annotation getters return empty objects and lists when the JSON lacked
        // them, so this constructor never stores null dependency lists.
        this.profileDependencies = profile.getMetadata().getAnnotations().getProfileDependencies();
        this.poiDependencies = profile.getMetadata().getAnnotations().getPoiDependencies();
    }

    public ContainerProfile(CvcqlAssignment assignment, ProfileTrilean belongs) {
        this.profileId = assignment.getProfileId();
        this.serialisedProfile = new Gson().toJson(assignment);
        this.profileName = assignment.getProfileName();
        // Marks the profile as assigned, so the device does not evaluate it. cvcqlVersion and the
        // dependency lists keep their empty defaults.
        this.profileVersion = -1;
        this.expiry = DateUtils.parseLocalDateTime(assignment.getExpires());
        this.updateEvery = TimeUnit.SECONDS.toMillis(assignment.getUpdateEvery());
        this.belongs = belongs;
        this.timestamp = System.currentTimeMillis();
        this.offset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
    }

    /** The definition; a profile read back from storage parses it from its serialised form. */
    public CvcqlProfile getCvcqlProfile() {
        // For an assignment container the text is the assignment's JSON, so the parsed profile
        // only gets the keys both types share: profile_id, expires and update_every.
        if (cvcqlProfile == null && serialisedProfile != null && !serialisedProfile.isEmpty()) {
            cvcqlProfile = new Gson().fromJson(serialisedProfile, CvcqlProfile.class);
        }
        return cvcqlProfile;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getSerialisedProfile() {
        return serialisedProfile;
    }

    public void setSerialisedProfile(String serialisedProfile) {
        this.serialisedProfile = serialisedProfile;
        // Drops the cached definition so the next getCvcqlProfile parses the new text instead of
        // returning the old object.
        this.cvcqlProfile = null;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public int getProfileVersion() {
        return profileVersion;
    }

    public void setProfileVersion(int profileVersion) {
        this.profileVersion = profileVersion;
    }

    public String getCvcqlVersion() {
        return cvcqlVersion;
    }

    public void setCvcqlVersion(String cvcqlVersion) {
        this.cvcqlVersion = cvcqlVersion;
    }

    public long getExpiry() {
        return expiry;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public long getUpdateEvery() {
        return updateEvery;
    }

    public void setUpdateEvery(long updateEvery) {
        this.updateEvery = updateEvery;
    }

    public ProfileTrilean isBelongs() {
        return belongs;
    }

    public void setBelongs(ProfileTrilean belongs) {
        this.belongs = belongs;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public List<String> getProfileDependencies() {
        // A null list, possible after setProfileDependencies(null), comes back as a fresh empty
        // list that is not stored.
        return profileDependencies != null ? profileDependencies : new ArrayList<>();
    }

    public void setProfileDependencies(List<String> profileDependencies) {
        this.profileDependencies = profileDependencies;
    }

    public List<String> getPoiDependencies() {
        return poiDependencies != null ? poiDependencies : new ArrayList<>();
    }

    public void setPoiDependencies(List<String> poiDependencies) {
        this.poiDependencies = poiDependencies;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContainerProfile)) {
            return false;
        }
        // Versions, verdicts and expiries are ignored, and two containers with null ids are equal.
        return Objects.equals(profileId, ((ContainerProfile) other).profileId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(profileId);
    }

    @Override
    public String toString() {
        return "ContainerProfile{profileId=" + profileId + ", profileName=" + profileName
                + ", profileVersion=" + profileVersion + ", belongs=" + belongs
                + ", expiry=" + expiry + ", timestamp=" + timestamp + '}';
    }
}
