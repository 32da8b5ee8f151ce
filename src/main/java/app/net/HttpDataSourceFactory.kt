package app.net

import com.google.android.exoplayer2.upstream.HttpDataSource.BaseFactory as b0
import com.google.android.exoplayer2.upstream.HttpDataSource.RequestProperties as d0_2
import com.google.android.exoplayer2.upstream.HttpDataSource as e0_2
import com.google.android.exoplayer2.upstream.TransferListener as x0_2
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource as a_2
import okhttp3.CacheControl
import okhttp3.Call

class HttpDataSourceFactory(private val callFactory: Call.Factory,
                            private val userAgent: String?,
                            private val transferListener: x0_2?,
                            private val cacheControl: CacheControl?,
                            private val requestProperties: MutableMap<String, String>?) : b0() {

    constructor(callFactory: Call.Factory,
                userAgent: String?,
                cacheControl: CacheControl?,
                requestProperties: MutableMap<String, String>?) : this(callFactory, userAgent, null, cacheControl, requestProperties)

    constructor(callFactory: Call.Factory,
                userAgent: String?,
                transferListener: x0_2?,
                requestProperties: MutableMap<String, String>?) : this(callFactory, userAgent, transferListener, null, requestProperties)

    constructor(callFactory: Call.Factory,
                userAgent: String?,
                requestProperties: MutableMap<String, String>?) : this(callFactory, userAgent, null, null, requestProperties)

    /**
     * Per-factory properties are applied after the defaults, so they override any default with the
     * same key.
     */
    override fun createDataSourceInternal(defaultRequestProperties: d0_2): e0_2
    {
        val dataSource = a_2(callFactory, userAgent, cacheControl, defaultRequestProperties)

        this.requestProperties?.forEach { dataSource.setRequestProperty(it.key, it.value) }

        // Only attached when provided; the constructors without a listener pass null here.
        transferListener?.let {
            dataSource.addTransferListener(it)
        }

        return dataSource
    }



}
