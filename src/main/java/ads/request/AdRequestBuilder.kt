/*
 * Builds the URI for an ad request from a base server URL plus query parameters. These cover the
 * request, consent strings, device location, app version, permission states and session data.
 * createUriBuilder does most of the work synchronously and serves both entry points. buildUri then
 * adds advertising-ID and wearable fields on a background coroutine, sends an analytics event and
 * returns the URI through a callback. buildSynchronizedUri adds the advertising-ID fields inline
 * and returns directly, with no wearable lookup and no event. Many values come from global holders
 * such as CoreManager and AppContextHolder, and a null player id there makes every build throw.
 */
package ads.request

import app.eventbus.EventRouter as AnalyticsCollector
import android.Manifest
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import androidx.core.content.pm.PackageInfoCompat
import com.ad.core.AdvertisementSettings
import com.ad.core.utils.common.extension.base64EncodedString
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.core.BuildConfig
import com.obleno.core.adFetcher.OblenoAdZone
import com.obleno.core.adFetcher.OblenoShimZone
import com.obleno.core.adFetcher.OblenoShimZoneAdapter
import com.obleno.core.watch.QueryKeys
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.util2.PackageCompat
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.asDeferred
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger
import app.manager.CoreManager
import permission.SelfPermissionChecker as PermissionChecker
import app.permissions.PermissionChecker as AppPermissions
import app.privacy.CcpaConfig
import app.ads.player.AppContextHolder
import session.SessionProvider
import app.topics.plugin.TopicsPluginBridge
import java.util.Date
import java.util.Random

/*  Produces the URL request for ads
*   Collects various different parameters to resolve the application context 
*   regarding geolocation, app permissions etc…
*   
*/
internal class AdRequestBuilder(
        val scheme: String = "",
        val zoneAlias: String? = null,
        val duration: Long? = null,
        val zones: Set<OblenoAdZone>? = null,
        val shimZone: OblenoShimZone? = null,
        val companionZones: String? = null,
        val tagsArray: String? = null,
        val referrer: String? = null,
        val server: String = "",
        val path: String? = null,
        val palNonce: String? = null,
        val tcfv2: String? = null,
        val useRepoKey: Boolean = false,
        val isPlayingLive: Boolean = false
) {

    companion object {
        /**
         * Version name of the build, appended unconditionally as the SDK version parameter by
         * createUriBuilder.
         */
        fun getSdkVersion(): String = BuildConfig.VERSION_NAME
    }

    /**
     * Get the information about the Watch opportunity.
     * @return Pair indicating capability (1st parameter) and Tap-Tap state (2nd parameter).
     */
    internal suspend fun watchOpportunityInfo(): Pair<Int, Boolean?> {
        // Any exception from the capability lookup, including a failed task, becomes (0, null), so
        // the request still gets a watch opportunity of 0 with no tap-tap key.
        return try {
            // Without an app context nothing can be queried, so the result is 0 with an unknown
            // tap-tap state.
            val context = AppContextHolder.getContext() ?: return 0 to null

            // Asks the Wearable capability client for reachable nodes advertising "watch_client"
            // and suspends on the task through asDeferred; a null result also maps to (0, null).
            val capabilityInfo = Wearable.getCapabilityClient(context)
                .getCapability(
                    "watch_client",
                    CapabilityClient.FILTER_REACHABLE
                )
                .asDeferred()
                .await() ?: return 0 to null

            // Yields (0, false) when no node is reachable, otherwise 1 with the first node's
            // nearby flag, which may be null on timeout.
            handleWatchCapabilityInfo(context, capabilityInfo)

        } catch (exception: Exception) {
            Pair(0, null)
        }
    }

    /**
     * createUriBuilder runs on the calling thread before any coroutine starts, so a missing player
     * id throws to the caller here. The callback is later invoked on a Dispatchers.Default thread,
     * not the caller's.
     */
    fun buildUri(completionBlock: (Uri?) -> Unit) {
        val builder = createUriBuilder(server)

        // move out of main thread
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch(CoroutineExceptionHandler { _, _ -> }) {
            // Cached advertising settings feed the listener id, the limit flag, the IFA type and
            // possibly the IFA parameters appended next.
            val advertising = AdvertisementSettings.getCachedAdvertising()
            addListenerId(builder, advertising.listenerId)
            addLimitAdTracking(builder, advertising.limitAdTracking)
            addIfaType(builder, advertising.ifaType)
            // Topics parameters are added only when the bridge reports it is available.
            if (TopicsPluginBridge.isAvailable) {
                addTopicsResults(builder, TopicsPluginBridge.getCachedTopicsValues())
            }
            // For this one IFA type the listener id is also sent under the IFA key.
            if (advertising.ifaType == AdvertisementSettings.IfaType.AMAZON_DEVICE) {
                addIfa(builder, advertising.listenerId)
            }
            // Suspends until the wearable lookup finishes; only the later tap-tap query has a time
            // limit.
            val (watchOpportunity, tapTapCapable) = watchOpportunityInfo()
            addWatchCapabilityInfo(builder, watchOpportunity, tapTapCapable)
            // Exceptions thrown anywhere in this launched block go to the empty handler, and in
            // that case completionBlock is never called.
            completeUriBuild(builder, advertising.limitAdTracking, advertising.listenerId, completionBlock)
        }
    }

    /**
     * Blocking counterpart of buildUri with the same advertising fields but no watch parameters
     * and no analytics event. It appends those fields directly rather than through the add*
     * helpers, so any change to their encoding must be made in both places.
     */
    fun buildSynchronizedUri(): Uri {
        val builder = createUriBuilder(server)
        val adv = AdvertisementSettings.getCachedAdvertising()
        val listenerId = adv.listenerId
        val ifaType = adv.ifaType

        builder.appendQueryParameter(QueryKeys.LISTENER_ID.rawValue, listenerId)
        // Encoded as "1" when tracking is limited and "0" otherwise, matching addLimitAdTracking.
        builder.appendQueryParameter(
            QueryKeys.LIMIT_AD_TRACKING.rawValue,
            if (adv.limitAdTracking) "1" else "0"
        )
        builder.appendQueryParameter(QueryKeys.IFA_TYPE.rawValue, ifaType.rawValue)
        if (TopicsPluginBridge.isAvailable) {
            addTopicsResults(builder, TopicsPluginBridge.getCachedTopicsValues())
        }
        // Same rule as in buildUri: the listener id doubles as the IFA only for this type.
        if (ifaType == AdvertisementSettings.IfaType.AMAZON_DEVICE) {
            builder.appendQueryParameter(QueryKeys.IFA.rawValue, listenerId)
        }
        return builder.build()
    }

    private fun addIfa(builder: Uri.Builder, ifa: String?) {
        builder.appendQueryParameter(QueryKeys.IFA.rawValue, ifa)
    }

    private fun addIfaType(builder: Uri.Builder, ifaType: AdvertisementSettings.IfaType) {
        builder.appendQueryParameter(QueryKeys.IFA_TYPE.rawValue, ifaType.rawValue)
    }

    private fun addLimitAdTracking(builder: Uri.Builder, limitAdTracking: Boolean) {
        builder.appendQueryParameter(QueryKeys.LIMIT_AD_TRACKING.rawValue, if (limitAdTracking) "1" else "0")
    }

    private fun addListenerId(builder: Uri.Builder, listenerId: String?) {
        builder.appendQueryParameter(QueryKeys.LISTENER_ID.rawValue, listenerId)
    }

    /**
     * The opportunity is always appended as integer text, while the tap-tap key appears only when
     * its state is known. For example, (1, true) appends "1" and "true", whereas (0, null) appends
     * only "0".
     */
    internal fun addWatchCapabilityInfo(builder: Uri.Builder, watchOpportunity: Int, tapTapCapable: Boolean?) {
        builder.appendQueryParameter(QueryKeys.WATCH_OPPORTUNITY.rawValue, watchOpportunity.toString())
        tapTapCapable?.let {
            builder.appendQueryParameter(QueryKeys.TAP_TAP_CAPABILITY_WATCH.rawValue, it.toString())
        }
    }

    /**
     * Final step of buildUri: it freezes the builder, reports the result, then hands the URI to
     * the caller.
     */
    internal fun completeUriBuild(
        builder: Uri.Builder,
        isLimitAdTrackingEnabled: Boolean,
        advertisingId: String?,
        completionBlock: (Uri?) -> Unit
    ) {
        val uri = builder.build()
        // The event payload holds the full URI string and the limit flag, plus advertisingID only
        // when it is non-null.
        val params = mutableMapOf<String, Any>(
            "uriString" to uri.toString(),
            "isLimitAdTrackingEnabled" to isLimitAdTrackingEnabled
        )
        advertisingId?.let {
            params["advertisingID"] = it
        }
        // The event is sent before the callback runs, so listeners on the event bus see the URI
        // before the caller does.
        AnalyticsCollector.sendEvent(listOf("obleno-data-collector"), "obleno-core", "urlDecorate", params)
        completionBlock(uri)
    }

    /**
     * Extracts the capability information of the available nodes.
     * @param context The context used to query the tap-tap capability of the node.
     * @param capabilityInfo [CapabilityInfo] TResult object containing the information about available
     * nodes in the Wearable client.
     * @return a Pair containing as the first parameter 1 if there is a reachable node, otherwise 0, and
     * as the second parameter the tap-tap capability of the first node.
     */
    private suspend fun handleWatchCapabilityInfo(
        context: Context,
        capabilityInfo: CapabilityInfo
    ):
            Pair<Int, Boolean?> {

        // verify if there is any compatible node in reach
        val nodes = capabilityInfo.nodes
        // An empty node set yields false rather than null, unlike the failure paths in
        // watchOpportunityInfo, which yield null.
        if (nodes.isEmpty()) {
            return 0 to false
        }

        // Only the first node in the set is examined, even when several are reachable.
        val node = nodes.first()
        // The nearby query runs on the IO dispatcher.
        val tapTap = withContext(Dispatchers.IO) {
            queryWatchTapTapCapability(context, node)
        }
        // tapTap is null when the query did not finish in time.
        return 1 to tapTap
    }

    // gives up after 500 ms and returns null
    internal suspend fun queryWatchTapTapCapability(context: Context, node: Node): Boolean? {
        // withTimeoutOrNull returns null instead of throwing when the 500 ms limit is reached.
        return withTimeoutOrNull(500L) {
            node.isNearby
        }
    }

    /**
     * Assembles the shared base for both entry points: scheme, authority, path and the base URL's
     * own query come first, then generated parameters in the order written. Ends by returning the
     * builder unbuilt so the callers can append more.
     */
    private fun createUriBuilder(baseUrl: String): Uri.Builder {
        // PERMISSION_GRANTED always maps to '1', so sdkiad, and with it the SDKIAD, CALL and PASS
        // values, is always "1".
        val sdkiad = permissionStatusToChar(PackageManager.PERMISSION_GRANTED)
        // A missing context is only logged; every context-dependent parameter below is then
        // silently skipped.
        if (AppContextHolder.getContext() == null) {
            Logger.logCritical("Obleno SDK should be initialized before requesting ads")
        }


        val builder = Uri.Builder()

        val uri = if (baseUrl.startsWith("http") || baseUrl.startsWith("https")) {
            Uri.parse(baseUrl)
        } else {
            Uri.parse("$scheme://$baseUrl")
        }

        // Collects the base URL's query pairs so they can be re-appended after the path; a
        // repeated key keeps each value in order, so "a=1&a=2" gives two pairs.
        val parsedParameters = mutableListOf<Pair<String, String>>()
        uri.queryParameterNames?.forEach { key ->
            uri.getQueryParameters(key)?.let { value ->
                value.forEach { v ->
                    parsedParameters.add(Pair(key, v))
                }
            }
        }

        // Falls back to the constructor scheme when the parsed URI has none.
        builder.scheme(uri.scheme ?: scheme)
        builder.encodedAuthority(uri.encodedAuthority)
        uri.encodedFragment?.let { builder.encodedFragment(it) }
        // An empty or missing base path uses the constructor path. Otherwise a single leading
        // slash is stripped before appendEncodedPath, which supplies its own separator, so
        // "/v1/ads" becomes "v1/ads".
        val localPath = uri.encodedPath
        if (localPath != null) {
            if (localPath.isEmpty()) {
                path?.let {
                    builder.appendEncodedPath(it)
                }
            } else {
                val finalPath =
                    if (localPath.startsWith("/")) localPath.substring(1, localPath.length) else localPath
                builder.appendEncodedPath(finalPath)
            }
        } else {
            path?.let {
                builder.appendEncodedPath(it)
            }
        }
        // The base URL's own parameters are re-added before any generated ones, so they keep the
        // first positions.
        parsedParameters.forEach {
            builder.appendQueryParameter(it.first, it.second)
        }

        // GDPR consent is added only when its string value is non-null.
        CoreManager.gdprConsent.stringValue()?.let {
            builder.appendQueryParameter(QueryKeys.GDPR.rawValue, it)
        }

        // The PAL nonce, tags, zone alias and referrer below treat an empty string as absent and
        // omit the key.
        if (!palNonce.isNullOrEmpty()) {
            builder.appendQueryParameter(QueryKeys.PAL_NONCE.rawValue, palNonce)
        }

        if (!tagsArray.isNullOrEmpty()) {
            builder.appendQueryParameter(QueryKeys.TAGS_ARRAY.rawValue, tagsArray)
        }

        if (!zoneAlias.isNullOrEmpty()) {
            builder.appendQueryParameter(QueryKeys.ZONE_ALIAS.rawValue, zoneAlias)
        }

        // The companion-ads flag is always sent as "true".
        builder.appendQueryParameter(QueryKeys.COMPANION_ADS.rawValue, "true")

        if (!referrer.isNullOrEmpty()) {
            builder.appendQueryParameter(QueryKeys.REFERRER.rawValue, referrer)
        }

        // An empty companion-zone string is collapsed to null, so the key is then left out.
        val companions = if (!companionZones.isNullOrEmpty()) {
            companionZones
        } else {
            null
        }

        if (companions != null) {
            builder.appendQueryParameter(QueryKeys.COMPANION_ZONE.rawValue, companions)
        }

        // The shim zone, if any, comes first, followed by the zone set. For example, a shim zone
        // plus two zones gives a three-element JSON array.
        val zonesNotNull = (zones?.toList()).orEmpty()
        val allZones = listOfNotNull(shimZone) + zonesNotNull

        // The zones are serialised as a List<Any> through Moshi with the shim adapter registered.
        // Any exception simply omits the ZONES parameter and building continues.
        if (allZones.isNotEmpty()) {
            try {
                val type = Types.newParameterizedType(
                    List::class.java,
                    Any::class.java
                )
                val moshi = Moshi.Builder().add(OblenoShimZoneAdapter()).build()
                val adapter: JsonAdapter<Any> = moshi.adapter(type)
                val json = adapter.toJson(allZones)
                builder.appendQueryParameter(QueryKeys.ZONES.rawValue, json)
            } catch (enfe: Exception) {
            }
        }

        // The TCF v2 and GPP consent strings are each appended only when non-empty.
        if (!tcfv2.isNullOrEmpty()) {
            builder.appendQueryParameter(QueryKeys.USERCONSENT_V2.rawValue, tcfv2)
        }

        val gppConsent = CoreManager.gppConsent
        if (!gppConsent.isNullOrEmpty()) {
            builder.appendQueryParameter(
                QueryKeys.GPP_CONSENT.rawValue,
                gppConsent
            )
        }

        // Duration is sent only when positive, so 30 appends "30" while 0 or a negative value adds
        // nothing.
        duration?.let {
            if (it > 0) {
                builder.appendQueryParameter(QueryKeys.DURATION.rawValue, it.toString())
            }
        }

        // Location parameters require at least one granted location permission.
        AppContextHolder.getContext()?.let { context ->
            if (PermissionChecker.checkIfAnyLocationPermissionIsGranted(context)) {
                try {
                    val locationManager: LocationManager? =
                        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

                    locationManager?.let {
                        // The true argument limits the list to enabled providers.
                        val providers = it.getProviders(true)

                        var location: Location? = null
                        // Picks the most accurate last-known fix, meaning the smallest accuracy
                        // radius, and skips providers with no fix. For example, fixes of 50 m and
                        // 10 m yield the 10 m one.
                        for (i in providers.indices) {
                            val lastKnown: Location = it.getLastKnownLocation(providers[i]) ?: continue
                            if (location == null || lastKnown.accuracy < location.accuracy) {
                                location = lastKnown
                            }
                        }

                        // Latitude and longitude are written with Double.toString. No fix omits
                        // both, and any throwable in this block drops location entirely.
                        location?.let { actualLocation ->
                            builder.appendQueryParameter(
                                QueryKeys.GPS_LAT.rawValue,
                                actualLocation.latitude.toString()
                            )
                            builder.appendQueryParameter(
                                QueryKeys.GPS_LONG.rawValue,
                                actualLocation.longitude.toString()
                            )
                        }
                    }
                } catch (throwable: Throwable) {
                }
            }
        }


        AppContextHolder.getContext()?.let { context ->
            try {
                if (context.packageManager != null) {
                    // The app version is sent as "versionName:longVersionCode", for example
                    // "2.1:42". A NameNotFoundException leaves it out.
                    val packageInfo: PackageInfo = PackageCompat.getPackageInfo(
                        context.packageManager,
                        context.packageName,
                        0
                    )
                    val appVersion = packageInfo.versionName + ":" + PackageInfoCompat.getLongVersionCode(packageInfo)
                    builder.appendQueryParameter(QueryKeys.APP_VERSION.rawValue, appVersion)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }

        // SDK version, millisecond timestamp and permission string are always appended.
        builder.appendQueryParameter(QueryKeys.SDK_VERSION.rawValue, getSdkVersion())
        builder.appendQueryParameter(
            QueryKeys.TIMESTAMP.rawValue,
            System.currentTimeMillis().toString()
        )
        builder.appendQueryParameter(
                QueryKeys.APP_PERMISSIONS.rawValue,
                AppPermissions.getOblenoPermissionsString()
        )

        AppContextHolder.getContext()?.let { context ->
            val calendarPermissionStatus = PermissionChecker.checkSelfPermission(
                context, "android.permission.WRITE_CALENDAR"
            )
            // Uses the same mapping as permissionStatusToChar, written out inline: granted "1",
            // denied "0", 10001 "N", anything else "C".
            when (calendarPermissionStatus) {
                // permission granted
                PackageManager.PERMISSION_GRANTED -> {
                    builder.appendQueryParameter(QueryKeys.CALENDAR_PERMISSION.rawValue, "1")
                }
                // permission denied
                PackageManager.PERMISSION_DENIED -> {
                    builder.appendQueryParameter(QueryKeys.CALENDAR_PERMISSION.rawValue, "0")
                }
                10001 -> {
                    builder.appendQueryParameter(QueryKeys.CALENDAR_PERMISSION.rawValue, "N")
                }
                else -> {
                    builder.appendQueryParameter(QueryKeys.CALENDAR_PERMISSION.rawValue, "C")
                }
            }
        }

        // The player id is mandatory. When it is null, an SDKError with MISSING_PLAYER_ID is
        // thrown, abandoning the builder and propagating to the caller of either build method.
        val playerId = CoreManager.playerId
        if (playerId != null) {
            builder.appendQueryParameter(QueryKeys.PLAYER_ID.rawValue, playerId)
        } else {
            throw SDKError.buildSdkError(SDKError.SDKErrorCode.MISSING_PLAYER_ID)
        }

        // The cache-buster is epoch seconds, a dot, then a random long modulo 111111, which can be
        // negative, in -111110..111110. For example, 12345678 ms and a remainder of -7 give
        // "12345.-7".
        val cb = "${(System.currentTimeMillis() / 1000)}.${Random().nextLong() % 111111}"
        builder.appendQueryParameter(QueryKeys.CB.rawValue, cb)
        builder.appendQueryParameter(QueryKeys.SESSION_ID.rawValue, SessionProvider.sessionId())
        // App state is "fg" or "bg" according to AppContextHolder.isForeground.
        builder.appendQueryParameter(
            QueryKeys.APP_STATE.rawValue,
            if (AppContextHolder.isForeground()) "fg" else "bg"
        )
        AppContextHolder.getContext()?.let { context ->
            val speechPermission = PermissionChecker.checkSelfPermission(
                context, Manifest.permission.RECORD_AUDIO
            )
            // Appended only when granted, so the value is always "1" and the key is otherwise
            // absent. MIC below checks the same RECORD_AUDIO permission, so the two keys appear
            // together.
            if (speechPermission == PackageManager.PERMISSION_GRANTED) {
                builder.appendQueryParameter(
                    QueryKeys.SPEECH.rawValue,
                    permissionStatusToChar(speechPermission).toString()
                )
            }
        }

        // Always "1", as derived above.
        builder.appendQueryParameter(QueryKeys.SDKIAD.rawValue, sdkiad.toString())

        AppContextHolder.getContext()?.let { context ->
            val photoPermission = PermissionChecker.checkSelfPermission(
                context, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            // Photo is keyed on a WRITE_EXTERNAL_STORAGE grant, and like speech it is only ever
            // "1".
            if (photoPermission == PackageManager.PERMISSION_GRANTED) {
                builder.appendQueryParameter(
                    QueryKeys.PHOTO.rawValue,
                    permissionStatusToChar(photoPermission).toString()
                )
            }
        }

        // CALL and PASS are both "1" on devices that declare telephony, and absent elsewhere.
        AppContextHolder.getContext()?.let { context ->
            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                builder.appendQueryParameter(QueryKeys.CALL.rawValue, sdkiad.toString())
                builder.appendQueryParameter(QueryKeys.PASS.rawValue, sdkiad.toString())
            }
        }

        AppContextHolder.getContext()?.let { context ->
            val micPermission = PermissionChecker.checkSelfPermission(
                context, Manifest.permission.RECORD_AUDIO
            )
            if (micPermission == PackageManager.PERMISSION_GRANTED) {
                builder.appendQueryParameter(
                    QueryKeys.MIC.rawValue,
                    permissionStatusToChar(micPermission).toString()
                )
            }
        }

        // The bundle id is the app's package name.
        AppContextHolder.getContext()?.let { context ->
            val bundleId = context.packageName
            if (bundleId != null) {
                builder.appendQueryParameter(QueryKeys.BUNDLE_ID.rawValue, bundleId)
            }
        }

        val ccpaConfig = CoreManager.ccpaConfig
        val defaultCcpaConfig = CcpaConfig()
        // CCPA is sent only when its string differs from that of a default-constructed CcpaConfig.
        if (!ccpaConfig.stringValue().equals(defaultCcpaConfig.stringValue())) {
            builder.appendQueryParameter(QueryKeys.CCPA.rawValue, ccpaConfig.stringValue())
        }

        // This device's own tap-tap capability is sent as "true" or "false", separate from the
        // watch parameters that buildUri adds.
        AppContextHolder.getContext()?.let { context ->
            val tapTap = Utils.isTapTapCapable(context)

            builder.appendQueryParameter(
                QueryKeys.TAP_TAP_CAPABILITY.rawValue,
                tapTap.toString()
            )
        }

        // Current epoch seconds are XORed with a fixed constant, the decimal digits are reversed,
        // and the text is base64-encoded. For example, an XOR result of 1234 becomes "4321" before
        // encoding.
        if (useRepoKey) {
            val rep = ((Date().time / 1000L) xor 0xce598f0dL).toString().reversed()
            val repokey = rep.toByteArray().base64EncodedString()
            builder.appendQueryParameter(QueryKeys.REPOKEY.rawValue, repokey)
        }

        // The live flag is present only while playing live, and then always "true".
        if (isPlayingLive) {
            builder.appendQueryParameter(QueryKeys.PLAY_LIVE.rawValue, "true")
        }

        return builder
    }

    /**
     * Maps denied to '0' and granted to '1', the explicit value 10001 to 'N', and any other status
     * to 'C'.
     */
    private fun permissionStatusToChar(permissionStatus: Int): Char {
        return when (permissionStatus) {
            // permission denied
            PackageManager.PERMISSION_DENIED -> '0'
            // permission granted
            PackageManager.PERMISSION_GRANTED -> '1'
            10001 -> 'N'
            else -> 'C'
        }
    }

    /**
     * The topics pair holds a status code and a list string, and each is appended only when
     * non-null. For example, (0, null) adds just a status of "0".
     */
    private fun addTopicsResults(builder: Uri.Builder, topicsValues: Pair<Int?, String?>) {
        val status = topicsValues.first
        val list = topicsValues.second

        status?.let {
            builder.appendQueryParameter(QueryKeys.TOPICS_STATUS.rawValue, it.toString())
        }
        list?.let {
            builder.appendQueryParameter(QueryKeys.TOPICS_LIST.rawValue, it.toString())
        }
    }
}
