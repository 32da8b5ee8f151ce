/*
 * Loads a feed by a chosen loading strategy, parses the stream into a shared ParseResult, emits it
 * on a shared flow, and can schedule itself to run again. startFeedAsync first seeds saved etag
 * and last-modified values, then calls startProvider, which picks a disk, network or combined
 * path. Network paths go through startProviderNetworkAttempt, which calls itself again through
 * handleFeedLoadError until it succeeds or stops retrying. Every run clears, fills and emits the
 * same handlerResult object, and so does the disk-then-network background refresh. stopFeed
 * cancels the jobs held in runningTask and backgroundTask.
 */
package com.renvolia.framework.feed

import app.feed2.FeedConfig
import app.feed2.FeedHandler
import app.feed2.FeedInstance
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import app.log2.LogHelper
import com.renvolia.framework.base.feed.LoadingStrategy
import com.renvolia.framework.utils.extensions.ioJob
import com.renvolia.framework.utils.extensions.ioTaskAsync
import com.renvolia.framework.utils.extensions.md5
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive

class FeedHelper {

    /**
     * Holds the latest delayed refresh job, then the run it starts. Each reschedule overwrites it,
     * so stopFeed cancels only the most recent one.
     */
    private var runningTask: Job? = null
    /**
     * Set by the disk-then-network path. A later start replaces the reference without cancelling
     * the earlier job.
     */
    private var backgroundTask: Job? = null
    /**
     * Shared by every run of this instance and overwritten by each call to startProvider.
     */
    private var providerResult: FeedStreamResult = FeedStreamResult()

    /**
     * Decides whether a failed attempt is retried. With maxLoadErrors 3, attempts 0, 1 and 2 retry
     * and attempt 3 gives up, so the provider is called up to four times. A 4xx response code
     * stops retrying at once. Otherwise it waits 300 ms and tries again with attempt + 1, passing
     * the current result along.
     */
    private suspend fun handleFeedLoadError(
        provider: FeedInstance<*>,
        result: FeedStreamResult? = null,
        attempt: Int,
        ex: Throwable,
        feedConfig: FeedConfig,
        handler: FeedHandler
    ): FeedStreamResult {
        // A null result or null response code is not in the 4xx range, so those failures are
        // retried.
        if (attempt >= feedConfig.maxLoadErrors || (result?.responseCode in 400..499)) {
            when {
                attempt >= feedConfig.maxLoadErrors -> {
                    LogHelper.info(this@FeedHelper, provider.feedName, "Exceeded max load errors")
                }

                result?.responseCode in 400..499 -> {
                    LogHelper.info(this@FeedHelper, provider.feedName, "Will not attempt retry, sender is in error")
                }
            }
        } else {
            LogHelper.info(this@FeedHelper, provider.feedName, "Retrying...")
            delay(300)
            return startProviderNetworkAttempt(
                attempt + 1,
                provider,
                result,
                feedConfig,
                handler
            )
        }

        // When giving up, it keeps the last provider result with its response code. If there is
        // none, it builds a failed result that carries the exception.
        return result ?: FeedStreamResult(
            successful = false,
            exception = ex
        )
    }

    /**
     * Locks on handlerResult because the main load and the background refresh can parse into the
     * same object at once. Success is true only when a stream exists and onParseData returns
     * without throwing. A null stream sets failure and leaves exception untouched.
     */
    fun parseFeed(
        name: String,
        providerResult: FeedStreamResult,
        handler: FeedHandler,
        handlerResult: ParseResult
    ): ParseResult = synchronized(handlerResult) {
        if (providerResult.inputStream != null) {
            try {
                handler.onParseData(providerResult, handlerResult)
                handlerResult.successful = true
            } catch (e: Exception) {
                LogHelper.error(providerResult.inputStream, e, name, "Error parsing the feed")
                handlerResult.exception = e
                handlerResult.successful = false
            }
        } else {
            handlerResult.successful = false
        }

        handlerResult
    }

    /**
     * Runs one load cycle on the IO scope. The returned Deferred completes after the first emit,
     * while later refreshes run in jobs of their own. The Deferred returned by the first call is
     * not held here, so cancelling it is up to the caller or its scope.
     */
    fun startFeedAsync(
        parentScope: CoroutineScope, channel: MutableSharedFlow<ParseResult>,
        provider: FeedInstance<*>,
        handler: FeedHandler,
        feedConfig: FeedConfig,
        handlerResult: ParseResult,
        onRequest: () -> Unit = {}
    ): Deferred<Unit> {
        return ioTaskAsync(parentScope) {

            if (!isActive) return@ioTaskAsync

            feedConfig.bundledResourceDescriptor?.let {
                // set the dates for etag and if-modified-since
                val url = provider.config.url
                val version = provider.config.version.toString()
                val lastModified = it.lastModified
                val etag = it.etag
                // Keys the saved values by the hash of url plus version, so a new version gets a
                // fresh key and takes the bundled values again.
                val key = "$url$version".md5()

                if (key.isNotEmpty()) {
                    if (!lastModified.isNullOrEmpty()) {
                        // The bundled value is stored only when nothing is saved yet, so a value
                        // saved from a later response is kept.
                        handler.getModifiedDateFor(key).let { savedModified ->
                            if (savedModified.isNullOrEmpty()) {
                                handler.setLastModifiedFor(key, lastModified)
                            }
                        }
                    }

                    if (!etag.isNullOrEmpty()) {
                        handler.getEtagFor(key).let { savedEtag ->
                            if (savedEtag.isNullOrEmpty()) {
                                handler.setEtagFor(key, etag)
                            }
                        }
                    }
                }
            }

            LogHelper.debug(this@FeedHelper, provider.feedName, "startFeedAsync")
            LogHelper.info(
                this@FeedHelper, provider.feedName,
                "Feed loading strategy :- ${feedConfig.loadingStrategy}"
            )


            // Cleared before the request so fields from the previous cycle do not leak into this
            // one.
            handlerResult.clear()


            onRequest()
            providerResult =
                startProvider(parentScope, provider, feedConfig, channel, handler, handlerResult)
            // HTTP metadata is copied before parsing, so the emitted result carries it even when
            // parsing fails.
            handlerResult.responseCode = providerResult.responseCode
            handlerResult.httpServerOffset = providerResult.httpServerOffset
            handlerResult.httpServerTime = providerResult.httpServerTime
            handlerResult.responseHeaders = providerResult.responseHeaders

            parseFeed(provider.feedName, providerResult, handler, handlerResult)

            // A cancelled job stops here without emitting and without scheduling another refresh.
            if (!isActive) return@ioTaskAsync

            channel.emit(handlerResult)

            // Only -1 turns off refreshing. Any other value, including 0, schedules another cycle
            // after that many milliseconds.
            feedConfig.updateIntervalMs.let { interval ->
                if (interval != -1L) {
                    // The wait runs in a job of its own, so this load (which a sync start awaits)
                    // ends with its result. Each wait and refresh is stored here, so stopFeed
                    // cancels the most recently scheduled run.
                    runningTask = ioJob(parentScope) {
                        delay(interval)
                        runningTask =
                            startFeedAsync(
                                parentScope,
                                channel,
                                provider,
                                handler,
                                feedConfig,
                                handlerResult,
                                onRequest
                            )
                    }
                }
            }
        }
    }


    /**
     * Only DISK_THEN_NETWORK gets the scope, channel and handlerResult, because it emits a second
     * result by itself.
     */
    private suspend fun startProvider(
        scope: CoroutineScope,
        provider: FeedInstance<*>,
        feedConfig: FeedConfig,
        channel: MutableSharedFlow<ParseResult>,
        handler: FeedHandler,
        handlerResult: ParseResult
    ): FeedStreamResult {
        return when (feedConfig.loadingStrategy) {
            LoadingStrategy.NETWORK_FALLBACK_TO_DISK -> startProviderNetworkFallbackToDisk(
                provider,
                feedConfig,
                handler
            )

            LoadingStrategy.DISK_THEN_NETWORK -> startProviderDiskThenNetwork(
                scope,
                provider,
                feedConfig,
                channel,
                handler,
                handlerResult
            )

            LoadingStrategy.NETWORK_ONLY -> startProviderNetworkOnly(
                provider,
                feedConfig,
                handler
            )

            LoadingStrategy.DISK_ONLY -> startProviderDiskOnly(provider)
        }
    }

    /**
     * Never touches the network. Without a disk stream it returns an unsuccessful result with no
     * stream.
     */
    fun startProviderDiskOnly(provider: FeedInstance<*>): FeedStreamResult {
        val result = FeedStreamResult(successful = false)

        result.inputStream = provider.inputStreamFromDisk ?: return result
        result.successful = true
        return result
    }

    /**
     * When a disk copy exists, it is returned at once while a background job loads from the
     * network. A successful network load is parsed into the same handlerResult and emitted after
     * the disk-based result. Without a disk copy it falls back to a normal network load with
     * retries.
     */
    private suspend fun startProviderDiskThenNetwork(
        scope: CoroutineScope,
        provider: FeedInstance<*>,
        feedConfig: FeedConfig,
        channel: MutableSharedFlow<ParseResult>,
        handler: FeedHandler,
        handlerResult: ParseResult
    ): FeedStreamResult {
        val result = FeedStreamResult(successful = false)

        result.inputStream = provider.inputStreamFromDisk
        result.successful = result.inputStream != null

        if (result.successful == true) {
            // serve the disk copy now and refresh from the network in the background
            backgroundTask = ioJob(scope) {
                // The network result stays local to the background job.
                val networkResult =
                    startProviderNetworkAttempt(0, provider, null, feedConfig, handler)

                // A failed refresh emits nothing, so the disk-based result remains the last one
                // emitted.
                if (networkResult.successful != true || !isActive) return@ioJob

                parseFeed(
                    provider.feedName,
                    networkResult,
                    handler,
                    handlerResult
                )
                if (!isActive) return@ioJob
                channel.emit(handlerResult)
            }

            return result
        }

        // The failed disk result, with its null stream, is passed as the fallback.
        return startProviderNetworkAttempt(0, provider, result, feedConfig, handler)
    }

    /**
     * A result whose successful flag is false or null goes to handleFeedLoadError with that
     * result. A thrown exception goes there with the caller's earlier result instead.
     */
    private suspend fun startProviderNetworkAttempt(
        attempt: Int,
        provider: FeedInstance<*>,
        result: FeedStreamResult? = null,
        feedConfig: FeedConfig,
        handler: FeedHandler
    ): FeedStreamResult {
        return try {
            val attemptResult = provider.start(handler)
            if (attemptResult.successful == true) return attemptResult
            val e = Exception("Error loading feed")
            LogHelper.error(this@FeedHelper, e.message ?: "")
            handleFeedLoadError(provider, attemptResult, attempt, e, feedConfig, handler)
        } catch (e: Exception) {
            LogHelper.error(this@FeedHelper, e, "Error loading feed")
            handleFeedLoadError(provider, result, attempt, e, feedConfig, handler)
        }
    }

    private suspend fun startProviderNetworkFallbackToDisk(
        provider: FeedInstance<*>,
        feedConfig: FeedConfig,
        handler: FeedHandler
    ): FeedStreamResult {

        val result = startProviderNetworkAttempt(0, provider, null, feedConfig, handler)
        // Only the stream is swapped for the disk copy. parseFeed then sets success by whether
        // that copy exists and parses.
        if (result.successful == false || result.successful == null) {
            result.inputStream = provider.inputStreamFromDisk
        }

        return result
    }

    /**
     * Network loading with retries and no disk fallback.
     */
    private suspend fun startProviderNetworkOnly(
        provider: FeedInstance<*>,
        feedConfig: FeedConfig,
        handler: FeedHandler
    ): FeedStreamResult {
        return startProviderNetworkAttempt(0, provider, null, feedConfig, handler)
    }

    /**
     * Cancels the latest refresh or its run, and the disk-then-network background job.
     */
    fun stopFeed() {
        runningTask?.cancel()
        backgroundTask?.cancel()

    }


}
