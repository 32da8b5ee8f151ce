/*
 * Collects app analytics events and user properties. It fills each event with app, device, locale,
 * network and location placeholder values, then forwards it to every configured provider as
 * described by an analytics mapping that arrives from a feed. setConfig registers this object for
 * location and lifecycle callbacks, starts collecting the mapping feed, and sets initialising so
 * sends made before the first mapping are queued. Each mapping emission stores the mapping, merges
 * global parameters and drains those queues. Activity and fragment resume callbacks produce page
 * views, which are sent only when the page class resolves to a mapped page. init must run before
 * any send that reaches a mapping, because context is lateinit.
 */
package com.renvolia.framework.analytics

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager

import androidx.fragment.app.Fragment

import analytics.AbstractAnalytics
import app.analytics4.ActivityLifecycleHook
import analytics.AnalyticBaseConfig
import app.analytics4.AnalyticEventType
import app.analytics4.AnalyticPlaceHolder
import app.analytics4.AnalyticsProvider
import app.analytics4.UserProperty
import app.buildconfig.AppVersionInfo
import app.callbacks.ActivityLifeCycleCallback
import app.lifecycle.ActivityLifecycleTracker
import location.AimLocationRequest
import location.LocationListener
import location.LocationManager
import app.log2.LogHelper

import com.renvolia.framework.analytics.model.AnalyticsMap
import com.renvolia.framework.base.analytics.AIMAnalyticEvent
import com.renvolia.framework.base.location.AIMLocationEvent
import com.renvolia.framework.base.location.RequestType
import com.renvolia.framework.utils.connectivity.getConnectionType
import com.renvolia.framework.utils.connectivity.getOperatorName

import java.lang.ref.WeakReference
import java.time.ZoneId
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import device.DeviceUtils

/**
 * Implementing LocationListener lets it cache the latest location, and implementing
 * ActivityLifeCycleCallback lets resume callbacks become page views. Most callbacks below just
 * call the interface's own implementation.
 */
object Analytics : AbstractAnalytics(), LocationListener, ActivityLifeCycleCallback {

    /**
     * These hold events and user properties sent while initialising is true. requeuePreInitEvents
     * replays them in arrival order once a mapping is available.
     */
    private val preInitialisationEventQueue: ConcurrentLinkedQueue<AIMAnalyticEvent> = ConcurrentLinkedQueue<AIMAnalyticEvent>()
    private val preInitialisationUserPropertyQueue: ConcurrentLinkedQueue<UserProperty> = ConcurrentLinkedQueue<UserProperty>()
    /**
     * Set only by UPDATED location events. Each send turns it into LAT and LON values rounded to
     * two decimals, or empty strings while it is null.
     */
    private var lastLocation: Location? = null

    var config: AnalyticsConfig? = null
        private set
    /**
     * Held weakly so the object does not keep the context alive. Reading it before init throws,
     * because it is lateinit.
     */
    private lateinit var context: WeakReference<Context>

    /**
     * Starts with every placeholder mapped to an empty string, and setConfig rebuilds it from
     * config.placeholderTypes. newEvent copies it into each event, so a placeholder nobody fills
     * is replaced by nothing.
     */
    var placeHolders: HashMap<AnalyticPlaceHolder, String> = hashMapOf(*AIMAnalyticEvent.PlaceHolder.values().map { it to "" }.toTypedArray())
        private set

    /**
     * Filled by init and used only when substituting provider global parameters, not per-event
     * values.
     */
    private val appPlaceHolders: HashMap<AnalyticPlaceHolder, String> = hashMapOf()

    /**
     * True from init or setConfig until the first mapping emission. While it is set,
     * sendAnalyticEvent and setUserProperty queue instead of sending.
     */
    var initialising = false
        private set

    /**
     * The latest mapping from the feed. It is null until the first emission, and while it is null
     * nothing reaches a provider.
     */
    var mapping: AnalyticsMap? = null
        private set
    private var mappingFeed: AnalyticsFeed? = null
    private var mappingJob: Job? = null

    /**
     * Builds the final parameter map for one provider event from a copy of the given parameters.
     * The event mapping's own parameters are laid on top and win on equal keys. Every occurrence
     * of each placeholder's name inside a value is then replaced, case-sensitively, by that
     * placeholder's value, so a placeholder whose value is empty removes its name from the text.
     */
    private fun replacePlaceHolders(event: AnalyticsMap.Provider.Event, parameters: HashMap<String, String>?, placeHolderMap: HashMap<AnalyticPlaceHolder, String>): HashMap<String, String> {
        val entries = placeHolderMap.entries
        // The copy keeps the caller's map unchanged, since the entries are rewritten below.
        val hashMap = parameters?.let { HashMap(parameters) } ?: hashMapOf<String, String>()
        event.parameters?.let { eventParameters ->
            hashMap.putAll(eventParameters)
        }
        val mappedHashMap = hashMap.entries
        val replacedParams = hashMapOf<String, String>()
        for (eventEntry in mappedHashMap) {
            for (ek in entries) {
                val key = ek.key.placeHolderName
                val value = ek.value
                // Replacement follows the iteration order of the placeholder map. If a value
                // contains one placeholder's name inside another, the result can depend on that
                // order.
                eventEntry.setValue(eventEntry.value.replace(key, value, false))
            }
            replacedParams[eventEntry.key] = eventEntry.value
        }
        return replacedParams
    }

    // Merges the configured global parameters into each mapped provider and fills in their placeholders.
    private fun initGlobalParameters(mapping: AnalyticsMap, globalParameters: Map<AnalyticsProvider, HashMap<String, String>?>?) {
        // Providers present in the config but absent from the mapping are skipped. Existing mapped
        // globals go in first, so configured values win on equal keys. The result is stored back
        // into the mapping object itself.
        globalParameters?.forEach { (provider, parameters) ->
            mapping.providers?.get(provider.getName())?.let { mappedProvider ->
                mappedProvider.globalParameters = HashMap<String, String>().apply {
                    putAll(mappedProvider.globalParameters ?: hashMapOf())
                    putAll(parameters ?: hashMapOf())
                }
                // Substitution happens once here, at mapping time, using app-level values only.
                // Per-event placeholders still left in these values are replaced later by
                // replacePlaceHolders.
                replaceGlobalPlaceHolders(mappedProvider.globalParameters)
            }
        }
    }

    /**
     * Rewrites the values of the given map in place and does nothing for null.
     */
    private fun replaceGlobalPlaceHolders(parameters: HashMap<String, String>?) {
        parameters ?: return
        val placeHolderValues = HashMap<AnalyticPlaceHolder, String>()
        placeHolderValues.putAll(appPlaceHolders)
        // Added after appPlaceHolders, so a static value overrides an app value for the same
        // placeholder.
        config?.globalStaticValues?.let { placeHolderValues.putAll(it) }
        for (entry in parameters.entries) {
            var value = entry.value
            for (placeHolder in placeHolderValues.entries) {
                value = value.replace(placeHolder.key.placeHolderName, placeHolder.value, false)
            }
            entry.setValue(value)
        }
    }

    /**
     * Resolves a page class to the page name registered in config.pages, then looks that name up
     * in the provider's screen names, falling back to the mapping-wide ones. It returns null when
     * config, the class entry or the mapping is missing.
     */
    fun getPageFor(pageClass: Class<*>, provider: AnalyticsMap.Provider? = null): AnalyticsMap.Page? = config?.pages?.get(pageClass)?.let { name ->
        mapping?.let {
            provider?.screenNames?.get(name) ?: it.screenNames?.get(name)
        }
    }

    fun getAppContext(): Context? = context.get()

    /**
     * Records the context and the app-level placeholder values. It then empties both queues and
     * sets initialising, so sends made before setConfig and its first mapping are held rather than
     * dropped.
     */
    fun init(context: Context) {
        LogHelper.info(this, "init")
        this.context = WeakReference(context)
        appPlaceHolders[AIMAnalyticEvent.PlaceHolder.APP_NAME] = context.getString(R.string.app_name)
        appPlaceHolders[AIMAnalyticEvent.PlaceHolder.APP_PACKAGE_NAME] = context.packageName
        appPlaceHolders[AIMAnalyticEvent.PlaceHolder.PLATFORM] = "android"
        appPlaceHolders[AIMAnalyticEvent.PlaceHolder.VERSION_NUMBER] = AppVersionInfo.getVersionName(context)
        preInitialisationEventQueue.clear()
        preInitialisationUserPropertyQueue.clear()
        initialising = true
    }

    override fun onActivityDestroyed(activity: Activity) {
        super<ActivityLifeCycleCallback>.onActivityDestroyed(activity)
    }

    override fun onActivityCreated(activity: Activity) {
        super<ActivityLifeCycleCallback>.onActivityCreated(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        super<ActivityLifeCycleCallback>.onActivityPaused(activity)
    }

    override fun onFragmentPreAttached(fragment: Fragment) {
        super<ActivityLifeCycleCallback>.onFragmentPreAttached(fragment)
    }

    override fun onFragmentPreCreated(fragment: Fragment) {
        super<ActivityLifeCycleCallback>.onFragmentPreCreated(fragment)
    }

    /**
     * Logs the tracker's current activity, not necessarily the activity passed in. It sends
     * nothing when config or its tracker is absent.
     */
    override fun onActivityResumed(activity: Activity) {
        (config?.lifecycleManager as ActivityLifecycleTracker?)?.let { tracker ->
            tracker.getCurrentActivity()?.let { currentActivity ->
                if (currentActivity is ActivityLifecycleHook) {
                    // apply lets a hooked activity add its own values to the event before it is
                    // sent.
                    val event = newEvent(AIMAnalyticEvent.Event.PAGE_VIEW, currentActivity::class.java).apply {
                        currentActivity.addValuesForEvent(this)
                    }
                    sendAnalyticEvent(event)
                } else {
                    val event = newEvent(AIMAnalyticEvent.Event.PAGE_VIEW, currentActivity::class.java)
                    sendAnalyticEvent(event)
                }
            }
        }
    }

    override fun onBackPressed() {
    }

    override fun onFragmentPaused(fragment: Fragment) {
        super<ActivityLifeCycleCallback>.onFragmentPaused(fragment)
    }

    override fun onFragmentViewCreated(fragment: Fragment) {
        super<ActivityLifeCycleCallback>.onFragmentViewCreated(fragment)
    }

    override fun onActivitySaveInstanceState(activity: Activity) {
        super<ActivityLifeCycleCallback>.onActivitySaveInstanceState(activity)
    }

    /**
     * Only fragments belonging to the tracker's current activity are considered.
     */
    override fun onFragmentResumed(fragment: Fragment) {
        (config?.lifecycleManager as ActivityLifecycleTracker?)?.let { tracker ->
            tracker.getCurrentActivity()?.let { currentActivity ->
                if (fragment.activity == currentActivity) {
                    // The 500 ms delay is followed by a fresh isVisible check, so a fragment
                    // hidden or replaced in the meantime is not logged. Each resume starts a new
                    // scope that is not tied to the fragment's lifecycle.
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(500)
                        if (fragment is ActivityLifecycleHook && fragment.isVisible) {
                            newEvent(AIMAnalyticEvent.Event.PAGE_VIEW, fragment::class.java).apply {
                                fragment.addValuesForEvent(this)
                            }.also {
                                sendAnalyticEvent(it)
                            }
                        } else if (fragment.isVisible) {
                            val event = newEvent(AIMAnalyticEvent.Event.PAGE_VIEW, fragment::class.java)
                            sendAnalyticEvent(event)
                        }
                    }
                }
            }
        }
    }

    override fun onFragmentSaveInstanceState(fragment: Fragment) {
        super<ActivityLifeCycleCallback>.onFragmentSaveInstanceState(fragment)
    }

    override fun onFragmentDestroyed(fragment: Fragment) {
        super<ActivityLifeCycleCallback>.onFragmentDestroyed(fragment)
    }

    override fun onFragmentDetached(fragment: Fragment) {
        super<ActivityLifeCycleCallback>.onFragmentDetached(fragment)
    }

    override fun onFragmentActivityCreated(fragment: Fragment) {
        super<ActivityLifeCycleCallback>.onFragmentActivityCreated(fragment)
    }

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        super<ActivityLifeCycleCallback>.onActivityResult(activity, requestCode, resultCode, data)
    }

    override fun appEnteredBackground() {
    }

    override fun onFragmentAttached(fragment: Fragment) {
        super<ActivityLifeCycleCallback>.onFragmentAttached(fragment)
    }

    override fun onFragmentCreated(fragment: Fragment) {
        super<ActivityLifeCycleCallback>.onFragmentCreated(fragment)
    }

    override fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super<ActivityLifeCycleCallback>.onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
    }

    override fun onFragmentStarted(fragment: Fragment) {
        super<ActivityLifeCycleCallback>.onFragmentStarted(fragment)
    }

    override fun onFragmentStopped(fragment: Fragment) {
        super<ActivityLifeCycleCallback>.onFragmentStopped(fragment)
    }

    /**
     * Other location event types leave the cached location unchanged.
     */
    override fun locationEventReceived(evt: AIMLocationEvent) {
        if (evt.event == AIMLocationEvent.LocationEventType.UPDATED) {
            lastLocation = evt.location
        }
    }

    override fun appEnteredForeground() {
    }

    override fun onActivityStarted(activity: Activity) {
        super<ActivityLifeCycleCallback>.onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        super<ActivityLifeCycleCallback>.onActivityStopped(activity)
    }

    override fun onFragmentViewDestroyed(fragment: Fragment) {
        super<ActivityLifeCycleCallback>.onFragmentViewDestroyed(fragment)
    }

    /**
     * When not initialising, the property goes only to providers whose mapped entry defines
     * userProperties, and it is dropped silently when no mapping is present.
     */
    override fun setUserProperty(userProperty: UserProperty) {
        if (initialising) {
            preInitialisationUserPropertyQueue.add(userProperty)
            return
        }
        mapping?.let { mapping ->
            config?.analyticsProviders?.forEach { provider ->
                val mappedProvider = mapping.providers?.get(provider.getName())
                mappedProvider?.userProperties?.let { userProperties ->
                    provider.sendUserProperty(userProperty, userProperties)
                }
            }
        }
    }

    /**
     * Stops the mapping feed, unregisters from location and lifecycle callbacks and clears down
     * each provider. The config and the last mapping are kept. Because initialising becomes false,
     * later sends go straight to that mapping.
     */
    override fun clearDown() {
        initialising = false
        mappingJob?.cancel()
        mappingJob = null
        preInitialisationEventQueue.clear()
        config?.locationManager?.removeLocationListener(this)
        (config?.lifecycleManager as ActivityLifecycleTracker?)?.removeActivityLifeCycleCallback(this)
        (config?.lifecycleManager as ActivityLifecycleTracker?)?.removeFragmentLifeCycleCallback(this)
        config?.analyticsProviders?.forEach {
            it.clearDown()
        }
    }

    /**
     * Unregisters from the previous config's managers before replacing the config, so callbacks
     * are never registered twice. The lifecycle manager must be an ActivityLifecycleTracker,
     * because the cast below throws otherwise.
     */
    fun setConfig(config: AnalyticsConfig) {
        val locationManager: LocationManager? = config.locationManager
        this@Analytics.config?.locationManager?.removeLocationListener(this)
        (this@Analytics.config?.lifecycleManager as ActivityLifecycleTracker?)?.removeActivityLifeCycleCallback(this)
        (this@Analytics.config?.lifecycleManager as ActivityLifecycleTracker?)?.removeFragmentLifeCycleCallback(this)
        this@Analytics.config = config
        locationManager?.addLocationListener(this)
        (config.lifecycleManager as ActivityLifecycleTracker).addActivityLifeCycleCallback(this)
        (config.lifecycleManager as ActivityLifecycleTracker).addFragmentLifeCycleCallback(this)
        // A single last-known-location request. Its result comes back through
        // locationEventReceived.
        locationManager?.requestLocation(
            request = AimLocationRequest(
                type = RequestType.LAST_KNOWN_LOCATION,
                providerRequestParameters = Bundle(),
                notificationMessageText = "",
                useFineLocationWhereAvailable = false
            ),
            activity = null
        )
        mappingFeed = AnalyticsFeed(config.analyticsFeedConfig)
        placeHolders = hashMapOf(*config.placeholderTypes.map { it to "" }.toTypedArray())
        // The queues are cleared only when not already initialising, so events queued after init
        // survive until the first mapping arrives.
        if (!initialising) {
            preInitialisationEventQueue.clear()
            preInitialisationUserPropertyQueue.clear()
            initialising = true
        }
        // Cancelling the previous job leaves only one feed collector active.
        mappingJob?.cancel()
        mappingJob = CoroutineScope(Dispatchers.Main).launch {
            // Every emission replaces the mapping and re-runs the global merge and the drain.
            // After the first emission the queues are normally empty.
            mappingFeed?.startFeedAsync(this)?.collect {
                mapping = it.data as AnalyticsMap
                initGlobalParameters(it.data as AnalyticsMap, config.additionalGlobalParameters)
                requeuePreInitEvents()
            }
        }
    }


    /**
     * initialising must be cleared first. Otherwise sendAnalyticEvent would put each polled event
     * straight back into the queue being drained, and the loop would never end. Events are
     * replayed before user properties.
     */
    private fun requeuePreInitEvents() {
        initialising = false
        while (preInitialisationEventQueue.peek() != null) {
            val event = preInitialisationEventQueue.poll()
            sendAnalyticEvent(event)
        }

        while (preInitialisationUserPropertyQueue.peek() != null) {
            val userProperty = preInitialisationUserPropertyQueue.poll()
            setUserProperty(userProperty)
        }
    }

    /**
     * Each event gets its own copy of placeHolders, so values written during a send do not leak
     * into the shared map.
     */
    override fun newEvent(eventType: AnalyticEventType, page: Class<*>?): AIMAnalyticEvent = AIMAnalyticEvent(eventType, page).apply {
        values = hashMapOf<AnalyticPlaceHolder, String>().also { placeHolderAndValues ->
            placeHolderAndValues.putAll(placeHolders)
        }
    }

    /**
     * The caller's map replaces the default values entirely, so placeholders it lacks are not
     * pre-set to empty. sendAnalyticEvent then writes device values directly into that caller's
     * map.
     */
    override fun sendPageView(clazz: Class<*>, values: HashMap<AnalyticPlaceHolder, String>) {
        newEvent(AIMAnalyticEvent.Event.PAGE_VIEW, clazz).apply { this.values = values }.also {
            sendAnalyticEvent(it)
        }
    }

    /**
     * Throws if the base config is not an AnalyticsConfig.
     */
    override fun setConfig(baseConfig: AnalyticBaseConfig) {
        setConfig(baseConfig as AnalyticsConfig)
    }

    /**
     * Queues while initialising. Otherwise it filters page views, fills device and context values
     * into event.values, and sends the event to each provider that has a mapping for the event
     * name.
     */
    override fun sendAnalyticEvent(event: AIMAnalyticEvent) {
        if (initialising) {
            preInitialisationEventQueue.add(event)
            return
        }
        // Page views with no page class are dropped silently, and so are page views sent before
        // any mapping exists.
        if (event.eventType == AIMAnalyticEvent.Event.PAGE_VIEW) {
            val pageToLog = event.page ?: return
            val mappingToUse = mapping ?: return
            // Page views are only sent for pages known to the mapping or to at least one provider
            if (getPageFor(pageToLog) == null) {
                val providers = mappingToUse.providers?.values ?: emptyList()
                if (providers.none { provider -> getPageFor(pageToLog, provider) != null }) return
            }
        }
        // Device, locale and network values are refreshed on every send, overwriting anything
        // already set for these placeholders.
        mapping?.also { mappingToUse ->
            event.values[AIMAnalyticEvent.PlaceHolder.APP_NAME] = getAppContext()?.getString(R.string.app_name) ?: ""
            event.values[AIMAnalyticEvent.PlaceHolder.APP_PACKAGE_NAME] = getAppContext()?.packageName ?: ""
            event.values[AIMAnalyticEvent.PlaceHolder.PLATFORM] = "android"
            event.values[AIMAnalyticEvent.PlaceHolder.VERSION_NUMBER] = getAppContext()?.let { AppVersionInfo.getVersionName(it) } ?: ""
            event.values[AIMAnalyticEvent.PlaceHolder.DEVICE_ID] = getAppContext()?.let { DeviceUtils.getAndroidID(it) } ?: ""
            event.values[AIMAnalyticEvent.PlaceHolder.DEVICE_MANUFACTURER] = Build.MANUFACTURER
            event.values[AIMAnalyticEvent.PlaceHolder.DEVICE_MODEL] = Build.MODEL
            event.values[AIMAnalyticEvent.PlaceHolder.DEVICE_OS_VERSION] = Build.VERSION.SDK_INT.toString()
            event.values[AIMAnalyticEvent.PlaceHolder.DEVICE_TIMEZONE] = ZoneId.systemDefault().toString()
            event.values[AIMAnalyticEvent.PlaceHolder.LOCALE_LANG] = Locale.getDefault().language
            event.values[AIMAnalyticEvent.PlaceHolder.LOCALE_COUNTRY] = Locale.getDefault().country
            (context.get()?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.let {
                event.values[AIMAnalyticEvent.PlaceHolder.NETWORK_CARRIER_COUNTRY_CODE] = it.simCountryIso
            }
            event.values[AIMAnalyticEvent.PlaceHolder.NETWORK_CARRIER_NAME] = getAppContext()?.let { getOperatorName(it) } ?: ""
            event.values[AIMAnalyticEvent.PlaceHolder.NETWORK_CONNECTION_TYPE] = getAppContext()?.let { getConnectionType(it) } ?: ""
            // For example, a latitude of 51.50735 is sent as "51.51".
            lastLocation?.let {
                event.values[AIMAnalyticEvent.PlaceHolder.LAT] = "%.2f".format(it.latitude)
                event.values[AIMAnalyticEvent.PlaceHolder.LON] = "%.2f".format(it.longitude)
            } ?: run {
                event.values[AIMAnalyticEvent.PlaceHolder.LAT] = ""
                event.values[AIMAnalyticEvent.PlaceHolder.LON] = ""
            }
            // Runs after the built-in values are set, so the producer can add to or override them.
            config?.globalEventValueProducer?.addValuesForEvent(event)
            config?.analyticsProviders?.forEach { provider ->
                val placeHolderValues = event.values
                val eventType = event.eventType
                // A provider receives nothing when the mapping has no provider entry or no event
                // mapping under this event name.
                val eventToLog = mappingToUse.providers?.get(provider.getName())?.eventMappings?.get(eventType.eventName)
                val mappedProvider = mappingToUse.providers?.get(provider.getName())
                if (eventToLog != null && mappedProvider != null) {
                    // The mapped event name becomes the name sent, and an empty string is used
                    // when it is null.
                    val screenName = eventToLog.name
                    val pageFromClass = event.page?.let { getPageFor(it, mappedProvider) }
                    val eventName = screenName ?: ""
                    // The page's mapped name has every placeholder substituted, giving the
                    // SCREEN_NAME value, which is "" when the page is unmapped for this provider.
                    val screenNameString = pageFromClass?.name?.let {
                        var name = it
                        placeHolderValues.entries.forEach { placeHolder ->
                            name = name.replace(placeHolder.key.placeHolderName, placeHolder.value)
                        }
                        name
                    } ?: ""
                    // Written into the shared event values, so it is overwritten for each provider
                    // before that provider's substitution runs.
                    placeHolderValues[AIMAnalyticEvent.PlaceHolder.SCREEN_NAME] = screenNameString
                    if (event.eventType == AIMAnalyticEvent.Event.PAGE_VIEW) {
                        val pageFromMap = event.page?.let { getPageFor(it, mappedProvider) }
                        // Later maps win on equal keys: globals first, then page parameters, then
                        // the event's additional parameters. For example, a global {"a":"1"} with
                        // a page {"a":"2"} gives "2", unless the event mapping itself also defines
                        // "a".
                        val parametersList = mappedProvider.globalParameters?.let { LinkedHashMap(it) } ?: LinkedHashMap()
                        pageFromMap?.parameters?.let { params -> parametersList.putAll(params) }
                        parametersList.putAll(event.additionalParameters)
                        val parameters = replacePlaceHolders(eventToLog, parametersList, placeHolderValues)
                        LogHelper.info(this, "Sending ${event.eventType} event :-\nName : $eventName\nScreen : ${placeHolderValues[AIMAnalyticEvent.PlaceHolder.SCREEN_NAME]}\nProvider : ${provider.getName()}\nParameters : $parameters")
                        provider.sendEvent(
                            eventName,
                            eventType = event.eventType,
                            placeHolderValues = placeHolderValues,
                            parameters = replacePlaceHolders(eventToLog, parameters, placeHolderValues)
                        )
                    } else {
                        // Non-page-view events add their extra parameters to a copy of the
                        // provider's global parameters, so they reach this event only.
                        val parametersList = mappedProvider.globalParameters?.let { HashMap(it) } ?: HashMap()
                        // Additional parameters override global ones on equal keys. Page
                        // parameters play no part for non-page-view events.
                        parametersList.putAll(event.additionalParameters)
                        val parameters = replacePlaceHolders(
                            eventToLog,
                            parametersList,
                            placeHolderValues
                        )
                        LogHelper.info(
                            this,
                            "Sending ${event.eventType} event :-\nName : $eventName\nProvider : ${provider.getName()}\nParameters : $parameters"
                        )
                        provider.sendEvent(
                            eventName,
                            eventType = event.eventType,
                            placeHolderValues = placeHolderValues,
                            parameters = replacePlaceHolders(eventToLog, parameters, placeHolderValues)
                        )
                    }
                }
            }
        }
    }
}
