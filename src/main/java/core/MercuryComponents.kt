/*
 * Holds the event uploader's collaborators as Kotlin Lazy values. Each one is built by its
 * provider on the first read of value, with the default synchronized mode, then reused.
 */
package core

import android.content.Context
import androidx.work.multiprocess.RemoteWorkManager
import com.obleno.mercury.di.DefaultEventQueueFactory
import com.obleno.mercury.di.DefaultRetryPolicyFactory
import com.obleno.mercury.di.EventSenderFactory
import com.obleno.mercury.di.MercuryDatabaseProvider
import com.obleno.mercury.di.WorkManagerProvider
import com.obleno.mercury.plugin.config.ConfigMercuryAnalyticsPlugin
import mercury.events.Base64Codec
import mercury.events.MercuryEventBatcher
import retry.RetryPolicy

/**
 * The event uploader's parts, each made on first use by its provider.
 */
class MercuryComponents(context: Context, config: ConfigMercuryAnalyticsPlugin) {
    val database = lazy(MercuryDatabaseProvider(context))
    /**
     * The provider may yield null, so readers must handle a missing work manager.
     */
    val workManager: Lazy<RemoteWorkManager?> = lazy(WorkManagerProvider(context))
    val encoder: Lazy<Base64Codec> = lazy(DefaultEventQueueFactory.instance)
    val retryPolicy: Lazy<RetryPolicy> = lazy(DefaultRetryPolicyFactory.instance)
    /**
     * The batcher's provider receives this holder, so it can reach the other parts; they are still
     * created only when read.
     */
    val batcher: Lazy<MercuryEventBatcher> = lazy(EventSenderFactory(config, this))
}
