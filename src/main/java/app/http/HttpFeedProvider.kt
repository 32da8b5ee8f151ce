package app.http

import android.content.Context
import android.content.res.Resources
import app.buildconfig.AppVersionInfo
import app.feed2.FeedHandler
import app.feed2.FeedProvider
import app.feed2.FeedStreamResult
import app.http.FeedConfig as HttpFeedConfig
import app.log2.LogHelper
import com.renvolia.framework.base.feed.HttpMethod
import com.renvolia.framework.utils.extensions.md5
import hosts.HostConfig as Host
import hosts.HostSettings
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.buffer
import okio.sink

/**
 * Http feed provider, handles a http feed request and response
 *
 * Has a constructor of [HttpFeedConfig]
 *
 * Supported commands:
 * - GET, HEAD, POST, PUT, DELETE, PATCH
 */
class HttpFeedProvider(override var feedConfig: HttpFeedConfig = HttpFeedConfig.defaultConfig) : FeedProvider<HttpFeedConfig>(feedConfig) {

    /**
     * Built in start() from feedConfig.postData and reset at the start of each request, so it is
     * null when postData is null.
     */
    private var requestBody: okhttp3.RequestBody? = null
    /**
     * Kept from the last start() so release() can close it. getInputStreamFromDisk() declares a
     * local with the same name, which does not touch this one.
     */
    private var responseBody: ResponseBody? = null
    private lateinit var client: OkHttpClient
    /**
     * The pattern matches the RFC 1123 form of the Date header, such as "Mon, 13 Mar 2017 18:33:29
     * GMT". Locale.UK keeps the day and month names in English whatever the device locale is.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.UK)

    companion object {
        // Shared client - saves initializing a new client each time a request is made
        var staticClient = OkHttpClient()
        // Falls back to the fixed name "temp.cache" if encoding throws, so every feed whose name
        // fails to encode shares one file.
        private fun sanitiseFeedName(feedName: String): String {
            try {
                return URLEncoder.encode(feedName, "UTF-8")
            } catch (e: Exception) {
            }
            return "temp.cache"
        }
    }

    /**
     * Uses the Date header to parse http server time
     * @param [response] the returned Response from the http request
     */
    private fun parseServerTime(response: Response): Long? {
        // Stays null when there is no Date header, when parsing fails, or when the parse yields no
        // date.
        var httpServerTime: Long? = null
        try {
            val httpDate = response.headers["Date"] //e.g. Mon, 13 Mar 2017 18:33:29 GMT
            if (httpDate != null) {
                val date: Date? = dateFormat.parse(httpDate)
                if (date != null) {
                    httpServerTime = date.time
                }
            }
        } catch (e: Exception) {
            // The 'Date' header could not be parsed correctly
            LogHelper.error(this, feedConfig.feedName, "httpServerTime: null (Unknown)")
        }
        return httpServerTime
    }

    /**
     * Returns the key used to identify cached files
     * @return [String]
     */
    private fun cacheKey(): String {
        // Adding the version to the url means a version bump yields a new md5 and so a new cache
        // file, and the old cached data is no longer read.
        return feedConfig.url + feedConfig.version
    }

    /**
     * When caching is enabled, writes response into an InputStream and saves it to disk, if a
     * response body is provided but caching isn't enabled the [inputStream] will be set to the
     * response body byte stream
     * @param [context] the Android context
     * @param [response] the http response
     * @param [feedHandler] the [FeedHandler] for this feed - used to stores meta data for this feed
     * such as last modification date and etag for use in caching headers in requests to the server.
     * @return [InputStream]
     */
    private fun writeResponseToCache(
            context: Context, response: Response,
            feedHandler: FeedHandler): InputStream? {

        // This is the default when caching is off or the cache write fails before the source is
        // read. Once the source has been read into the file, this stream is no longer usable.
        var inputStream: InputStream? = response.body?.byteStream()

        // Feed data and store in cache
        if (feedConfig.cache) {

            // The same md5 key names the cache file and indexes the Last-Modified and ETag
            // metadata. start() and getInputStreamFromDisk() must derive it in the same way.
            val validCacheFilename = cacheKey().md5()
            val feedCacheFile = File(context.filesDir, sanitiseFeedName(validCacheFilename))

            try {
                LogHelper.debug(this, feedConfig.feedName, "Written to cache")
                LogHelper.debug(this, feedConfig.feedName, "cacheFilename: " + sanitiseFeedName(validCacheFilename))

                // Each response is written to a file of its own and then moved onto the cache
                // file, so feeds of the same url never write into a file another one is reading.
                val writtenFile = File.createTempFile(sanitiseFeedName(validCacheFilename), null, context.filesDir)
                val sink = writtenFile.sink().buffer()
                inputStream = null
                // The body source can only be read once, so after this line the data is available
                // only from the file.
                sink.writeAll(response.body!!.source())
                sink.close()

                // Log the Last-Modified header, store the date for use when making
                // requests with the If-Modified-Since header
                val lastModifiedDate = response.header("Last-Modified")
                if (lastModifiedDate != null) {
                    // Validators are stored only after the body has been written to disk. If an
                    // IOException occurs first, no conditional headers will point at a missing or
                    // partial file.
                    feedHandler.setLastModifiedFor(validCacheFilename, lastModifiedDate)
                }

                // Log the Etag header, store the etag for use when making requests with
                // the If-None-Match header
                val etag = response.header("ETag")
                if (etag != null) {
                    feedHandler.setEtagFor(validCacheFilename, etag)
                }

                // On success the caller reads from the freshly written file and not from the
                // network stream.
                inputStream = FileInputStream(writtenFile)
                writtenFile.renameTo(feedCacheFile)

            } catch (e: IOException) {
                LogHelper.error(this, e, feedConfig.feedName, "Failed to load from cache: ")
            }

        }

        return inputStream
    }

    /**
     * Log http headers
     * @param [headers] the headers to print
     */
    private fun logHeaders(headers: Headers) {
        for (i in 0 until headers.size) {
            LogHelper.debug(this, feedConfig.feedName, "${headers.name(i)} : ${headers.value(i)}")
        }
    }

    /**
     * Returns the friendly feed name used for debugging and UI
     * @return [String] feed name
     */
    override fun getFeedName(): String {
        return feedConfig.feedName
    }

    /**
     * Returns an InputStream of feed data, call when [FeedStreamResult.successful] is true.
     *  Gets the feed data from:
     *  * the disk cache, if cache is enabled
     *  * if caching is not enabled or no cache file exists, the InputStream will be loaded from
     *  the app resources
     *
     *  @return [InputStream]
     */
    override fun getInputStreamFromDisk(): InputStream? {
        // The cache file is tried first. The raw resource is used only when caching is off, no
        // context is held, or the file does not exist.
        var inputStream: FileInputStream? = null
        var responseBody: InputStream? = null

        // Load the data from cache if a cache exists
        if (feedConfig.cache) {
            var context = ContextHolder.context.get()
            if (context != null) {
                LogHelper.info(this, feedConfig.feedName, "Loading from cache...")
                var feedCacheFilename = cacheKey().md5()
                var feedCacheFile = File(context.filesDir, sanitiseFeedName(feedCacheFilename))
                if (feedCacheFile.exists()) {
                    inputStream = FileInputStream(feedCacheFile)
                } else {
                    LogHelper.debug(this, feedConfig.feedName, "Cannot find in cache...")
                }
            }
        }

        // Load the data using a InputStream from the app res/raw folder
        if (inputStream == null) {
            val resourceId = feedConfig.res

            LogHelper.info(this, feedConfig.feedName, "Loading from resource...")

            // Feed data using a InputStream from our app res/raw folder
            var context = ContextHolder.context.get()
            if (context != null) {
                try {
                    // A missing resource id is logged and the method returns null, not an
                    // exception.
                    responseBody = context.getResources().openRawResource(resourceId)
                } catch (e: Resources.NotFoundException) {
                    LogHelper.warn(this, e, feedConfig.feedName, "Can't find resource")
                } catch (e: NullPointerException) {
                    LogHelper.warn(this, e, feedConfig.feedName, "Can't find resource")
                }
            }
        } else {
            responseBody = inputStream
        }

        return responseBody
    }

    /**
     * Returns a new instance of [HttpFeedProvider] using the current feed config.
     *
     * Essentially acts as copy factory providing an easy way to clone a [HttpFeedProvider] object
     */
    override fun newInstance(providerConfig: HttpFeedConfig): HttpFeedProvider {
        // The providerConfig argument is ignored and the copy gets this instance's feedConfig.
        return HttpFeedProvider(feedConfig)
    }

    override fun release() {
        LogHelper.info(this, feedConfig.feedName, "Release")
        responseBody?.close()
    }

    override fun getConfig(): HttpFeedConfig {
        return feedConfig
    }

    /**
     * Sets the feed config used to generate this feed.
     * @see [HttpFeedConfig]
     */
    override fun setConfig(feedConfig: HttpFeedConfig) {
        this.feedConfig = feedConfig
    }

    /**
     * Starts the feed request
     * @param feedHandler [FeedHandler] - handles the storage of meta data of the http response
     * when using caching, this data is used for caching headers: Last-Modified and Etag
     */
    override fun start(feedHandler: FeedHandler): FeedStreamResult {
        LogHelper.info(this, feedConfig.feedName, "start")

        val result = FeedStreamResult()

        var context = ContextHolder.context.get()
        if (context != null) {

            // Construct the request headers
            val validCacheFilename = cacheKey().md5()
            val feedCacheFile = File(context.filesDir, sanitiseFeedName(validCacheFilename))
            val headers = feedConfig.headerBuilder.build()

            // Caching - add conditional headers when a cached copy is available
            if (feedConfig.useIfModifiedSinceHeader && feedConfig.cache &&
                    (feedCacheFile.exists() || feedConfig.res >= 0)) {
                val ifModifiedSinceDate = feedHandler.getModifiedDateFor(validCacheFilename)
                if (ifModifiedSinceDate != null) {
                    // These headers are added to the map returned by feedConfig.headers.build().
                    // For RequestHeaders that is the builder's own map, so the headers stay on for
                    // later builds.
                    headers["If-Modified-Since"] = ifModifiedSinceDate
                }
                val etag = feedHandler.getEtagFor(validCacheFilename)
                if (etag != null) {
                    headers["If-None-Match"] = etag
                }
            }

            val okhttpHeaders = Headers.Builder()
            for ((k, v) in headers) {
                okhttpHeaders.add(k, v)
            }

            if (feedConfig.includeAppMetaDataInHeader) {
                // Non ASCII chars (e.g. in the app name) are invalid in header fields,
                // so we must remove any non ASCII chars now
                okhttpHeaders.add("AIM-App-Platform", "Android")
                // StringRes.app_name is read from the held context, which is never null at this
                // point.
                okhttpHeaders.add("AIM-App-Name", context.getString(StringRes.app_name).replace("[^\\x00-\\x7F]".toRegex(), "")) // Remove any non ASCII chars
                okhttpHeaders.add("AIM-App-Version-Name", AppVersionInfo.getVersionName(context).replace("[^\\x00-\\x7F]".toRegex(), "")) // Remove any non ASCII chars
                okhttpHeaders.add("AIM-App-Version-Code", AppVersionInfo.getVersionCode(context).toString())
            }

            var feedUrl = feedConfig.url

            // Dynamic hosts
            // Try to find an available host dynamically
            var hostType = feedConfig.hostType

            if (hostType != null) {
                try {
                    var url: URL = URL(feedUrl)
                    val host: Host? = HostSettings.getHost(hostType)
                    if (host != null) {
                        // Only the host is swapped. The protocol, port (-1 when unset) and path
                        // with query are kept from the configured url.
                        var builtUrl: URL = URL(url.protocol, host.hostName, url.port, url.file)
                        // Host timeout is in seconds
                        feedConfig.timeoutReadMs = host.timeout * 1000L
                        feedConfig.timeoutConnectMs = feedConfig.timeoutReadMs
                        feedUrl = builtUrl.toString()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Create the client with configuration
            val clientBuilder: OkHttpClient.Builder = staticClient.newBuilder()
            clientBuilder.readTimeout(feedConfig.timeoutReadMs, TimeUnit.MILLISECONDS)
            clientBuilder.writeTimeout(feedConfig.timeoutWriteMs, TimeUnit.MILLISECONDS)
            clientBuilder.connectTimeout(feedConfig.timeoutConnectMs, TimeUnit.MILLISECONDS)

            feedConfig.interceptors?.let {
                for (networkInterceptor in it) {
                    clientBuilder.addNetworkInterceptor(networkInterceptor)
                }
            }


            client = clientBuilder.build()


            val build: Request.Builder = Request.Builder()
                    .url(feedUrl)

            build.headers(okhttpHeaders.build())

            // Add PostData for POST type requests
            requestBody = null
            feedConfig.postData?.let {
                // The lookup is by exact key "Content-Type", so a differently cased key falls back
                // to text/plain.
                val mediaType = headers["Content-Type"]
                if (mediaType != null) {
                    requestBody = it.toRequestBody(mediaType.toMediaTypeOrNull())
                } else {
                    requestBody = it.toRequestBody("text/plain".toMediaTypeOrNull())
                }
            }

            when (feedConfig.method) {
                HttpMethod.GET -> {
                    build.get()
                }
                HttpMethod.HEAD -> {
                    build.head()
                }
                HttpMethod.POST -> {
                    // With no postData, POST, PUT and PATCH leave the builder's method unset, so
                    // OkHttp sends a GET.
                    requestBody?.let {
                        build.post(it)
                    }
                }
                HttpMethod.PUT -> {
                    requestBody?.let {
                        build.put(it)
                    }
                }
                HttpMethod.DELETE -> {
                    requestBody?.let {
                        build.delete(it)
                    } ?: run {
                        build.delete()
                    }
                }
                HttpMethod.PATCH -> {
                    requestBody?.let {
                        build.patch(it)
                    }
                }
            }

            val request: Request = build.build()

            val requestTime = Date()

            val call = client.newCall(request)

            // Cancel the call if it takes longer than the load timeout
            val worker = Executors.newScheduledThreadPool(1)
            // This caps the whole call, including reading the body, which the read and connect
            // timeouts do not cover.
            worker.schedule({ call.cancel() }, feedConfig.timeoutLoadMs, TimeUnit.MILLISECONDS)

            try {

                /** LOG THE REQUEST **/
                LogHelper.info(this, feedConfig.feedName, "#######################################################")
                LogHelper.info(this, feedConfig.feedName, "Request: ")
                logHeaders(request.headers)
                LogHelper.info(this, feedConfig.feedName, "Url: $feedUrl")
                LogHelper.info(this, feedConfig.feedName, "Type: ${request.method}")
                requestBody?.let {
                    LogHelper.debug(this, feedConfig.feedName, "Post data: ${feedConfig.postData}")
                }
                LogHelper.info(this, feedConfig.feedName, "-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-")


                /** EXECUTE THE REQUEST **/
                val response = call.execute()
                responseBody = response.body


                /** LOG THE RESPONSE **/
                LogHelper.info(this, feedConfig.feedName, "#######################################################")
                LogHelper.info(this, feedConfig.feedName, "Response: ")
                LogHelper.info(this, feedConfig.feedName, "Response code: ${response.code}")
                result.responseCode = response.code
                result.responseHeaders = response.headers.toMap()
                logHeaders(response.headers)
                LogHelper.info(this, feedConfig.feedName, "-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-/-")
                val responseTime = Date()
                // Despite the name, this value is in milliseconds.
                val responseDurationSec = responseTime.time - requestTime.time
                feedConfig.hostType?.let {
                    if (response.isSuccessful) {
                        // Only the dynamic host's stats are updated here, with the rewritten
                        // feedUrl as the key.
                        HostSettings.setResponseTime(it, feedUrl, responseDurationSec)
                    } else {
                        // 304 would take a milli second to respond, so this would make the host
                        // seem better than the others. In fact these responses are all faster and
                        // more successful.
                        if (response.code == 304) {
                            LogHelper.verbose(it, feedConfig.feedName, "Response code 304 skipping DynamicHostManager update")
                        } else {
                            HostSettings.setError(it, feedUrl)
                        }
                    }
                }

                /** HANDLE THE RESPONSE BODY **/
                if (responseBody == null) {
                    LogHelper.debug(this, feedConfig.feedName, "Body is null")
                } else {
                    // The response body is not null, so we process it

                    // Did we get a "304 Not Modified" response?
                    if (response.code == 304) {
                        result.successful = true
                        result.inputStream = getInputStreamFromDisk()

                    } else if (!response.isSuccessful) {
                        // Invalid reponse, something went wrong
                        result.exception = Exception("Request was not successful, code: ${response.code} :- ${response.message}")
                        // string() consumes the body, so nothing else can read it afterwards.
                        LogHelper.error(this, feedConfig.feedName, "Error response: ${responseBody?.string()}")

                    } else {
                        // We have a successful response with data

                        result.inputStream = writeResponseToCache(context, response, feedHandler)
                        result.successful = result.inputStream != null
                    }
                }

                // Calculate the offset between the current time and the server time
                val now: Long = System.currentTimeMillis()
                // A positive offset means the device clock is ahead of the server. If the header
                // is missing or cannot be parsed, the offset is 0 and the time is null.
                val httpServerOffset: Long = parseServerTime(response)?.let { now - it.toLong() } ?: run { 0L }
                result.httpServerOffset = httpServerOffset
                result.httpServerTime = parseServerTime(response)

            } catch (e: Exception) {
                LogHelper.error(this, e, feedConfig.feedName, "Network Error ${e.localizedMessage}")
            } finally {
                // shutdownNow() stops the pending cancel task so it does not outlive the call.
                worker.shutdownNow()
            }
        }

        return result
    }
}
