/*
 * Turns the interactive parameters of an ad into detector controllers or extended ads, and keeps
 * per-module state for them in one singleton SDK module. initialize must run first: it parses an
 * optional zero-config event container, registers an event handler with ModuleConnector and
 * registers itself as a process-state observer. uninitialize undoes both, cleans up every
 * controller held in interactiveMatrix and clears all maps. extractInteractivesAndExtendedAds
 * decodes an ad's URL-encoded JSON with one shared Moshi instance, pairs each event's detector
 * with its actions, and merges zero-config speech keywords into speech events. Listeners are held
 * weakly per AdManager and pruned before each lookup, and actions in backgroundActionsList are
 * started once the process goes to the background.
 */
package app.interactivity

import android.net.Uri

import com.ad.core.analytics.AnalyticsEventKt.defaultAnalyticsParams
import com.obleno.common.SDKError
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.log.LogType
import com.obleno.dalteren.InteractivityEvent
import com.obleno.dalteren.config.ConfigDalteRen
import detector.Detector
import com.obleno.dalteren.internal.model.Event
import com.obleno.dalteren.internal.model.EventContainer
import com.obleno.dalteren.internal.model.InAppNotificationParams
import com.obleno.dalteren.internal.model.MethodTypeData
import com.obleno.dalteren.internal.model.MultipleKeyWordParams
import com.obleno.dalteren.internal.model.SpeechParams
import com.obleno.dalteren.internal.model.PlayMediaFileParams
import com.obleno.dalteren.internal.model.helper.ActionAdapter
import com.obleno.dalteren.internal.model.helper.DataToStringAdapter
import com.obleno.dalteren.internal.model.helper.MethodAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi

import app.ads.player.AdPlayerListener
import app.ads.player.AppContextHolder
import app.ads2.AdDetails
import app.ads2.AdModule
import app.ads2.ModuleConnector
import app.ads2.ModuleListener
import app.ads2.SdkModule
import app.holders.ExtendedAdData
import app.interactive.ads.InteractiveListener
import app.interactive.ads.InteractivityEventHandler
import logging.Logger
import ad.player.events.AdManager
import cache.bridge.tryToCallCacheManagerAddAssetToCache
import actions.Action
import interactive.action.ActionBuilder
import actions.PlayMediaFileAction
import detector.DetectorFactory
import interactive.detection.direct.DirectActionDetector
import notification.InAppNotificationDetector
import dalteren.detector.ShakeDetectionHandler
import taptap.DetectorSession
import core.defaults.SpeechDetector
import interactive.detector.DetectorController
import interactive.detector.DalteRenListener

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.reflect.KClass

/**
 * **InteractivityManager** has the role of managing interactive ad data,
 * [AdModule] or [AdDetails] or both.
 */
object InteractivityManager : SdkModule<ConfigDalteRen>, AdPlayerListener {
    /**
     * Bounds that validatedConfiguration clamps defaultDetectDuration to; initialize does not
     * apply them itself.
     */
    const val MAX_MIC_OPEN_MAX = 30.0
    const val MAX_MIC_OPEN_MIN = 5.0

    //region MANAGER STATE
    private var initialized = false

    /**
     * Replaced by initialize with the given config or the defaults, and reset to defaults by
     * uninitialize; it is not passed through validatedConfiguration here.
     */
    internal var configDalteRen = ConfigDalteRen()
    //endregion

    //region ZERO CONFIG
    private var zeroConfigContainer: EventContainer? = null
    //endregion

    private val moshi: Moshi

    /**
     * Drained by onUpdateProcessState; iteration over a CopyOnWriteArrayList works on a snapshot,
     * so other threads may add while it is being walked.
     */
    internal var backgroundActionsList = CopyOnWriteArrayList<Action>()

    init {
        // The same instance parses the zero config and ad parameters and serializes extended-ad
        // containers, so these three adapters define the JSON shape in every direction.
        moshi = Moshi.Builder()
            .add(ActionAdapter())
            .add(MethodAdapter())
            .add(DataToStringAdapter())
            .build()
    }

    //region INTERACTIVE AD DATA
    internal val interactiveMatrix: MutableMap<AdModule, MutableMap<AdDetails, MutableList<DetectorController>>> = mutableMapOf()
    //endregion

    //region EXTENDED AD DATA
    internal val extendedAdMatrix: MutableMap<AdModule, MutableMap<AdDetails, MutableList<AdDetails>>> = mutableMapOf()
    //endregion

    //region INTERACTIVITY LISTENERS
    internal val interactivityListener: MutableMap<AdManager, WeakReference<InteractivityListener>> = mutableMapOf()
    //endregion

    //region INTERACTIVE EVENT HANDLERS
    internal val interactiveListener: DalteRenListener = InteractiveListener()

    /**
     * The same instance is added in initialize and removed in uninitialize, so removal finds
     * exactly what was registered.
     */
    internal val moduleConnector: ModuleListener = InteractivityEventHandler()
    //endregion

    override val moduleId: String = "dalteRen"

    override val configClass: KClass<ConfigDalteRen> = ConfigDalteRen::class

    /**
     * Builds a fresh instance on each call, so callers never share one default object.
     */
    override fun defaultConfiguration(): ConfigDalteRen {
        return ConfigDalteRen()
    }

    /**
     * Anything that is not a ConfigDalteRen falls back to defaults. Mic open time is clamped
     * to [MAX_MIC_OPEN_MIN, MAX_MIC_OPEN_MAX], so 2.0 becomes 5.0 and 45.0 becomes 30.0.
     */
    override fun validatedConfiguration(config: Any): ConfigDalteRen {
        return if (config is ConfigDalteRen) {
            val micOpenTime = when {
                config.defaultDetectDuration < MAX_MIC_OPEN_MIN -> MAX_MIC_OPEN_MIN
                config.defaultDetectDuration > MAX_MIC_OPEN_MAX -> MAX_MIC_OPEN_MAX
                else -> config.defaultDetectDuration
            }
            // Arguments are positional, so their order must match the ConfigDalteRen constructor;
            // only the detect duration is changed.
            ConfigDalteRen(
                config.preferOffline,
                config.experimentalDetection,
                micOpenTime,
                config.enabled,
                config.zeroConfig)
        } else {
            ConfigDalteRen()
        }
    }

    override fun initialize(config: ConfigDalteRen?, onInitialized: (() -> Unit)?) {
        // A repeat call only runs the callback, so a second config is ignored until uninitialize
        // resets the flag.
        if (initialized) {
            onInitialized?.invoke()
            return
        }

        // The flag is set before parsing, so a zero config that fails to parse still leaves the
        // module initialized.
        initialized = true
        configDalteRen = config ?: defaultConfiguration()

        if (configDalteRen.zeroConfig.isNotEmpty()) {
            try {
                // fromJsonValue converts an already-decoded value tree rather than JSON text.
                zeroConfigContainer = moshi.adapter(EventContainer::class.java).fromJsonValue(configDalteRen.zeroConfig)
            } catch (ex: JsonDataException) {
                // Only JsonDataException is caught here; zeroConfigContainer then stays null and
                // speech keyword merging is skipped for every ad.
                println("expected 'speech' data in zero config does not match model $ex")
            }
        }

        // Registration happens only on the first initialize call, matching the single removal in
        // uninitialize.
        ModuleConnector.add(moduleConnector)
        AppContextHolder.addProcessStateObserver(this)
        onInitialized?.invoke()
    }

    override fun uninitialize() {
        if (!initialized) {
            return
        }

        initialized = false

        AppContextHolder.removeProcessStateObserver(this)
        ModuleConnector.remove(moduleConnector)

        // Controllers are copied into a separate list before cleanup runs, so the nested maps are
        // not being iterated while each controller is cleaned up.
        val detectorControllers = mutableListOf<DetectorController>().apply {
            interactiveMatrix.forEach { (_: AdModule, dataMap: MutableMap<AdDetails, MutableList<DetectorController>>) ->
                dataMap.forEach { (_: AdDetails, controllers: MutableList<DetectorController>) ->
                    addAll(controllers)
                }
            }
        }

        detectorControllers.forEach { controller ->
            controller.cleanup()
        }

        // The maps are cleared only after every controller has been cleaned up.
        interactiveMatrix.clear()
        extendedAdMatrix.clear()

        interactivityListener.clear()

        backgroundActionsList.clear()

        configDalteRen = defaultConfiguration()
    }

    override fun onUpdateProcessState(isProcessBackground: Boolean) {
        // Only the move to the background acts: each queued action is started once and the list is
        // emptied. A move to the foreground does nothing.
        if (isProcessBackground) {
            backgroundActionsList.forEach {
                it.start()
            }
            backgroundActionsList.clear()
        }
    }

    /**
     * Intentionally empty; this module keeps no per-activity state.
     */
    override fun activityOnDestroy() {}

    /**
     * Parses the interactive events from the ad parameters of [adData] and returns the detector
     * controllers to run together with the extended ads to be built from speech events.
     */
    internal fun extractInteractivesAndExtendedAds(
        adBaseManager: AdModule,
        adData: AdDetails
    ): Pair<List<DetectorController>, List<ExtendedAdData>> {
        val detectorControllers = mutableListOf<DetectorController>()
        val extendedAds = mutableListOf<ExtendedAdData>()

        val adParametersString = adData.adParametersString
        // A null or empty parameter string yields two empty lists.
        if (adParametersString != null && adParametersString.isNotEmpty()) {
            // Plus signs are removed before percent-decoding, so an encoded space written as '+'
            // vanishes instead of becoming a space; for example "a+b%22" becomes "ab" plus a
            // quote. Newlines are then stripped.
            val replacedIt = adParametersString.replace("+", "")
            val jsonString = Uri.decode(replacedIt).replace("\n", "")
            try {
                // A parse error jumps to the catch at the end, so later events are skipped while
                // controllers already built for earlier events are still returned.
                val container = moshi.adapter(EventContainer::class.java).fromJson(jsonString)
                if (container != null) {
                    for (event in container.events) {
                        val methodTypeData = event.method
                        val methodParams = methodTypeData.params
                        // A null detector, for an unsupported method, causes the event to be
                        // dropped by the final check.
                        var detector = DetectorFactory().build(methodTypeData)
                        val action = ActionBuilder().build(event.action)
                        println("InteractivityManager:: ${detector?.methodTypeData?.detectionId} / ${action?.actionTypeData?.actionId}")

                        // Keys are 0 for the single event action, button ids for notification
                        // buttons, and keyword indices for speech keywords; a repeated key
                        // overwrites the earlier action.
                        val actions = LinkedHashMap<Int, Action>()
                        var speechParams: SpeechParams? = null
                        when (detector) {
                            is ShakeDetectionHandler, is DetectorSession -> {
                                if (action != null) {
                                    actions[0] = action
                                }
                            }
                            is InAppNotificationDetector -> {
                                (methodParams as? InAppNotificationParams)?.buttons?.forEach { button ->
                                    val buttonAction = ActionBuilder().build(button.action)
                                    if (buttonAction != null) {
                                        // A later button with the same id replaces the earlier
                                        // button's action.
                                        actions[button.id] = buttonAction
                                    }
                                }
                            }
                            is SpeechDetector -> {
                                if (action != null) {
                                    actions[0] = action
                                }
                                speechParams = methodParams as? SpeechParams
                                if (speechParams != null) {
                                    val zeroConfig = zeroConfigContainer
                                    // Merging is skipped for ExtendedAdData so that an extended ad
                                    // built here does not get the zero-config keywords added a
                                    // second time.
                                    if (zeroConfig != null && zeroConfig.events.isNotEmpty() && adData !is ExtendedAdData) {
                                        val language = speechParams.language
                                        // speech events of the zero config that share this event's language
                                        val matchingEvents: List<Event> = if (language != null) {
                                            // A zero-config event matches only if it is a SPEECH
                                            // detection with the same language ignoring case, so
                                            // "en-US" matches "EN-us"; a null language matches
                                            // nothing.
                                            zeroConfigContainer?.events?.filter { zeroConfigEvent ->
                                                zeroConfigEvent.method.detectionId == Detector.DetectionId.SPEECH &&
                                                    (zeroConfigEvent.method.params as? SpeechParams)?.language?.equals(language, ignoreCase = true) == true
                                            } ?: emptyList()
                                        } else {
                                            emptyList()
                                        }

                                        if (matchingEvents.isNotEmpty()) {
                                            // The merged list keeps the ad's own multiple keywords
                                            // first, then adds one entry for each matching
                                            // zero-config event that has both an action and
                                            // keywords.
                                            val keywordParams = mutableListOf<MultipleKeyWordParams>()
                                            speechParams.multipleKeywords?.let { keywordParams.addAll(it) }
                                            for (matchingEvent in matchingEvents) {
                                                val matchingParams = matchingEvent.method.params as? SpeechParams
                                                val matchingAction = matchingEvent.action
                                                if (matchingAction != null && matchingParams != null) {
                                                    val keywords = matchingParams.keywords
                                                    if (keywords != null) {
                                                        keywordParams.add(MultipleKeyWordParams(keywords = keywords, action = matchingAction))
                                                    }
                                                }
                                            }
                                            // Every field except the merged keyword list is copied
                                            // positionally, so the order must follow the
                                            // SpeechParams constructor.
                                            speechParams = SpeechParams(
                                                speechParams.keywords,
                                                keywordParams,
                                                speechParams.language,
                                                speechParams.initialInactivityTimeMillis,
                                                speechParams.durationMillis,
                                                speechParams.skipAdOnSpeech,
                                                speechParams.variableListeningTime,
                                                speechParams.silenceDurationToStop,
                                                speechParams.vibrateOnDetect,
                                                speechParams.isExtendedAd
                                            )
                                            // The detector is rebuilt so that it carries the
                                            // merged params; the original detection id,
                                            // notifications and tracking URLs are kept.
                                            detector = DetectorFactory().build(
                                                MethodTypeData(methodTypeData.detectionId, speechParams, methodTypeData.notifications, methodTypeData.trackingUrls)
                                            )
                                        }
                                    }
                                    // Keyword actions are keyed by index, so a keyword with index
                                    // 0 replaces the main event action stored under key 0.
                                    speechParams.multipleKeywords?.forEach { keywordParam ->
                                        val keywordAction = ActionBuilder().build(keywordParam.action)
                                        if (keywordAction != null) {
                                            actions[keywordParam.index] = keywordAction
                                        }
                                    }
                                }
                            }
                            else -> {
                                // Among the remaining detector types, only DirectActionDetector
                                // receives the event action; any other type ends up with no
                                // actions and is dropped.
                                if (detector is DirectActionDetector && action != null) {
                                    actions[0] = action
                                }
                            }
                        }

                        // An event needs both a detector and at least one action to produce
                        // anything.
                        if (detector != null && actions.values.isNotEmpty()) {
                            // Speech events with skipAdOnSpeech that are not already extended
                            // become extended ads instead of controllers, and their assets are not
                            // precached here.
                            if (detector is SpeechDetector && speechParams != null && speechParams.skipAdOnSpeech == true && !speechParams.isExtendedAd) {
                                extendedAds.add(constructExtendedAd(adData, speechParams, event))
                            } else {
                                // Media is precached before the controller is created, so it can
                                // be fetched ahead of the interaction.
                                cacheAssets(adBaseManager, actions, adData)
                                val controller = DetectorController(adBaseManager, adData, detector, actions)
                                // Every controller reports to the single shared
                                // interactiveListener through a weak reference.
                                controller.listener = WeakReference(interactiveListener)
                                detectorControllers.add(controller)
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                // Only the message is logged; a null message is logged as an empty string.
                Logger.log(LogType.e, "InteractivityManager", ex.message ?: "")
            }
        }
        return Pair(detectorControllers, extendedAds)
    }

    internal fun notifyInteractivityEvent(adBaseManager: AdModule, adData: AdDetails, event: InteractivityEvent) {
        // Dead listeners are pruned first; if no live listener is registered for this manager, the
        // event is silently dropped.
        cleanupListenerMap()
        interactivityListener[adBaseManager]?.get()?.onReceiveInteractivityEvent(adBaseManager, adData, event)
    }

    /**
     * This method is called when interactive audio needs to be precached. If the action contains
     * a [PlayMediaFileParams] media URL, it will pass that URL to [CacheBridge]'s tryToCallCacheManagerAddAssetToCache method. If the
     * URL is empty or missing, it will fail and log.
     *
     * @param adBaseManager ad manager whose player gives the cache assets hint
     * @param actions map of parsed actions
     * @param adData ad data used for the failure analytics event
     */
    private fun cacheAssets(adBaseManager: AdModule, actions: LinkedHashMap<Int, Action>, adData: AdDetails) {
        // based on cache assets (precache audio) hint, either precache or not
        if (adBaseManager.player?.getCacheAssetsHint() == true) {
            // Nothing is cached when the player is null or its hint is not true.
            actions.values.forEach {
                if (it is PlayMediaFileAction) {
                    val params = it.actionTypeData.params
                    // if there is a media URL to be played upon end of interaction, we should precache it
                    if (params is PlayMediaFileParams) {
                        val mediaUrl = params.mediaUrl
                        // Each PlayMediaFileAction with a null or empty URL logs its own failure
                        // event.
                        if (mediaUrl.isNullOrEmpty()) {
                            logPrecacheFailedAnalyticsEvent(adData, adBaseManager)
                        } else {
                            tryToCallCacheManagerAddAssetToCache(mediaUrl)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only a weak reference is kept, so the caller must hold the listener itself or it will be
     * pruned. Passing null unregisters the manager.
     */
    fun setInteractivityListener(adBaseManager: AdManager, listener: InteractivityListener?) {
        cleanupListenerMap()
        if (listener != null) {
            interactivityListener[adBaseManager] = WeakReference(listener)
        } else {
            interactivityListener.remove(adBaseManager)
        }
    }

    /**
     * Returns null when no analytics manager is available, in which case nothing is logged.
     */
    internal fun logPrecacheFailedAnalyticsEvent(
        adData: AdDetails,
        adBaseManagerForModules: AdModule
    ): Unit? {
        // Starts from the default ad parameters and adds the precache flag and the missing-URL
        // error code as a string.
        val params = defaultAnalyticsParams(adBaseManagerForModules, adData, null).toMutableMap()
        params["precacheEnabled"] = true
        params["error"] = SDKError.SDKErrorCode.MISSING_URL.rawValue.toString()

        val event = AnalyticsEvent(
            "interactive-manager-schedule-precache-error",
            "IADS",
            AnalyticsCollector.Level.ERROR,
            params,
            adBaseManagerForModules.analyticsLifecycle?.core?.customData?.toMap()
        )
        return AppContextHolder.analyticsManager?.log(event)
    }

    /**
     * Keys are collected first and removed afterwards, so the map is not changed while its key set
     * is being iterated.
     */
    internal fun cleanupListenerMap() {
        val toRemove = mutableListOf<AdManager>()

        interactivityListener.keys.forEach { key ->
            val currentInteractivityListener = interactivityListener[key]?.get()
            if (currentInteractivityListener == null) {
                toRemove.add(key)
            }
        }

        toRemove.forEach { key ->
            interactivityListener.remove(key)
        }
    }

    /**
     * Copies the speech params but sets the initial inactivity time and the silence duration to 0,
     * and sets skipAdOnSpeech and isExtendedAd to true. If the copy is parsed again, isExtendedAd
     * keeps it out of the extended-ad branch and makes it a controller.
     */
    private fun constructExtendedAd(adData: AdDetails, speechParams: SpeechParams, event: Event): ExtendedAdData {
        val newSpeechParams = SpeechParams(
            speechParams.keywords,
            speechParams.multipleKeywords,
            speechParams.language,
            0L,
            speechParams.durationMillis,
            true,
            speechParams.variableListeningTime,
            0L,
            speechParams.vibrateOnDetect,
            true
        )

        val newMethodTypeData = MethodTypeData(
            event.method.detectionId,
            newSpeechParams,
            event.method.notifications,
            event.method.trackingUrls
        )

        // The new container holds only this one event, which keeps its original action.
        val newEvent = Event(newMethodTypeData, event.action)

        val id = adData.id ?: ""
        // The identifier is the ad id with "-VLT" appended, so "42" becomes "42-VLT"; a missing id
        // gives "-VLT".
        val auxId = "$id-VLT"

        val auxEventContainer = EventContainer(listOf(newEvent))

        var encodedContainerString: String? = null
        try {
            val containerAdapter: JsonAdapter<EventContainer> = moshi.adapter(EventContainer::class.java)
            val containerString = containerAdapter.toJson(auxEventContainer)
            // The JSON is percent-encoded to match the Uri.decode step that reads ad parameters.
            encodedContainerString = Uri.encode(containerString)
        } catch (ex: Exception) {
            // the JSON content stays null when the container cannot be serialized
        }

        // Companion data is copied from the source ad so the extended ad shows the same companion.
        val extendedAdData = ExtendedAdData(
            xmlContent = auxId,
            jsonContent = encodedContainerString,
            companionResource = adData.companionResource,
            companionType = adData.companionResourceType,
            selectedCompanionVast = adData.selectedCompanionVast,
            selectedCreativeForCompanion = adData.selectedCreativeForCompanion,
            hasFoundCompanion = adData.hasFoundCompanion,
            allCompanions = adData.allCompanions
        )

        // The encoded container is printed to standard output, not through Logger.
        println("InteractivityManager: constructExtendedAd: extendedAdData = $encodedContainerString")

        // The caller adds this to the extended-ad list returned with the controllers.
        return extendedAdData
    }
}
