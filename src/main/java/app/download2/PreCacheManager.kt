/*
 * Owns the on-disk cache and the ExoPlayer DownloadManager that fills it ahead of playback, plus
 * the callback registries that DownloadStateListener reads when downloads change state. Object
 * initialization builds the cache first and then the manager, because the manager's downloader
 * writes through a CacheDataSource bound to that cache. Later, reinit rebuilds only the manager
 * around the same cache. Callers queue assets by URI with addAssetToCache, and players read the
 * cached bytes through getCacheDataSourceFactory. The URI string serves as the download id, the
 * cache key and the key of every map here, so cancel, remove and listener lookups all match on it.
 */
package app.download2

import ad.playback.SdkConfig
import analytics.AnalyticsDefaults
import android.net.Uri
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider as CacheDatabaseProvider
import offline.ActionFileUpgradeUtil
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import logging.Logger
import com.google.android.exoplayer2.util.Util
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * A singleton responsible for downloading assets added to the download manager, so
 * they are cached ahead of playback.
 *
 * Creates and maintains the download manager used elsewhere in the SDK.
 *
 * @see DownloadStateListener
 */

object PreCacheManager {

    var downloadManager: DownloadManager? = null
    /**
     * This executor is passed to the downloader factory, so download work for this manager runs on
     * one background thread.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Holds per-URI callbacks as weak references, so registering here does not keep a caller
     * alive. Cleared references are skipped when events are dispatched.
     */
    internal val listeners = mutableMapOf<String, CopyOnWriteArrayList<WeakReference<AssetCallback>>>()
    internal val globalListenerList = CopyOnWriteArrayList<WeakReference<AssetCallback>>()
    private val cacheDir: File =
        File(SdkConfig.context.filesDir, "obleno_downloads")
    private val buffer: ByteArray = ByteArray(1024 * 1)

    /**
     * A per-URI start marker written only by DownloadStateListener: false once queued, true after
     * the first downloading event, and removed on completion.
     */
    internal val downloadStartedMap = mutableMapOf<String, Boolean>()
    private val downloadListener: DownloadStateListener = DownloadStateListener()
    private val cache: SimpleCache

    init {
        val databaseProvider = CacheDatabaseProvider(
            SdkConfig.context
        )
        // The evictor caps the cache at 1024 * 1024 * 30 = 31,457,280 bytes and discards least
        // recently used content once that is exceeded. ExoPlayer allows only one SimpleCache per
        // directory, so this instance is kept and reused by reinit.
        cache = SimpleCache(
            cacheDir,
            LeastRecentlyUsedCacheEvictor(1024 * 1024 * 30.toLong()),
            databaseProvider
        )
        initDownloadManager(databaseProvider)
    }

    private fun initDownloadManager(databaseProvider: CacheDatabaseProvider) {

        val httpDataSourceFactory = DefaultHttpDataSource.Factory().apply {
            setUserAgent(Util.getUserAgent(
                SdkConfig.context,
                "OblenoSDK-PreCache"
            ))
        }

        // Wrapping the HTTP factory lets non-HTTP URIs, such as local files, be downloaded as
        // well.
        val dataSourceFactory = DefaultDataSourceFactory(
            SdkConfig.context,
            null,
            httpDataSourceFactory
        )

        val downloadIndex = DefaultDownloadIndex(databaseProvider)
        // Older action files are migrated into the index before the manager reads it. Only entries
        // from the tracked file are recorded as already completed.
        upgradeActionFile("actions", downloadIndex, false)
        upgradeActionFile("tracked_actions", downloadIndex, true)

        // Downloads fetch from upstream and write into the shared cache, which is what later lets
        // playback read them back.
        val cacheDataSourceFactory = CacheDataSource.Factory().apply {
            setCache(this@PreCacheManager.cache)
            setUpstreamDataSourceFactory(dataSourceFactory)
        }

        downloadManager = DownloadManager(
            SdkConfig.context,
            downloadIndex,
            DefaultDownloaderFactory(cacheDataSourceFactory, executor)
        ).also {
            it.addListener(downloadListener)
            // At most one asset downloads at a time, and the others wait in the queue. Downloads
            // are resumed in case the manager starts out paused.
            it.setMaxParallelDownloads(1)
            if (it.downloadsPaused) {
                it.resumeDownloads()
            }
        }

    }

    private fun upgradeActionFile(
        fileName: String,
        downloadIndex: DefaultDownloadIndex,
        addNewDownloadsAsCompleted: Boolean,
    ) {
        // A failed migration is logged and swallowed, so initialization still completes with
        // whatever the index already holds.
        try {
            ActionFileUpgradeUtil.upgradeAndDelete(
                File(cacheDir, fileName),
                null,
                downloadIndex,
                true,
                addNewDownloadsAsCompleted
            )
        } catch (e: IOException) {
            Logger.error("Failed to upgrade action file: $fileName", e)
        }
    }


    /**
     * Each log helper starts from the default analytics parameters and adds the URI, plus the MIME
     * type when it can be found. A lookup that throws only drops the mimeType field. Nothing is
     * sent when no analytics collector is configured.
     */
    internal fun logOnDownloadCompleted(uri: String) {
        val data = AnalyticsDefaults.defaultAnalyticsParams().toMutableMap()
        data["assetUrl"] = uri
        try {
            Utils.getMimeType(SdkConfig.context, Uri.parse(uri))?.let { data["mimeType"] = it }
        } catch (e: Exception) {
            // NO-OP
        }
        val downloadAnalytics = AnalyticsEvent("ad-asset-ready", "PRE-CACHE", AnalyticsCollector.Level.INFO, data)
        SdkConfig.analytics?.log(downloadAnalytics)
    }

    internal fun logOnDownloadFailed(uri: String) {
        val data = AnalyticsDefaults.defaultAnalyticsParams().toMutableMap()
        data["assetUrl"] = uri
        data["error"] = SDKError.SDKErrorCode.PRE_CACHE_DOWNLOAD_FAILED.rawValue.toString()
        try {
            Utils.getMimeType(SdkConfig.context, Uri.parse(uri))?.let { data["mimeType"] = it }
        } catch (e: Exception) {
            // NO-OP
        }
        val downloadAnalytics = AnalyticsEvent("ad-asset-download-error", "PRE-CACHE", AnalyticsCollector.Level.ERROR, data)
        SdkConfig.analytics?.log(downloadAnalytics)
    }

    internal fun logOnDownloadStarted(uri: String) {
        val data = AnalyticsDefaults.defaultAnalyticsParams().toMutableMap()
        data["assetUrl"] = uri
        try {
            Utils.getMimeType(SdkConfig.context, Uri.parse(uri))?.let { data["mimeType"] = it }
        } catch (e: Exception) {
            // NO-OP
        }
        val downloadAnalytics = AnalyticsEvent("ad-asset-start-download", "PRE-CACHE", AnalyticsCollector.Level.INFO, data)
        SdkConfig.analytics?.log(downloadAnalytics)
    }

    /**
     * Registers an optional weak callback for the URI and queues a download whose id and URI are
     * both the given string. Stop reason 0 lets the download start once the manager's requirements
     * are met. Calling this again for the same URI adds another callback entry. When the manager
     * has been cleaned up and is null, no download is queued.
     */
    fun addAssetToCache(
        assetUri: String,
        listener: AssetCallback? = null,
    ) {

        // keep only a weak reference to the listener
        listener?.let {
            listeners
                .getOrPut(assetUri) { CopyOnWriteArrayList() }
                .add(WeakReference(it))
        }

        val request = DownloadRequest
            .Builder(assetUri, Uri.parse(assetUri))
            .apply {
                setData(buffer)
            }
            .build()
        downloadManager?.addDownload(request, 0)
    }

    /**
     * Prunes collected references first, then adds the callback only if an equal one is not
     * already present, so repeated registration keeps one entry. Removing inside forEach works
     * because CopyOnWriteArrayList iterates over a snapshot.
     */
    fun addGlobalListener(listener: AssetCallback) {
        globalListenerList.forEach {
            if (it.get() == null) {
                globalListenerList.remove(it)
            }
        }
        if (globalListenerList.none { it.get() == listener }) {
            globalListenerList.add(WeakReference(listener))
        }
    }

    /**
     * Passes each download's id to cancelDownload, which matches on the URI. The two agree for
     * requests queued by addAssetToCache, where both are the asset string.
     */
    fun cancelAllDownloads() {

        downloadManager?.currentDownloads?.forEach {
            cancelDownload(it.request.id)
            it.let { download ->
                download.request.uri.toString()
                download.percentDownloaded
            }
        }
    }

    fun cancelDownload(assetUri: String) {
        downloadManager?.currentDownloads?.let {
            it.forEach { item ->
                if (item.request.uri.toString() == assetUri) {
                    // Downloads that have reached 100 percent are kept. An unknown percentage is
                    // reported as -1 and counts as incomplete, so such downloads are removed.
                    if (item.percentDownloaded < 100F) {
                        // removeDownload takes an id. Passing the URI works because
                        // addAssetToCache uses the URI as the id.
                        downloadManager?.removeDownload(assetUri)
                    }
                }
            }
        }
    }

    /**
     * The cache is neither released nor cleared here, and the download manager is released
     * before its reference is dropped.
     */
    fun cleanup() {
        listeners.clear()
        // The listener is detached before release, so the state listener stops receiving this
        // manager's events. After this, calls that go through the manager do nothing until reinit.
        downloadManager?.removeListener(downloadListener)
        downloadManager?.release()
        downloadManager = null
        downloadStartedMap.clear()
        globalListenerList.clear()
    }

    /**
     * Builds a read-only factory over the shared cache. Cached ranges come from files and misses
     * go to upstreamFactory; with a null write sink, nothing fetched during playback is added to
     * the cache. FLAG_BLOCK_ON_CACHE makes a read wait while the downloader holds a lock on the
     * same content, instead of bypassing the cache.
     */
    fun getCacheDataSourceFactory(upstreamFactory: DataSource.Factory): DataSource.Factory {
        return CacheDataSource.Factory().apply {
            setUpstreamDataSourceFactory(upstreamFactory)
            setCache(this@PreCacheManager.cache)
            setCacheReadDataSourceFactory(FileDataSource.Factory())
            setCacheWriteDataSinkFactory(null)
            setFlags(CacheDataSource.FLAG_BLOCK_ON_CACHE)
        }
    }

    /**
     * Clears all registrations and rebuilds the manager with a new database provider, reusing the
     * existing cache and the same state listener instance.
     */
    internal fun reinit() {
        cleanup()
        initDownloadManager(
            CacheDatabaseProvider(
                SdkConfig.context
            )
        )
    }

    /**
     * Deletes the cached data stored under the URI key and empties its callback list, but leaves
     * the list's map entry in place. Any download record in the manager's index is untouched.
     */
    fun removeAssetFromCache(assetUri: String) {
        cache.removeResource(assetUri)
        listeners[assetUri]?.clear()
    }

    /**
     * Works in two passes: first it drops cleared references, then every entry equal to the given
     * callback, so duplicates are removed too.
     */
    fun removeGlobalListener(listener: AssetCallback) {
        globalListenerList.forEach {
            if (it.get() == null) {
                globalListenerList.remove(it)
            }
        }
        globalListenerList.forEach {
            if (it.get() == listener) {
                globalListenerList.remove(it)
            }
        }
    }

    fun removeListener(
        assertUri: String,
        listener: AssetCallback,
    ) {

        // CopyOnWriteArrayList iterators do not support remove(), so remove through the list itself
        listeners[assertUri]
            ?.let { list ->
                list.forEach {
                    if (it.get() == listener) {
                        list.remove(it)
                    }
                }
            }
    }
}
