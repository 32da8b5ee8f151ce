package app.download2

import ad.playback.SdkConfig
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.RawResourceDataSource

/**
 * Where an ad creative that needs no network is read from: a raw resource of the app
 * ("rawresource://...") or a local file ("file:///..."). Each makes the data source that reads it.
 */
enum class LocalSourceType : DataSource.Factory {
    RAW_RESOURCE {
        override fun createDataSource(): DataSource = RawResourceDataSource(SdkConfig.context)
    },
    FILE {
        override fun createDataSource(): DataSource = FileDataSource()
    }
}
