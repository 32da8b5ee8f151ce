/*
 * Builds one OperativeSystemStats snapshot of app, device and user state. buildSystemStats reads
 * permission grants, locale and build fields, and finds other packages that answer a fixed
 * broadcast action. It reconciles a shared hash with those signed by the same signer and writes
 * the chosen hash and its time back to storage. It then gathers demographic values paired with
 * source markers, stored district and acorn values, trimmed user metadata, notification channel
 * states and the carrier name. Two helpers report the app label and version, with fallbacks when
 * lookup fails.
 */
package app.analytics;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Pair;

import androidx.annotation.NonNull;

import app.demographics.DistrictResolver;
import app.demographics.AudienceClassifier;
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.Device;
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.OperativeSystemStats;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import androidx.core.content.ContextCompat;
import hashes.HashEntry;
import hashes.HashQuery;
import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;
import preferences.SecurePreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SystemStatsBuilder {

    /**
     * Used as the flags for queryBroadcastReceivers and as the default stored network type, which
     * lands in the "unknown" branch of the switch below.
     */
    public final static int DEFAULT_INT = 0;

    /**
     * Loads the application label through the package manager. Any exception, a null dereference
     * included, leaves the fixed fallback name in place.
     */
    public static String getAppName(@NonNull final Context context) {
        String name = "Android Framework";

        try {
            name = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        } catch (NullPointerException exception) {
            // keep the default name
        } catch (Exception ex) {
            // keep the default name
        }

        return name;
    }

    /**
     * Joins the app's versionName with the framework version: "2.1" becomes "2.1:5.5.6". If the
     * lookup throws, only "5.5.6" is returned. A null versionName yields "null:5.5.6" through
     * string concatenation.
     */
    public static String getAppVersion(@NonNull Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName + ":5.5.6";
        } catch (PackageManager.NameNotFoundException e) {
            // fall back to the framework version only
        } catch (Exception ex) {
            // fall back to the framework version only
        }
        return "5.5.6";
    }

    /**
     * Has side effects on storage: it may create and save a new random hash, and it may overwrite
     * the hash and HASH_TIMESTAMP with a value taken from a sibling app.
     */
    public static OperativeSystemStats buildSystemStats(Context context, PreferenceStore storage) {

        // Each permission is its own single-entry map in the list, added in the order activity,
        // location, pushNotifications.
        List<Map<String, String>> permissions = new ArrayList<>();
        Map<String, String> activityPermissions = new HashMap<>();
        // Activity is reported as "never" without checking any grant.
        activityPermissions.put("activity", "never");
        permissions.add(activityPermissions);

        final String never = "never";
        HashMap<String, String> locationPermission = new HashMap<>();
        String locationPermissionString = "never";
        // From API 29, background location is its own grant, so the ladder is: background gives
        // "always", fine gives "foreground", coarse gives "coarse", and none gives "never". Below
        // API 29 a fine grant also covered background use, so fine alone maps to "always".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationPermissionString = "always";
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationPermissionString = "foreground";
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationPermissionString = "coarse";
            }
        } else {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationPermissionString = "always";
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationPermissionString = "coarse";
            }
        }
        locationPermission.put("location", locationPermissionString);
        permissions.add(locationPermission);

        HashMap<String, String> notificationPermission = new HashMap<>();
        // || binds tighter than ?:, so below API 33 the value is always "always", because
        // POST_NOTIFICATIONS is not a runtime grant there. From API 33 on, it follows the grant.
        notificationPermission.put(
                "pushNotifications",
                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                        || ContextCompat.checkSelfPermission(
                        context, Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
                        ? "always"
                        : never
        );
        permissions.add(notificationPermission);

        String localeStr = Locale.getDefault().toString();
        LocaleListCompat localeList = ConfigurationCompat.getLocales(context.getResources().getConfiguration());
        // Display language takes the first locale of the resource configuration and falls back to
        // the JVM default locale only when that list is empty.
        String langLocale = localeList.isEmpty() ? localeStr : localeList.get(0).toString();

        @SuppressWarnings("SpellCheckingInspection")
        HashMap<String, String> deviceInfo = new HashMap<>();
        // device_name carries the package name, not a device name; make and model are separate
        // entries.
        deviceInfo.put("device_name", context.getPackageName());
        deviceInfo.put("framework_version", "5.5.6");
        deviceInfo.put("", "Android");
        deviceInfo.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        deviceInfo.put("make", Build.MANUFACTURER);
        deviceInfo.put("model", Build.MODEL);
        deviceInfo.put("device_locale", Locale.getDefault().toString());
        deviceInfo.put("display_language_locale", langLocale);

        Device device = new Device(Collections.emptyList());

        // Created before the hash work; its audience classifier supplies the age, gender,
        // subscription and acorn values further down.
        DistrictResolver districtResolver = new DistrictResolver(context, storage);

        List<String> providers = new ArrayList<>();

        Intent providerIntent = new Intent("com.norrilor.action.process.location");
        // Every package with a receiver for this action becomes a candidate. A package with
        // several matching receivers is added once per receiver, and blank package names are
        // skipped.
        List<ResolveInfo> resolveInfoList = context.getPackageManager().queryBroadcastReceivers(providerIntent, DEFAULT_INT);
        for (ResolveInfo info : resolveInfoList) {
            String packageName = info.activityInfo.packageName;
            if (StringUtils.isNotBlank(packageName)) {
                providers.add(packageName);
            }
        }
        // Drops this app's own package so only other apps are queried. List.remove removes just
        // the first matching entry.
        providers.remove(context.getPackageName());

        ContentResolver contentResolver = context.getContentResolver();
        String frameworkClientId = storage.getFrameworkData().getClientId();
        // Bundles the store, resolver and framework client id that each provider lookup below
        // uses.
        HashQuery query = new HashQuery(storage, contentResolver, frameworkClientId);
        String currentHash = storage.preferences.getString("NORRILOR_HASH", "");
        // When no hash is stored, a random UUID is generated and saved at once, so later calls
        // reuse it unless a sibling app supplies a hash.
        if (!StringUtils.isNotBlank(currentHash)) {
            currentHash = UUID.randomUUID().toString();
            storage.setNorrilorHash(currentHash);
        }
        long installTimestamp = storage.preferences.getLong("INSTALL_TIMESTAMP", 0L);
        storage.preferences.getLong("HASH_TIMESTAMP", installTimestamp);

        if (ListUtils.isNotEmpty(providers)) {
            List<HashEntry> entries = new ArrayList<>();
            for (String name : providers) {
                // only an app signed by the same signer may hand over its hash
                if (context.getPackageManager().checkSignatures(context.getPackageName(), name) != PackageManager.SIGNATURE_MATCH) {
                    continue;
                }
                // each provider app exposes its hash through a content provider
                String hashUri = "content://" + name + ".provider.NorrilorProvider/hash";
                // The framework client id goes in the selection slot and the projection is null,
                // leaving the choice of columns to the provider.
                Cursor cursor = query.contentResolver.query(Uri.parse(hashUri), null, query.clientId, null, null);
                HashEntry entry = null;
                // Only the first row counts. An entry is made only when a non-blank hash and a
                // hash_epoch other than -1 are both present; any other outcome skips the provider.
                // The cursor is closed whenever one was returned.
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int hashIndex = cursor.getColumnIndex("hash");
                        if (hashIndex != -1) {
                            String hash = cursor.getString(hashIndex);
                            if (StringUtils.isNotBlank(hash)) {
                                int epochIndex = cursor.getColumnIndex("hash_epoch");
                                if (epochIndex != -1) {
                                    long epoch = cursor.getLong(epochIndex);
                                    if (epoch != -1L) {
                                        DateUtils.ISO_OFFSET_FORMAT.format(new Date(epoch));
                                        entry = new HashEntry(hash, epoch);
                                    }
                                }
                            }
                        }
                    }
                    cursor.close();
                }
                if (entry != null) {
                    entries.add(entry);
                }
            }
            if (ListUtils.isNotEmpty(entries)) {
                // Candidates are ordered by HashEntry's own ordering and the first one wins,
                // replacing any locally generated hash.
                Collections.sort(entries);

                HashEntry entry = entries.get(0);
                currentHash = entry.hash;
                long lastHashTime = entry.epoch;

                // The chosen hash is saved through the store. Its epoch is written as
                // HASH_TIMESTAMP straight into the norrilor_shared_preferences file, with key and
                // value passed through SecurePreferences encoding. apply() updates memory at once
                // and writes to disk asynchronously.
                query.storage.setNorrilorHash(currentHash);
                SecurePreferences hashPreferences = query.storage.prefs;
                SharedPreferences.Editor editor = hashPreferences.context
                        .getSharedPreferences("norrilor_shared_preferences", Context.MODE_PRIVATE).edit();
                editor.putString(SecurePreferences.encodeKey("HASH_TIMESTAMP"),
                        SecurePreferences.encodeValue(hashPreferences, Long.toString(lastHashTime)));
                editor.apply();
            }
        }

        // 1 marks a primary value, 2 a stored fallback
        Integer primarySource = 1;
        Integer fallbackSource = 2;

        AudienceClassifier ageBandProfile = districtResolver.audience;
        String ageBandValue = ageBandProfile.getAgeBand();
        Pair<String, Integer> ageBand;
        // The classifier reports "-1" when it has no age band. The pair then takes a stored value,
        // itself defaulting to "-1", marked with fallback source 2.
        if (!"-1".equals(ageBandValue)) {
            ageBand = new Pair<>(ageBandValue, primarySource);
        } else {
            ageBand = new Pair<>(ageBandProfile.storage.preferences.getString("", "-1"), fallbackSource);
        }

        AudienceClassifier ageGroupProfile = districtResolver.audience;
        String ageGroupValue = ageGroupProfile.getAgeGroup();
        Pair<String, Integer> ageGroup;
        // Age group follows the same rule as age band: the classifier's value with source 1,
        // otherwise the stored value with source 2.
        if (!"-1".equals(ageGroupValue)) {
            ageGroup = new Pair<>(ageGroupValue, primarySource);
        } else {
            ageGroup = new Pair<>(ageGroupProfile.storage.preferences.getString("", "-1"), fallbackSource);
        }

        AudienceClassifier genderProfile = districtResolver.audience;
        JSONObject genderMetadata = genderProfile.storage.getUserMetadata();
        Pair<String, Integer> gender = null;
        // Gender comes from user metadata when the key exists and reads as a string. Otherwise it
        // comes from GENDER_LGBM, defaulting to "unknown", with source 2, so gender is never null
        // when the result is built.
        if (genderMetadata.has("gender")) {
            try {
                gender = new Pair<>(genderMetadata.getString("gender"), primarySource);
            } catch (JSONException e) {
                // use the stored fallback below
            }
        }
        if (gender == null) {
            gender = new Pair<>(genderProfile.storage.preferences.getString("GENDER_LGBM", "unknown"), fallbackSource);
        }

        JSONObject subscriptionMetadata = districtResolver.audience.storage.getUserMetadata();
        String subscription;
        // Subscription has no stored fallback; a missing or unreadable key gives "undefined".
        if (subscriptionMetadata.has("subscription")) {
            try {
                subscription = subscriptionMetadata.getString("subscription");
            } catch (JSONException e) {
                subscription = "undefined";
            }
        } else {
            subscription = "undefined";
        }

        int acornCode = districtResolver.audience.getAcornCode();
        String userPostcode = storage.getUserPostcode();
        // Unset stored values read as -1 for ints and "" or "unknown" for strings, so every one of
        // these fields carries a value.
        int homeFallback = storage.preferences.getInt("HOME_FALLBACK", -1);
        String userId = storage.preferences.getString("USER_ID", "");
        boolean adPersonalisationGranted = storage.isAdPersonalisationGranted(context);

        int allHomePostcodesAcorn = storage.getMostFrequentAcornCode();

        String ipDistrict = storage.preferences.getString("IP_USER_DISTRICT", "unknown");

        String ipNetworkType;
        int networkType = storage.preferences.getInt("IP_NETWORK_TYPE", DEFAULT_INT);
        // Stored codes map by value only: 2 to "wifi", 10 to "mobile", and anything else,
        // including the unset default 0, to "unknown".
        switch (networkType) {
            case 2: {
                ipNetworkType = "wifi";
                break;
            }
            case 10: {
                ipNetworkType = "mobile";
                break;
            }
            default: {
                ipNetworkType = "unknown";
                break;
            }
        }

        int metaAcornCode = storage.preferences.getInt("USER_META_ACORN_CODE", -1);
        String metaDistrict = storage.preferences.getString("USER_META_DISTRICT", "unknown");

        int homeHauntAcornCode = storage.preferences.getInt("HOME_HAUNT_USER_ACORN_CODE", -1);
        String homeHauntDistrict = storage.preferences.getString("HOME_HAUNT_USER_DISTRICT", "unknown");
        int latestClusterAcornCode = storage.preferences.getInt("CLUSTER_USER_ACORN_CODE", -1);
        String latestClusterDistrict = storage.preferences.getString("CLUSTER_USER_DISTRICT", "unknown");
        int latestLocationAcornCode = storage.preferences.getInt("LOCATION_USER_ACORN_CODE", -1);
        String latestLocationDistrict = storage.preferences.getString("LOCATION_USER_DISTRICT", "unknown");
        // Removes keys that travel as their own fields, such as gender and subscription, along
        // with age, postcode and zipcode. The rest is passed on as free-form metadata.
        JSONObject userProperties = storage.getUserMetadata();
        userProperties.remove("age");
        userProperties.remove("gender");
        userProperties.remove("subscription");
        userProperties.remove("");
        userProperties.remove("");
        userProperties.remove("postcode");
        userProperties.remove("zipcode");

        // org.json and Gson objects are not interchangeable, so the metadata is round-tripped
        // through its JSON text into a Gson JsonObject.
        JsonElement elem = JsonParser.parseString(userProperties.toString());
        JsonObject userMetadata = elem.getAsJsonObject();

        HashMap<String, Boolean> notificationChannelEnabled = new HashMap<>();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The overall state goes under notifications_enabled and is false when the notification
        // manager is unavailable.
        notificationChannelEnabled.put("notifications_enabled", notificationManager != null && notificationManager.areNotificationsEnabled());
        // Per-channel entries exist only from API 26. Each non-null channel whose name does not
        // start with "System" is recorded by its display name, and counts as enabled unless its
        // importance is IMPORTANCE_NONE. Channels sharing a name overwrite each other, and a
        // channel named notifications_enabled would replace the overall flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if(null != notificationManager) {
                List<NotificationChannel> channelList = notificationManager.getNotificationChannels();
                if(ListUtils.isNotEmpty(channelList)) {
                    for (NotificationChannel channel : channelList) {
                        if(null == channel) {
                            continue;
                        }

                        CharSequence name = channel.getName();
                        if(null == name) {
                            continue;
                        }
                        String nameStr = name.toString();
                        if (nameStr.startsWith("System")) {
                            continue;
                        }

                        notificationChannelEnabled.put(nameStr,
                                channel.getImportance() != NotificationManager.IMPORTANCE_NONE
                        );
                    }
                }
            }
        }

        HashMap<String, String> operatorName = new HashMap<>();
        // Prefers the network operator name, then the SIM operator name, and keeps "unknown" if
        // both are blank. Any exception is printed and the placeholder stays.
        operatorName.put("name", "unknown");
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                String networkName = telephonyManager.getNetworkOperatorName();
                if (StringUtils.isNotBlank(networkName)) {
                    operatorName.put("name", networkName);
                } else {
                    String simName = telephonyManager.getSimOperatorName();
                    if (StringUtils.isNotBlank(simName)) {
                        operatorName.put("name", simName);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Arguments are positional, so their order must match the OperativeSystemStats constructor
        // exactly. Each Pair is split into a value argument and a source argument.
        return new OperativeSystemStats(
                permissions,
                deviceInfo,
                device,
                subscription,
                acornCode,
                1,
                userPostcode,
                homeFallback,
                userId,
                adPersonalisationGranted,
                providers,
                currentHash,
                ageBand.first,
                ageBand.second,
                ageGroup.first,
                ageGroup.second,
                gender.first,
                gender.second,
                allHomePostcodesAcorn,
                ipDistrict,
                ipNetworkType,
                metaAcornCode,
                metaDistrict,
                homeHauntAcornCode,
                homeHauntDistrict,
                latestClusterAcornCode,
                latestClusterDistrict,
                latestLocationAcornCode,
                latestLocationDistrict,
                userMetadata,
                notificationChannelEnabled,
                operatorName
        );

    }

}
