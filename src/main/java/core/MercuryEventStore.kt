package core

import mercury.events.AnalyticsEventMapper
import mercury.events.MercuryEventBatcher

/**
 * What an analytics event needs to be stored for upload: the mapper to lifecycle events and the
 * batcher that stores them and schedules the upload.
 */
class MercuryEventStore(val mapper: AnalyticsEventMapper, val batcher: MercuryEventBatcher)
