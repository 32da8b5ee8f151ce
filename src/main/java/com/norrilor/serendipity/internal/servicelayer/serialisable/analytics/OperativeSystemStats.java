/*
 * A flat holder that a caller fills once through the constructor and that Gson writes out under
 * the snake_case keys below. The fields are public final, but the lists, maps and JsonObject are
 * kept by reference, so their contents can still change after construction. The audience data has
 * the main acorn code with its source and postcode, then an acorn code and district for each of
 * the metadata, home haunt, latest cluster and latest location sources, plus an IP district and
 * network type.
 */
package com.norrilor.serendipity.internal.servicelayer.serialisable.analytics;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The device and audience statistics sent with the framework's requests: permissions, device and
 * app details, the audience codes and districts from each source (with where the age and gender
 * came from: 1 the user's metadata, 2 a stored fallback), the shared installation hash, user
 * metadata, notification channels and the network operator.
 */
public final class OperativeSystemStats {

    /**
     * Each permission is a map of strings to strings, written as a JSON array of objects.
     */
    @SerializedName("permissions")
    public final List<Map<String, String>> permissions;
    @SerializedName("device_info")
    public final Map<String, String> deviceInfo;
    @SerializedName("device")
    public final Device device;
    @SerializedName("subscription")
    public final String subscription;
    /**
     * A plain int, so an unknown code is still sent as a number, whatever value the caller passed.
     */
    @SerializedName("acorn_code")
    public final int acornCode;
    @SerializedName("acorn_source")
    public final int acornSource;
    @SerializedName("postcode")
    public final String postcode;
    @SerializedName("home_fallback")
    public final int homeFallback;
    @SerializedName("user_id")
    public final String userId;
    @SerializedName("ad_personalisation")
    public final boolean adPersonalisation;
    @SerializedName("providers")
    public final List<String> providers;
    @SerializedName("hash")
    public final String hash;
    @SerializedName("age_band")
    public final String ageBand;
    /**
     * A boxed Integer, unlike the int fields, so each of the three source fields can be null; with
     * Gson's default settings a null field is dropped from the JSON instead of being written.
     */
    @SerializedName("age_band_source")
    public final Integer ageBandSource;
    @SerializedName("age_group")
    public final String ageGroup;
    @SerializedName("age_group_source")
    public final Integer ageGroupSource;
    @SerializedName("gender")
    public final String gender;
    @SerializedName("gender_source")
    public final Integer genderSource;
    @SerializedName("all_home_postcodes_acorn")
    public final int allHomePostcodesAcorn;
    /**
     * The IP entry has a district and a network type but no acorn code of its own.
     */
    @SerializedName("ip_district")
    public final String ipDistrict;
    @SerializedName("ip_network_type")
    public final String ipNetworkType;
    @SerializedName("meta_acorn_code")
    public final int metaAcornCode;
    @SerializedName("meta_district")
    public final String metaDistrict;
    @SerializedName("home_haunt_acorn_code")
    public final int homeHauntAcornCode;
    @SerializedName("home_haunt_district")
    public final String homeHauntDistrict;
    @SerializedName("latest_cluster_acorn_code")
    public final int latestClusterAcornCode;
    @SerializedName("latest_cluster_district")
    public final String latestClusterDistrict;
    @SerializedName("latest_location_acorn_code")
    public final int latestLocationAcornCode;
    @SerializedName("latest_location_district")
    public final String latestLocationDistrict;
    /**
     * Gson writes a JsonObject as the JSON tree it holds, so its keys go out unchanged.
     */
    @SerializedName("user_metadata")
    public final JsonObject userMetadata;
    /**
     * Maps each channel key to a boolean, which Gson writes as a JSON object.
     */
    @SerializedName("notification_channels")
    public final Map<String, Boolean> notificationChannels;
    @SerializedName("operator")
    public final Map<String, String> operator;

    /**
     * The thirty-two parameters follow the field order exactly, and many neighbours share a type
     * (acornCode and acornSource are both ints; ageBand, ageGroup and gender are all Strings). A
     * swapped argument therefore compiles and only shows up as wrong values in the uploaded JSON.
     */
    public OperativeSystemStats(
            List<Map<String, String>> permissions,
            Map<String, String> deviceInfo,
            Device device,
            String subscription,
            int acornCode,
            int acornSource,
            String postcode,
            int homeFallback,
            String userId,
            boolean adPersonalisation,
            List<String> providers,
            String hash,
            String ageBand,
            Integer ageBandSource,
            String ageGroup,
            Integer ageGroupSource,
            String gender,
            Integer genderSource,
            int allHomePostcodesAcorn,
            String ipDistrict,
            String ipNetworkType,
            int metaAcornCode,
            String metaDistrict,
            int homeHauntAcornCode,
            String homeHauntDistrict,
            int latestClusterAcornCode,
            String latestClusterDistrict,
            int latestLocationAcornCode,
            String latestLocationDistrict,
            JsonObject userMetadata,
            Map<String, Boolean> notificationChannels,
            Map<String, String> operator) {
        // Every argument is stored as passed, with no null checks and no copies.
        this.permissions = permissions;
        this.deviceInfo = deviceInfo;
        this.device = device;
        this.subscription = subscription;
        this.acornCode = acornCode;
        this.acornSource = acornSource;
        this.postcode = postcode;
        this.homeFallback = homeFallback;
        this.userId = userId;
        this.adPersonalisation = adPersonalisation;
        this.providers = providers;
        this.hash = hash;
        this.ageBand = ageBand;
        this.ageBandSource = ageBandSource;
        this.ageGroup = ageGroup;
        this.ageGroupSource = ageGroupSource;
        this.gender = gender;
        this.genderSource = genderSource;
        this.allHomePostcodesAcorn = allHomePostcodesAcorn;
        this.ipDistrict = ipDistrict;
        this.ipNetworkType = ipNetworkType;
        this.metaAcornCode = metaAcornCode;
        this.metaDistrict = metaDistrict;
        this.homeHauntAcornCode = homeHauntAcornCode;
        this.homeHauntDistrict = homeHauntDistrict;
        this.latestClusterAcornCode = latestClusterAcornCode;
        this.latestClusterDistrict = latestClusterDistrict;
        this.latestLocationAcornCode = latestLocationAcornCode;
        this.latestLocationDistrict = latestLocationDistrict;
        this.userMetadata = userMetadata;
        this.notificationChannels = notificationChannels;
        this.operator = operator;
    }
}
