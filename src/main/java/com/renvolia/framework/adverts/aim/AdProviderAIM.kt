/*
 * Supplies AIM adverts to the app from a remote ad-unit list. setConfig stores the configuration
 * and, when it carries a feed config, builds an AdFeed and starts collecting its list on the main
 * thread. getAdvertViewFor and getAudioAdvertFor look up the first campaign of the requested group
 * and wrap it in a view or a media source. shouldLoadAdvert gates a campaign by its date window,
 * minimum gap and daily throttle, reading per-campaign JSON records from shared preferences that
 * recordAdvertLoaded writes. Until init runs, those reads find nothing and the writes are dropped.
 */
package com.renvolia.framework.adverts.aim

import app.ads.AdvertConfig
import app.ads.AdvertConfig2
import app.ads.AdvertProviderBinder
import app.ads.AdvertProviderListener
import app.ads.AdvertType
import app.ads.AdvertView
import ads2.AdCampaign
import ads2.AdFeed
import ads2.AdList
import ads2.AdvertLoadRecord
import app.advert.media.AdvertMediaSource
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.renvolia.framework.adverts.aim.view.AIMBannerAdView
import com.renvolia.framework.adverts.aim.view.AIMPreRollBannerAdView
import com.renvolia.framework.adverts.aim.view.AIMSplashAdView
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log2.LogHelper
import app.math.isGreaterThan
import app.math.isLessThan
import app.media.MediaService
import audio.AudioAdvertCallback
import com.renvolia.framework.base.player.SourceType
import com.renvolia.framework.player.toService
import time.fromSeconds
import time.toMillis

object AdProviderAIM: AdvertProviderBinder() {

    /**
     * Copy-on-write list; addAdvertProviderListener keeps each listener at most once.
     */
    private val listeners: CopyOnWriteArrayList<AdvertProviderListener> = CopyOnWriteArrayList()

    fun init(context: Context) {
        WeakReference(context)
        // The private preferences file holds one JSON AdvertLoadRecord per campaign, under the key
        // aim_ad_id_ followed by the campaign id.
        aimAdvertSettings = context.getSharedPreferences("aim_advert_settings", Context.MODE_PRIVATE)
    }

    private var aimAdvertSettings: SharedPreferences? = null
    /**
     * The JVM getter is renamed so that it does not clash with the overriding getConfig() below,
     * which returns the same object typed as AdvertConfig2.
     */
    @get:JvmName("getAimConfig")
    var config: AdProviderAIMConfig = AdProviderAIMConfig.defaultConfig
        private set

    override fun getConfig(): AdvertConfig2 = config

    private var adUnitConfig: AdList? = null

    private var advertFeed: AdFeed? = null

    /**
     * Each call launches its own main-thread collection, and every emitted value replaces
     * adUnitConfig. A null value or null data clears it, so findAdvert returns null until the next
     * emission. Nothing is collected while advertFeed is null.
     */
    fun refresh(){
        CoroutineScope(Dispatchers.Main).launch {
            // keep the latest ad unit configuration delivered by the feed
            advertFeed?.startFeedAsync(this)?.collect { value ->
                adUnitConfig = value?.data as AdList?
            }
        }
    }

    /**
     * Local midnight of the current day in the default time zone, in epoch milliseconds.
     */
    private fun startOfToday(): Long {
        val cal = Calendar.getInstance()
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        return cal.timeInMillis
    }

    override fun addAdvertProviderListener(listener: AdvertProviderListener) {
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    override fun clearDown() {

    }

    override fun getAdvertViewFor(
        context: Context,
        config: AdvertConfig
    ): AdvertView? {
        when (config.advertType) {
            AIMAdvertType.SPLASH -> {
                val advert = findAdvert(advertType = AIMAdvertType.SPLASH) ?: return null

                return AIMSplashAdView(context = context)?.apply {
                    init(
                        advert = advert,
                        imageRequestFactory = this@AdProviderAIM.config.imageRequestFactory
                    )
                }
            }
            AIMAdvertType.BANNER -> {
                val advert = findAdvert(advertType = AIMAdvertType.BANNER) ?: return null

                return AIMBannerAdView(context = context)?.apply {
                    init(
                        advert = advert,
                        imageLoaderFactory = this@AdProviderAIM.config.imageRequestFactory
                    )
                }
            }
            // When the config has no player, the view is still returned, but init is not called on
            // it.
            AIMAdvertType.LIVE_AUDIO_PRE_ROLL -> {
                val advert = findAdvert(advertType = AIMAdvertType.LIVE_AUDIO_PRE_ROLL) ?: return null

                return AIMPreRollBannerAdView(context = context)?.apply {
                    this@AdProviderAIM.config.player?.let {
                        init(
                            advert = advert,
                            imageLoaderFactory = this@AdProviderAIM.config.imageRequestFactory,
                            player = it
                        )
                    }
                }
            }
            else -> return null
        }
    }

    /**
     * Returns true only for a pre-roll campaign that exists and passes shouldLoadAdvert. In that
     * case the callback gets a service built from the campaign's media source, reusing the current
     * service's image, title and description.
     */
    override fun getAudioAdvertFor(
        config: AdvertConfig,
        service: MediaService,
        callback: AudioAdvertCallback
    ): Boolean {
        when (config.advertType) {
            AIMAdvertType.LIVE_AUDIO_PRE_ROLL -> {
                val advert =
                    findAdvert(advertType = AIMAdvertType.LIVE_AUDIO_PRE_ROLL) ?: return false
                return if (shouldLoadAdvert(advert = advert)) {
                    val audioAdvert = AdvertMediaSource()
                        .let {
                            it.init(advert = advert)
                            it
                        }
                    callback.invoke(Pair(audioAdvert.toService(audioAdvert.getID(), service.imageUrl, service.title, service.description, -1L, SourceType.IP_OD), true))
                    true
                } else false
            }
            else -> return false
        }
    }

    override fun removeAdvertProviderListener(listener: AdvertProviderListener) {
        listeners.remove(listener)
    }

    override fun setConfig(config: AdvertConfig2?) {
        // Throws for null or for any AdvertConfig2 that is not an AdProviderAIMConfig.
        setConfig((config as AdProviderAIMConfig))
    }

    fun setConfig(config: AdProviderAIMConfig) {
        this.config = config
        // Without a feed config, the earlier feed and the last delivered ad-unit list stay in use.
        config.advertFeedConfig?.let {
            advertFeed = AdFeed(feedConfig = it)
            refresh()
        }
    }

    private fun findAdvert(
        advertType: AIMAdvertType
    ): AdCampaign? {
        // Only the first group of the matching type is used. If that group has no campaigns, the
        // result is null even when a later group of the same type has campaigns.
        val campaign = adUnitConfig?.groups?.firstOrNull {
            it.advertType == advertType
        }?.campaigns?.firstOrNull()
        return campaign
    }

    enum class AIMAdvertType : AdvertType {
        /**
         * These names map the feed's JSON type strings to enum values when Gson parses the list.
         */
        @SerializedName("splashscreen")
        SPLASH,

        @SerializedName("banner")
        BANNER,

        @SerializedName("audiopreroll")
        LIVE_AUDIO_PRE_ROLL
    }

    internal fun shouldLoadAdvert(advert: AdCampaign): Boolean {
        // get current time
        // if not between our start and end date, don't show
        if (advert.endDateMs?.isGreaterThan(System.currentTimeMillis()) != true || advert.startDateMs?.isLessThan(
                System.currentTimeMillis()
            ) != true) {
            LogHelper.debug(advert, "Current date/time is outside of valid window for advert ${advert.id}, ${advert.startDate} - ${advert.endDate}")
            return false
        }
        // The minimum gap is in seconds; null means no gap.
        val adTimeGap = advert.minimumAdGap ?: 0L
        val adTimeGapInMillis = toMillis(fromSeconds(adTimeGap))
        // With no stored record, the elapsed time is the whole current epoch time, which exceeds
        // any real gap. A record with no lastLoadedMs gives 0 instead.
        var msSinceLastAd: Long = System.currentTimeMillis()
        val lastLoadedStr: String? = aimAdvertSettings?.getString("aim_ad_id_${advert.id}", null)
        if (lastLoadedStr != null) {
            try {
                val advertRecord = Gson().fromJson(lastLoadedStr, AdvertLoadRecord::class.java)
                msSinceLastAd = System.currentTimeMillis() - (advertRecord.lastLoadedMs ?: System.currentTimeMillis())
            } catch (e: Exception) {
                LogHelper.warn(this, e)
            }
        }
        // Example: a gap of 300 s is 300000 ms, and a last load 120000 ms ago fails because 300000
        // is not less than 120000. Even with a zero gap, a record without lastLoadedMs blocks the
        // advert, since 0 is not less than 0.
        if (!adTimeGapInMillis.isLessThan(msSinceLastAd)) {
            LogHelper.debug(advert, "Advert ${advert.id} has been shown more recently than the minimum ad gap of ${advert.minimumAdGap} seconds")
            return false
        }

        // get throttle... if one doesn't exist then set it to a very large number
        val dailyThrottle = advert.dailyThrottle ?: Long.MAX_VALUE

        // get advert load record from our shared prefs
        var loadsToday: Long = 0
        val recordStr: String? = aimAdvertSettings?.getString("aim_ad_id_${advert.id}", null)
        if (recordStr != null) {
            try {
                val startOfToday = startOfToday()
                // The day is taken as a fixed 24 hours from midnight, so on a day with a clock
                // change the window ends an hour away from the next local midnight.
                val startOfTomorrow = startOfToday() + 86400000
                val advertRecord = Gson().fromJson(recordStr, AdvertLoadRecord::class.java)
                advertRecord.loadTimesMs?.forEach {
                    if (it >= startOfToday && it < startOfTomorrow) loadsToday++
                }
            } catch (e: Exception) {
                LogHelper.warn(this, e)
                loadsToday = 0
            }
        }
        // Passes only while the throttle exceeds today's count. A throttle of 3 with 3 loads today
        // blocks, and a throttle of 0 always blocks.
        if (!dailyThrottle.isGreaterThan(loadsToday)) {
            LogHelper.debug(
                advert,
                "Advert ${advert.id} has been shown more times than the daily max ${advert.dailyThrottle}"
            )
            return false
        }

        return true
    }

    /**
     * Parse errors are not caught here and reach the caller. A missing record is created fresh,
     * and the current time is appended to any load times already stored.
     */
    internal fun recordAdvertLoaded(advert: AdCampaign) {
        val recordStr: String? = aimAdvertSettings?.getString("aim_ad_id_${advert.id}", null)
        var advertRecord: AdvertLoadRecord? = recordStr?.let {
            Gson().fromJson(it, AdvertLoadRecord::class.java)
        }
        if (advertRecord == null) advertRecord = AdvertLoadRecord()
        advertRecord?.adId = advert.id
        advertRecord?.lastLoadedMs = System.currentTimeMillis()
        if (advertRecord?.loadTimesMs != null) advertRecord?.loadTimesMs?.add(System.currentTimeMillis())
        else advertRecord?.loadTimesMs = arrayListOf(System.currentTimeMillis())

        // Serialization and the synchronous commit run on the IO dispatcher. A shouldLoadAdvert
        // call made right after can still read the previous record.
        CoroutineScope(Dispatchers.IO).launch {
            val newRecordStr = Gson().toJson(advertRecord)
            aimAdvertSettings?.edit()?.apply {
                putString("aim_ad_id_${advert.id}", newRecordStr)
                commit()
            }
        }
    }

}
