/*
 * Builds OkHttp-backed ExoPlayer HTTP sources that share one Call.Factory. Each source gets the
 * user agent, the cache control and the default request properties, then this factory's own
 * request properties and the optional transfer listener. The secondary constructors pass null for
 * the listener, the cache control, or both.
 */
package app.net

import com.google.android.exoplayer2.upstream.HttpDataSource.BaseFactory
import com.google.android.exoplayer2.upstream.HttpDataSource.RequestProperties
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import okhttp3.CacheControl
import okhttp3.Call

class HttpDataSourceFactory(private val callFactory: Call.Factory,
                            private val userAgent: String?,
                            private val transferListener: TransferListener?,
                            private val cacheControl: CacheControl?,
                            private val requestProperties: MutableMap<String, String>?) : BaseFactory() {

    constructor(callFactory: Call.Factory,
                userAgent: String?,
                cacheControl: CacheControl?,
                requestProperties: MutableMap<String, String>?) : this(callFactory, userAgent, null, cacheControl, requestProperties)

    constructor(callFactory: Call.Factory,
                userAgent: String?,
                transferListener: TransferListener?,
                requestProperties: MutableMap<String, String>?) : this(callFactory, userAgent, transferListener, null, requestProperties)

    constructor(callFactory: Call.Factory,
                userAgent: String?,
                requestProperties: MutableMap<String, String>?) : this(callFactory, userAgent, null, null, requestProperties)

    override fun createDataSourceInternal(defaultRequestProperties: RequestProperties): HttpDataSource
    {
        val dataSource = OkHttpDataSource(callFactory, userAgent, cacheControl, defaultRequestProperties)

        // The entries are copied into each new source one at a time, after construction; a null
        // map adds nothing.
        this.requestProperties?.forEach { dataSource.setRequestProperty(it.key, it.value) }

        // The same listener is registered on every source this factory creates, so it sees the
        // transfers of all of them.
        transferListener?.let {
            dataSource.addTransferListener(it)
        }

        return dataSource
    }



}
